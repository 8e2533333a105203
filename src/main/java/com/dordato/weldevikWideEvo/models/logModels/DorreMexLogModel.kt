/*
 * Holds the string settings and optional integer film style logged for one post.
 */
package com.dordato.weldevikWideEvo.models.logModels

data class DorreMexLogModel(
    val postId: String,
    val exposure: String,
    val lensEffect: String,
    val lensEffectIntensity: String,
    val filmEffect: String,
    val whiteBalance: String,
    val filmStyle: Int?,
)
