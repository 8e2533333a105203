/*
 * Copies plain text to the system clipboard under a label, defaulting to "text", and shows a short
 * toast only when the message is non-empty; pass an empty message to copy silently.
 */
package com.dordato.weldevikWideEvo.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardUtils {
    fun copyTextToClipboard(
        context: Context,
        textToCopy: String,
        toastMsg: String,
        label: String = "text"
    ) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, textToCopy)
        clipboard.setPrimaryClip(clip)
        if (toastMsg.isNotEmpty()) {
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
        }
    }
}
