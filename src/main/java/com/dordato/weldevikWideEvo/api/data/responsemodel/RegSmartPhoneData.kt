/*
 * Wraps the authorizationToken carried inside a registration reply's data object.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName

data class RegSmartPhoneData @JvmOverloads constructor(
    @SerializedName("authorizationToken")
    var authorizationToken: String? = null
)
