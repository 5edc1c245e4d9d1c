/*
 * Shows a weekday and a date for each entry and highlights the entry whose isChoose is true.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.UpdateDateListBean

/**
 * 更新-星期
 */
class DramaUpdateDateAdapter : BaseQuickAdapter<UpdateDateListBean, BaseViewHolder>(R.layout.item_drama_update_date_layout) {

  override fun convert(holder: BaseViewHolder, item: UpdateDateListBean) {
    holder.setText(R.id.tv_week , item.week)
    holder.getView<SuperTextView>(R.id.tv_date).text = item.date
    // Resource 0 clears the background, so a recycled row loses the highlight once it is no longer
    // chosen.
    holder.setBackgroundResource(R.id.cl_content,if(item.isChoose) R.drawable.item_select_bg else 0)
  }

}
