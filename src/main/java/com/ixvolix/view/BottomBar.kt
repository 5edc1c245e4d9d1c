/*
 * Lays the tabs out in a horizontal row and tracks the selected index, which starts at -1 with
 * nothing selected. Each added tab gets its index and a click handler that calls setCurrentItem.
 * setCurrentItem updates every tab's selected state and then reports unselect, select or reselect
 * to the listener.
 */
package com.ixvolix.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Horizontal bar of equally wide [BottomBarTab]s; taps and [setCurrentItem] report
 * the change to the listener at once.
 */
class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, prePosition: Int)
        fun onTabUnselected(position: Int)
        fun onTabReselected(position: Int)
    }

    val tabs = mutableListOf<BottomBarTab>()
    private var listener: OnTabSelectedListener? = null
    private var current = -1

    init {
        orientation = HORIZONTAL
    }

    fun addItem(tab: BottomBarTab): BottomBar {
        // The index is the list size before adding, so tabs are numbered 0, 1, 2 in the order they
        // are added.
        tab.tabPosition = tabs.size
        tab.setOnClickListener { setCurrentItem(tab.tabPosition) }
        tabs.add(tab)
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return this
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    fun getCurrentItemPosition(): Int = current

    /** Selects tab [position]; re-selecting the current tab reports a reselect. */
    fun setCurrentItem(position: Int) {
        // An out-of-range position is ignored and no callback fires.
        if (position !in tabs.indices) return
        if (position == current) {
            listener?.onTabReselected(position)
            return
        }
        val pre = current
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == position }
        current = position
        // On the first selection there is no previous tab, so there is no unselect. prePosition
        // then equals position: a first setCurrentItem(2) reports onTabSelected(2, 2).
        if (pre >= 0) listener?.onTabUnselected(pre)
        listener?.onTabSelected(position, if (pre >= 0) pre else position)
    }
}
