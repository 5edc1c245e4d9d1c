/*
 * Binds video tiles with a title and a rounded cover, giving every fourth tile a shorter image so
 * the grid looks staggered.
 */
package com.ixvolix.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.utils.DensityUtil

class HomeVideoListAdapter : BaseQuickAdapter<VideoListDataBean, BaseViewHolder>(R.layout.item_home_video_list_layout) {
    override fun convert(holder: BaseViewHolder, item: VideoListDataBean) {
        holder.setText(R.id.tv_name, item.title)
        val constraintSet = ConstraintSet()
        val clRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
        // Copies the row's current constraints so that only the image height is changed.
        constraintSet.clone(clRoot)
        // Positions 0, 4, 8 get 185dp and all others 200dp; NO_POSITION (-1) gives -1 % 4 = -1, so
        // it gets 200dp.
        if (holder.absoluteAdapterPosition % 4 == 0) {
            constraintSet.constrainHeight(R.id.iv_image, DensityUtil.dip2px(context, 185f))
        } else {
            constraintSet.constrainHeight(R.id.iv_image, DensityUtil.dip2px(context, 200f))
        }
        // Without applyTo, the cloned set would never reach the layout.
        constraintSet.applyTo(clRoot)
        GlideUtils.loadImageRound(context, holder.getView(R.id.iv_image), item.dramaInfoVo?.coverImgUrl, 8)
    }
}
