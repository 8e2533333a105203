/*
 * Gson request body for authorizing a smartphone: the property smartPhoneId is sent under the JSON
 * key "userId", and osPlatform defaults to "android" unless a caller overrides it.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

import com.google.gson.annotations.SerializedName

data class AuthorizeSmartPhoneRequestModel(
    @SerializedName("userId")
    var smartPhoneId:String,
    @SerializedName("country")
    var country:String,
    @SerializedName("productId")
    var productId:String,
    @SerializedName("notificationToken")
    var notificationToken:String,
    @SerializedName("timezone")
    var timeZone:String,
    @SerializedName("language")
    var language:String,
    @SerializedName("osPlatform")
    var osPlatform:String ="android"
)
