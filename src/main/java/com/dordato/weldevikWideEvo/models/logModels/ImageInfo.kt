/*
 * Immutable record of the edit settings applied to one image, keyed by imageId.
 */
package com.dordato.weldevikWideEvo.models.logModels

/**
 * Every field except imageId defaults to null, so callers set only the adjustments they have.
 */
data class ImageInfo(
    val imageId: String,
    val zoom: Int?=null,
    val rotation: Int?=null,
    val filterType: String?=null,
    val brightness: Int?=null,
    val contrast: Int?=null,
    val saturation: Int?=null,
    val blur: Int?=null,
    val bgType: String?=null,
    val imageSource: String?=null,
    val bgColor: String?=null,
    val textDecorationColor: String?=null,
    val textDecorationType: String?=null
)
