package app.bluetooth.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.binding.ActionCardBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class SerialIdInstructionsDialog(activity: BluetoothSettingsActivity, private val listener: BluetoothConnectionReset) : Dialog(activity, R.style.CustomTransferDialog) {

    /*****
     * View binding instance for the data binding of the corresponding layout.
     */
    private lateinit var binding: ActionCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back and outside taps cannot close the dialog; only its buttons do.
        setCancelable(false)
        // lowercase label for the enter button
        binding.btnSerialNumberEnter.text = R.string.manual_connection_enter_serial_number.localized(context).lowercase()

        /******
         * setting the dialog view width to match parent
         */
        val params = WindowManager.LayoutParams()
        // The current window attributes are copied first so only the width changes and the other
        // values are kept.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window attributes are applied after setContentView so the width is set on the window
        // that holds the content.
        window?.attributes = params
        window?.setGravity(Gravity.CENTER)

        binding.helpBlock.setSafeOnClickListener{ // on getting help clicked.
            // The dialog itself is passed to the provider, which builds the help sheet contents
            // from it.
            createBottomSheet(BluetoothBottomsheetProvider.getProvider().provideHelpContents(this))
        }
        binding.txtCancelText.setSafeOnClickListener{ // on using manual connection help clicked.
            createBottomSheet(BluetoothBottomsheetProvider.getProvider().provideConnectionAbsentErrorContents(this))
        }

        binding.btnSerialNumberEnter.setSafeOnClickListener {  // on enter serial number clicked.
            // The listener is told to retry before the dialog is dismissed, so the retry starts
            // while the dialog is still open.
            listener.retryConnection(false)
            dismiss()
        }


    }
}
