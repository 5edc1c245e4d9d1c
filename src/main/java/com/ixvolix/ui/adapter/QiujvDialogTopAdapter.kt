/*
 * Renders a row of selectable name chips from HomeFunBean items. The isChoose flag alone picks the
 * gradient colours and text colour, so the caller toggles that flag and refreshes the item.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.HomeFunBean

class QiujvDialogTopAdapter : BaseQuickAdapter<HomeFunBean, BaseViewHolder>(R.layout.item_qiujv_dialog_top_layout) {
    override fun convert(holder: BaseViewHolder, data: HomeFunBean) {
        holder.setText(R.id.tv_name,data.name)
        val view=holder.getView<SuperTextView>(R.id.tv_name)
        // All three colours are set in both branches because held views are reused. When the item
        // is not chosen, both gradient ends share one colour, so the chip shows a flat fill.
        view.shaderStartColor=ContextCompat.getColor(context,if (data.isChoose) R.color.color_ff6d70 else R.color.color_f0f0f0)
        view.shaderEndColor=ContextCompat.getColor(context,if (data.isChoose) R.color.color_ff1a6d else R.color.color_f0f0f0)
        view.setTextColor(ContextCompat.getColor(context,if (data.isChoose) R.color.white else R.color.color_242425))
    }
}
