/*
 * Shows drama names in a nested ranking list and gives the first three rows fixed rank images.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean

class DramaBdSubjectChildAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_bd_subject_child){

    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.tv_title,item.name)
        // Only layoutPositions 0, 1 and 2 set an image. Later rows set none here.
        when(holder.layoutPosition){
            0->{
                holder.setImageResource(R.id.item_iv, R.drawable.ic_bd_item_img1)
            }
            1->{
                holder.setImageResource(R.id.item_iv, R.drawable.ic_bd_item_img2)
            }
            2->{
                holder.setImageResource(R.id.item_iv, R.drawable.ic_bd_item_img3)
            }
        }
    }
}
