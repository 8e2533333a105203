/*
 * Collects headers in one flat list, each name followed at once by its value, and build copies
 * that list into the array Headers is made from. add validates both through ListConverter first,
 * while addUnchecked does not.
 */
package headers

import http.Headers
import regex.StringUtils
import validation.ListConverter

class HeadersBuilder {
    @JvmField
    val namesAndValues: ArrayList<String>

    // Only variant 2 preallocates room for 20 entries.
    constructor(variant: Int) {
        namesAndValues = if (variant == 2) ArrayList(20) else ArrayList()
    }

    constructor() {
        namesAndValues = ArrayList(20)
    }

    fun add(name: String, value: String) {
        ListConverter.checkName(name)
        ListConverter.checkValue(value, name)
        addUnchecked(name, value)
    }

    fun addUnchecked(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(StringUtils.trim(value).toString())
    }

    fun build() = Headers(namesAndValues.toTypedArray())

    fun removeAll(name: String) {
        var index = 0
        while (index < namesAndValues.size) {
            if (StringUtils.equals(name, namesAndValues[index], true)) {
                namesAndValues.removeAt(index) // name
                namesAndValues.removeAt(index) // value
                // Stepping back two cancels the += 2 below, so the pair that slid into this slot
                // is checked next.
                index -= 2
            }
            index += 2
        }
    }
}
