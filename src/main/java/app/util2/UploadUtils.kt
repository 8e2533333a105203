package app.util2

import app.backup.UploadBatchParams
import app.sync.RetryingApiCalls
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes

/** The step of a backup that follows the server's answer to one batch of uploaded file details. */
object UploadUtils {

    /**
     * On [code] OK, sends the next batch of file details, or, after the last batch, posts
     * [restoreToken] (the id the restore QR code carries) to the view model's status. Any other
     * code is posted to its error.
     */
    fun handleUploadResponse(params: UploadBatchParams, code: Int, restoreToken: String?) {
        val viewModel = params.viewModel
        if (code != ApiErrorCodes.OK.value) {
            viewModel.error.postValue(code)
            return
        }
        val next = params.batchIndex + 1
        val batches = params.fileBatches
        if (next < batches.size) {
            RetryingApiCalls.uploadFileDetails(
                UploadBatchParams(viewModel, batches, params.uploadId, next),
                params.uploadId,
                batches[next] as ArrayList<*>,
                viewModel.totalCount,
                next,
                1
            )
        } else {
            viewModel.status.postValue(restoreToken)
        }
    }
}
