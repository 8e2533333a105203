/*
 * A mutable data holder for a monotone level and its Cmy balance.
 */
package com.dordato.weldevikWideEvo.utils

data class Monotone(var monotoneLevel: Int, var monotoneBalance: Cmy)
