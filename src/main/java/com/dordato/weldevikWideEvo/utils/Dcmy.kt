/*
 * Groups three mutable Cmy values named density, cmy and balance.
 */
package com.dordato.weldevikWideEvo.utils

data class Dcmy(
    var density: Cmy,
    var cmy: Cmy,
    var balance: Cmy
)
