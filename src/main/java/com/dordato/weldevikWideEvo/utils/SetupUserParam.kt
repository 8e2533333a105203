/*
 * Groups setup settings; the switch and two auto levels are mutable, the rest fixed.
 */
package com.dordato.weldevikWideEvo.utils

data class SetupUserParam(
    var setupSwitch: Boolean,
    var autoWhiteBalanceLevel: Int,
    var autoExposureLevel: Int,
    var dcmy: Dcmy,
    val gamma: Int,
    val hypertone: Hypertone
)
