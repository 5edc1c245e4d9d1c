/*
 * Binds one video-list row: engagement counts and like/collect icons, plus the drama's title,
 * episode status, synopsis, rounded cover and two horizontal chip lists. The full convert builds
 * everything from a VideoListDataBean. The payload overload refreshes only the counts and icons,
 * so a like or collect toggle can update a row without reloading the cover or rebuilding the
 * nested lists. Tapping a genre chip starts DramaLabelListActivity or WaQuPhbActivity, depending
 * on the chip's type.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.StringUtils

class VideoListAdapter :
    BaseQuickAdapter<VideoListDataBean, BaseViewHolder>(R.layout.item_video_list_layout) {
    /**
     * Full bind. The like, comment, share and collect section is repeated in the payload overload,
     * so a change to one copy must be made in both.
     */
    override fun convert(holder: BaseViewHolder, item: VideoListDataBean) {
        // A zero count shows the action's name as a placeholder instead of a formatted "0". Any
        // other value goes through StringUtils.formatNumber.
        holder.setText(
            R.id.tv_like, if (item.likeNum == 0) "点赞" else StringUtils.formatNumber(
                item.likeNum
            )
        )
        holder.setText(
            R.id.tv_comment, if (item.commentNum == 0) "评论" else StringUtils.formatNumber(
                item.commentNum
            )
        )
        holder.setText(
            R.id.tv_share, if (item.shareNum == 0) "分享" else StringUtils.formatNumber(
                item.shareNum
            )
        )
        holder.setText(
            R.id.tv_collect, if (item.collectionNum == 0) "收藏" else StringUtils.formatNumber(
                item.collectionNum
            )
        )
        // The icon sits above each count label (the top slot of the compound drawables). The
        // filled variant is chosen when isLike or isCollection is true.
        val likeDrawable = context.resources.getDrawable(
            if (item.isLike) R.mipmap.item_video_zaned_icon else R.mipmap.item_video_zan_icon
        )
        val collectDrawable = context.resources.getDrawable(
            if (item.isCollection) R.mipmap.item_video_collected_icon else R.mipmap.item_video_collect_icon
        )
        val tv = holder.getView<TextView>(R.id.tv_like)
        val tvCollect = holder.getView<TextView>(R.id.tv_collect)
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null)

        tv.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)
        // Everything below depends on dramaInfoVo. When it is null, the title, status, cover and
        // chip lists are left untouched.
        item.dramaInfoVo?.let {
            holder.setText(R.id.item_tv_title, it.name)
            val content =
                if (it.state == "0") {
                    ("${it.stateFlag ?: ""}·更新至" + "${it.dramaSeriesTotal} 集")
                } else {
                    ("${it.stateFlag ?: ""}·共 " + "${it.dramaSeriesTotal} 集")
                }
            // State "0" shows "update to N episodes" with stateFlag colored; other states show the
            // total. A null stateFlag adds no text and colours nothing.
            if (it.state == "0") {
                // The span covers indices 0 until stateFlag.length. With a two-character flag, the
                // content is flag·更新至12 集, so only the first two characters are coloured and the
                // separator keeps the default colour.
                val spannableBuilder = SpannableStringBuilder(content)
                val color = ContextCompat.getColor(context, R.color.color_EE6B70)
                val span = ForegroundColorSpan(color)
                if (!it.stateFlag.isNullOrEmpty()) spannableBuilder.setSpan(
                    span,
                    0,
                    it.stateFlag?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_count1, spannableBuilder)
            } else {
                holder.setText(R.id.tv_count1, content)
            }

            holder.setText(R.id.tv_desc, it.synopsis ?: "")
            GlideUtils.loadImageRound(
                context, holder.getView(R.id.item_iv), it.coverImgUrl, 6
            )
            //画风
            val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
            // Each bind creates a new tag adapter and click listener. This replaces whatever a
            // recycled holder showed before.
            val dramaTagAdapter = DramaTagAdapter()
            rvTag.init(
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                dramaTagAdapter
            )
            val listLabel = arrayListOf<ItemLabelBean>()
            // Names and ids are paired by index. If there are three names but only two ids, the
            // third chip gets an empty id. Every chip built here has type 1.
            it.dramaLabelNameList?.forEachIndexed { index, name ->
                val id = it.dramaLabelList?.getOrNull(index) ?: ""
                listLabel.add(ItemLabelBean(id, name, 1))
            }
            // Both branches set visibility, so a recycled row that hid the list earlier shows it
            // again when labels exist.
            if (listLabel.isNotEmpty()) {
                rvTag.visibility = View.VISIBLE
            } else {
                holder.setGone(R.id.rv_tag, true)
            }
            dramaTagAdapter.setList(listLabel)
            // The tapped chip is read from the tag adapter's current data at the click position.
            // Its name and id become the Intent extras.
            dramaTagAdapter.setNbOnItemClickListener { adapter, view, position ->
                val item = dramaTagAdapter.data[position]
                // Type 1 opens the label list, filtered by this chip's id and titled with its
                // name. Any other type opens WaQuPhbActivity with the id only.
                if (item.type == 1) {
                    context.startActivity(
                        Intent(context, DramaLabelListActivity::class.java)
                            .putExtra("title", item.name)
                            .putExtra("labelIds", item.id)
                    )
                } else {
                    context.startActivity(
                        Intent(context, WaQuPhbActivity::class.java)
                            .putExtra("id", item.id)
                    )
                }
            }

            //标签列表
            val arr = it.coverLabelNameList
            // A null or empty coverLabelNameList hides rv_label. Otherwise a new horizontal
            // adapter is attached and filled with the names.
            if (arr != null && arr.isNotEmpty()) {
                val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
                rvLabel.visibility = View.VISIBLE
                val adapter = DramaHorizontalLabelAdapter()
                rvLabel.init(
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), adapter
                )
                adapter.setList(arr)
            } else {
                holder.setGone(R.id.rv_label, true)
            }
        }
    }

    /**
     * Partial bind used with payloads. It deliberately skips the title, cover and chip lists.
     */
    override fun convert(
        holder: BaseViewHolder, item: VideoListDataBean, payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only a non-empty payload list updates views here, so an empty list leaves the row
        // untouched in this overload. The counts and icons are rebuilt exactly as in the full
        // bind, from the item's current isLike, isCollection and count fields.
        if (payloads.isNotEmpty()) {
            holder.setText(
                R.id.tv_like, if (item.likeNum == 0) "点赞" else StringUtils.formatNumber(
                    item.likeNum
                )
            )
            holder.setText(
                R.id.tv_comment, if (item.commentNum == 0) "评论" else StringUtils.formatNumber(
                    item.commentNum
                )
            )
            holder.setText(
                R.id.tv_share, if (item.shareNum == 0) "分享" else StringUtils.formatNumber(
                    item.shareNum
                )
            )
            holder.setText(
                R.id.tv_collect, if (item.collectionNum == 0) "收藏" else StringUtils.formatNumber(
                    item.collectionNum
                )
            )
            val likeDrawable = context.resources.getDrawable(
                if (item.isLike) R.mipmap.item_video_zaned_icon else R.mipmap.item_video_zan_icon
            )
            val collectDrawable = context.resources.getDrawable(
                if (item.isCollection) R.mipmap.item_video_collected_icon else R.mipmap.item_video_collect_icon
            )
            val tv = holder.getView<TextView>(R.id.tv_like)
            val tvCollect = holder.getView<TextView>(R.id.tv_collect)
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectDrawable, null, null)

            tv.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)
        }
    }
}
