/*
 * Binds a ranked novel row: the first five adapter positions show a numbered rank badge and later
 * rows hide it, and each row shows the book name, the description and a cover loaded with rounding
 * argument 6. Load-more support comes from LoadMoreModule.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.utils.GlideUtils

class PhbFragmentNovelListAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_phb_fragment_comic_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        // The badge comes from the absolute adapter position, not from any field on the bean, so
        // reordering the data reorders the badges. setVisible is repeated in each branch because a
        // recycled row may have been hidden as a sixth or later row.
        when (holder.absoluteAdapterPosition) {
            0 -> {
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_one)
            }
            1 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_two)
            }
            2 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_three)
            }
            3 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_four)
            }
            4 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_five)
            }
            else ->{
                holder.setGone(R.id.iv_ph,true)
            }
        }
        holder.setText(R.id.item_tv_title, item.bookName)
        holder.setText(R.id.tv_desc, item.bookDesc)
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv),
            item.picUrl,
            6
        )

    }
}
