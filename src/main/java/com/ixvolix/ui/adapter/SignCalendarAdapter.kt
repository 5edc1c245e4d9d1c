/*
 * Binds one calendar cell: the day number, a status icon, the text color and a gradient shader,
 * chosen by whether the day is in the shown month, signed, before currentDay or today. Cells
 * outside the month always get a hidden icon, color_8d93a6 text and a white shader.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.SignCalenderBean

class SignCalendarAdapter : BaseQuickAdapter<SignCalenderBean, BaseViewHolder>(R.layout.item_sign_calendar_layout) {
    override fun convert(holder: BaseViewHolder, data: SignCalenderBean) {
        holder.setText(R.id.tv_title,data.day)
        val view=holder.getView<SuperTextView>(R.id.tv_title)
        if (data.isSameMonth) {
            // A signed day shows the yes icon whatever its position relative to today.
            if (data.isSign){
                holder.setVisible(R.id.iv_icon,true)
                holder.setImageResource(R.id.iv_icon, R.mipmap.sign_calendar_yes_icon)
            }else{
                // With currentDay 12, unsigned day "5" gets the buqian icon and "20" hides it; day
                // must parse as an integer or toInt throws NumberFormatException.
                if (data.day.toInt()<data.currentDay){
                    holder.setVisible(R.id.iv_icon,true)
                    holder.setImageResource(R.id.iv_icon, R.mipmap.sign_calendar_buqian_icon)
                }else{
                    holder.setVisible(R.id.iv_icon,false)
                }

            }
            holder.setTextColor(R.id.tv_title,if (data.isCurrentDay) ContextCompat.getColor(context,R.color.white) else ContextCompat.getColor(context,R.color.color_0b1526))

            // Both shader colors are set in every branch, so a recycled holder never keeps the
            // previous cell's gradient.
            if (data.isCurrentDay){
                view.shaderStartColor=ContextCompat.getColor(context,R.color.color_f2a597)
                view.shaderEndColor=ContextCompat.getColor(context,R.color.color_ee696e)
            }else{
                view.shaderStartColor=ContextCompat.getColor(context,R.color.white)
                view.shaderEndColor=ContextCompat.getColor(context,R.color.white)
            }
        }else{
            holder.setVisible(R.id.iv_icon,false)
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context,R.color.color_8d93a6))
            view.shaderStartColor=ContextCompat.getColor(context,R.color.white)
            view.shaderEndColor=ContextCompat.getColor(context,R.color.white)
        }
    }
}
