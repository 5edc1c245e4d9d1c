/*
 * Sets each item's offsets so the columns of a staggered grid get equal gaps. The column is taken
 * from the layout's span index, not from the adapter position.
 */
package com.ixvolix.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Even gaps between the columns of a staggered grid; [includeEdge] adds outer gaps. */
class StaggeredGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // spanIndex is the column the staggered layout actually placed the item in. position %
        // spanCount is used only when the params are of another type.
        val column = lp?.spanIndex ?: (position % spanCount)
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30. Outer edges are 30 and each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // The top gap goes only to the first spanCount positions.
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
