/*
 * The layout is built in onCreate, and only there are binding and progressBar assigned. Because of
 * that, hideNegativeButton and showProgress must be called after the dialog has been shown, since
 * an earlier call reads an uninitialized lateinit and throws. The window is sized to wrap its
 * content and centered, the two buttons appear according to the constructor flags, and the
 * progress indicator and its second line of text stay as the layout defines them until
 * showProgress reveals them.
 */
package app.firmware

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.viewbinding.CustomFirmwareDialogBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * Non-cancelable message dialog with optional OK and Cancel buttons and a progress indicator. A
 * button closes the dialog and then tells the UpdateCallback which one was pressed.
 */
class ProgressMessageDialog(
    private val dialogContext: Context,
    private val message: String,
    private val showPositive: Boolean = false,
    private val showNegative: Boolean = false,
    private val callback: UpdateCallback,
    val greyStyle: Boolean = false
) : Dialog(dialogContext, R.style.CustomTransferDialog) {

    /**
     * Assigned in onCreate; any access before the dialog is shown throws.
     */
    lateinit var binding: CustomFirmwareDialogBinding
    lateinit var progressBar: ProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set window background to transparent
        window?.setBackgroundDrawableResource(R.color.transparent)

        // Inflate the layout using ViewBinding
        binding = CustomFirmwareDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set dialog window parameters
        val layoutParams = WindowManager.LayoutParams().apply {
            // Copying the current attributes keeps what the theme already set, and only the width
            // and height are then overridden.
            copyFrom(window?.attributes)
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = layoutParams
        window?.setGravity(Gravity.CENTER)
        // The same view as binding.progressIndicator, exposed so callers can drive progress
        // directly once the dialog exists.
        progressBar = binding.progressIndicator
        // Set dialog properties
        setCancelable(false)

        binding.apply {
            // greyStyle only restyles the positive button; the negative button keeps its layout
            // colours.
            if (greyStyle){
            btnPositive.backgroundTintList = ContextCompat.getColorStateList(dialogContext, R.color.bg_button_grey)
                btnPositive.setTextColor(ContextCompat.getColorStateList(dialogContext, R.color.text_color))
            }
            // Set message text
            tvMessage.text = message
            // Both labels are set even when a button stays hidden, so a button shown later already
            // carries its localized text.
            btnPositive.text = localized(R.string.ok_text, dialogContext)
            btnNegative.text = localized(R.string.cancel_text, dialogContext)
            // Handle positive button
            if (showPositive) {
                ViewExtensions.show(btnPositive)
            } else {
                ViewExtensions.hide(btnPositive)
            }

            // Handle negative button
            if (showNegative) {
                ViewExtensions.show(btnNegative)
            } else {
                // The negative button is removed through the public hideNegativeButton, which
                // callers can also use to drop Cancel while the dialog is open; the positive
                // button uses ViewExtensions.hide instead.
                hideNegativeButton()
            }

            // Set click listeners for the buttons
            btnPositive.setSafeOnClickListener{
                // Dismissing before the callback means the callback runs with this dialog already
                // closing, so it can open the next dialog without this one staying on top.
                dismiss()
                callback.onConfirm()
            }

            btnNegative.setSafeOnClickListener {
                dismiss()
                callback.onCancel()
            }
        }
    }
    fun hideNegativeButton(){
        ViewExtensions.gone(binding.btnNegative)
    }

    /**
     * Reveals the indicator and the second text line while tvMessage stays as set; repeated calls
     * only replace the progress text.
     */
    fun showProgress(message: String) {
        ViewExtensions.show(binding.progressIndicator)
        ViewExtensions.show(binding.tvProgressMessage)
        binding.tvProgressMessage.text = message
    }
}
