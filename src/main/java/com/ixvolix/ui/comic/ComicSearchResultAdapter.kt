/*
 * Binds each search result to a row with a rounded cover (8 is passed as the rounding argument),
 * the name, the synopsis and a state label. The label is tinted color_EE6B70 only when state is
 * "0".
 */
package com.ixvolix.ui.comic

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.utils.GlideUtils

class ComicSearchResultAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_search_result_layout){
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.iv_image),
            item.comicsCover,8
        )
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_desc,item.synopsis)
        val text = item.stateFlag
        // Only state "0" gets a colored span over the whole stateFlag text; every other state,
        // including null, shows stateFlag as plain text with the view's default color.
        if(item.state == "0") {
            val builder = SpannableStringBuilder(text ?: "")
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70))
            // If stateFlag is null the builder is empty, so the span ends at the builder's length
            // to stay in range.
            builder.setSpan(colorSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_state,builder)
        }else {
            holder.setText(R.id.tv_state,text)
        }
    }
}
