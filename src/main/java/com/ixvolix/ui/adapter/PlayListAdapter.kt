/*
 * Binds one playlist row per Music item, marking the track that is playing now and showing a lock
 * or unlock icon from isAllowPlay.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.Music
import com.ixvolix.musicplayer.PlayManager

class PlayListAdapter : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.item_play_list_layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Music) {
        holder.setText(R.id.item_tv, item.title)
        // The playing row is found by comparing mid with PlayManager's playing id at bind time, so
        // the highlight moves only when rows are rebound. The same check below picks the row
        // background.
        holder.setTextColor(
            R.id.item_tv,
            if (item.mid == PlayManager.getPlayingId()) ContextCompat.getColor(context, R.color.color_text_black) else ContextCompat.getColor(
                context,
                R.color.color_text_black1
            )
        )
        if (item.isAllowPlay) {
            holder.getView<ImageView>(R.id.iv_lock_id).setImageResource(R.mipmap.ic_unlock1)
        } else {
            holder.getView<ImageView>(R.id.iv_lock_id).setImageResource(R.mipmap.ic_lock)
        }
        holder.setBackgroundResource(
            R.id.item_root,
            if (item.mid == PlayManager.getPlayingId()) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
        )
    }
}
