/*
 * A mutable data holder for a mode plus highlight and shadow key integers.
 */
package com.dordato.weldevikWideEvo.utils

data class Hypertone(var mode: Int, var highlightKey: Int, var shadowKey: Int)
