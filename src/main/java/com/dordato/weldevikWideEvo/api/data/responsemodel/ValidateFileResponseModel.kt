/*
 * Status, message and ValidationData, all required and non-null with no defaults.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class ValidateFileResponseModel(
    val status: Int,
    val message: String,
    val data: ValidationData
)
