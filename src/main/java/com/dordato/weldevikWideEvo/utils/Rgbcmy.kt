package com.dordato.weldevikWideEvo.utils

/** Per-channel brightness, hue and saturation adjustments of a filter's preference parameters. */
data class Rgbcmy(
    var brightness: Brightness,
    var hue: Hue,
    var saturation: Saturation
)
