/*
 * Holds an Rgb and a Cmy value together as one mutable record.
 */
package com.dordato.weldevikWideEvo.utils

data class Brightness(
    var rgb : Rgb,
    var cmy : Cmy)
