package com.ixvolix.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image url into this view with Glide.
 */
fun ImageView.loadImg(url: String?) {
    Glide.with(context).load(url).into(this)
}
