/*
 * Runs the screen for finding and pairing a Bluetooth camera, built on the shared
 * CameraConnectionManager.settings and its bleConnectionService scanner. onCreate sets up the
 * views and sets the scanner's stopScan flag. Inside the permission callback it builds the device
 * list over foundDevices. It then either shows the turn-on prompt or starts a search. It also
 * installs a BluetoothConnectionReset as the shared settingsPresenter, which onDestroy clears.
 * refreshBluetoothState runs on create, resume, help tap and activity result; it replaces the
 * serial-number dialog and redraws the list through notifyDeviceListChanged, which posts a
 * BluetoothSettingsRunnable to the UI thread.
 */
package com.dordato.weldevikWideEvo.ui.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.binding.ActivityBluetoothSettingsBinding
import app.bluetooth.devices.BluetoothDeviceAdapter
import app.bluetooth.service.CameraConnectionManager
import app.bluetooth.service.CardTouchCallback
import app.bluetooth.ui.BluetoothConnectionReset
import app.bluetooth.ui.BluetoothSettingsRunnable
import app.bluetooth.ui.SerialIdInstructionsDialog
import app.bluetooth.ui.SerialNumberDialog
import kotlinx.coroutines.Job
import app.main.BaseActivity
import app.util2.ConnectionFlags
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.logModels.BtSettingsLogModel
import com.dordato.weldevikWideEvo.utils.AnimationType
import com.dordato.weldevikWideEvo.utils.ConnectionStatus
import com.dordato.weldevikWideEvo.utils.DrawableUtil
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.ViewExtensions.disableWithAlpha
import com.dordato.weldevikWideEvo.utils.ViewExtensions.hide
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import androidx.activity.result.contract.ActivityResultContracts
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader

class BluetoothSettingsActivity : BaseActivity() {
    /**
     * logModel gathers what the screen records: previousScreen from the intent, and searchCount,
     * which each manual search raises by one.
     */
    @JvmField
    val logModel : BtSettingsLogModel = BtSettingsLogModel()
    /**
     * Set in onCreate before any view is touched; setupDeviceList reads it through the activity,
     * so it must run after inflation.
     */
    lateinit var binding: ActivityBluetoothSettingsBinding
    /**
     * dismissDialogs closes this dialog only while it is showing; a null value is skipped.
     */
    @JvmField
    var permissionDialog: SerialIdInstructionsDialog? = null
    // Refresh once the launched screen returns
    private val enableBluetoothLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshBluetoothState() }

    /**
     * The same code is matched in onRequestPermissionsResult and handed to Helper.enableBluetooth.
     */
    private val permissionRequestCode = 101
    var deviceListController : Job? = null
    @JvmField
    var deviceAdapter: BluetoothDeviceAdapter? = null
    /**
     * startSearch returns at once while this is true, and onDestroy restores scanning and
     * auto-connect only when it is true.
     */
    @JvmField
    var searchInProgress : Boolean = false
    /**
     * searchRequested and searchPending are set only by a manual search, startSearch(true), never
     * by the automatic one in onCreate.
     */
    var searchRequested: Boolean = false
    @JvmField
    var searchPending: Boolean = false
    /**
     * setPairedState(false) clears this, so an unpaired camera stops being the chosen one.
     */
    var connectedDevice : BluetoothDevice? = null
    /**
     * Each refresh dismisses the current dialog before creating a new one, so at most one serial
     * dialog stays on screen.
     */
    @JvmField
    var progressDialog : SerialNumberDialog? = null
    /**
     * Falls back to NOT_CONNECTED whenever refreshBluetoothState finds Bluetooth off.
     */
    @JvmField
    var connectionStatus = ConnectionStatus.NOT_CONNECTED
    /**
     * The adapter is built over this same list instance, so changes to it appear after
     * notifyDeviceListChanged.
     */
    @JvmField
    val foundDevices : ArrayList<BluetoothDevice> = arrayListOf()

    companion object{
        /**
         * Opens the pairing screen; previousScreen says which screen it was opened from and is
         * logged with the connection (1 from the top screen, 2 from the Bluetooth prompt and when
         * absent).
         */
        fun start(previousScreen: Int, context: Context) {
            val intent = Intent(context, BluetoothSettingsActivity::class.java)
            intent.putExtra("previousScreen", previousScreen)
            context.startActivity(intent)
        }

        // Static helper that takes the activity; each dialog is closed only if it exists and is
        // showing.
        @JvmStatic
        fun dismissDialogs(activity: BluetoothSettingsActivity) {
            activity.progressDialog?.let {
                if(it.isShowing) {
                    it.dismiss()
                }
            }
            activity.permissionDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }


        // Builds a vertical list whose rows get a BluetoothConnectionReset for their actions, then
        // requests a redraw; onCreate calls it from the permission callback, so deviceAdapter
        // stays null until permissions resolve.
        @JvmStatic
        fun setupDeviceList(activity: BluetoothSettingsActivity) {
            val connectionReset = BluetoothConnectionReset(activity)
            activity.deviceAdapter = BluetoothDeviceAdapter(activity.foundDevices, connectionReset)
            activity.binding.rvAvailableDevices.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(activity)
            activity.binding.rvAvailableDevices.adapter = activity.deviceAdapter
            activity.notifyDeviceListChanged()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 2.
        intent.getIntExtra("previousScreen",2).also {logModel.previousScreen = it }
        // Any value other than 0 makes the background transparent; with the default of 2, only an
        // explicit 0 keeps the layout's own background.
        if(logModel.previousScreen != 0)
            binding.mainLayout.setBackgroundColor(Color.TRANSPARENT)

        // startSearch sets this flag again, and onDestroy sets it back to false only when
        // searchInProgress is true.
        CameraConnectionManager.settings.bleConnectionService.stopScan = true
        var png = AnimationType.BLE_SEARCH_LOADER.pngFile
        // The loader animation is read from assets under apng_images/ using the file name that
        // AnimationType gives.
        val apng : APNGDrawable = APNGDrawable(AssetStreamLoader(this, "apng_images/$png"))
        DrawableUtil.loadApngImage(this, apng, binding.searchingIndicator, 2.0f, false)
        binding.textClose.setSafeOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnSearchFor.setSafeOnClickListener {
            startSearch(true)
        }
        binding.helpBlock.setSafeOnClickListener {
            progressDialog?.dismiss()
            progressDialog = SerialNumberDialog(this, "---")
            progressDialog?.show()
            // Perform the same refresh flow as onResume
            refreshBluetoothState()
        }
        binding.txtBtSettingsTurnOnPrompt.setSafeOnClickListener {
            // Open system Bluetooth settings screen
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(intent)
        }
        // Gives the four tappable views a pressed-state look.
        val clickableViews = arrayOf<View>(binding.textClose, binding.btnSearchFor, binding.txtBtSettingsTurnOnPrompt, binding.helpBlock)
        ViewExtensions.setPressedStateProperty(clickableViews)

        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        requestBluetoothPermissions {
            setupDeviceList(this)
        }

        // With Bluetooth off the search button is dimmed to 0.2 alpha and the prompt shown; while
        // the prompt is visible, startSearch returns without scanning.
        if (!bluetoothAdapter.isEnabled) {
            // Bluetooth not enabled. Show prompt to turn it on.
            binding.btnSearchFor.disableWithAlpha(0.2f)
            showBluetoothOffPrompt()
        }
        else {
            // The prompt must be hidden before startSearch, which bails out while
            // clTurnOnBluetooth is visible.
            binding.clTurnOnBluetooth.hide()
            // Start searching for Bluetooth devices initially
            startSearch(false)
            
            // Make sure the saved device is in the scanner's device list
            if (ConnectionFlags.isConnected) {
                val bleService = CameraConnectionManager.settings.bleConnectionService
                val allDevices = bleService.matchingDevices
                
                // Looks for the saved address, the second item of savedDevice, among the scanner's
                // matching devices. The first match not yet in devices ends the loop, and it is
                // added only if its name is not the empty string. A null name still counts as not
                // equal, so that device is added.
                for (device in allDevices) {
                    val deviceAddress = device.address
                    val savedSelected = ConnectionFlags.savedDevice?.second

                    if (deviceAddress == savedSelected && !bleService.devices.contains(device)) {
                        if (!device.name.equals("")) {
                            bleService.devices.add(device)
                            notifyDeviceListChanged()
                        }
                        break
                    }
                }
            }
        }

        // Ensure presenter is set for callbacks
        CameraConnectionManager.settings.settingsPresenter = BluetoothConnectionReset(this)
        // Runs last, so the serial dialog reflects the state set up above.
        refreshBluetoothState()
    }

    /**
     * Example: a manual tap with no search running and the prompt hidden sets both request flags
     * and raises searchCount from 0 to 1. The button is then dimmed and devices is rebuilt from
     * matchingDevices. A scan starts only if the adapter is enabled.
     */
    private fun startSearch(manual: Boolean) {
        if (searchInProgress || binding.clTurnOnBluetooth.visibility == View.VISIBLE) return
        if (manual) {
            searchRequested = true
            searchPending = true
            logModel.searchCount++
        }
        binding.btnSearchFor.disableWithAlpha(0.2f)
        // Start search immediately
        CameraConnectionManager.settings.apply {
            bleConnectionService.stopScan = true
            if (bluetoothManager.adapter.isEnabled) {
                val cameras = bleConnectionService
                cameras.devices.apply{
                    // Clearing before addAll makes devices an exact copy of matchingDevices, with
                    // no duplicates left from an earlier search.
                    clear()
                    addAll(cameras.matchingDevices)
                }
                (cameras.connectionState as CameraConnectionManager?)?.settingsPresenter?.activity?.notifyDeviceListChanged()
                bleConnectionService.startScan(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clear the presenter reference
        CameraConnectionManager.settings.settingsPresenter = null

        // Only when a search was in progress is stopScan cleared; if no camera is connected, the
        // manager also leaves connecting, switches to AUTO_CONNECT and runs processState.
        if (searchInProgress) {
            CameraConnectionManager.settings.bleConnectionService.stopScan = false

            // If we're not connected to a device, reset state
            if (!ConnectionFlags.isConnected) {
                CameraConnectionManager.settings.apply {
                    connecting = false
                    state = CardTouchCallback.AUTO_CONNECT
                    processState()
                }
            }
        }
    }

    // It handles the permission result
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Other request codes are ignored. An empty grantResults, as when the request is
        // interrupted, also does nothing. Only a grant of the first permission goes on to enable
        // Bluetooth.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, enable Bluetooth
                Helper.enableBluetooth(this, permissionRequestCode)
            }
        }
    }

    /**
     * Assigning paintFlags replaces all existing paint flags with the underline flag alone.
     */
    private fun showBluetoothOffPrompt() {
        binding.clTurnOnBluetooth.show()

        // Set the text of the "Turn On Bluetooth" prompt
        val turnOnBluetoothText = localized(R.string.bluetooth_settings_turn_on_bluetooth_prompt, this)

        binding.txtBtSettingsTurnOnPrompt.text = turnOnBluetoothText
        // Underline the prompt
        binding.txtBtSettingsTurnOnPrompt.paintFlags = Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * runOnUiThread runs the redraw at once when already on the UI thread and posts it otherwise,
     * so callers on any thread can use this.
     */
    fun notifyDeviceListChanged() {
        runOnUiThread(BluetoothSettingsRunnable(this, 0))
    }

    fun refreshBluetoothState() {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val on = bluetoothManager.adapter.isEnabled
        // The serial shown is the camera's device name with "FI028" replaced by "WELDEVIK"; without
        // device info or with Bluetooth off it is "---", as it is when deviceName() yields null.
        val serial = if (ConnectionFlags.hasDeviceInfo && on) {
            ConnectionFlags.cameraInfo?.deviceName()?.replace("FI028", "WELDEVIK")
        } else "---"
        // With Bluetooth off, the shared flags are cleared too, so other screens no longer see a
        // connection or device info.
        if (!on) {
            ConnectionFlags.isConnected = false
            ConnectionFlags.hasDeviceInfo = false
            connectionStatus = ConnectionStatus.NOT_CONNECTED
        }
        // The dialog swap runs on the UI thread: the old dialog is dismissed before the new one is
        // shown with the computed serial.
        runOnUiThread {
            progressDialog?.apply { dismiss() }
            progressDialog = SerialNumberDialog(this, serial ?: "---")
            progressDialog?.show()
        }
        notifyDeviceListChanged()
    }

    /** After a failed connection: no camera is shown as connected and the device rows are redrawn. */
    fun updateConnectionUi() {
        binding.tvConnectedDevice.text = "---"
        notifyDeviceListChanged()
    }

    /**
     * Whether the chosen camera is paired with the phone. One that is not is dropped as the chosen
     * camera, so its row offers Connect again.
     */
    fun setPairedState(paired: Boolean) {
        if (!paired) connectedDevice = null
        notifyDeviceListChanged()
    }

    /**
     * Returning from the system Bluetooth settings, which the prompt opens, comes through here, so
     * the dialog and list pick up a changed adapter state.
     */
    override fun onResume() {
        super.onResume()
        // On resume, refresh dialogs and device list
        refreshBluetoothState()
    }

}
