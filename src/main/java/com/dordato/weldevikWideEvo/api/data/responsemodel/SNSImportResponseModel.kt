/*
 * Gson envelope holding ImportData, a status and a message; data defaults to an empty ImportData,
 * others null.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName

data class SNSImportResponseModel(
    @SerializedName("data")
    var data: ImportData? = ImportData(),
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
