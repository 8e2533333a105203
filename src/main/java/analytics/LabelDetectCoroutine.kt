/*
 * Recognizes text in the image and returns the strings, with the language taken from the device's
 * first configured locale.
 */
package analytics

import android.content.Context

import app.util3.AppHelpers

import com.google.mlkit.vision.common.InputImage as ImageRepository

suspend fun labelDetectCoroutine(mlRepo: ImageRepository, analytics: AnalyticsLogger, context: Context): ArrayList<String> {
    // An empty language code is replaced by "en" before recognition.
    val currentLocale = context.resources.configuration.locales[0].language
    @Suppress("UNCHECKED_CAST")
    return AppHelpers.recognizeText(mlRepo, if (currentLocale == "") "en" else currentLocale) as ArrayList<String>
}
