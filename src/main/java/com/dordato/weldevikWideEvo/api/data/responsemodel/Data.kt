/*
 * Groups three required strings, storeToken, directoryUrl and sasToken, as
 * BackupUrlResponseModel's payload.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class Data(val storeToken : String,
    val directoryUrl:String,
    val sasToken : String)
