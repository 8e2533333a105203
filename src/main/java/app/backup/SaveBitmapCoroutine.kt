/*
 * Saves a reduced-resolution QR bitmap as a PNG in the shared Pictures folder, under a subfolder
 * named after the app, through MediaStore. The row is inserted as pending, the image is written,
 * and then the pending flag is cleared. Every exit path ends by running the completion dialog step
 * on the main thread: a failed insert, a success or an exception. After an exception that follows
 * a successful insert, the row is deleted.
 */
package app.backup

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the entire saveBitmapImage background work:
 * reduce QR, insert into MediaStore with pending flag, write stream, update,
 * then update the dialog on the main thread.
 */
internal class SaveBitmapCoroutine(
    private val bitmap: Bitmap,
    private val activity: DisplayQrActivity,
    private val dialog: CustomProgressDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentTime = System.currentTimeMillis()
        val adjustedQrBitmap = ImageUtil.INSTANCE.reduceImageResolutionForQr(bitmap)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so a currentTime of 5,123
            // ms stores 5 here.
            put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, currentTime)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
            )
            // The pending flag keeps the item hidden from other apps until it is cleared after
            // writing.
            put(MediaStore.MediaColumns.IS_PENDING, true)
        }
        // If the insert fails, ends the dialog and returns.
        val uri = activity.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
        ) ?: run {
            withContext(Dispatchers.Main) {
                CompletionDialogCoroutine(activity, dialog).invoke()
            }
            return
        }
        try {
            // If no stream is returned, nothing is written, yet the row is still un-pended and the
            // dialog completes.
            activity.contentResolver.openOutputStream(uri)?.let { out ->
                try {
                    // A null reduced bitmap skips compression, and PNG ignores the quality value
                    // of 100.
                    adjustedQrBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                } catch (e: Exception) {
                    Log.e(DisplayQrActivity::class.java.name, "saveBitmapImage: ", e)
                    // Rethrown so the outer handler deletes the row and still completes the
                    // dialog.
                    throw e
                } finally {
                    // The stream is closed before the pending flag is cleared, so the update sees
                    // a finished file.
                    out.close()
                }
            }
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
            activity.contentResolver.update(
                uri, contentValues, null, null
            )
            withContext(Dispatchers.Main) {
                CompletionDialogCoroutine(activity, dialog).invoke()
            }
        } catch (e: Exception) {
            Log.e(DisplayQrActivity::class.java.name, "saveBitmapImage Exception: ", e)
            // runCatching stops a failing delete from escaping, so the dialog still completes.
            runCatching { activity.contentResolver.delete(uri, null, null) }
            withContext(Dispatchers.Main) {
                CompletionDialogCoroutine(activity, dialog).invoke()
            }
        }
    }
}
