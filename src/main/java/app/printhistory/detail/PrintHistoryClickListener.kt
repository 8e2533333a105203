/*
 * Handles the detail screen's buttons, choosing one action by the mode integer fixed at
 * construction. Mode 0 sends the history result, 1 shares a PNG of the card and 2 asks to confirm
 * a delete. Mode 3 opens the background editor with the entry, and any other value opens the print
 * preview for the stored image. The listener is a plain (View) -> Unit function, so it can be
 * passed wherever a click lambda is expected.
 */
package app.printhistory.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.core.net.toFile
import androidx.core.view.drawToBitmap

import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.PrintPreviewType
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.language.localized

import app.action.ActionRunner

class PrintHistoryClickListener(val activity: PrintHistoryDetailActivity, private val mode: Int) :
    (View) -> Unit {
    /**
     * The clicked view is never read; the branch depends on mode alone.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                PrintHistoryDetailActivity.sendPrintHistoryResult(activity)
            }

            1 -> {
                // When storage is unavailable, only the storage-full dialog appears and nothing is
                // drawn or saved.
                if (!FileSaveUtil.isInternalStorageAvailable()) {
                    val dialogUtil = DialogUtil()
                    dialogUtil.showStorageFullDialog(activity)
                } else {
                    val dialog =
                        CustomProgressDialog(activity, ProgressDialogType.LOADING,
                            R.string.saving_text.localized(activity))
                    dialog.show()

                    val cardView = activity.binding.weldevikCardView
                    // drawToBitmap captures the card as it is currently laid out on screen, so the
                    // view must already be measured and laid out.
                    val cardBitmap = cardView.drawToBitmap()


                    // Apply rotation based on the saved rotation value
                    val rotatedBitmap = activity.printHistory?.let { printHistory ->
                        val rotation = printHistory.rotation
                        val original = Bitmap.createBitmap(cardBitmap)
                        val matrix = Matrix()

                        // postRotate takes degrees, so a stored rotation of 90 turns the capture a
                        // quarter turn and swaps its width and height before scaling.
                        matrix.postRotate(rotation.toFloat())
                        Bitmap.createBitmap(
                            original,
                            0,
                            0,
                            original.width,
                            original.height,
                            matrix,
                            true
                        )
                    }
                    // Output size in pixels: landscape for up or normal rotation, portrait otherwise
                    val (width, height) = when (activity.printHistory?.rotation ?: CardViewRotation.NORMAL.value) {
                        // Example: a card with NORMAL or UP rotation, or no entry at all, is
                        // scaled to 1318 by 1066 pixels, and any other value gives 1066 by 1318.
                        // Scaling ignores the source aspect ratio, so the capture is stretched to
                        // exactly these sizes.
                        CardViewRotation.UP.value, CardViewRotation.NORMAL.value -> 1318 to 1066
                        else -> 1066 to 1318
                    }

                    // The true flag requests filtered scaling, which smooths the resampled pixels.
                    val bWithScale = rotatedBitmap?.scale(
                        width, height, true
                    )

                    // The file is written before the share intent is built, and other apps get it
                    // as a content URI through the app's FileProvider.
                    val fileUri = FileProvider.getUriForFile(
                        activity, "com.elsadex.weldevikWideEvo.fileprovider",
                        FileSaveUtil.savePngImageToStorage(
                            bWithScale,
                            FileSaveUtil.getTempTransferredImagesDir(activity)
                        ).toFile()
                    )

                    // Saving has already happened synchronously; this one-second post only delays
                    // the completed state and the share sheet, so the progress dialog stays
                    // visible meanwhile.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.updateMode(
                            ProgressDialogType.COMPLETED,
                            R.string.completed_text.localized(activity)
                        )

                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        sendIntent.type = "image/png"
                        sendIntent.putExtra(
                            Intent.EXTRA_TITLE,
                            R.string.saved_image.localized(activity)
                        )
                        // Without the read grant, the receiving app could not open the
                        // FileProvider content URI; assigning flags this way replaces any flags
                        // set earlier.
                        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        activity.startActivity(sendIntent)

                        // The dialog is dismissed right after the share activity is started, in
                        // the same posted block.
                        dialog.dismiss()
                    }, 1000L)
                }
            }

            2 -> {
                // The confirming choice is handed to ActionRunner(17, activity); this branch
                // itself deletes nothing.
                val dialog = DialogUtil().showCustomDialog(
                    activity,
                    R.string.delete_dialog_text,
                    R.string.delete,
                    R.string.cancel_text,
                    ActionRunner(17, activity),
                )
                dialog.show()
            }

            3 -> {
                val data = activity.printHistory
                val intentForEditActivity =
                    Intent(activity, BackgroundImageEditActivity::class.java)
                // The whole entry is passed as the photoModel extra, so its type must be one that
                // putExtra accepts, such as Parcelable or Serializable.
                intentForEditActivity.putExtra("photoModel", data!!)
                activity.startActivity(intentForEditActivity)
            }

            else -> {
                // Nothing happens when there is no entry, no image name, or no URI returned for
                // that name.
                activity.printHistory?.let {
                    it.imageName?.let { it2 ->
                        val fileUri =
                            PrintedAndDorviLixUtil.getPrintImageFileURI(activity, it2)
                        if (fileUri != null) {
                            // Both the image URI and the whole entry are passed, together with the
                            // PRINT_HISTORY preview type.
                            LantaNiaActivity.start(
                                activity,
                                fileUri,
                                PrintPreviewType.PRINT_HISTORY,
                                activity.printHistory
                            )
                        }
                    }
                }
            }
        }
    }
}
