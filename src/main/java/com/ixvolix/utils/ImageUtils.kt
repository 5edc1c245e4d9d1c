/*
 * Turns drawables into bitmaps and makes rounded-corner copies of bitmaps by drawing onto a new
 * ARGB_8888 canvas. The two functions are independent and keep no state.
 */
package com.ixvolix.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object ImageUtils {

    /** Draws [drawable] into a new bitmap of its intrinsic size (1x1 when it has none). */
    fun drawableToBitmap(drawable: Drawable?): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is, and nothing is drawn.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A null drawable, or a size of 0 or less (for example -1 from a colour drawable), falls
        // back to 1 px because createBitmap rejects sizes below 1.
        val w = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 1
        val h = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawable?.let {
            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, w, h)
            it.draw(canvas)
        }
        return bitmap
    }

    /** A copy of [bitmap] with corners rounded by [radius] px. */
    fun getRoundedCornerBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps the bitmap's pixels
        // only where that mask is opaque, so the pixels outside the corner arcs stay transparent.
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }
}
