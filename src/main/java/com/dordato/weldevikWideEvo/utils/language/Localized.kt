@file:JvmName("Localized")

package com.dordato.weldevikWideEvo.utils.language

import android.content.Context

/*
 * Kotlin forms of the look-ups in LanguageManagerKt: UI text comes from the JSON dictionary that
 * LanguageManager loads, keyed by the string resource's entry name.
 */

/** The dictionary text for this key. */
fun String.localized(): String = LanguageManagerKt.localized(this)

/** The dictionary text for the key [key]. */
@JvmName("localizedKey")
fun localized(key: String): String = LanguageManagerKt.localized(key)

/** The dictionary text for this string resource id. */
fun Int.localized(context: Context): String = LanguageManagerKt.localized(this, context)

/** The dictionary text for the string resource [resId]. */
@JvmName("localizedRes")
fun localized(resId: Int, context: Context): String = LanguageManagerKt.localized(resId, context)

/** The dictionary text for this string resource id, formatted with [formatArgs]. */
fun Int.localized(context: Context, vararg formatArgs: Any?): String =
    LanguageManagerKt.localized(this, context, *formatArgs)

/** The dictionary text for the string resource [resId], formatted with [formatArgs]. */
@JvmName("localizedResFormatted")
fun localized(resId: Int, context: Context, vararg formatArgs: Any?): String =
    LanguageManagerKt.localized(resId, context, *formatArgs)
