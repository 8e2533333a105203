/*
 * Gson filter payload; the lists default to null, which Gson omits from output by default, and
 * isOwnerUser defaults to false.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

import com.google.gson.annotations.SerializedName

data class FilterOptions(
    @SerializedName("filmEffects")
    var filmEffects: ArrayList<Int>? = null,
    @SerializedName("lensEffects")
    var lensEffects: ArrayList<Int>? = null,
    @SerializedName("isOwnerUser")
    var isOwnerUser :Boolean =false,
    @SerializedName("hashTags")
    var hashTags:ArrayList<String>? =null
)
