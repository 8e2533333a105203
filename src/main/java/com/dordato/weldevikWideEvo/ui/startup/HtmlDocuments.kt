package com.dordato.weldevikWideEvo.ui.startup

import java.io.File

/**
 * Writes the privacy policy text to [path] as an HTML document and returns the path, or null when
 * the file cannot be written.
 */
fun buildPrivacyPolicyHtmlDocument(content: String, path: String): String? =
    writeHtmlDocument(content, path)

/** Same as [buildPrivacyPolicyHtmlDocument], for the terms of use. */
fun buildTermsOfUseHtmlDocument(content: String, path: String): String? =
    writeHtmlDocument(content, path)

/**
 * Content that is already a whole HTML page is written as it is; other text is wrapped in a
 * minimal UTF-8 page. Missing folders on the path are created.
 */
private fun writeHtmlDocument(content: String, path: String): String? {
    if (path.isEmpty()) return null
    val html = if (content.contains("<html", ignoreCase = true)) {
        content
    } else {
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
            "<body>$content</body></html>"
    }
    return try {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(html, Charsets.UTF_8)
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}
