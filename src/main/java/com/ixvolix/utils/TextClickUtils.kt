/*
 * Builds a ClickableSpan that draws in the given colour with no underline and opens the URL with
 * ACTION_VIEW when tapped.
 */
package com.ixvolix.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

object TextClickUtils {

    /**
     * A coloured, underline-free link span that opens [url] in the browser;
     * [title] names the page.
     */
    fun goCustomSpan(context: Context, title: String, url: String, color: Int): ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .putExtra(Intent.EXTRA_TITLE, title)
                // A non-Activity context needs NEW_TASK to start an activity.
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // runCatching swallows failures, such as no app being able to open the URL, so the
                // tap then does nothing.
                runCatching { context.startActivity(intent) }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }
}
