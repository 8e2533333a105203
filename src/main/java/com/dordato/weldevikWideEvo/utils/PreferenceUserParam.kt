/*
 * A mutable data holder that bundles the tone and color settings into one value with generated
 * equality and copy.
 */
package com.dordato.weldevikWideEvo.utils

data class PreferenceUserParam(
    var monotone: Monotone,
    var sceneCurve: Int,
    var colorTable: ColorTable,
    var chroma: Int,
    var colorCorrection: Boolean,
    var skinColor: SkinColor,
    var rgbcmy: Rgbcmy
)
