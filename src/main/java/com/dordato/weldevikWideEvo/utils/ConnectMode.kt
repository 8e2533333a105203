package com.dordato.weldevikWideEvo.utils

/**
 * How the current connection was started: AUTO when the app reconnected to the saved camera on
 * its own, MANUAL when the user picked the camera on the Bluetooth settings screen. [value] is
 * sent as connect_mode with the BT_CONNECT_SUCCESS analytics event.
 */
enum class ConnectMode(val value: String) {
    AUTO("auto"),
    MANUAL("manual")
}
