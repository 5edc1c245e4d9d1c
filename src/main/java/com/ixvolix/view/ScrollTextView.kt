/*
 * Shows one keyword at a time from the given beans on a single line, and switches to the next
 * every delayTime ms through a Runnable that posts itself again. setData and attaching restart the
 * timer, detaching stops it, and a click reports the index shown.
 */
package com.ixvolix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixvolix.bean.HotSearchBean

/**
 * A one-line text that shows its items in turn, moving to the next every delay; a tap reports the
 * item shown.
 */
class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, view: ScrollTextView)
    }

    private var items: List<String> = emptyList()
    private var position = 0
    private var delayTime = 3000L
    /**
     * Reposts only while there are two or more items; with 3 items, position 2 wraps to 0.
     */
    private val next = object : Runnable {
        override fun run() {
            if (items.size > 1) {
                position = (position + 1) % items.size
                text = items[position]
                postDelayed(this, delayTime)
            }
        }
    }

    init {
        maxLines = 1
    }

    fun setDelayTime(delay: Long) {
        delayTime = delay
    }

    fun setData(data: List<HotSearchBean>?) {
        items = data.orEmpty().map { it.keyword }
        position = 0
        text = items.firstOrNull() ?: ""
        // Removing the pending runnable first keeps repeated calls from stacking runnables that
        // would switch faster.
        removeCallbacks(next)
        postDelayed(next, delayTime)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        setOnClickListener { if (items.isNotEmpty()) listener.onItemClick(position, this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(next)
        postDelayed(next, delayTime)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
