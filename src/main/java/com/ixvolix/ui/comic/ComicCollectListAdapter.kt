/*
 * Fills each collected-comic row from a RadioDramaSeriesBean: title, synopsis and a rounded cover
 * come from its nested drama info, and the status line shows the state flag, tinted with
 * color_EE6B70 only when the state is "0". The adapter mixes in load-more support and registers
 * the delete icon as a child-click target, so the host handles paging and removal through the base
 * adapter's listeners.
 */
package com.ixvolix.ui.comic

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.utils.GlideUtils

class ComicCollectListAdapter : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_comic_collect_list, null),
    LoadMoreModule {

    init {
        // Registering iv_del routes its taps to the child-click listener instead of the row's item
        // click.
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, radioDramaSeriesBean: RadioDramaSeriesBean) {
        // When dramaInfoVo is null, every field below receives null.
        val bean = radioDramaSeriesBean.dramaInfoVo
        holder.setText(R.id.item_tv_title, bean?.name)
        holder.setText(R.id.tv_desc, bean?.synopsis)
        GlideUtils.loadImageRound(
            context, holder.getView(R.id.item_iv), bean?.comicsCover,
            6
        )
        val update = bean?.stateFlag
        // Any other state, including a null one, shows the flag uncolored.
        if (bean?.state == "0") {
            if (update.isNullOrEmpty()) {
                holder.setText(R.id.tv_last, update)
            } else {
                val spannableStringBuilder = SpannableStringBuilder(update)
                val foregroundColorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.color_EE6B70
                    )
                )
                // The span covers the whole flag text; a null or empty flag never reaches here.
                spannableStringBuilder.setSpan(
                    foregroundColorSpan,
                    0,
                    bean.stateFlag?.length ?: 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_last, spannableStringBuilder)
            }
        } else {
            holder.setText(R.id.tv_last, update)
        }
    }
}
