/*
 * Holds a backup reply: an Int status, a message and a required Data payload.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class BackupUrlResponseModel(val status:Int,val message:String,val data: Data)
