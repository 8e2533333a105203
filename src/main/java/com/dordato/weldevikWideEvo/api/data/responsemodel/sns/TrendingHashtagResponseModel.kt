package com.dordato.weldevikWideEvo.api.data.responsemodel.sns

import com.google.gson.annotations.SerializedName

/** Reply of /api/sns/trending-hashtags: the hashtags, most popular first. */
data class TrendingHashtagResponseModel(
    @SerializedName("data")
    var data: ArrayList<String>? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
