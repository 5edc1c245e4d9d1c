/*
 * Binds vertical comic rows with a name, a rounded cover that falls back to an error image, and a
 * nested horizontal list of cover labels, with load-more paging enabled.
 */
package com.ixvolix.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class ComicListAdapter :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_list_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {

        holder.setText(R.id.tv_name, item.name)

        // Corner radius 8 and the error placeholder go to GlideUtils; the other comic adapters
        // here pass radius 6 and no placeholder.
        GlideUtils.loadImageRound(
            context, holder.getView(R.id.iv_image), item.comicsCover, 8, R.mipmap.ic_error_image
        )

        val dramaLabelNameList = item.coverLabelNameList
        // Visibility is set in both branches because row views are reused. A new
        // DramaHorizontalLabelAdapter replaces whatever the recycled nested list held.
        if (dramaLabelNameList != null && dramaLabelNameList!!.isNotEmpty()) {
            holder.setVisible(R.id.rv_label, true)

            val labelAdapter = DramaHorizontalLabelAdapter()
            holder.getView<RecyclerView>(R.id.rv_label).init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), labelAdapter
            )
            labelAdapter.setList(dramaLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)

        }
    }
}
