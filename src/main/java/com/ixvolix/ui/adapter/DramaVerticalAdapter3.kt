/*
 * Binds each RadioDramaBean to a vertical drama row in the same way as the first vertical adapter,
 * and first resizes the row's item_v view according to its adapter position. The width comes from
 * a ConstraintSet that is cloned from cl_root, changed and applied back before any content is set.
 * The rest of the bind fills in the text, the state span, the cover and the two nested horizontal
 * lists. Tapping a tag chip opens either the label list or WaQuPhbActivity. Every optional view is
 * shown or hidden on each bind, because rows are recycled.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.utils.DensityUtil

/**
 * 剧目列表适配器
 */
class DramaVerticalAdapter3 : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical3), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        //按位置设置item的宽度：屏幕宽度减去90dp（前6项）或35dp
        val constraintSet = ConstraintSet()
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.cl_root)
        // Cloning copies the layout's current constraints, so only the width of item_v changes.
        constraintSet.clone(constraintLayout)
        // Positions 0 to 5 subtract 90dp and later positions subtract 35dp. For example, on a
        // 1080px screen at density 3, the first six rows get 810px and later rows get 975px.
        // RecyclerView.NO_POSITION is -1, so an unbound position also takes the narrower width.
        constraintSet.constrainWidth(
            R.id.item_v,
            DensityUtil.getRealScreenWidth(context) - if (holder.absoluteAdapterPosition <= 5) DensityUtil.dip2px(
                context,
                90f,
            ) else DensityUtil.dip2px(context, 35f),
        )
        // Without applyTo the modified set is never written back, and the width stays as it was.
        constraintSet.applyTo(constraintLayout)

        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.tv_count, item.playNum)
        // Only the exact string "0" selects the first prefix; null or any other value selects the
        // second.
        val state = if (item.state == "0") "·更新至" else "·共 "
        // A null stateFlag adds no text. With flag "新", state "1" and total 30 the
        // result is "新·共 30 集".
        val stateString = (item.stateFlag ?: "") + state + item.dramaSeriesTotal + " 集"
        // The coloured span is built only for state "0", and other states show plain text.
        if (item.state == "0") {
            val spannable = SpannableStringBuilder(stateString)
            val foregroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70))
            // Colouring stops at the end of stateFlag. A null or empty flag colours nothing.
            if (!item.stateFlag.isNullOrEmpty()) {
                spannable.setSpan(
                    foregroundColorSpan,
                    0,
                    (item.stateFlag?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            holder.setText(R.id.tv_count1, spannable)
        } else {
            holder.setText(R.id.tv_count1, stateString)
        }
        holder.setText(R.id.tv_desc, item.synopsis ?: "")
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.coverImgUrl, 6)
        val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
        // The tag list gets a new adapter and layout manager on every bind, so no chips from a
        // recycled row are left behind.
        val adapter = DramaTagAdapter()
        rvTag.init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            adapter,
        )
        //标签
        val labelList = ArrayList<ItemLabelBean>()
        // Names set the chip count; a missing id at an index, or a null id list, gives "". For
        // example, names [X, Y, Z] with ids ["1", "2"] give a third chip with id "".
        item.dramaLabelNameList?.forEachIndexed { index, label ->
            val id = item.dramaLabelList?.getOrNull(index) ?: ""
            labelList.add(ItemLabelBean(id, label, 1))
        }
        // Both branches are needed so that a row reused from a hidden state becomes visible again.
        if (labelList.isNotEmpty()) {
            rvTag.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)
        }
        adapter.setList(labelList)
        // The tapped chip is read from adapter.data at click time, and this `item` shadows the
        // drama bean.
        adapter.setNbOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Type 1 passes "title" and "labelIds" to the label list; any other type passes only
            // "id".
            if (item.type == 1) {//1：剧目标签，其他：榜单
                context.startActivity(
                    Intent(
                        context,
                        DramaLabelListActivity::class.java,
                    ).putExtra("title", item.name).putExtra("labelIds", item.id),
                )
            } else {
                context.startActivity(
                    Intent(
                        context,
                        WaQuPhbActivity::class.java,
                    ).putExtra("id", item.id),
                )
            }
        }
        //荣誉标签
        if (item.rankInfo != null && item.rankInfo!!.isNotEmpty()) {
            holder.setVisible(R.id.tv_last_update, true)
            // Only the first rank entry's title is displayed.
            holder.setText(R.id.tv_last_update, item.rankInfo!![0].title)
        } else {
            holder.setGone(R.id.tv_last_update, true)
        }
        //设置剧目标签标签
        if (item.coverLabelNameList != null && item.coverLabelNameList!!.size > 0) {
            val tvLabel = holder.getView<RecyclerView>(R.id.rv_label)
            tvLabel.visibility = View.VISIBLE
            // A new label adapter is built per bind and filled directly from coverLabelNameList.
            val adapter = DramaHorizontalLabelAdapter()
            tvLabel.init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                adapter,
            )
            adapter.setList(item.coverLabelNameList!!)
        } else {
            // With no cover labels, the list and both extra tags are hidden together.
            holder.setGone(R.id.rv_label, true)
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }

        // Both views are hidden after either branch, so they stay gone on every bind.
        holder.setGone(R.id.tv_free1_id, true)
        holder.setGone(R.id.tv_hot_id, true)
    }
}
