/*
 * Holds one mutable set of filter settings: an output type, a red-eye flag and three user
 * parameter objects.
 */
package com.dordato.weldevikWideEvo.utils

data class FilterClass(
    var outputType: Int,
    var autoRedEye: Boolean,
    var setupUserParam: SetupUserParam,
    var preferenceUserParam: PreferenceUserParam,
    var structureUserParam: StructureUserParam
)
