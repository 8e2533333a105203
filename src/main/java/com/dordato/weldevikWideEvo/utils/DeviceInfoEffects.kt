package com.dordato.weldevikWideEvo.utils

/** The two effect lists of the device info screen. */
enum class DeviceInfoEffects {
    LENS_EFFECT,
    FILM_EFFECT
}
