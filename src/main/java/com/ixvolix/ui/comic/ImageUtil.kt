package com.ixvolix.ui.comic

import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.base.appContext

/**
 * Loads comic pages for the reader: a page fills the width of its row, its height follows the
 * image. preloadImage warms Glide's cache for pages just outside the screen.
 */
object ImageUtil {

    class ReaderConfig(val path: String?)

    fun getReaderConfig(path: String?) = ReaderConfig(path)

    fun loadImage(config: ReaderConfig, layout: RelativeLayout) {
        // The row's single ImageView is created on first use and reused when the row is recycled.
        val imageView = layout.getChildAt(0) as? ImageView ?: ImageView(layout.context).also {
            it.adjustViewBounds = true
            layout.addView(it, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        }
        Glide.with(layout.context).load(config.path).into(imageView)
    }

    fun preloadImage(config: ReaderConfig) {
        Glide.with(appContext).load(config.path).preload()
    }
}
