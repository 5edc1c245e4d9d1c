/*
 * Puts plain text on the system clipboard under the label "text". A null text is stored as an
 * empty string.
 */
package com.ixvolix.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object MySystemUtils {

    /** Puts [text] on the system clipboard. */
    fun copyToClipboard(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
