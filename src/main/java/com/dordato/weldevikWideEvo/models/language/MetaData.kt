/*
 * Gson-bound metadata block that groups language entries under a type string.
 */
package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("type") var type: String? = null,
    @SerializedName("expirationStartDate") var expirationStartDate: String? = null,
    @SerializedName("expirationEndDate") var expirationEndDate: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("data") var data: ArrayList<LanguageData> = arrayListOf()
)
