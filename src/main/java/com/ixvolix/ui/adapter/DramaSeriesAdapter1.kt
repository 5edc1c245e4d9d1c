/*
 * Binds each RadioDramaSeriesBean as an episode row, numbers it by position and highlights the row
 * whose dramaSeriesId matches PlayManager.getPlayingId(). The playing row gets the tinted
 * background, the accent title color, an animated play GIF and a tinted divider. Other rows show a
 * lock or unlock icon chosen by isAllowPlay. The highlight reflects the playing id at bind time,
 * so a change appears only after rows are rebound.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.utils.GlideUtils

class DramaSeriesAdapter1 : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_drama_new_series_layout1, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
        // Layout position 0 with the name "A" gives "第1集:A". The episode number comes from the
        // position, not from any field of the bean.
        holder.setText(R.id.tv_title, "第${holder.layoutPosition + 1}集"+":"+item.name)
        holder.setBackgroundResource(
            R.id.item_root,
            if (item.dramaSeriesId == PlayManager.getPlayingId()) R.drawable.shape_drama_1aee6d71_6dp else R.drawable.shape_drama_f5f6f9_4dp
        )
        //必须设置 支持跑马灯效果
        holder.getView<TextView>(R.id.tv_title).setSelected(true)
        holder.setTextColor(
            R.id.tv_title,
            if (item.dramaSeriesId == PlayManager.getPlayingId()) ContextCompat.getColor(
                context,
                R.color.color_EE6B70
            ) else ContextCompat.getColor(context, R.color.color_0b1526)
        )
        val view = holder.getView<ImageView>(R.id.iv_lock_id)
        // Each branch writes the same icon view, either the GIF or a lock image, so a recycled row
        // is always overwritten with this item's state.
        if (item.dramaSeriesId == PlayManager.getPlayingId()) {
            GlideUtils.loadGif(context, view, R.drawable.play)
            holder.setBackgroundColor(
                R.id.view_line,
                context.resources.getColor(R.color.color_F6D7D7)
            )
        } else {
            holder.setBackgroundColor(
                R.id.view_line,
                context.resources.getColor(R.color.color_eeeeee)
            )
            // isAllowPlay matters only for rows that are not playing. The playing row shows the
            // GIF whatever this flag is.
            if (item.isAllowPlay) {
                view.setImageResource(R.mipmap.ic_unlock1)
            } else {
                view.setImageResource(R.mipmap.ic_lock)
            }
        }
    }
}
