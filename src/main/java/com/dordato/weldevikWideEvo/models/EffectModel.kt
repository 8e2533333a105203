package com.dordato.weldevikWideEvo.models

import org.json.JSONObject

/**
 * One entry of the image edit filter list (assets filters/filtersList.json): its display name
 * (a language dictionary key), its icon (a drawable name, resolved into [filterIconId]) and the
 * parameters handed to the filter when it is picked.
 */
class EffectModel {
    var filterName: String? = null
    var filterIcon: String? = null
    var filterParams: String? = null

    /** Drawable id of [filterIcon]; 0 when unresolved. */
    var filterIconId: Int = 0

    /** Reads the fields from one element of the filter list; absent keys leave them null. */
    fun setValue(json: JSONObject) {
        filterName = json.optStringOrNull("filterName")
        filterIcon = json.optStringOrNull("filterIcon")
        filterParams = json.opt("filterParams")?.takeUnless { it == JSONObject.NULL }?.toString()
    }

    private fun JSONObject.optStringOrNull(key: String): String? =
        if (has(key) && !isNull(key)) getString(key) else null
}
