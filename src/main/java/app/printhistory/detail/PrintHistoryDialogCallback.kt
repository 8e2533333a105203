/*
 * Implements the PrintActions callbacks for one history entry. onPrint reopens the favorite dialog
 * in functional-description mode, built from the entry's stored effect settings, rotation and
 * image name. onCancel instead shows a full-screen rename dialog whose field starts with the
 * current name and opens with the keyboard. Confirming it writes the new name to the entry and the
 * screen, then starts a background save.
 */
package app.printhistory.detail

import android.app.Dialog
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

import app.clicks.PrintActions
import app.binding.TextInputDialogBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrintHistoryDialogCallback(private val activity: PrintHistoryDetailActivity, private val history: PrintHistory) : PrintActions{

    override fun onPrint() {
        activity.showFavoriteDialog(
            FavoriteDialogType.FUNCTIONAL_DESCRIPTION,
            CameraFavoriteModel(
                history.name,
                history.filmEffect,
                history.lensEffect,
                history.exposure,
                history.whiteBalance,
                history.lensEffectLevel,
            ),
            rotation = history.rotation,
            imageName = history.imageName, isFromHistory = true
        )
    }

    override fun onCancel() {
        val dialog = Dialog(activity, R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val binding =TextInputDialogBaseBinding.inflate(dialog.layoutInflater)

        dialog.setContentView(binding.root)

        // Copying the existing window attributes first keeps the theme's other settings, while
        // only width and height are changed to fill the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setGravity(Gravity.CENTER)

        // Setup views
        binding.inputField.hint = "---"
        binding.inputField.requestFocus()
        // The field is filled from the activity's current entry, not from the history passed to
        // this callback's constructor.
        activity.printHistory?.let { history ->
            binding.inputField.setText(history.name)
        }
        // Putting the cursor after the last character lets typing continue at the end of the
        // existing name.
        binding.inputField.setSelection(
            binding.inputField.text.length
        )

        // Cancel button
        binding.btnNegative.setSafeOnClickListener {
            dialog.dismiss()
        }

        binding.btnPositive.setSafeOnClickListener {
            // The typed name replaces the entry's name on screen at once and in the database on
            // the IO dispatcher.
            activity.printHistory?.let { history ->
                history.name = binding.inputField.text.toString()
                activity.binding.customPrintInfo.binding.textNameValue.text = history.name
                // A new IO-dispatcher scope is created on each confirm, so the write runs off the
                // main thread while the dialog closes at once.
                CoroutineScope(Dispatchers.IO).launch {
                    UpdateNameCoroutine(activity, history, null).invokeSuspend(Unit)
                }
            }
            dialog.dismiss()
            }
        // Setting the soft input mode before show makes the keyboard appear with the dialog, for
        // the field that already has focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }


}
