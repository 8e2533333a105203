package app.imageedit

import actions.ActionLambda
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.elsadex.weldevikWideEvo.R
import java.io.File

/**
 * The download button's work on the background edit screen: copies the saved card image
 * ([path], a file Uri string) into the device's Pictures/<app name> collection, then reports the
 * outcome to the screen through ActionLambda kind 6, which logs it and updates [dialog].
 */
class CardImageDownloadTask(
    private val activity: BackgroundImageEditActivity,
    private val path: String,
    private val dialog: CustomProgressDialog,
) : Runnable {

    override fun run() {
        ActionLambda(activity, 6, dialog).invoke(copyToGallery())
    }

    private fun copyToGallery(): Boolean {
        val source = Uri.parse(path).path?.let { File(it) }
        if (source == null || !source.isFile) return false
        val now = System.currentTimeMillis()
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, source.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, now)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
                )
                // Hidden from other apps until the bytes are written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val resolver = activity.contentResolver
        val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false
        return try {
            val out = resolver.openOutputStream(target) ?: throw IllegalStateException("no stream")
            out.use { stream -> source.inputStream().use { it.copyTo(stream) } }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(target, values, null, null)
            }
            true
        } catch (e: Exception) {
            Log.e(CardImageDownloadTask::class.java.simpleName, "copyToGallery", e)
            // A half-written entry is removed rather than left pending.
            resolver.delete(target, null, null)
            false
        }
    }
}
