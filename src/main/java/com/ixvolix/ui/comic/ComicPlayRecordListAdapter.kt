/*
 * Binds comic viewing-history records to rows that show the title, description, a rounded cover
 * and the last chapter watched, with a delete icon whose taps go to the adapter's child-click
 * listener.
 */
package com.ixvolix.ui.comic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ComicRecordBean
import com.ixvolix.utils.GlideUtils

class ComicPlayRecordListAdapter : BaseQuickAdapter<ComicRecordBean, BaseViewHolder>(R.layout.item_comic_play_record) {
    init {
        // Registering iv_del routes its taps to the child-click callback instead of the row click.
        addChildClickViewIds(R.id.iv_del)
    }


    override fun convert(holder: BaseViewHolder, item: ComicRecordBean) {
        holder.setText(R.id.item_tv_title, item.comicName)
        holder.setText(R.id.tv_desc,item.comicDesc)
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.item_iv), item.comicPic,6)
        holder.setText(R.id.tv_last,"已观看至 "+item.comicChapterName)
    }
}
