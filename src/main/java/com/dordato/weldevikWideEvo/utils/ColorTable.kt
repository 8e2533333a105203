/*
 * Mutable record of gamma and Cmy balance for shadow, middle and highlight, plus chroma, a fixed
 * mode and whiteKeep.
 */
package com.dordato.weldevikWideEvo.utils

data class ColorTable(
    public var shadowGamma : Int,
    public var middleGamma : Int,
    public var highlightGamma : Int,
    public var shadowBalance : Cmy,
    public var middleBalance : Cmy,
    public var highlightBalance : Cmy,
    public var chroma : Int,
    public val mode : Int,
    public var whiteKeep : Boolean
)
