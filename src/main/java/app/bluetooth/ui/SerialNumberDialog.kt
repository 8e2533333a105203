/*
 * Shows a non-cancelable, full-width, centered dialog in which the user enters an 8-character
 * serial number, and checks it against the expected value held in serialLiveData. onCreate
 * inflates the binding and wires the character, finish, focus and click handlers. It also observes
 * serialLiveData with the host as LifecycleOwner. onStart and onStop attach and detach that same
 * observer. verifySerial needs the binding that onCreate sets. On a mismatch it shows a hint; on a
 * match it records the connection in the host activity, ConnectionFlags and WeldevikPreferences,
 * moves the settings state machine on, and dismisses the dialog.
 */
package app.bluetooth.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.backup.FunctionObserver
import app.binding.CameraIdBindingBase
import app.bluetooth.service.CameraConnectionManager
import app.bluetooth.service.CardTouchCallback
import app.util2.ConnectionFlags
import app.util3.AppHelpers
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity
import com.dordato.weldevikWideEvo.utils.ConnectionStatus
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

/**
 * hostContext keeps the activity as a plain Context, and onCreate and onStart later cast it to
 * LifecycleOwner.
 */
class SerialNumberDialog(activity: BluetoothSettingsActivity, connectParams: ActivityHolder) :
    Dialog(activity, R.style.CustomTransferDialog) {

    /**
     * This is assigned in onCreate, so calling verifySerial before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraIdBindingBase
    val hostContext: Context = activity
    @JvmField val connectParams: ActivityHolder = connectParams

    /**
     * Holds the expected serial number that verifySerial compares serialNumber against.
     */
    val serialLiveData = MutableLiveData<CharSequence>()

    /** Dialog for the saved device whose serial number the user must enter. */
    constructor(activity: BluetoothSettingsActivity, expectedSerial: String) :
        this(activity, ActivityHolder(activity, ConnectionFlags.savedDevice ?: CameraConnectionManager.emptyDevice)) {
        // LiveData.setValue must run on the main thread, so this constructor has to be called
        // there.
        serialLiveData.value = expectedSerial
    }
    @JvmField var serialNumber: String = ""
    /**
     * isSerialValid is cleared on a mismatch; this class never sets it to true.
     */
    @JvmField var isBusy = false
    @JvmField var isSerialValid = false
    private var hostObserver: Observer<in CharSequence>? = null


    companion object {
        // Compares the entered serial number with the expected one and finishes the connection on a match.
        @JvmStatic
        fun SerialNumberDialog.verifySerial() {
            val w = binding
            // This uses String.equals, so it matches only when the stored value is a String with
            // the same characters; a null value or a non-String CharSequence never matches.
            val a = serialNumber == serialLiveData.value
            when (a) {
                false -> {
                    w.cameraIdView.post(CameraIdFocusRunnable(w.cameraIdView, 2))
                    with(ViewExtensions) { w.hintText.show() }
                    isSerialValid = false
                }

                else -> {
                    (connectParams as ActivityHolder).activity.permissionDialog!!.dismiss()
                    connectParams.activity.logModel.connectSuccessCount++
                    connectParams.activity.connectionStatus = ConnectionStatus.CONNECTED
                    // The first component of the callback must be a String, or the cast throws
                    // ClassCastException.
                    WeldevikPreferences.shared.addConnectedDevice(connectParams.callback.first as String)
                    WeldevikPreferences.shared.lastConnectedDevice = connectParams.callback
                    WeldevikPreferences.shared.lastConnectedDeviceProfile = connectParams.callback
                    ConnectionFlags.deviceConnected = true
                    WeldevikPreferences.shared.deviceConnectedOnce = true

                    connectParams.activity.refreshBluetoothState()

                    // The walkthrough runnable is posted to the UI thread only while the
                    // walkthrough is not yet completed.
                    if (!WeldevikPreferences.shared.isWalkThroughCompleted) {
                        connectParams.activity.runOnUiThread(BluetoothSettingsRunnable(connectParams.activity, 7))
                    }

                    CameraConnectionManager.bleCommandQueue.also {
                        AppHelpers.getSettings().also {
                            // The state is set before processState so that processing runs for
                            // ADDITIONAL_CAMERA_INFO.
                            it.state = CardTouchCallback.ADDITIONAL_CAMERA_INFO
                            it.processState()
                        }
                    }

                 with(ViewExtensions) { w.hintText.gone() }
                 w.cameraIdView.post(CameraIdFocusRunnable(w.cameraIdView, 3))
                    // The dialog is dismissed last, after the hint is hidden and the focus
                    // runnable is posted.
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val w = DataBindingUtil.inflate<CameraIdBindingBase>(
            layoutInflater,
            R.layout.layout_enter_serial_number,
            null,
            false
        )
        binding = w

        setContentView(w.root)
        // The back button and outside touches cannot close the dialog, so it must be closed
        // through dismiss().
        setCancelable(false)

        val lp = WindowManager.LayoutParams()
        val window = window
        // Copying the current attributes first keeps every setting except the width, which is then
        // forced to MATCH_PARENT.
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setAttributes(lp)
        window?.setGravity(Gravity.CENTER)

        // The confirm button starts disabled and drawn at 0.2 alpha.
        with(ViewExtensions) { w.confirmButton.disableWithAlpha(0.2f) }
        // The input view shows 8 character cells.
        w.cameraIdView.itemCount = 8
        val isValidated = SerialNumberInputHandler(this, w, 0)
        w.cameraIdView.onCharacterUpdatedListener = isValidated
        val onDeviceNotSupported = SerialNumberInputHandler(this, w, 1)
        w.cameraIdView.onFinishListener = onDeviceNotSupported
        val onDeviceSupported = FocusUpdateHandler(1, w)
        w.cameraIdView.onFocusUpdateListener = onDeviceSupported

        val onWarningButtonClick = SerialNumberInputHandler(w, this)
        w.titleText.setSafeOnClickListener { onWarningButtonClick(it) }
        val onRightButtonClick = ConnectionReadinessHandler(this, 0)
        w.confirmButton.setSafeOnClickListener { onRightButtonClick(it) }
        // The host context must implement LifecycleOwner, or this cast throws ClassCastException.
        val lifecycleOwner = hostContext as LifecycleOwner
        val handleCancelSummaryRunConfig = ConnectionReadinessHandler(this, 1)
        val observer = FunctionObserver(2, handleCancelSummaryRunConfig)
        hostObserver = observer
        // LiveData delivers to this observer only while the owner is at least STARTED, and it
        // removes the observer when the owner is destroyed.
        serialLiveData.observe(lifecycleOwner, observer)
    }

    override fun onStart() {
        super.onStart()
        // After onStop removes the observer, this attaches it again; LiveData ignores a repeat
        // observe call for the same observer and owner.
        hostObserver?.let { serialLiveData.observe(hostContext as LifecycleOwner, it) }
    }

    override fun onStop() {
        hostObserver?.let { serialLiveData.removeObserver(it) }
        super.onStop()
    }





}
