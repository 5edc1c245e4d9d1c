/*
 * Lays children out vertically, and stick, given the parent's scroll offset, shifts the children
 * whose layout params are flagged sticky down with translationY. They stay at the visible top,
 * each one stacked under any child already pinned. The nested LayoutParams read the flag from XML,
 * and the generate and check overrides make every child carry that type.
 */
package com.ixvolix.view.sticky

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvolix.R

/**
 * Vertical layout whose children marked `app:isSticky="true"` stay pinned at the top
 * of an enclosing [HeaderScrollView] once it has scrolled past them.
 */
class StickyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class LayoutParams : LinearLayout.LayoutParams {
        var isSticky = false

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.StickyLinearLayout_Layout)
            isSticky = a.getBoolean(R.styleable.StickyLinearLayout_Layout_isSticky, false)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    init {
        orientation = VERTICAL
    }

    /** Pins sticky children for the parent's scroll offset [scrollY]. */
    fun stick(scrollY: Int) {
        // Height of the sticky children already pinned, so the next one sticks below them.
        var pinned = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as? LayoutParams ?: continue
            if (!lp.isSticky) continue
            // A scrollY of 300 and a child top of 200 give an offset of 100, which places the
            // child's top at 300; a child still below the top gets a negative value, clamped to 0.
            val offset = (scrollY + pinned - child.top).coerceAtLeast(0)
            child.translationY = offset.toFloat()
            child.translationZ = if (offset > 0) 1f else 0f
            if (offset > 0) {
                pinned += child.height
            }
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): LinearLayout.LayoutParams =
        LayoutParams(lp ?: generateDefaultLayoutParams())

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams
}
