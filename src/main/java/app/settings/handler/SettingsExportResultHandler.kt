package app.settings.handler

import android.app.Activity
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util2.HtmlExporter
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity

/**
 * Result of the folder picker opened by the settings log-export button: copies today's HTML log
 * files into the chosen folder. A cancelled picker does nothing.
 */
class SettingsExportResultHandler(private val activity: SettingsActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val treeUri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || treeUri == null) return
        val resolver = activity.contentResolver
        try {
            val folderUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri, DocumentsContract.getTreeDocumentId(treeUri)
            )
            val logFiles = HtmlExporter.findHtmlFiles(activity, null)
            for (file in logFiles) {
                val target = DocumentsContract.createDocument(resolver, folderUri, "text/html", file.name)
                    ?: continue
                resolver.openOutputStream(target)?.use { output ->
                    file.inputStream().use { input -> input.copyTo(output) }
                }
            }
            Toast.makeText(activity, "Log files saved (${logFiles.size})", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // A folder that cannot be written to is reported, not thrown.
            e.printStackTrace()
            Toast.makeText(activity, "Log files could not be saved", Toast.LENGTH_LONG).show()
        }
    }
}
