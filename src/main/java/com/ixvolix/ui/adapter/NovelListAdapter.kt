/*
 * Binds BookListBean items into list rows with name, cover rounded at radius 8, an optional
 * horizontal label strip and a status text, and takes part in load-more paging through
 * LoadMoreModule. A bookStatus of 0 shows a coloured "连载中", and any other value shows plain "已完结".
 */
package com.ixvolix.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class NovelListAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_novel_list_layout), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        // All spaces are removed first, then trim drops any other leading or trailing whitespace,
        // so " A B \n" becomes "AB"; a null bookName stays null.
        holder.setText(R.id.tv_name, item.bookName?.replace(" ", "")?.trim())
        GlideUtils.loadImageRound(
            context,
            holder.getView<ImageView>(R.id.iv_image),
            item.picUrl,
            8
        )
        val labels = item.coverLabelNameList
        // A new label adapter is built per bind; visibility is set in both branches so recycled
        // rows show or hide the strip for the current item only.
        if (labels != null && labels.size > 0) {
            holder.setVisible(R.id.rv_label, true)
            val rvView = holder.getView<RecyclerView>(R.id.rv_label)
            val ada = DramaHorizontalLabelAdapter()
            rvView.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), ada)
            ada.setList(labels)
        } else {
            holder.setGone(R.id.rv_label, true)
        }
        // Only 0 counts as ongoing; 1, 2 or even a negative status all display "已完结".
        val state: String = if (item.bookStatus == 0) "连载中" else "已完结"
        if (item.bookStatus == 0) {
            // The span covers the whole string, from 0 to its length, so only this text is
            // coloured and the TextView's own colour is untouched.
            val builder = SpannableStringBuilder(state)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70)),
                0, state.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_state, builder)
        } else {
            // Setting a plain String replaces any spanned text left from a recycled row, so no
            // colour carries over.
            holder.setText(R.id.tv_state, state)
        }
    }
}
