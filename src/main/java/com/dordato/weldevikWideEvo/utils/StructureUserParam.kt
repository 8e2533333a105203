/*
 * Holds structure settings, mostly on/off flags each paired with an integer power, plus a magnify
 * factor; every field is mutable.
 */
package com.dordato.weldevikWideEvo.utils

data class StructureUserParam(
    var magnify: Double,
    var beautifulSkin: Boolean,
    var beautifulSkinPower: Int,
    var sharpness: Boolean,
    var sharpnessPower: Int,
    var noiseReduction: Boolean,
    var noiseReductionPower: Int,
    var textureEnhance: Int,
    var textureEnhancePower: Int,
    var softFocus: Boolean,
    var softFocusPower: Int,
)
