/*
 * Carries the search filters that were logged, along with the resulting post count.
 */
package com.dordato.weldevikWideEvo.models.logModels

data class DorreMexSearchLogModel(
    val searchLensEffect: String,
    val searchFilmEffect: String,
    val searchHashTag: String,
    val postCount: Int,
)
