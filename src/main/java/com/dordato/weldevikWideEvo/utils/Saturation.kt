package com.dordato.weldevikWideEvo.utils

/** Saturation adjustment of a filter, per RGB and per CMY channel. */
data class Saturation(
    var rgb: Rgb,
    var cmy: Cmy
)
