/*
 * Mutable record of three integer c, m and y components.
 */
package com.dordato.weldevikWideEvo.utils

data class Cmy(
    var c: Int,
    var m: Int,
    var y: Int
)
