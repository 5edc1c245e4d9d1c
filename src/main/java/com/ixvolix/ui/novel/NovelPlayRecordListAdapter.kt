/*
 * Binds each stored reading record to a play-record row showing title, description, a rounded
 * cover and the last chapter reached; the constructor's null gives an empty starting list.
 */
package com.ixvolix.ui.novel

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookRecordBean
import com.ixvolix.utils.GlideUtils

class NovelPlayRecordListAdapter : BaseQuickAdapter<BookRecordBean, BaseViewHolder>(R.layout.item_comic_play_record,null){

    init {
        // Registering iv_del makes taps on the delete icon reach the adapter's child-click
        // listener rather than the row click.
        addChildClickViewIds(R.id.iv_del)
    }
    override fun convert(holder: BaseViewHolder, item: BookRecordBean) {
        holder.setText(R.id.item_tv_title,item.bookName)
        holder.setText(R.id.tv_desc,item.bookDesc)
        // The cover loads with corner radius 6; the chapter text below has every space removed,
        // then is trimmed.
        GlideUtils.loadImageRound(context,holder.getView<ImageView>(R.id.item_iv),item.bookPic,6)
        //播放到第几集
        holder.setText(R.id.tv_last,"已观看至 ${item.chapterName?.replace(" ","")?.trim()}")
    }
}
