/*
 * Binds search tab titles. The chosen flag shows the indicator image and switches the title
 * colour. Every item gets the same right padding to space the tabs.
 */
package com.ixvolix.ui.adapter

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.HomeFunBean
import com.luck.picture.lib.utils.DensityUtil

class SearchTopTitleListAdapter:BaseQuickAdapter<HomeFunBean,BaseViewHolder>(R.layout.item_search_top_list_layout) {
    override fun convert(holder: BaseViewHolder, data: HomeFunBean) {
        holder.setVisible(R.id.iv_image,data.isChoose)
        // The chosen flag picks one of two fixed hex colours. The second carries an alpha byte.
        holder.setTextColor(R.id.tv_title, Color.parseColor(if (data.isChoose) "#F08E8F" else "#ffacaab3"))

        holder.setText(R.id.tv_title,data.name)
        // 20dp is converted to pixels for the current screen density before being used as right
        // padding.
        holder.getView<ConstraintLayout>(R.id.cl_root).setPadding(0,0, DensityUtil.dip2px(context,20f),0)
    }
}
