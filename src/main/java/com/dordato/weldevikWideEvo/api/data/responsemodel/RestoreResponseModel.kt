/*
 * Holds a restore reply: a String status, a message and a required RestoreData payload.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class RestoreResponseModel(
    val status:String,
    val message:String,

    val data: RestoreData
)
