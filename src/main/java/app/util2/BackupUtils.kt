package app.util2

import app.backup.UploadBatchParams

/** Result reporting of the backup file validation. */
object BackupUtils {

    /**
     * Passes the validation result ([status] and, after the last batch, the [restoreToken]) on to
     * the batch upload flow of [params]; nothing happens without params. [defaultsMask] is the
     * default-arguments mask of the compiled call and has no effect.
     */
    fun notifyResult(
        params: UploadBatchParams?,
        status: Int,
        restoreToken: String?,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0
    ) {
        if (params == null) return
        UploadUtils.handleUploadResponse(params, status, restoreToken)
    }
}
