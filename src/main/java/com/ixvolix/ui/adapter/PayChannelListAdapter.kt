/*
 * Binds payment channel rows: a pay-type label with a matching left icon, the channel name and a
 * check box image driven by isChoose.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.PayChannelListBean

class PayChannelListAdapter : BaseQuickAdapter<PayChannelListBean, BaseViewHolder>(R.layout.item_channel_layout) {
    override fun convert(holder: BaseViewHolder, item: PayChannelListBean) {
        // Only payType "wxpay" gives "微信" and ic_pay_wx; any other value, null included, gives
        // "支付宝" and ic_pay_ali.
        holder.setText(R.id.tv_pay_type,
            if (item.payType =="wxpay") "微信" else "支付宝")
        val drawable = ContextCompat.getDrawable(
            context,
            if (item.payType =="wxpay") R.mipmap.ic_pay_wx else R.mipmap.ic_pay_ali
        )
        holder.getView<TextView>(R.id.tv_pay_type).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.setText(R.id.tv_channel, item.channelName)
        // isChoose true picks ic_check_box1, false picks ic_check_box.
        holder.setImageResource(R.id.cb_check, if(item.isChoose) R.drawable.ic_check_box1 else R.drawable.ic_check_box)
    }
}
