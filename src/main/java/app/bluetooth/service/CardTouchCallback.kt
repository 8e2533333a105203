package app.bluetooth.service

/**
 * Steps of the camera connection set-up run by CameraConnectionManager.processState, which
 * dispatches on the ordinal, so the order here is the order of its cases.
 */
enum class CardTouchCallback {
    /** Not connected: reconnect to the saved camera when there is one. */
    AUTO_CONNECT,
    /** Link up: identify the camera and check the app is compatible with it. */
    INIT_WELDEVIK,
    /** Read the camera function info (images waiting for transfer) and check the firmware. */
    CAMERA_INFO,
    /** Read the printer status. */
    PRINTER_INFO,
    /** Read the additional camera info (body colour); needs a registered camera. */
    ADDITIONAL_CAMERA_INFO,
    /** Set-up finished; nothing more is sent while connected. */
    IDLE,
    /** Receive the images shot on the camera since the last transfer. */
    AUTO_IMAGE_TRANSFER,
    /** Read the camera parameters (print mode), then mark the camera connected. */
    READ_CAMERA_PARAMETER
}
