/*
 * Maps a registration reply, renaming the JSON keys message, status and data to longer property
 * names.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName

data class RegSmartPhoneResponseModel(
    @SerializedName("message")
    var responseMessage: String = "",

    @SerializedName("status")
    var statusCode: Int = -1,

    @SerializedName("data")
    var responseData: RegSmartPhoneData? = null
)
