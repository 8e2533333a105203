/*
 * Models one post as read by Gson: image URLs, a uid, integer effect and mode settings, a posted
 * time kept as a String, counts, hash tags and flags. Implementing java.io.Serializable lets the
 * whole record be serialized at once, so every field type must itself be serializable.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and fields missing
 * from the JSON keep these defaults. isSaved and isFavorite have no SerializedName, so Gson
 * matches them by field name, and they start false.
 */
data class SNSPostData(
    @SerializedName("postedIgImageUrl")
    var postedIgImageUrl: String? = null,
    @SerializedName("postedBlobImageUrl")
    var postedBlobImageUrl: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("filmEffect")
    var filmEffect: Int? = null,
    @SerializedName("lensEffect")
    var lensEffect: Int? = null,
    @SerializedName("exposureEffect")
    var exposureEffect: Int? = null,
    @SerializedName("whiteBalance")
    var whiteBalance: Int? = null,
    @SerializedName("lensMode")
    var lensMode: Int? = null,
    @SerializedName("lensEffectLevel")
    var lensEffectLevel: Int? = null,
    @SerializedName("shootingMode")
    var shootingMode: Int? = null,
    @SerializedName("postedDateTime")
    var postedDateTime: String? = null,
    @SerializedName("importCount")
    var importCount: Int? = null,
    @SerializedName("isOwner")
    var isOwner: Boolean? = null,
    @SerializedName("rotation")
    var rotation: Int? = null,
    @SerializedName("hashTags")
    var hashTags: ArrayList<String>? = arrayListOf(),
    @SerializedName("isPostHidden")
    var isPostHidden: Boolean? = false,
    @SerializedName("filmStyle")
    var filmStyle: Int? = null,
    var isSaved: Boolean = false,
    var isFavorite: Boolean = false,
) : Serializable
