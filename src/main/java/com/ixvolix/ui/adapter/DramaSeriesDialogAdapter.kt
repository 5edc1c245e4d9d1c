/*
 * Fills an episode list in a dialog that also offers downloads. The row matching
 * PlayManager.getPlayingId() gets the accent background, a red title and a play GIF in its own
 * iv_play view. Lock visibility depends only on isAllowPlay, and downStatus selects the download
 * button's text, color and left icon. Clicks on tv_down reach the host through the adapter's
 * child-click listener, because that id is registered when the adapter is created.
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

class DramaSeriesDialogAdapter  : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_drama_series_dialog_layout, null), LoadMoreModule {
    /**
     * Registering in init makes tv_down clickable in every holder the adapter creates.
     */
    init {
        addChildClickViewIds(R.id.tv_down)
    }

    override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
        // The title is joined with a space, not a colon as in the other episode adapters; position
        // 0 reads "第1集 name".
        holder.setText(R.id.tv_title, "第${holder.layoutPosition + 1}集 ${item.name}")
        holder.setBackgroundResource(
            R.id.item_root,
            if (item.dramaSeriesId == PlayManager.getPlayingId()) R.drawable.shape_drama_1aee6d71_6dp else R.drawable.shape_f6f7f9_6dp_bg
        )
        //必须设置 支持跑马灯效果
        holder.getView<TextView>(R.id.tv_title).setSelected(true)
        holder.setTextColor(
            R.id.tv_title,
            if (item.dramaSeriesId == PlayManager.getPlayingId()) ContextCompat.getColor(
                context, R.color.color_EE6B70
            ) else ContextCompat.getColor(context, R.color.color_0b1526)
        )


        // The GIF view is shown only for the playing row and hidden for all others.
        if (item.dramaSeriesId == PlayManager.getPlayingId()) {
            holder.setVisible(R.id.iv_play, true)
            GlideUtils.loadGif(context, holder.getView<ImageView>(R.id.iv_play), R.drawable.play)
        } else {
            holder.setGone(R.id.iv_play, true)
        }

        // Unlike the other episode adapters, the lock is set for the playing row too, so a playing
        // episode that isn't allowed still shows the lock.
        if (item.isAllowPlay) {
            holder.setGone(R.id.iv_lock, true)
        } else {
            holder.setVisible(R.id.iv_lock, true)
        }
        var tvDown = holder.getView<TextView>(R.id.tv_down)

        //下载状态样式 0未下载 1下载中 2已下载
        when (item.downStatus) {
            1 -> {
                tvDown.text = "下载中"
            }
            2 -> {
                tvDown.text = "已下载"
            }
            else -> {
                tvDown.text = "下载"
            }
        }
        //text颜色
        tvDown.setTextColor(ContextCompat.getColor(context, if (item.downStatus == 1 || item.downStatus == 2) R.color.color_b1b4c3 else R.color.color_43aefe))
        //图标
        tvDown.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                when (item.downStatus) {
                    1 -> {
                        R.mipmap.drama_dialog_downing_icon
                    }
                    2 -> {
                        R.mipmap.drama_dialog_downed_icon
                    }
                    else -> {
                        R.mipmap.drama_dialog_down_icon
                    }
                }
            ), null, null, null
        )
    }
}
