package com.dordato.weldevikWideEvo.utils

/**
 * The body colour the camera reports in its colour reply, kept as the camera's own colour code
 * (the byte the reply carries). [key] is that code; the connection statistics report it.
 */
class CameraColor private constructor(val key: Int) {

    companion object {
        /** The colour for a code read from the camera's reply. */
        fun parse(index: Int): CameraColor = CameraColor(index)
    }
}
