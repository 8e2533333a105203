package com.dordato.weldevikWideEvo.utils

/**
 * Connection state of a device row on the Bluetooth settings screen, which picks the label of
 * its connect/disconnect button.
 */
enum class ConnectionStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
