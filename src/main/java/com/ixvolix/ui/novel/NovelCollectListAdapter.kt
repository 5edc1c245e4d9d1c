/*
 * Binds each collected novel to a row that shows its title, description, rounded cover and a
 * status label, with "连载中" highlighted in color. The iv_del view is registered as a child click
 * view so taps on it go to the adapter's child click listener.
 */
package com.ixvolix.ui.novel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NovelCollectListBean
import com.ixvolix.utils.GlideUtils

//收藏
class NovelCollectListAdapter : BaseQuickAdapter<NovelCollectListBean, BaseViewHolder>(R.layout.item_comic_collect_list) {

    init {
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: NovelCollectListBean) {
        holder.setText(R.id.item_tv_title, item.bookName)
        holder.setText(R.id.tv_desc, item.bookDesc)
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.item_iv), item.picUrl, 6)
        // Only a bookStatus of "0" counts as ongoing. Any other value, including null, shows "已完结"
        // in the default color.
        val status = if (item.bookStatus == "0") "连载中" else "已完结"
        if (item.bookStatus == "0") {
            val s: Spannable = SpannableStringBuilder(status)
            // The color span covers the whole label, from 0 to its length.
            s.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70)), 0, status.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_last, s)
        } else {
            holder.setText(R.id.tv_last, status)
        }
    }
}
