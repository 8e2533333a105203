package app.topscreen

import android.net.Uri
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.media.MediaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the image at [uri] if it is valid, then continues with [JobCoroutine] on the main thread.
 */
class ImportPhotoAltCoroutine(
    val uri: Uri, private val activity: TopScreenActivity, private val progressDialog: CustomProgressDialog
) {
    suspend fun execute() {
        // The check and copy run on the caller's dispatcher. An invalid image reaches JobCoroutine
        // as null instead of ending the flow here.
        val photo = if (MediaUtil.isValidImage(activity, uri))
            MediaUtil.createPhotoModelAndCopyToDirectory(activity, uri) else null

        withContext(Dispatchers.Main) {
            JobCoroutine(photo, activity, progressDialog).execute()
        }
    }
}
