package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import zb.b_2

/**
 * Expiration dates stay unparsed strings; data defaults to an empty list, not null.
 */
data class MetaData(
    @b_2("type") var type: String? = null,
    @b_2("expirationStartDate") var expirationStartDate: String? = null,
    @b_2("expirationEndDate") var expirationEndDate: String? = null,
    @b_2("description") var description: String? = null,
    @b_2("data") var data: ArrayList<LanguageData> = arrayListOf()
)
