package com.dordato.weldevikWideEvo.models.language

import java.util.ArrayList

import zb.b_2

/**
 * Every field has a default, so a no-argument instance exists; metaData starts empty, not null.
 */
data class LanguageConfigurationDataModel(
    @b_2("platform") var platform: String? = null,
    @b_2("appVersion") var appVersion: String? = null,
    @b_2("metaData")
    var metaData: ArrayList<MetaData> = arrayListOf()
)
