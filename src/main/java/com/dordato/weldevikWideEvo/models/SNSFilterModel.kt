/*
 * Holds a required filter type plus an optional effect value and hashtag.
 */
package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType

data class SNSFilterModel(
    var type: SNSFilterType,
    var effectValue : Int? = null,
    var hashtag : String? = null
)
