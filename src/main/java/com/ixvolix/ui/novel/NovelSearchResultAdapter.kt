/*
 * Binds each book in the search results to a row with a rounded cover, title, description and a
 * status label. The label text depends on bookStatus, and only the ongoing case is wrapped in a
 * colored span before it is set.
 */
package com.ixvolix.ui.novel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.utils.GlideUtils

/**
 * 小说搜索结果
 */
class NovelSearchResultAdapter : BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_comic_search_result_layout) {

    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        GlideUtils.loadImageRound(context,holder.getView(R.id.iv_image),item.picUrl,8)
        holder.setText(R.id.tv_name,item.bookName)
        holder.setText(R.id.tv_desc,item.bookDesc)
        // A bookStatus of 0 gives the ongoing label. Any other value, including unexpected codes,
        // gives the finished label.
        val name = if (item.bookStatus == 0) "连载中" else "已完结"
        if (item.bookStatus==0){
            val spannableStringBuilder = SpannableStringBuilder(name)
            // The span runs from 0 to name.length, so the whole label takes the accent color. The
            // finished label is set as plain text and keeps the view's own color.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70)),
                0, name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_state,spannableStringBuilder)
        }else{
            holder.setText(R.id.tv_state,name)
        }
    }

}
