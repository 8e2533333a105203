package snsfilter

import com.dordato.weldevikWideEvo.models.SNSFilterModel

/** The SNS gallery filters the user has selected, shared by the gallery and its filter screens. */
object SnsFilterStore {
    @JvmField
    val selectedFilters = ArrayList<SNSFilterModel>()
}
