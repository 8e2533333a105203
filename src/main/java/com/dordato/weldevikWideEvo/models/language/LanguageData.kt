package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import zb.b_2

/**
 * Entries can nest: data holds further LanguageData and defaults to empty, not null.
 */
data class LanguageData(
    @b_2("lang") var lang: String? = null,
    @b_2("url") var url: String? = null,
    @b_2("region") var region: String? = null,
    @b_2("data") var data: ArrayList<LanguageData> = arrayListOf(),
    @b_2("lastModifiedDate") var lastModifiedDate: String? = null
)
