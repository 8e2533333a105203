/*
 * Pairs a carousel item's type with an optional print history record and optional post data, both
 * null by default.
 */
package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.utils.CarouselImageType

data class CarouselImageListViewModel(val type: CarouselImageType,
                                      val printHistory: PrintHistory? = null,
val dorviLix: SNSPostData?=null)
