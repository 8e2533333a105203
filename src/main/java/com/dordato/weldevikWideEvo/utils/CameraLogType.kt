package com.dordato.weldevikWideEvo.utils

/** Kind of a camera log row; [value] is what the CameraLog table stores in its type column. */
enum class CameraLogType(val value: Int) {
    SHOTS(0),
    PRINTS(1)
}
