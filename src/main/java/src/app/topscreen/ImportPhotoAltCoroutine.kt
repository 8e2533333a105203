package app.topscreen

import android.net.Uri
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.media.MediaUtil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the image at [uri] if it is valid, then continues with [JobCoroutine] on the main thread.
 */
class ImportPhotoAltCoroutine(
    val uri: Uri, private val activity: TopScreenActivity, private val progressDialog: CustomProgressDialog
) : suspend (CoroutineScope) -> Unit {
    /** The form the picker's result callback launches (the continuation is the launch's own). */
    constructor(uri: Uri, activity: TopScreenActivity, progressDialog: CustomProgressDialog, continuation: Continuation<*>?) :
        this(uri, activity, progressDialog)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // The check and copy run on the caller's dispatcher. An invalid image reaches JobCoroutine
        // as null instead of ending the flow here.
        val photo = if (MediaUtil.isValidImage(activity, uri))
            MediaUtil.createPhotoModelAndCopyToDirectory(activity, uri) else null

        withContext(Dispatchers.Main) {
            UriLaunchCoroutine(photo, activity, progressDialog, null).invoke(this, null)
        }
    }
}
