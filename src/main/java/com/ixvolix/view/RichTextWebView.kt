package com.ixvolix.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView

/** WebView that shows an HTML fragment sized to the screen width. */
class RichTextWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    /** Renders [html] with images fitted to the width. */
    fun load(html: String?) {
        val page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head>" +
            "<body>${html ?: ""}</body></html>"
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
    }
}
