/*
 * Fills the view's whole bounds with a rounded rectangle that has 12dp corners. The fill is a
 * left-to-right gradient, which onSizeChanged builds for the current width before drawing.
 */
package com.ixvolix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** Rounded, softly shaded panel behind the mini player. */
class PlayerBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val radius = 12 * resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient ends at the view's width, so it has to be rebuilt whenever the size
        // changes, or it would stretch wrongly or stop short.
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            Color.parseColor("#F2FFFFFF"), Color.parseColor("#F2F7F0F0"), Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle is taken from the current size on every draw, so it always matches the
        // latest layout.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
