/*
 * Builds the app's pop-up dialogs on a given Context from localized resource ids, caller strings
 * and callbacks. Each builder follows the same path: create a Dialog with no title and a
 * transparent window, inflate a view binding, fill its texts, then wire buttons through
 * setSafeOnClickListener so that each tap closes the dialog and runs the matching callback. The
 * positive actions close the dialog before running their callback, while the negative and
 * selection actions run their callback first. The error and storage helpers add no layout of their
 * own and delegate to showCustomDialog.
 */
package com.dordato.weldevikWideEvo.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.DialogSelectBackgroundImageBinding
import app.binding.DialogTransferPermissionBinding
import app.binding.TopNavigationAnimationDialogBinding
import app.dialog.CustomAlertDialogBinding
import app.printer.WeldevikStatus
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.AnimationUtil.animateLeftRightMotion
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.language.localized
import device.protocol.ErrorCode

/**
 * Builds app dialogs. Every method except showStorageFullDialog returns the dialog without showing
 * it, so the caller must call show().
 */
// Typed views of the alert dialog layout, which CustomAlertDialogBinding keeps in untyped slots
// (label: message, extra: heading, detail: positive button, content: negative button).
private val CustomAlertDialogBinding.tvMessage: TextView get() = label as TextView
private val CustomAlertDialogBinding.tvHeading: TextView get() = extra as TextView
private val CustomAlertDialogBinding.btnPositive: Button get() = detail as Button
private val CustomAlertDialogBinding.btnNegative: Button get() = content as Button

/**
 * Holds no state, so the helpers below that create a new DialogUtil for each call behave the same
 * as calls on a shared instance.
 */
class DialogUtil {
    /**
     * The message is a string resource id, localized here. A non-null btnText2 switches to the
     * two-button form. A null heading leaves the heading view as the layout defines it, because
     * show() is only called when a heading is given.
     */
    fun showCustomDialog(
        context: Context,
        message: Int,
        btnText: Int,
        btnText2: Int? = null,
        positiveCallback: () -> Any?,
        negativeCallBack: (() -> Any?)? = null,
        heading: Int? = null
    ): Dialog {
        val dialog = Dialog(context)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the default dialog frame so only the inflated layout's own background is visible.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val binding = CustomAlertDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.rootLayout)
        binding.tvMessage.text = message.localized(context)

        heading?.let {
            binding.tvHeading.show()
            binding.tvHeading.text = it.localized(context)
        }
        // Example: btnText = Yes and btnText2 = No reveal the negative button and restyle the
        // positive one with a green tint and black text. With btnText2 null, only the positive
        // label is set and no colours change.
        if (btnText2 != null) {
            binding.btnNegative.show()
            binding.btnPositive.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_button_green)
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
            binding.btnPositive.text = btnText.localized(context)
            binding.btnNegative.text = btnText2.localized(context)
        } else {
            binding.btnPositive.text = btnText.localized(context)
        }

        // The dialog is dismissed before positiveCallback runs, so a dialog opened by the callback
        // is not stacked over this one.
        binding.btnPositive.setSafeOnClickListener {
            dialog.dismiss()
            positiveCallback()
        }
        // This is wired even in the one-button form. A null negativeCallBack makes the tap only
        // close the dialog.
        binding.btnNegative.setSafeOnClickListener {
            negativeCallBack?.invoke()
            dialog.dismiss()
        }
        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Same as the resource-id overload, except that message is shown exactly as given, with no
     * localization. It is used for text that is already built, such as the error strings below.
     */
    fun showCustomDialog(
        context: Context,
        message: String,
        btnText: Int,
        btnText2: Int? = null,
        positiveCallback: () -> Any?,
        negativeCallBack: (() -> Any?)? = null,
        heading: Int? = null
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val binding = CustomAlertDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.rootLayout)
        binding.tvMessage.text = message
        heading?.let {
            binding.tvHeading.show()
            binding.tvHeading.text = it.localized(context)
        }
        if (btnText2 != null) {
            binding.btnNegative.show()
            binding.btnPositive.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_button_green)
            binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
            binding.btnPositive.text = btnText.localized(context)
            binding.btnNegative.text = btnText2.localized(context)
        } else {
            binding.btnPositive.text = btnText.localized(context)
        }

        binding.btnPositive.setSafeOnClickListener {
            dialog.dismiss()
            positiveCallback()
        }
        binding.btnNegative.setSafeOnClickListener {
            negativeCallBack?.invoke()
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        return dialog
    }

    fun showCustomConnectionLoseDialog(
        context: Context,
        btnText: Int,
        positiveCallback: () -> Any?,
        heading: Int? = null
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val binding = CustomAlertDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.rootLayout)

        // The suffix is appended literally after the localized text, so it appears the same in
        // every language.
        binding.tvMessage.text = R.string.connection_lost_error.localized(context) + " (1003)"

        heading?.let {
            binding.tvHeading.show()
            binding.tvHeading.text = it.localized(context)
        }
        // Only the positive button is configured, so this dialog offers a single action.
        binding.btnPositive.text = btnText.localized(context)

        binding.btnPositive.setSafeOnClickListener {
            dialog.dismiss()
            positiveCallback()
        }
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Uses its own layout but follows the same button rules as showCustomDialog. It only disables
     * outside-tap cancelling and leaves the Dialog cancelable by default, so a back press closes
     * it without running either callback.
     */
    fun showCustomNotificationDialog(context: Context, message: String, btnText: Int, btnText2: Int? = null, positiveCallback: () -> Any?, negativeCallBack: (() -> Any?)? = null): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        var binding = DialogTransferPermissionBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.messageText.text = message
        binding.apply {
            val negativeButton = this.btnNegative
            val positiveButton = this.btnPositive
            if (btnText2 != null) {
                negativeButton.show()
                positiveButton.backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_button_green)
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
                positiveButton.text = btnText.localized(context)
                negativeButton.text = btnText2.localized(context)
            } else {
                positiveButton.text = btnText.localized(context)
            }
            positiveButton.setSafeOnClickListener {
                dialog.dismiss()
                positiveCallback()
            }
            negativeButton.setSafeOnClickListener {
                negativeCallBack?.invoke()
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(false)
        }
        return dialog
    }

    fun showBgImageSelectionDialog(context: Context, onPrintedImageClick: () -> Unit, onCameraRollClick: () -> Unit, onClickOutside: () -> Unit): Dialog {

        // An anonymous subclass lets the key listener be attached in init, before the caller can
        // show the dialog.
        val dialog = object : Dialog(context) {
            init {
                // The back key is handled like a tap outside the options; every key event is consumed.
                setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onClickOutside()
                        dismiss()
                    }
                    true
                })
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        val binding = DialogSelectBackgroundImageBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // Copies the current window attributes so only the size changes. The full-screen window
        // lets the backdrop container receive taps around the options.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setGravity(Gravity.CENTER)

        // Each option runs its callback before dismissing, so the callback still sees the dialog
        // as open.
        binding.printedImageContainer.setSafeOnClickListener {
            onPrintedImageClick()
            dialog.dismiss()
        }
        binding.cameraRollContainer.setSafeOnClickListener {
            onCameraRollClick()
            dialog.dismiss()
        }

        // Taps on imageSelectionContainer are reported through the same onClickOutside callback as
        // the back key.
        binding.imageSelectionContainer.setSafeOnClickListener {
            onClickOutside()
            dialog.dismiss()
        }
        return dialog
    }


    /**
     * Resolves the text through ErrorMessageHandling from the status and the optional error code,
     * then shows it with a single OK button. The dialog is non-cancelable, so okCallBack runs only
     * when OK is tapped.
     */
    fun showErrorMessageWithErrorCode(status: WeldevikStatus, errorCode: ErrorCode?, context: Context, okCallBack: (() -> Unit)? = null): Dialog =
        DialogUtil().showCustomDialog(context, ErrorMessageHandling.getErrorString(context, status, errorCode), R.string.ok_text, null, {
            okCallBack?.invoke()
        })

    fun showStorageFullDialog(context: Context) {
        // The empty positiveCallback makes OK simply close the dialog.
        val dialog = DialogUtil().showCustomDialog(context, R.string.storage_full_dialog_description, R.string.ok_text, positiveCallback = {}, heading = R.string.storage_full_dialog_title)
        dialog.show()
    }

    /**
     * Returns a full-screen overlay that plays two mirrored motions and closes itself when the
     * second one finishes.
     */
    fun topScreenGuideAnimationDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val binding = TopNavigationAnimationDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // The two images start in opposite directions. The first animation's completion is
        // ignored, so the timing of topAnimationImg2 alone decides when the dialog closes.
        animateLeftRightMotion(binding.topAnimationImg1, firstRight = true) {}
        // The animations are started here, when the dialog is built, not when the caller shows it.
        animateLeftRightMotion(binding.topAnimationImg2, firstRight = false) {

            dialog.dismiss()

        }

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        // Outside taps do not dismiss the dialog, but it stays cancelable, so the back key can
        // still close it before the animation completes.
        dialog.setCanceledOnTouchOutside(false)

        return dialog

    }

}
