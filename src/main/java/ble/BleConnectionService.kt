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
import bluetooth.BaseBleService
import bluetooth.CommandChannels
import bluetooth.ConnectionStatus
import bus.AppEvents
import bus.ConnectionChangedEvent
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import com.dordato.weldevikWideEvo.utils.Cause
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import common.DeviceSession
import common.ErrorReporter
import connection.ConnectionManager
import connection.WeldevikState
import events.ConnectionEvents
import handlers.MainThreadAction
import handlers.StateChangeReceiver
import logs.AppLogger
import protocol.ChannelConfig
import tasks.ConnectAction
import types.DeviceTypes

class BleConnectionService(application: WeldevikWideEvoApplication) :
    BaseBleService(application), DeviceFilter {

    val logTag =  "BleConnectionService,"


    val gattManager = GattManager(application, this)
    var gattHelper: GattHelper? = null


    init {
        // One receiver instance handles both the adapter state and the bond-state broadcasts.
        val handleStateReceiver = StateChangeReceiver(2, this)
        application.registerReceiver(
            handleStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        application.registerReceiver(
            handleStateReceiver,
            IntentFilter(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )
    }

    override fun matches(device: BluetoothDevice): Boolean {
        // Devices that report no name are never matched.
        val name: String = device.name ?: return false
        val deviceType = deviceType
        // Device type 11 accepts any named device without looking at the name.
        if (deviceType == 11) return true
        val nameMatcher = androidx.room.b_2(name, 1)
        return if (nameMatcher.a("weldevik")
            && nameMatcher.a("BLE")
        ) {
            // Branches overlap: ordinal 7 accepts what ordinals 2 and 5 accept together.
            when (DeviceTypes.ordinalOf(deviceType)) {
                0 -> {
                    !nameMatcher.a("cn")
                }
                1 -> {
                    nameMatcher.a("cn")
                }
                2 -> {
                    nameMatcher.a("weldevik-1")
                            || nameMatcher.a("weldevik-0")
                }
                3 -> {
                    nameMatcher.a("weldevik-2")
                }
                4 -> {
                    nameMatcher.a("weldevik-3")
                            || nameMatcher.a("weldevik-cn-3")
                }
                5 -> {
                    nameMatcher.a("weldevik-4")
                }
                6 -> {
                    nameMatcher.a("weldevik-5")
                }
                7 -> {
                    nameMatcher.a("weldevik-1")
                            || nameMatcher.a("weldevik-0")
                            || nameMatcher.a("weldevik-4")

                }
                8 -> {
                    nameMatcher.a("weldevik-7")
                }
                9 -> {
                    nameMatcher.a("weldevik-9")
                }
                10 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        } else false
    }

    var connectedDevice: BluetoothDevice? = null
    var connected2 = false
    var reconnectRequested = false

    fun reconnect() {
        // With no stored address, or a device without a name, reconnecting falls back to a fresh
        // scan.
        val device = if (address == null) {
            null
        } else {
            bluetoothAdapter.getRemoteDevice(address!!)
        }
        if (device != null && !device.name.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                androidx.appcompat.widget.j_2(
                    this,
                    device,
                    6
                ), 500
            )
        } else {
            // Single-device mode keeps the current device list instead of clearing it.
            stopScan2(false)
            startScan(true)
        }

    }
    var scanTimeoutTimer: CountDownTimer? = null
    var stopping = false

    fun connect(device: BluetoothDevice, single: Boolean) {
        stopScan2(false)
        this@BleConnectionService.device = device
        scanning = true
        val gattManager = gattManager
        // Device, flag and gatt are written under the manager's monitor, so code synchronizing on
        // it sees them as one update.
        synchronized(gattManager) {
            gattManager.device = device
            gattManager.singleDevice = single
            // autoConnect is true, so Android waits for the device to become available rather than
            // connecting directly.
            gattManager.gatt = device.connectGatt(gattManager.context, true, gattManager.gattCallback)
        }
    }


    fun disconnect() {
        AppLogger.log("$logTag disconnecting")
        connectedDevice = null
        address = null
        connecting = false
        connected2 = false
        scanning = false
        gattManager.reset()

    }

    fun onDisconnected() {
        AppLogger.log("$logTag disconnected")
        scanning = false
        connected2 = false
        connectedDevice = null
        address = null
        device = null
        gattHelper?.attach(null, 0)
        gattHelper = null
        val listener = connectionState
        if (listener != null) {
            (listener as ConnectionManager).onDisconnected()
        }
    }

    val scanCallback = BleScanCallback(this)

    fun startScan(
        isSingleDevice: Boolean
    ) {
        if (!isSingleDevice) {
            // A full scan rebuilds the list from empty but keeps the connected device in it.
            devices.clear()
            connectedDevice?.let { devices.add(it) }
            val listener = connectionState
            if (listener != null) {
                val deviceFragment = (listener as ConnectionManager).deviceFragment
                if (deviceFragment != null) {
                    deviceFragment.settingsActivity.notifyDeviceListChanged()
                }
            }
        }
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setLegacy(false)
            .build()
        val adapter = bluetoothAdapter
        // startScan toggles: while a scan is marked running, a call stops it and clears the mark
        // instead of starting a new one.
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
     * Resolved on first use. bluetoothLeScanner is null while Bluetooth is off, so a first use at
     * that time throws.
     */
    val bleScanner: BluetoothLeScanner by lazy { bluetoothAdapter.bluetoothLeScanner!! }

    fun stopScan2(clearDevices: Boolean) {

        val bluetoothAdapter1 = bluetoothAdapter
        // The scanner is only touched while the adapter is enabled. The listener is told only when
        // clearDevices is false.
        if (bluetoothAdapter1.isEnabled)
            run {
                bleScanner.stopScan(scanCallback)
                scanTimeoutTimer?.cancel()
                if (!clearDevices) {
                    val listener = connectionState
                    if (listener != null) {
                        (listener as ConnectionManager).onScanStopped()
                    }
                }
            }

        if (bluetoothAdapter1.isDiscovering)
            bluetoothAdapter1.cancelDiscovery()
        // The running mark is cleared even when the adapter is off.
        stopping = false
    }

    fun onGattConnected(device: BluetoothDevice, gatt: BluetoothGatt, mtu: Int) {
        AppLogger.log("$logTag connected to device : ${device.address} MTU=${mtu}")
        connected2 = true
        connectedDevice = device
        scanning = false
        val helper = gattHelper
        if (helper == null) {
            gattHelper = GattHelper(gatt, mtu)
        } else {
            helper.attach(gatt, mtu)
        }

        val cs = connectionState
        if (cs != null) {
            val currentHelper = gattHelper
            val manager = cs as ConnectionManager
            val channel = CommandChannels.channel
            currentHelper!!
            val config = ChannelConfig()
            config.offset = 0
            config.version = 2
            config.flags = 0
            config.sequence = 0
            config.status = 0
            config.retries = 3
            config.timeout = 0
            channel.gattHelper = currentHelper
            currentHelper.channel = channel
            channel.config = config
            channel.pendingResponse = false
            channel.connected = true
            channel.cancelled = false
            // A device without a name resets the controller and gets no session set up.
            if (device.name.isNullOrEmpty()) {
                manager.controller().reset()
            } else {
                val deviceInfo = Pair(device.name, device.address)
                DeviceSession.currentDevice = deviceInfo
                // Connecting to a different name and address pair clears the previous device's
                // firmware info, update status and registration.
                if (ConnectionManager.lastDevice != deviceInfo) {
                    DeviceSession.firmwareInfo = null
                    ConnectionManager.firmwareStatus = FirmwareAppUpdateStatus.DEFAULT
                    DeviceSession.registered = false
                }
                ConnectionManager.lastDevice = deviceInfo
                // A device saved as connected before counts as registered and is stored again as
                // last connected.
                if (WeldevikPreferences.shared.checkDeviceConnected(deviceInfo.first)) {
                    DeviceSession.registered = true
                    WeldevikPreferences.shared.setLastConnectedDevice(deviceInfo)
                    WeldevikPreferences.shared.setLastConnectedDeviceProfile(deviceInfo)
                }
                DeviceSession.connected = true
                manager.state = WeldevikState.INIT_WELDEVIK
                manager.updateState()
                Handler(Looper.getMainLooper()).post(ConnectAction(manager, device, currentHelper, deviceInfo, 1))
                // Blocks the calling thread for 300 ms between posting the connect action and
                // announcing the connection.
                Thread.sleep(300L)
                AppEvents.instance.post(ConnectionChangedEvent(true))
            }
        }
        // Address and device are cleared on every connection; connectedDevice keeps the connected
        // one.
        address = null
        this.device = null
    }


    fun onConnectionFailed(reason: ConnectionStatus) {
        AppLogger.log("$logTag connection error : $reason")
        scanning = false
        connected2 = false
        address = null
        device = null
        connectedDevice = null
        gattHelper?.attach(null, 0)
        gattHelper = null
        connectionState?.let{ csStart ->
            val cs = csStart as ConnectionManager

            // Not-paired failures report code 1011, and every other reason reports 1010.
            if (reason == ConnectionStatus.REQUESTED_DEVICE_NOT_PAIRED) {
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
            cs.cause = Cause.CONNECTION_LOST
            // This is checked before registered is cleared below, so the lost event fires only for
            // a session that was registered.
            if (DeviceSession.registered) {
                ConnectionEvents.instance.onConnectionLost.invoke(cs.cause)
            }
            DeviceSession.connected = false
            DeviceSession.registered = false
            cs.isConnected = false
            cs.isReady = false
            Handler(Looper.getMainLooper()).post(MainThreadAction(cs, 23, reason))

            cs.resetConnection()
        }

    }

    fun handleState(state: ConnectionStatus) {
        // Ordinal 6 is a connection failure, and 7 and 10 are a plain disconnect. Every other
        // state removes the device's bond.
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
                AppLogger.log("$logTag remove pairing : ${device?.address}")
                // removeBond is not public API, so it is reached through reflection
                val method = Class.forName("android.bluetooth.BluetoothDevice")
                    .getMethod("removeBond")
                val pairedDevice = device
                if (pairedDevice != null) {
                    method.invoke(pairedDevice) as Boolean
                }
                address = null
                device = null
            }
        }
        // Runs for every state, after the branch.
        scanning = false

    }

    /**
     * 30,000 ms, so a scan times out after 30 seconds.
     */
    val scanTimeoutMillis: Long = 30000L
}
