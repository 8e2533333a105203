/*
 * Uploads one print-history JPG from the local print-history directory and first records it in the
 * host's uploaded-file list. For prefix "p/", imageName "a1" and suffix "?x", the remote name is
 * "p/a1.jpg?x". Progress goes to a listener that shares the batch's counter and list.
 */
package app.backup

import app.sync.RetryingApiCalls
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.UploadedFileDetails
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Uploads a single print-history image JPG.
 */
internal class PrintHistoryUploadCoroutine(
    private val namePrefix: String,
    private val history: PrintHistory,
    private val suffix: String,
    private val host: BackupViewModel,
    private val callbacks: Ref.IntRef,
    private val files: ArrayList<PrintHistory>,
    private val onDone: UploadItemInfo
) {
    suspend operator fun invoke() {
        val name = namePrefix + history.imageName + ".jpg" + suffix
        // imageName must not be null, because the !! here throws before anything is recorded or
        // uploaded.
        val file = File(
            FileSaveUtil.getLocalDirectory(host.context, LocalDirectory.PRINT_HISTORY_DIR),
            "/" + history.imageName!! + ".jpg"
        )
        host.uploadedFiles.add(UploadedFileDetails(history.imageName!! + ".jpg", file))
        RetryingApiCalls.uploadFileWithRetry(
            name, file, 1,
            UploadProgressListener(callbacks, files, onDone)
        )
    }
}
