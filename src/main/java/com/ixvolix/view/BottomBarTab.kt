package com.ixvolix.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tab of [BottomBar]: an icon over a title. [mIcon] -1 leaves the tab empty
 * (a slot for a floating view). [badge] is shown beside the title when not empty.
 */
class BottomBarTab(context: Context, mIcon: Int, title: String, badge: String) : LinearLayout(context) {

    var mTitle: TextView? = null
    var icon: ImageView? = null

    /** Position in the bar, set by [BottomBar.addItem]. */
    var tabPosition = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val dp = resources.displayMetrics.density
        if (mIcon != -1) {
            icon = ImageView(context).apply {
                setImageResource(mIcon)
                addView(this, LayoutParams((24 * dp).toInt(), (24 * dp).toInt()))
            }
        }
        if (title.isNotEmpty() || badge.isNotEmpty()) {
            mTitle = TextView(context).apply {
                text = if (badge.isEmpty()) title else "$title $badge"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTextColor(NORMAL_COLOR)
                gravity = Gravity.CENTER
                addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = (2 * dp).toInt()
                })
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        icon?.isSelected = selected
        mTitle?.setTextColor(if (selected) SELECTED_COLOR else NORMAL_COLOR)
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#E88B8B")
        private val NORMAL_COLOR = Color.parseColor("#999999")
    }
}
