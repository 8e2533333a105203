/*
 * Registers the backup info JSON file in the host's uploaded-file list and then uploads it under
 * the prefix and suffix given. The file is always the fixed-name file in the JSON local directory,
 * and infoName only reaches the completion callback.
 */
package app.backup

import com.dordato.weldevikWideEvo.models.UploadedFileDetails
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import app.sync.RetryingApiCalls
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Records and uploads the backup info JSON file.
 */
internal class BackupInfoCoroutine(
    private val host: BackupViewModel,
    private val prefix: String,
    private val suffix: String,
    private val infoName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The entry is added before the upload starts, so it is already listed while the upload
        // runs.
        host.uploadedFiles.add(
            UploadedFileDetails(
                "Backup_File_Info.json",
                File(
                    FileSaveUtil.getLocalDirectory(host.context, LocalDirectory.JSON_DIR),
                    "Backup_File_Info.json"
                )
            )
        )
        val file = File(
            FileSaveUtil.getLocalDirectory(host.context, LocalDirectory.JSON_DIR),
            "Backup_File_Info.json"
        )
        RetryingApiCalls.uploadFileWithRetry(
            prefix + "Backup_File_Info.json" + suffix,
            file,
            1,
            FileHashCallback(host, infoName)
        )
    }
}
