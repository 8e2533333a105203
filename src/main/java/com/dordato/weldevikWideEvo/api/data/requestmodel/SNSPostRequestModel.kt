/*
 * Carries an image id, its capture settings and its aHash and pHash strings as one post body,
 * which Gson serializes under the key in each SerializedName.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers set only what they have; Gson skips
 * null fields unless its instance is configured to serialize nulls.
 */
data class SNSPostRequestModel(
    @SerializedName("imageId") var imageId: String? = null,
    @SerializedName("shootingMode") var shootingMode: Int? = null,
    @SerializedName("filmEffect") var filmEffect: Int? = null,
    @SerializedName("lensEffect") var lensEffect: Int? = null,
    @SerializedName("lensMode") var lensMode: Int? = null,
    @SerializedName("lensEffectLevel") var lensEffectLevel: Int? = null,
    @SerializedName("whiteBalance") var whiteBalance: Int? = null,
    @SerializedName("exposureEffect") var exposureEffect: Int? = null,
    @SerializedName("rotation") var rotation: Int? = null,
    @SerializedName("aHash") var aHash: String? = null,
    @SerializedName("pHash") var pHash: String? = null,
    @SerializedName("filmStyle") var filmStyle: Int? = null
)
