package com.ixvolix.view.sticky

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** Nested scroll view that keeps a child [StickyLinearLayout]'s sticky views pinned. */
class HeaderScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        (getChildAt(0) as? StickyLinearLayout)?.stick(t)
    }
}
