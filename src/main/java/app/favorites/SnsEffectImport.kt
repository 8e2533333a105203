package app.favorites

import app.main.BaseActivity
import app.sns.event.Constants2
import app.sns.event.SnsProfileUpdateEvent
import app.sync.SnsTaskLauncher
import app.util2.ErrorMessages
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The import the add-to-favourites sheet starts for an SNS post once its effect is on the camera:
 * the SNS server counts it (SnsTaskLauncher.sendPhotoRequest); then the progress dialog closes and
 * the profile screens hear whether it succeeded.
 */
fun startSnsEffectImport(uid: String, progressDialog: CustomProgressDialog, activity: BaseActivity) {
    activity.scope.launch {
        val status = runCatching { SnsTaskLauncher.sendPhotoRequest(uid, 1).status }.getOrNull()
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
            val ok = status == ApiErrorCodes.OK.value
            Constants2.defaultDispatcher.post(SnsProfileUpdateEvent(null, ok))
            if (!ok && status != null) ErrorMessages.logNonFatal(status, ErrorMessages.messageFor(status))
        }
    }
}
