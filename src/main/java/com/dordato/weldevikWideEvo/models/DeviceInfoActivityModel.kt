/*
 * Mutable value and count paired with an effect kind; the defaults are zero, zero and LENS_EFFECT.
 */
package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects

data class DeviceInfoActivityModel(var value: Int = 0 ,
                                   var count: Int = 0,
                                   var deviceInfoEffects : DeviceInfoEffects = DeviceInfoEffects.LENS_EFFECT)
