/*
 * Binds a RadioDramaBean into a ranked hot-search row with a title, episode total, synopsis, class
 * tag and rank marker. The marker depends on the holder's layoutPosition. The first three rows get
 * an icon drawn above empty text, and every later row gets a zero-padded number.
 */
package com.ixvolix.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean

class DramaSearchHotAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_search_hot_home, null), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        // A dramaSeriesTotal of 30 gives "共30集".
        holder.setText(R.id.tv_count1, "共" + item.dramaSeriesTotal + "集")
        holder.setText(R.id.tv_desc, item.synopsis)
        holder.setText(R.id.tv_tag, item.className)
        // The drawable stays null for positions past 2, which clears any icon a recycled holder
        // kept from a top-three row.
        var drawable: Drawable? = null
        // A null or empty className hides the
        // tag.
        holder.setGone(R.id.tv_tag, item.className.isNullOrEmpty())
        holder.setText(R.id.tv_no, "")
        // The rank comes from layoutPosition, so it follows the row's place in the list and not
        // any field of the item.
        when (holder.layoutPosition) {
            0 -> drawable = context.resources.getDrawable(R.mipmap.search_list_one_icon)//1
            1 -> drawable = context.resources.getDrawable(R.mipmap.search_list_two_icon)//2
            2 -> drawable = context.resources.getDrawable(R.mipmap.search_list_three_icon)//3
            else -> {
                holder.setTextColor(R.id.tv_no, Color.parseColor("#A2A5A8"))
                // Position 3 gives "04", position 8 gives "09" and position 9 gives "10". The gray
                // color is set only here, because the top three rows show no rank text.
                holder.setText(R.id.tv_no, if (holder.layoutPosition < 9) "0" + (holder.layoutPosition + 1) else "" + (holder.layoutPosition + 1))
            }
        }
        holder.getView<TextView>(R.id.tv_no).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

    }
}
