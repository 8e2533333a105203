/*
 * Mutable holder for four integer skin values, compared and copied as a data class.
 */
package com.dordato.weldevikWideEvo.utils

data class SkinColor(var hue: Int, var saturation: Int, var lightness: Int, var tone: Int)
