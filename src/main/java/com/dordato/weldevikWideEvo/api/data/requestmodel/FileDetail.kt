/*
 * Immutable pair of a file name and its checksum string.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

data class FileDetail(val fileName: String, val fileChecksum: String)
