package com.dordato.weldevikWideEvo.utils

/** Why the camera connection ended; [value] is sent with the BT_DISCONNECT analytics event. */
enum class Cause(val value: String) {
    /** The app (or the user through it) closed the connection. */
    APP_DISCONNECT("app_disconnect"),
    /** The link dropped without the app asking. */
    CONNECTION_LOST("connection_lost")
}
