/*
 * Pairs an effect value, default zero, with a flag defaulting to film effect.
 */
package com.dordato.weldevikWideEvo.models

data class FilmLensEffectFilter(
    var effectValue : Int = 0,
    var isFilmEffect : Boolean = true
)
