/*
 * Binds ranking rows of RadioDramaBean items in a load-more list. Each bind sets a rank badge from
 * the row position, fills title, synopsis and a rounded cover, then builds a horizontal tag list
 * from two parallel label lists. Rows are recycled, so visibility is set both ways.
 */
package com.ixvolix.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class PhbFragmentComicListAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_phb_fragment_comic_list), LoadMoreModule  {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        // Rank comes from the holder position, not from the item, so positions 0 to 4 get the five
        // badges.
        val id = holder.absoluteAdapterPosition;
        when (id) {
            0 -> {
                holder.setVisible(R.id.iv_ph, true)
                holder.setImageResource(R.id.iv_ph, R.mipmap.item_paiming_one)
            }
            1 -> {
                holder.setVisible(R.id.iv_ph, true)
                holder.setImageResource(R.id.iv_ph, R.mipmap.item_paiming_two)
            }
            2 -> {
                holder.setVisible(R.id.iv_ph, true)
                holder.setImageResource(R.id.iv_ph, R.mipmap.item_paiming_three)
            }
            3 -> {
                holder.setVisible(R.id.iv_ph, true)
                holder.setImageResource(R.id.iv_ph, R.mipmap.item_paiming_four)
            }
            4 -> {
                holder.setVisible(R.id.iv_ph, true)
                holder.setImageResource(R.id.iv_ph, R.mipmap.item_paiming_five)
            }
            else -> {
                // Hiding matters because a recycled row may still show a badge from a top-five
                // bind.
                holder.setGone(R.id.iv_ph, true)
            }
        }
        holder.setText(R.id.item_tv_title, item.name);
        holder.setText(R.id.tv_desc, item.synopsis);
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.comicsCover, 6)
        val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
        val tagAdapter = DramaTagAdapter()
        // Each bind attaches a fresh tag adapter and layout manager to the row's list.
        rvTag.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),tagAdapter)
        val comicList = ArrayList<ItemLabelBean>();
        // Ids are matched to names by index, so names ["a","b"] with ids ["x"] give tags (x,a) and
        // ("",b); null names give no tags.
        item.dramaLabelNameList?.forEachIndexed { index, s ->
            val itemComicId =item.dramaLabelList?.getOrNull(index) ?: ""
            val itemEntity = ItemLabelBean(itemComicId,s,1)
            comicList.add(itemEntity)
        }
        // Showing again undoes the gone state a recycled row without tags may carry.
        if (comicList.isNotEmpty()){
            rvTag.setVisibility(View.VISIBLE)
        }else{
            holder.setGone(R.id.rv_tag,true)
        }
        tagAdapter.setList(comicList)
    }
}
