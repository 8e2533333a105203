package com.dordato.weldevikWideEvo.utils

/**
 * Mutable integer red, green and blue channel values of a filter parameter; no range is enforced
 * here.
 */
data class Rgb(
    var r: Int,
    var g: Int,
    var b: Int
)
