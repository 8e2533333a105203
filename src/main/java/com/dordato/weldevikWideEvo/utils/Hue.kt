/*
 * A mutable data holder that pairs one Rgb value with one Cmy value.
 */
package com.dordato.weldevikWideEvo.utils

data class Hue(var rgb: Rgb, var cmy: Cmy)
