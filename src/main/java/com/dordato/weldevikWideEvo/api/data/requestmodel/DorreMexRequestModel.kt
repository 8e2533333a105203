/*
 * Holds the paging and filter body of a DorreMex list request, which Gson serializes under the
 * JSON keys given in each SerializedName.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

import com.google.gson.annotations.SerializedName
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.DorreMexListFilters

/**
 * Defaults are evaluated per construction, so the time-zone offset is read when the object is
 * built; the property localTimeUtc is sent as localUtcTimeDifference.
 */
data class DorreMexRequestModel(
    @SerializedName("skip") var skip: Int = 0,
    @SerializedName("limit") var limit: Int = 0,
    @SerializedName("localUtcTimeDifference") var localTimeUtc: String = Helper.getTimeZoneOffset(),
    @SerializedName("filterOptions") var filterOptions: FilterOptions = FilterOptions(),
    @SerializedName("dataRetrievalPeriod") var dataRetrievalPeriod: Int = DorreMexListFilters.NEW_ARRIVAL.dataRetrievalPeriod
)
