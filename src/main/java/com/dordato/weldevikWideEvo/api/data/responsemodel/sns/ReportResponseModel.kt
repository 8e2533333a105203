package com.dordato.weldevikWideEvo.api.data.responsemodel.sns

import com.google.gson.annotations.SerializedName

/** Reply of /api/sns/report-post: only the outcome. */
data class ReportResponseModel(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
