/*
 * Lists the rankings a drama holds, showing each title with its position.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RankInfoBean

class DramaDetailsBdListAdapter : BaseQuickAdapter<RankInfoBean, BaseViewHolder>(R.layout.item_drama_details_bd_list_layout){

    override fun convert(holder: BaseViewHolder, item: RankInfoBean) {
        holder.setText(R.id.tv_name,item.title)
        // The index is printed after "NO.", so an index of 3 shows "NO.3".
        holder.setText(R.id.tv_num,"NO.${item.index}")

    }
}
