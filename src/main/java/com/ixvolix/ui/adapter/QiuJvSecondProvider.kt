/*
 * Binds a reply node in a node-based adapter as view type 2, showing only its reply content in the
 * title view.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ReplyVoListBean

class QiuJvSecondProvider(
    override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.item_qiujv_second_layout
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every node routed to this provider must be a ReplyVoListBean, or the cast throws.
        val data=item as ReplyVoListBean
        helper.setText(R.id.tv_title,data.replyContent)


    }


}
