/*
 * Gson-bound record for one language entry in the configuration JSON.
 */
package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class LanguageData(
    @SerializedName("lang") var lang: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("region") var region: String? = null,
    @SerializedName("data") var data: ArrayList<LanguageData> = arrayListOf(),
    @SerializedName("lastModifiedDate") var lastModifiedDate: String? = null
)
