/*
 * Wraps Glide requests for the app's image views. Each helper builds a request from a URL or
 * resource, applies center-crop with corner, circle or blur transformations, and loads the result
 * into an ImageView, or, in setResBlurImage, into a view's background through a custom target.
 * Corner radii arrive in dp and pass through dp before Glide sees them. BlurTransformation shrinks
 * the source and runs a two-pass box blur on its pixels. Its cache key and its equality both
 * depend on radius and sampling, so requests with different settings get separate cache entries.
 */
package com.ixvolix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

/**
 * Image loading helpers on top of Glide. Radii are given in dp.
 */
object GlideUtils {

    private fun dp(context: Context, value: Int): Int = ScreenUtil.dip2px(context, value.toFloat())

    /** Loads [url] center-cropped with rounded corners; [placeholder] 0 means none. */
    fun loadImageRound(context: Context, imageView: ImageView, url: String?, radius: Int, placeholder: Int = 0) {
        // A radius of zero or below skips rounding and only center-crops. CenterCrop runs before
        // RoundedCorners, so the corners are cut from the already cropped image.
        var options = if (radius > 0) {
            RequestOptions().transform(CenterCrop(), RoundedCorners(dp(context, radius)))
        } else RequestOptions().centerCrop()
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /** Rounds only the bottom corners. */
    fun loadBottomImageRound(context: Context, imageView: ImageView, url: String?, radius: Int) {
        val r = dp(context, radius).toFloat()
        // GranularRoundedCorners takes the top-left, top-right, bottom-right and bottom-left radii
        // in that order, so the two zeros keep the top corners square.
        Glide.with(context).load(url)
            .transform(CenterCrop(), GranularRoundedCorners(0f, 0f, r, r))
            .into(imageView)
    }

    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadCircleAvatar(context: Context, imageView: ImageView, url: String?) {
        // a user with no avatar of their own shows the default head
        Glide.with(context).load(url).transform(CenterCrop(), CircleCrop())
            .placeholder(com.ixvolix.R.drawable.iv_def_head).error(com.ixvolix.R.drawable.iv_def_head).into(imageView)
    }

    fun loadGif(context: Context, imageView: ImageView, @DrawableRes res: Int) {
        Glide.with(context).asGif().load(res).into(imageView)
    }

    /** Loads a blurred copy of [url]; [placeholder] 0 means none. */
    fun loadBlurImage(context: Context, imageView: ImageView, url: String?, placeholder: Int = 0) {
        var options = RequestOptions().transform(CenterCrop(), BlurTransformation(25))
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * Sets a blurred, tinted copy of [url] as [view]'s background; [fallbackRes] is shown
     * when the image cannot be loaded. [blurRadius] above 25 blurs a smaller copy.
     */
    fun setResBlurImage(
        context: Context,
        url: String,
        view: View,
        blurRadius: Int,
        backgroundColor: Int,
        @DrawableRes fallbackRes: Int
    ) {
        // The blur radius itself is capped at 25, and stronger requests are met by shrinking
        // instead. For example, blurRadius 60 gives radius 25 on a copy shrunk by 60 / 25 = 2,
        // while a blurRadius of 25 or less gives sample 1 and blurs at full size.
        val sample = (blurRadius / 25).coerceAtLeast(1)
        Glide.with(context).asBitmap().load(url)
            .transform(BlurTransformation(blurRadius.coerceAtMost(25), sample))
            .into(object : CustomViewTarget<View, Bitmap>(view) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Canvas needs a mutable bitmap, so the delivered bitmap is copied into a
                    // mutable ARGB_8888 one before anything is drawn on it.
                    val tinted = resource.copy(Bitmap.Config.ARGB_8888, true)
                    // drawColor blends over the blurred pixels, so a translucent backgroundColor
                    // tints the image while an opaque one hides it entirely.
                    Canvas(tinted).drawColor(backgroundColor)
                    view.background = BitmapDrawable(view.resources, tinted)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (fallbackRes != 0) view.setBackgroundResource(fallbackRes)
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
    }

    /** Box blur over a down-sampled copy of the bitmap. */
    class BlurTransformation(private val radius: Int, private val sampling: Int = 4) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Each side is divided by sampling but kept at least 1 pixel; for example, a 100×3
            // bitmap with sampling 4 becomes 25×1.
            val w = (toTransform.width / sampling).coerceAtLeast(1)
            val h = (toTransform.height / sampling).coerceAtLeast(1)
            val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
            val pixels = IntArray(w * h)
            small.getPixels(pixels, 0, w, 0, 0, w, h)
            // Radii below 1 are raised to 1. The returned bitmap keeps the reduced size w × h
            // rather than outWidth × outHeight.
            boxBlur(pixels, w, h, radius.coerceAtLeast(1))
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            out.setPixels(pixels, 0, w, 0, 0, w, h)
            return out
        }

        private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int) {
            val tmp = IntArray(px.size)
            // A box blur is separable: averaging along rows into tmp, then along columns back into
            // px, gives the two-dimensional box average without a square window per pixel.
            pass(px, tmp, w, h, r, true)
            pass(tmp, px, w, h, r, false)
        }

        // One horizontal or vertical averaging pass.
        private fun pass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
            val lines = if (horizontal) h else w
            val len = if (horizontal) w else h
            for (line in 0 until lines) {
                for (i in 0 until len) {
                    var a = 0; var rr = 0; var g = 0; var b = 0; var n = 0
                    // The window is clamped to the line, so edge pixels average fewer samples.
                    // With r 2, pixel 0 uses indices 0 to 2 and n is 3, not 5.
                    for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(len - 1)) {
                        val c = if (horizontal) src[line * w + k] else src[k * w + line]
                        // Alpha is read with ushr so it stays between 0 and 255; shr would
                        // sign-extend an alpha of 128 or more into a negative sum.
                        a += c ushr 24; rr += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                    }
                    val v = ((a / n) shl 24) or ((rr / n) shl 16) or ((g / n) shl 8) or (b / n)
                    if (horizontal) dst[line * w + i] = v else dst[i * w + line] = v
                }
            }
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The disk cache key carries both settings, so radius 25 with sampling 1 is cached
            // apart from radius 25 with sampling 4.
            messageDigest.update("blur-$radius-$sampling".toByteArray())
        }

        override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

        override fun hashCode() = 31 * radius + sampling
    }
}
