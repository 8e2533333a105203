package com.dordato.weldevikWideEvo.api.data.responsemodel.sns

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.google.gson.annotations.SerializedName

/** Reply of /api/sns/image-details: the details of the requested posts. */
data class PostDetailsResponseModel(
    @SerializedName("data")
    var data: ArrayList<SNSPostData>? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
