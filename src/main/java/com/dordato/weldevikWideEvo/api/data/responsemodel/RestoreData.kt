/*
 * Groups three required strings: directoryUrl, metaDataFileUrl and sasToken.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class RestoreData(
    val directoryUrl:String,
    val metaDataFileUrl : String,
    val sasToken : String
)
