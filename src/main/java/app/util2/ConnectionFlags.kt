package app.util2

import com.dordato.weldevikWideEvo.utils.CameraColor
import device.protocol.FlashMode
import model.StatusRecord
import weldevik.info.WeldevikInfo

/**
 * Process-wide state of the camera link, shared by the connection manager, the BLE service and
 * the screens. isConnected follows the GATT link; isSessionActive is set once the camera is
 * registered (its serial was confirmed, or it was connected before) and cleared on disconnect.
 * Several screens read the same state under their own names; those names are kept below as
 * plain aliases so there is one copy of each value.
 */
object ConnectionFlags {
    /** The GATT link to the camera is up. */
    @JvmField
    var isConnected: Boolean = false

    /** The connected camera is registered and its session set up. */
    @JvmField
    var isSessionActive: Boolean = false

    /** Name and address of the connected device, as (name, address). */
    @JvmField
    var peripheral: Pair<String, String>? = null

    /** What the camera reported about itself during connection set-up. */
    @JvmField
    var weldevikInfo: WeldevikInfo? = null

    /** Camera function info record (image count waiting for transfer and related values). */
    @JvmField
    var statusRecord: StatusRecord? = null

    /** Body colour the camera last reported, null until known. */
    @JvmField
    var cameraColor: CameraColor? = null

    /** Film-style LED state (1 off, 2 on) for BT_CONNECT_SUCCESS; 0 until known, sent as "". */
    @JvmField
    var filmStyleLed: Int = 0

    /** Flash mode the camera last reported, null until known. */
    @JvmField
    var flashMode: FlashMode? = null

    /** Print mode the camera reported with its parameters (1-based), 0 until known. */
    @JvmField
    var printerMode: Int = 0

    /** A connect or disconnect started from the settings screen is still running. */
    @JvmField
    var busy: Boolean = false

    /** A connection request is queued behind the running one. */
    @JvmField
    var pending: Boolean = false

    /** The settings screen may show the device name from weldevikInfo. */
    @JvmField
    var hasDeviceInfo: Boolean = false

    // --- Names the screens use for the values above ---

    var isCameraConnected: Boolean
        get() = isConnected
        set(value) {
            isConnected = value
        }

    var isActive: Boolean
        get() = isConnected
        set(value) {
            isConnected = value
        }

    var deviceConnected: Boolean
        get() = isSessionActive
        set(value) {
            isSessionActive = value
        }

    val isDeviceReady: Boolean
        get() = isSessionActive

    val connectionCompleted: Boolean
        get() = isSessionActive

    /** Once the session is set up the device can be disconnected; before that it is connecting. */
    val isDisconnectable: Boolean
        get() = isSessionActive

    var savedDevice: Pair<String, String>?
        get() = peripheral
        set(value) {
            peripheral = value
        }

    var camera: WeldevikInfo?
        get() = weldevikInfo
        set(value) {
            weldevikInfo = value
        }

    val cameraInfo: WeldevikInfo?
        get() = weldevikInfo

    val connectedDevice: WeldevikInfo?
        get() = weldevikInfo

    var cameraDetails: WeldevikInfo?
        get() = weldevikInfo
        set(value) {
            weldevikInfo = value
        }

    var cameraStatus: StatusRecord?
        get() = statusRecord
        set(value) {
            statusRecord = value
        }
}
