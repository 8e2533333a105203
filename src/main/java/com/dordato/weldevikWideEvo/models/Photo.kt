package com.dordato.weldevikWideEvo.models

import android.net.Uri
import java.util.Locale

/**
 * A picked photo (or video): its content URI as a string and its type, given as the file
 * extension the MIME type maps to ("jpg", "png", ...) or as a MIME type ("image/jpeg").
 */
data class Photo(val uriString: String, val mime: String) {

    val uri: Uri
        get() = Uri.parse(uriString)

    /** The path part of the URI (a file path for file:// URIs). */
    val path: String?
        get() = uri.path

    /** The file extension with its dot, e.g. ".jpg"; MIME types are reduced to their subtype. */
    val extension: String
        get() = "." + typeName()

    fun isVideo(): Boolean =
        mime.lowercase(Locale.ENGLISH).startsWith("video/") || typeName() in VIDEO_EXTENSION

    fun isValidImage(): Boolean = typeName() in IMAGE_EXTENSION

    private fun typeName(): String {
        val type = mime.lowercase(Locale.ENGLISH).substringAfter('/')
        return if (type == "jpeg") "jpg" else type
    }

    companion object {
        /** Extensions of the image types the app accepts (lower case). */
        @JvmField
        val IMAGE_EXTENSION: List<String> = listOf("jpg", "jpeg", "png", "heic", "heif", "webp", "bmp")

        private val VIDEO_EXTENSION = listOf("mp4", "3gp", "mkv", "webm", "mov")
    }
}
