package app.backuprestore

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.binding.BackupErrorBindingBase
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import androidx.core.content.ContextCompat
import com.dordato.weldevikWideEvo.utils.BRDialogType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * Full-screen result dialog for backup and restore. The two failure types show the message (or the code),
 * and any other dialog type leaves the icons and texts as the layout defines them.
 */
class BackupResultDialog(
    context: BaseActivity,
    private val dialogType: BRDialogType,
    val resultCode: Int = 0,
    private val message: String?=null,
    private val callback: (() -> Unit)? = null,
    ) : Dialog(context, R.style.MyDialogTheme) {
    lateinit var binding: BackupErrorBindingBase

    /** The close callback, for Java click handlers that run it in place of dismissing. */
    @JvmField
    val onClose: (() -> Unit)? = callback

    /**
     * The failure text for callers that pass only a code (the backup and restore result handlers,
     * an unreadable QR image): the server-communication error followed by the code, "...(9999)".
     */
    private fun codeMessage(): String =
        "${localized(R.string.server_communication_error_text, context)}($resultCode)"

    init {
        // Back press and outside taps cannot close it, so buttonCancel is the only way out and the
        // only place the callback runs.
        setCancelable(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = BackupErrorBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // Sized after the content is set so the transparent window fills the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        with(binding) {
            val errorImage = hoverImage
            val title = backupErrorTitle
            val description = backupErrorDescription

            val icon = brIcon

            when (dialogType) {
                BRDialogType.RESTORE_SUCCESS -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_restoration))
                    // The text is applied in a posted runnable, so it appears after onCreate
                    // returns. The cast throws if brTitle is not a TextView.
                    title.post {
                        (title as TextView).text = localized(R.string.restore_completed, context)
                    }
                    description.post {
                        (description as TextView).text = localized(R.string.restore_completed_des, context)
                    }
                    errorImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_completion))
                }
                BRDialogType.RESTORE_FAILURE -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_restoration))
                    title.post {
                        (title as TextView).text = localized(R.string.restore_failed, context)
                    }
                    // Without a message the text is built from resultCode (codeMessage).
                    description.post {
                        (description as TextView).text = message ?: codeMessage()
                    }
                    errorImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_error))
                }
                BRDialogType.BACKUP_FAILURE -> {
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_backup))
                    title.post {
                        (title as TextView).text = localized(R.string.backup_failed, context)
                    }
                    description.post {
                        (description as TextView).text = message ?: codeMessage()
                    }
                    errorImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.set_img_error))
                }
                else -> {}
            }

            cancelButton.setSafeOnClickListener {
                // Dismiss runs first, so the callback sees the dialog already closed. A null
                // callback only closes it.
                dismiss()
                callback?.invoke()
            }

            ViewExtensions.setPressedStateProperty(cancelButton)
        }


    }

}
