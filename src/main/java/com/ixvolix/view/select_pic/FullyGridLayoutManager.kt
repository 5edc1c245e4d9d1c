package com.ixvolix.view.select_pic

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** Grid manager for a grid inside a scroll view: it does not scroll by itself. */
class FullyGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
