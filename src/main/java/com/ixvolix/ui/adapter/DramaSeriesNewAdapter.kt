/*
 * Binds each episode row of a load-more list and compares the row's dramaSeriesId with
 * PlayManager.getPlayingId() to decide its styling. The playing row gets a tinted background, an
 * accent title colour, an animated play icon and a pink divider. Other rows get a white
 * background, dark text, a grey divider and a status icon chosen from isAllowPlay and downStatus.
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

/**
 * 剧集
 */
class DramaSeriesNewAdapter : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_drama_details_episode_layout),
  LoadMoreModule {

  override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
    // The episode number comes from layoutPosition, not from the bean, so the first row reads
    // "第1集" and numbering follows list order.
    holder.setText(R.id.tv_title, "第${holder.layoutPosition + 1}集:${item.name}")
    holder.setBackgroundResource(R.id.item_root ,if(item.dramaSeriesId == PlayManager.getPlayingId()) R.drawable.shape_drama_play_1aee6d71_6dp else R.drawable.shape_white_6dp_bg)
    holder.getView<TextView>(R.id.tv_title).isSelected = true
    //绘制字体颜色
    holder.setTextColor(
      R.id.tv_title,
      if (item.dramaSeriesId == PlayManager.getPlayingId())
        ContextCompat.getColor(context, R.color.color_EE6B70)
      else
        ContextCompat.getColor(context, R.color.color_0b1526)
    )
    val givImage = holder.getView<ImageView>(R.id.iv_lock_id)
    // The playing state takes precedence over lock and download status, and every branch sets the
    // icon so a recycled view never keeps a stale one.
    if (item.dramaSeriesId == PlayManager.getPlayingId()) {
        GlideUtils.loadGif(context, givImage, R.drawable.play)
        holder.setBackgroundColor(R.id.view_line , context.resources.getColor(R.color.color_F6D7D7))
    } else {
        holder.setBackgroundColor(R.id.view_line , context.resources.getColor(R.color.color_eeeeee))

      // Among playable episodes, downStatus 2 shows the local-download icon and any other value
      // shows the unlocked icon. Non-playable episodes show the lock whatever their downStatus.
      if (item.isAllowPlay) {
        if (item.downStatus == 2) {
          givImage.setImageResource(R.mipmap.drama_down_local_icon)
        } else {
          givImage.setImageResource(R.mipmap.play_new_unclock_icon)
        }
      } else {
        givImage.setImageResource(R.mipmap.ic_lock)
      }
    }

  }

}
