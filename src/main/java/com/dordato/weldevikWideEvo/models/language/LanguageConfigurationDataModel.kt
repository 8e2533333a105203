/*
 * Gson maps the language configuration JSON onto this model; absent keys leave the strings null
 * and metaData an empty list.
 */
package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class LanguageConfigurationDataModel(
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("appVersion") var appVersion: String? = null,
    @SerializedName("metaData")
    var metaData: ArrayList<MetaData> = arrayListOf()
)
