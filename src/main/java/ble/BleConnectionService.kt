/*
 * Finds, connects to and tears down a Bluetooth LE link to a camera, building on the bonded-device
 * finder it extends, and reports each outcome to the CameraConnectionManager held in
 * connectionState. startScan posts a DispatchTask to the main looper to run the scan, and connect
 * hands the chosen device to gattManager, which opens GATT. onGattConnected, onConnectionFailed
 * and onDisconnected reset the shared fields scanning, connected2, address and device. On success
 * onGattConnected wires a PacketBuffer into InitCheckTask; on loss the other two detach and drop
 * it. The stopping flag makes a second startScan during a running scan stop it instead of starting
 * another.
 */
package ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.IntentFilter
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.bluetooth.service.CameraConnectionManager
import app.bluetooth.service.CardTouchCallback
import app.enums.StateMapper
import app.printer.BondedDeviceFinder
import app.printer.ConnectionError
import app.printer.InitCheckTask
import app.util2.ConnectionFlags
import app.dialog2.TaskRunnable
import app.event.CameraConnectionEvent
import app.event.EventConstants
import app.util3.AnalyticsManager
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.utils.Cause
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import common.ErrorReporter
import handlers.StateChangeReceiver
import logging.CorrectionLog
import tasks.ConnectAction
import weldevik.info.WeldevikClientInfo

class BleConnectionService(application: WeldevikWideEvoApplication) :
    BondedDeviceFinder(application), BleEventListener {

    val logTag =  "BleConnectionService,"


    /**
     * Receives this service as its listener, and connect uses it as the lock while its device,
     * retry flag and GATT handle are set.
     */
    val gattManager = BleGattServiceManager(application, this)
    /**
     * Buffer bound to the current GATT connection. It is re-attached on a later connection rather
     * than rebuilt, and detached with attach(null, 0) before being dropped.
     */
    @JvmField
    var gattHelper: PacketBuffer? = null


    init {
        // One receiver instance handles both adapter on/off and bond-state broadcasts, registered
        // on the application context.
        val handleStateReceiver = StateChangeReceiver(this)
        application.registerReceiver(
            handleStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        application.registerReceiver(
            handleStateReceiver,
            IntentFilter(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )
    }

    /**
     * A device without a name never matches. Otherwise the inherited deviceType picks the name
     * patterns, and a deviceType of 11 accepts every named device without checking the name.
     */
    override fun matches(device: BluetoothDevice): Boolean {
        val name: String = device.name ?: return false
        val deviceType = deviceType
        if (deviceType == 11) return true
        // Name parts are matched without regard to case.
        val nameMatcher = { part: String -> name.contains(part, ignoreCase = true) }
        // Matching is by substring, so a pattern ending in "-1" also accepts a name with "-12" in
        // the same place.
        return if (nameMatcher("weldevik")
            && nameMatcher("BLE")
        ) {
            // Example: a name with both required parts plus "CN" passes ordinal 1 but fails
            // ordinal 0, because those two cases split on that part.
            when (StateMapper.ordinalOf(deviceType)) {
                0 -> {
                    !nameMatcher("cn")
                }
                1 -> {
                    nameMatcher("cn")
                }
                2 -> {
                    nameMatcher("weldevik-1")
                            || nameMatcher("weldevik-0")
                }
                3 -> {
                    nameMatcher("weldevik-2")
                }
                4 -> {
                    nameMatcher("weldevik-3")
                            || nameMatcher("weldevik-cn-3")
                }
                5 -> {
                    nameMatcher("weldevik-4")
                }
                6 -> {
                    nameMatcher("weldevik-5")
                }
                // Accepts the union of the names accepted by ordinals 2 and 5.
                7 -> {
                    nameMatcher("weldevik-1")
                            || nameMatcher("weldevik-0")
                            || nameMatcher("weldevik-4")

                }
                8 -> {
                    nameMatcher("weldevik-7")
                }
                9 -> {
                    nameMatcher("weldevik-9")
                }
                // Any name with both required parts is accepted; ordinals above 10 throw below.
                10 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        } else false
    }

    /**
     * Bluetooth is on and the app may connect; kept up to date by the connection manager
     * (CameraConnectionManager.updateBluetoothEnabled).
     */
    var isBluetoothReady = false

    /**
     * Set by onGattConnected and cleared by disconnect, onDisconnected and onConnectionFailed; a
     * full scan keeps it in the device list.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * True only between onGattConnected and the next disconnect, disconnection or failure.
     */
    var connected2 = false
    var reconnectRequested = false

    /**
     * If a remembered address resolves to a device with a name, it is reconnected after 500 ms
     * with single set. Otherwise any scan is stopped and a single-device scan is started, which
     * keeps the current device list.
     */
    fun reconnect() {
        val device = if (address == null) {
            null
        } else {
            getBluetoothAdapter().getRemoteDevice(address!!)
        }
        if (device != null && !device.name.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                { connect(device, true) }, 500
            )
        } else {
            stopScan2(false)
            startScan(true)
        }

    }
    /**
     * Created by DispatchTask for each scan from scanTimeoutMillis, and cancelled by stopScan2.
     */
    var scanTimeoutTimer: CountDownTimer? = null
    /**
     * True from the moment a posted scan starts until stopScan2 runs.
     */
    var stopping = false
    /**
     * Set by the Bluetooth settings screen while it is open (cleared when it closes after a
     * search); a scan it starts is then a fresh one, unlike [stopping], which marks a running scan.
     */
    var stopScan = false

    /**
     * Scanning is stopped first, and scanning is then set to true for the duration of the
     * connection attempt. autoConnect is passed as true, so the platform waits for the device to
     * become available instead of giving up after a direct attempt.
     */
    fun connect(device: BluetoothDevice, single: Boolean) {
        stopScan2(false)
        this@BleConnectionService.device = device
        scanning = true
        val gattManager = gattManager
        synchronized(gattManager) {
            gattManager.device = device
            gattManager.retrying = single
            gattManager.gatt = device.connectGatt(gattManager.context, true, gattManager.callback)
        }
    }


    /**
     * Unlike onDisconnected, this leaves device, gattHelper and the manager untouched and lets
     * gattManager.reset end the link.
     */
    fun disconnect() {
        CorrectionLog.log("$logTag disconnecting")
        connectedDevice = null
        address = null
        connected = false
        connected2 = false
        scanning = false
        gattManager.reset()

    }

    fun onDisconnected() {
        CorrectionLog.log("$logTag disconnected")
        scanning = false
        connected2 = false
        connectedDevice = null
        address = null
        device = null
        // Detaching first means the dropped buffer holds no stale GATT handle.
        gattHelper?.attach(null, 0)
        gattHelper = null
        val listener = connectionState
        if (listener != null) {
            (listener as CameraConnectionManager).resetConnection()
        }
    }

    /**
     * The same instance must be given to startScan and stopScan, because the platform stops only
     * the scan registered with that callback.
     */
    val scanCallback = BleScanCallback(this)

    fun startScan(
        isSingleDevice: Boolean
    ) {
        // A full scan starts from an empty list, apart from the device already connected, and
        // refreshes the settings screen's list.
        if (!isSingleDevice) {
            devices.clear()
            connectedDevice?.let { devices.add(it) }
            val listener = connectionState
            if (listener != null) {
                val settingsPresenter = (listener as CameraConnectionManager).settingsPresenter
                if (settingsPresenter != null) {
                    settingsPresenter.activity.notifyDeviceListChanged()
                }
            }
        }
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setLegacy(false)
            .build()
        val adapter = getBluetoothAdapter()
        // If a scan is already running, this call stops it instead of starting a second one.
        if (!stopping)
            Handler(Looper.getMainLooper()).post(
                DispatchTask(
                    adapter,
                    this,
                    isSingleDevice,
                    settings
                )
            )
        else {
            stopping = false
            stopScan2(false)
        }
    }

    /**
     * Fetched once on first use and cached. The adapter returns null while Bluetooth is off, so
     * the first access needs Bluetooth on.
     */
    val bleScanner: BluetoothLeScanner by lazy { getBluetoothAdapter().bluetoothLeScanner!! }

    fun stopScan2(clearDevices: Boolean) {

        val bluetoothAdapter1 = getBluetoothAdapter()
        // The LE scanner is only touched while the adapter is enabled. Passing clearDevices as
        // true skips the onSearchStopped notification. Classic discovery is cancelled either way.
        if (bluetoothAdapter1.isEnabled)
            run {
                bleScanner.stopScan(scanCallback)
                scanTimeoutTimer?.cancel()
                if (!clearDevices) {
                    val listener = connectionState
                    if (listener != null) {
                        (listener as CameraConnectionManager).onSearchStopped()
                    }
                }
            }

        if (bluetoothAdapter1.isDiscovering)
            bluetoothAdapter1.cancelDiscovery()
        stopping = false
    }

    fun onGattConnected(device: BluetoothDevice, gatt: BluetoothGatt, mtu: Int) {
        CorrectionLog.log("$logTag connected to device : ${device.address} MTU=${mtu}")
        connected2 = true
        connectedDevice = device
        scanning = false
        // An existing buffer is re-attached to the new GATT and MTU so its listener and other
        // state carry over.
        val helper = gattHelper
        if (helper == null) {
            gattHelper = PacketBuffer(gatt, mtu)
        } else {
            helper.attach(gatt, mtu)
        }

        val cs = connectionState
        if (cs != null) {
            val currentHelper = gattHelper
            val manager = cs as CameraConnectionManager
            val channel = InitCheckTask.INSTANCE
            currentHelper!!
            // The app's supported level for each feature group the camera checks.
            val config = WeldevikClientInfo()
            config.firstSupported = 0
            config.secondSupported = 2
            config.thirdSupported = 0
            config.fourthSupported = 0
            config.fifthSupported = 0
            config.sixthSupported = 3
            config.seventhSupported = 0
            // The check task writes through the buffer and the buffer delivers to the task, so
            // both links are set before the flags mark the task as freshly started.
            channel.writer = currentHelper
            currentHelper.listener = channel
            channel.session = config
            channel.busy = false
            channel.started = true
            channel.canceled = false
            // A device with no name is not set up further, and the manager is reset instead.
            if (device.name.isNullOrEmpty()) {
                manager.resetConnection()
            } else {
                val deviceInfo = Pair(device.name, device.address)
                ConnectionFlags.peripheral = deviceInfo
                // Connecting to a different name and address pair clears the previous device's
                // firmware info, update status and registration; its firmware check is pending.
                if (CameraConnectionManager.emptyDevice != deviceInfo) {
                    ConnectionFlags.weldevikInfo = null
                    CameraConnectionManager.firmwareUpdateStatus = FirmwareAppUpdateStatus.DEFAULT
                    CameraConnectionManager.flagPending = true
                    ConnectionFlags.isSessionActive = false
                }
                CameraConnectionManager.emptyDevice = deviceInfo
                // A name recorded as connected before makes the session active at once and is
                // stored as the last device.
                if (WeldevikPreferences.shared.checkDeviceConnected(deviceInfo.first)) {
                    ConnectionFlags.isSessionActive = true
                    WeldevikPreferences.shared.setLastConnectedDevice(deviceInfo)
                    WeldevikPreferences.shared.setLastConnectedDeviceProfile(deviceInfo)
                }
                ConnectionFlags.isConnected = true
                // Ordering: the manager enters INIT_WELDEVIK and processes it, ConnectAction is
                // queued on the main looper, and the connected event is posted after a 300 ms
                // pause on the calling thread.
                manager.state = CardTouchCallback.INIT_WELDEVIK
                manager.processState()
                Handler(Looper.getMainLooper()).post(ConnectAction(manager, device))
                Thread.sleep(300L)
                EventConstants.dispatcher.post(CameraConnectionEvent(true))
            }
        }
        // The pending target is consumed even when no manager is present; connectedDevice now
        // tracks the link.
        address = null
        this.device = null
    }


    /**
     * Runs the same cleanup as onDisconnected, then reports to the manager.
     * REQUESTED_DEVICE_NOT_PAIRED is reported as 1011 with an empty message, and every other
     * reason as 1010.
     */
    fun onConnectionFailed(reason: ConnectionError) {
        CorrectionLog.log("$logTag connection error : $reason")
        scanning = false
        connected2 = false
        address = null
        device = null
        connectedDevice = null
        gattHelper?.attach(null, 0)
        gattHelper = null
        connectionState?.let{ csStart ->
            val cs = csStart as CameraConnectionManager

            if (reason == ConnectionError.REQUESTED_DEVICE_NOT_PAIRED) {
                ErrorReporter.report(
                    1011,
                    ""
                )
            } else {
                ErrorReporter.report(
                    1010,
                    "Device not responding"
                )
            }
            cs.disconnectCause = Cause.CONNECTION_LOST
            if (ConnectionFlags.isSessionActive) {
                AnalyticsManager.logger().onDisconnect(cs.disconnectCause)
            }
            ConnectionFlags.isConnected = false
            ConnectionFlags.isSessionActive = false
            cs.connecting = false
            cs.waitingForCamera = false
            // The reason is posted to the main looper before the manager is reset on this thread.
            Handler(Looper.getMainLooper()).post(TaskRunnable(cs, 23, reason))

            cs.resetConnection()
        }

    }

    /**
     * Dispatches by ordinal. Ordinal 6 is treated as a failure, and ordinals 7 and 10 as a
     * disconnect. Every other ordinal removes the bond of the current device and forgets it.
     * scanning is cleared in all cases.
     */
    fun handleState(state: ConnectionError) {
        when (state.ordinal) {
            6 -> {
                onConnectionFailed(state)
            }
            7 -> {
                disconnect()
            }
            10 -> {
                disconnect()
            }
            else -> {
                CorrectionLog.log("$logTag remove pairing : ${device?.address}")
                // removeBond is not public API, so it is reached through reflection
                val method = Class.forName("android.bluetooth.BluetoothDevice")
                    .getMethod("removeBond")
                val pairedDevice = device
                if (pairedDevice != null) {
                    // The Boolean result is not used. With no device, only address and device are
                    // cleared.
                    method.invoke(pairedDevice) as Boolean
                }
                address = null
                device = null
            }
        }
        scanning = false

    }

    /**
     * 30 s, read by DispatchTask when it builds each scan's timer.
     */
    val scanTimeoutMillis: Long = 30000L
}
