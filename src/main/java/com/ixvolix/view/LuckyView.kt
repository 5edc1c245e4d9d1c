/*
 * Draws a prize wheel whose sectors come from data, all turned by rotation0, and animates that
 * angle. A tap inside the central button starts an endless linear spin and calls the start
 * listener. A later setLuckNum replaces that spin with a three-second decelerating turn. The turn
 * ends with the chosen sector's centre under the pointer and calls the end listener with its index
 * and item. While spinning is set, further taps cannot start a second spin.
 */
package com.ixvolix.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.ixvolix.bean.LotteryListBean
import kotlin.math.hypot
import kotlin.math.min

/**
 * Lottery wheel: one sector per prize, a "抽奖" button in the middle. A tap on the button
 * starts the spin and asks the start listener for a result; [setLuckNum] then lets the
 * wheel slow down on that sector and reports it to the end listener.
 */
class LuckyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val data = ArrayList<LotteryListBean>()

    private var startListener: (() -> Unit)? = null
    private var endListener: ((Int, LotteryListBean) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#8B3A1A")
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.density
    }
    private val oval = RectF()
    private val arrow = Path()
    private val colors = intArrayOf(Color.parseColor("#FFF3D6"), Color.parseColor("#FFD98E"))

    private var rotation0 = 0f
    private var spinning = false
    private var animator: ValueAnimator? = null

    fun setData(list: List<LotteryListBean>) {
        data.clear()
        data.addAll(list)
        invalidate()
    }

    fun setOnLuckStartListener(listener: () -> Unit) {
        startListener = listener
    }

    fun setLuckAnimationEndListener(listener: (Int, LotteryListBean) -> Unit) {
        endListener = listener
    }

    /** Stops the running spin on sector [index]. */
    fun setLuckNum(index: Int) {
        // An index outside data is ignored, and the endless spin keeps turning.
        if (index !in data.indices) return
        val sweep = 360f / data.size
        // Sector centre under the pointer at the top (-90 degrees).
        val target = -90f - (index * sweep + sweep / 2)
        var end = target
        // Whole turns are added until at least two more full turns remain; from rotation0 500, the
        // target -240 rises to 1560.
        while (end < rotation0 + 720f) end += 360f
        // The new animator starts from the angle the cancelled spin last reached, so the wheel
        // does not jump.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(rotation0, end).apply {
            duration = 3000
            interpolator = DecelerateInterpolator(2f)
            addUpdateListener { rotation0 = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    spinning = false
                    // The angle is brought back within one turn. For example, 1560 becomes 120,
                    // which is the same position as -240.
                    rotation0 %= 360f
                    endListener?.invoke(index, data[index])
                }
            })
            start()
        }
    }

    private fun startSpin() {
        // Taps during a spin, or on an empty wheel, do nothing.
        if (spinning || data.isEmpty()) return
        spinning = true
        val from = rotation0
        animator = ValueAnimator.ofFloat(from, from + 360f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { rotation0 = it.animatedValue as Float; invalidate() }
            start()
        }
        startListener?.invoke()
    }

    /** A square wheel: 280dp when wrapped, never more than the room given. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val want = (280 * resources.displayMetrics.density).toInt()
        // resolveSize keeps 280dp unless the parent allows less or sets an exact size. Taking the
        // smaller side keeps the wheel square; for example, an exact width of 600px gives 600 ×
        // 600.
        val size = min(resolveSize(want, widthMeasureSpec), resolveSize(want, heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val r = min(width, height) / 2f
        // The hit circle has a radius of 0.3 of the half side, a little larger than the drawn
        // button.
        val inButton = hypot(event.x - width / 2f, event.y - height / 2f) < r * 0.3f
        if (event.action == MotionEvent.ACTION_UP && inButton) {
            startSpin()
            performClick()
        }
        // Returning true for touches inside the button keeps the gesture, so its ACTION_UP reaches
        // this view.
        return inButton || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a running animator also ends it, so if the view detaches during the slowdown,
        // the end listener still runs.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The 0.95 factor leaves room inside the view for the rim's stroke.
        val r = min(width, height) / 2f * 0.95f
        if (r <= 0) return
        oval.set(cx - r, cy - r, cx + r, cy + r)
        paint.style = Paint.Style.FILL
        if (data.isNotEmpty()) {
            val sweep = 360f / data.size
            data.forEachIndexed { i, bean ->
                val start = rotation0 + i * sweep
                paint.color = colors[i % 2]
                canvas.drawArc(oval, start, sweep, true, paint)
                // Prize title along the sector's middle radius.
                canvas.save()
                // Turns the canvas so the sector's middle radius points straight up, which is
                // where the title is then drawn, above the centre.
                canvas.rotate(start + sweep / 2 + 90f, cx, cy)
                canvas.drawText(bean.title, cx, cy - r * 0.68f, textPaint)
                canvas.restore()
            }
        }
        // Rim, button and pointer.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.04f
        paint.color = Color.parseColor("#F25A3A")
        canvas.drawCircle(cx, cy, r, paint)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(cx, cy, r * 0.28f, paint)
        arrow.reset()
        arrow.moveTo(cx, cy - r * 0.42f)
        arrow.lineTo(cx - r * 0.1f, cy - r * 0.22f)
        arrow.lineTo(cx + r * 0.1f, cy - r * 0.22f)
        arrow.close()
        canvas.drawPath(arrow, paint)
        val label = Paint(textPaint).apply { color = Color.WHITE; textSize = r * 0.12f }
        // Moving the baseline down by a third of the text size roughly centres the label on the
        // button.
        canvas.drawText("抽奖", cx, cy + label.textSize / 3, label)
    }
}
