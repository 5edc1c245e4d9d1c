/*
 * Lists promotion materials with title, topic, grade, cover, play icon and a download button. A
 * full bind draws everything from the item. A bind that carries payloads goes through the second
 * convert overload, which rewrites only the download button from the first payload. Taps on
 * tv_copy and tv_down reach the adapter's child-click listener, so the caller does the copy or
 * download and then posts progress as payloads.
 */
package com.ixvolix.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.PromotionSourceBean
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.StringUtils

import me.hgj.jetpackmvvm.util.LogUtils

class PromotionSourceMaterialAdapter(isStarPromoter: Int=0) :
    BaseQuickAdapter<PromotionSourceBean, BaseViewHolder>(R.layout.item_promotion_source_material_layout) {

    /**
     * Only a value of 1 shows the download button; the default 0 hides it for every row.
     */
    val isStarPromoter = isStarPromoter

    init {
        // These ids must be registered for the child-click listener to receive taps on the copy
        // and download views.
        addChildClickViewIds(R.id.tv_copy, R.id.tv_down)
    }
    override fun convert(holder: BaseViewHolder, item: PromotionSourceBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_topic, item.topic)
        holder.setText(R.id.tv_level, "等级${item.grade}")

        val imageView = holder.getView<ImageView>(R.id.iv_image)
        GlideUtils.loadImageRound(context, imageView, item.coverUrl, 6)
        LogUtils.debugInfo("-----","${item.title}:${item.resultVideoUrl}")

        // 判断是否显示视频标识
        if (item.resultVideoUrl == null) {
            holder.setVisible(R.id.iv_play, false)
        } else {
            holder.setVisible(R.id.iv_play, StringUtils.isVideoFile(item.resultVideoUrl))
        }

        val tvDown: SuperTextView = holder.getView(R.id.tv_down)
        tvDown.visibility = if (isStarPromoter == 1) View.VISIBLE else View.GONE
        // isDownload 0:可下载 其他:已使用
        if (item.isDownload == 0) {
            tvDown.text = "下载视频"
            tvDown.isEnabled = true
            tvDown.setTextColor(context.resources.getColor(R.color.white))
            tvDown.shaderStartColor =
                context.resources.getColor(R.color.color_8bb7fc)
            tvDown.shaderEndColor =
                context.resources.getColor(R.color.color_4c8ef7)
        } else {
            tvDown.text = "已使用"
            // Disabling the button here stops taps on a material whose isDownload is not 0.
            tvDown.isEnabled = false
            tvDown.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvDown.shaderStartColor = context.resources.getColor(R.color.color_eeeeee)
            tvDown.shaderEndColor = context.resources.getColor(R.color.color_eeeeee)
        }

    }

    /**
     * Handles partial refreshes that carry a progress value, so only the download button changes
     * instead of rebinding the whole row.
     */
    override fun convert(holder: BaseViewHolder, item: PromotionSourceBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        // 局部刷新视频下载进度，这里对可下载的视频做相关处理
        if (item.isDownload == 0) {
            val tvDown: SuperTextView = holder.getView(R.id.tv_down)
            // The button is disabled as soon as any progress arrives, so a second download cannot
            // be started while one is running.
            tvDown.isEnabled = false

            // Only the first payload is read, and its string form is the progress: a payload of 42
            // shows "42%", and exactly "100" switches to the used style. isDownload is not changed
            // here, so a later full bind shows the downloadable style again unless the item's
            // isDownload has been updated.
            val progress: String = payloads.get(0).toString()

            if (progress == "100") {
                tvDown.text = "已使用"
                tvDown.setTextColor(context.resources.getColor(R.color.color_cccccc))
                tvDown.shaderStartColor = context.resources.getColor(R.color.color_eeeeee)
                tvDown.shaderEndColor = context.resources.getColor(R.color.color_eeeeee)
            } else {
                tvDown.text = "$progress%"
            }

        }

    }

}
