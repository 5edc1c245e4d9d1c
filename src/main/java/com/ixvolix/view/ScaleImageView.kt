/*
 * When the height is wrap_content and the drawable has a positive size, the height is set to the
 * available width scaled by the drawable's height-to-width ratio. Every other case uses the normal
 * ImageView measuring.
 */
package com.ixvolix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view that keeps the drawable's aspect ratio, filling the width (comic pages). */
class ScaleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        val wrap = layoutParams?.height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        if (!wrap || d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The multiply comes before the integer divide to keep precision: a width of 1080 with an
        // 800x1200 drawable gives a height of 1620.
        setMeasuredDimension(width, width * d.intrinsicHeight / d.intrinsicWidth)
    }
}
