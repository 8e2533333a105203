/*
 * Checks whether the image at uri is valid and, only if it is, copies it into a photo model. Then,
 * on the main dispatcher, it passes that photo, or null for an invalid image, with the activity
 * and progress dialog to UriWalkthroughCoroutine.
 */
package app.topscreen

import android.net.Uri
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.media.MediaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportPhotoCoroutine(
    val uri: Uri,
    private val activity: TopScreenActivity,
    private val progressDialog: CustomProgressDialog
) {
    suspend fun execute() {
        val photo = if (MediaUtil.isValidImage(activity, uri))
            MediaUtil.createPhotoModelAndCopyToDirectory(activity, uri) else null
        withContext(Dispatchers.Main) {
            UriWalkthroughCoroutine(photo, activity, progressDialog, null).invoke(this, null)
        }
    }
}
