package com.ixvolix.ui.adapter

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

/**
 * Same binding as the update list, with pagination through LoadMoreModule and cover labels drawn
 * into two fixed text views.
 */
class DramaVerticalAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RadioDramaBean) {
        helper.setText(R.id.item_tv_title, item.name)
        helper.setText(R.id.tv_count, item.playNum)
        helper.setText(R.id.tv_count1, "共${item.dramaSeriesTotal}集")
        helper.setText(R.id.tv_desc, item.synopsis)
        //大图
        val item_iv = helper.getView<ImageView>(R.id.item_iv)

        GlideUtils.loadImageRound(context, item_iv, item.coverImgUrl, 8)
        val tag = helper.getView<RecyclerView>(R.id.rv_tag)
        // A null dramaLabelNameList is treated like an empty one, as the loop below does; rank
        // entries are added to the same row.
        if (item.dramaLabelNameList?.isNotEmpty() == true || item.rankInfo?.isNotEmpty() == true) {
            tag.visibility = View.VISIBLE
        } else helper.setGone(R.id.rv_tag, true)
        //标签
        val dramaTagAdapter = DramaTagAdapter()
        tag.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), dramaTagAdapter)
        val listData = arrayListOf<ItemLabelBean>()
        // Ids come from dramaLabelList at the same index; a missing list or index gives "".
        item.dramaLabelNameList?.forEachIndexed { index, it ->
            listData.add(ItemLabelBean(item.dramaLabelList?.getOrNull(index) ?: "", it, 1))
        }
        item.rankInfo?.forEach {
            listData.add(ItemLabelBean(it.rankId, it.title, 2))
        }

        dramaTagAdapter.setList(listData)
        dramaTagAdapter.setNbOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as ItemLabelBean).type == 1) {
                context.startActivity(Intent(context, DramaLabelListActivity::class.java).putExtra("title", (adapter.data[position] as ItemLabelBean).name).putExtra("labelIds", (adapter.data[position] as ItemLabelBean).id))
            } else {
                context.startActivity(Intent(context, WaQuPhbActivity::class.java).putExtra("id", (adapter.data[position] as ItemLabelBean).id))
            }
        }
        //更新时间
        helper.setGone(R.id.tv_last_update, item.lastUpdate == "")
        helper.setText(R.id.tv_last_update, item.lastUpdate)
        //免费and热播
        val list = item.coverLabelNameList
        if (list != null && list.size > 0) {
            // Only the first two cover labels are shown, one per fixed view; extras are ignored.
            // With a single label the second view is hidden.
            helper.setGone(R.id.tv_hot_id, true)
            for (i in 0 until list.size) {
                if (i == 0) {
                    val bgGradient = helper.getView<SuperTextView>(R.id.tv_free1_id).background as GradientDrawable
                    // A malformed or null color string falls back to the default green. The drawable
                    // is mutated in place, and it may be shared between rows unless mutate() was
                    // applied.
                    bgGradient.setColor(labelColor(list[0].color))
                    helper.setGone(R.id.tv_free1_id, false)
                    helper.setText(R.id.tv_free1_id, list[0].labelName)
                }

                if (i == 1) {
                    val bgGradient = helper.getView<SuperTextView>(R.id.tv_hot_id).background as GradientDrawable
                    bgGradient.setColor(labelColor(list[1].color))
                    helper.setGone(R.id.tv_hot_id, false)
                    helper.setText(R.id.tv_hot_id, list[1].labelName)
                }
            }

        } else {
            helper.setGone(R.id.tv_free1_id, true)
            helper.setGone(R.id.tv_hot_id, true)

        }
    }

}
