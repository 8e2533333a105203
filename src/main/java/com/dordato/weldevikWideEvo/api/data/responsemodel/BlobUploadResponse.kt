/*
 * Wraps a single string status field read from an upload reply.
 */
package com.dordato.weldevikWideEvo.api.data.responsemodel

data class BlobUploadResponse(
    val status:String
)
