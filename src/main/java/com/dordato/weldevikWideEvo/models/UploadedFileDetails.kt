/*
 * Records an uploaded file's name and optional File, defaulting to empty and null.
 */
package com.dordato.weldevikWideEvo.models

import java.io.File

data class UploadedFileDetails(
    val fileName: String = "",
    val filePath: File? = null
)
