/*
 * Requests the named SNS's photos through SnsTaskLauncher, then switches to the main dispatcher to
 * hand the possibly null response to SnsImportContinuation.
 */
package app.main

import app.sync.SnsTaskLauncher
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSImportResponseModel
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun snsImportCoroutine(
    snsName: String,
    progressDialog: CustomProgressDialog,
    baseActivity: BaseActivity
) {
    val responseObject =
        SnsTaskLauncher.sendPhotoRequest(snsName, 1,) as SNSImportResponseModel?
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, SnsImportContinuation(progressDialog, responseObject, baseActivity, null) as suspend CoroutineScope.() -> Unit)
}
