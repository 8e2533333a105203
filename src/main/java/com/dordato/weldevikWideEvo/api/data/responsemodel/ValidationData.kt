package com.dordato.weldevikWideEvo.api.data.responsemodel

/**
 * The data of a successful backup validation: the token the restore screen later needs. Property
 * names double as JSON keys.
 */
data class ValidationData(val restoreToken: String?)
