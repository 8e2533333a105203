/*
 * Holds four nullable import counts, one each for new arrivals and for daily, weekly and monthly
 * imports.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * A count missing from the JSON is null, not zero, so callers must tell the two apart.
 */
data class ImportData(
    @SerializedName("newArrivalImportedCount")
    var newArrivalImportedCount: Int? = null,

    @SerializedName("dailyImportedCount")
    var dailyImportedCount: Int? = null,

    @SerializedName("weeklyImportedCount")
    var weeklyImportedCount: Int? = null,

    @SerializedName("monthlyImportedCount")
    var monthlyImportedCount: Int? = null
)
