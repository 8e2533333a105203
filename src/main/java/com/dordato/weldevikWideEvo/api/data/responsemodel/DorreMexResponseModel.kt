/*
 * Maps a JSON reply whose data array holds SNSPostData entries, alongside its status code and
 * message.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class DorreMexResponseModel(
    @SerializedName("data")
    var data: ArrayList<SNSPostData>? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("message")
    var message: String? = null
)
