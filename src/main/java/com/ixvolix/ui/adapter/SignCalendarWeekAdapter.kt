/*
 * Shows each string of the list as the label of one weekday cell, in list order.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R

/**
 * Weekday label above the sign-in calendar.
 */
class SignCalendarWeekAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign_calendar_week_layout) {
    /**
     * The labels come from the list as they are, so their order sets the column order.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
