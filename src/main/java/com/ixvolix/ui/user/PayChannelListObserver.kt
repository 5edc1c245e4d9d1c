/*
 * Applies the loaded pay-channel list: marks the first channel chosen, records its channel ID and
 * pay type on the fragment, then hands the whole list to the adapter.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.PayChannelListBean

internal class PayChannelListObserver(
    private val fragment: VipBuyFragment,
) : (ArrayList<PayChannelListBean>) -> Unit {
    override fun invoke(it: ArrayList<PayChannelListBean>) {
        for ((index, channel) in it.withIndex()) {
            // Only index 0 is changed, and other channels keep their isChoose value. An empty list
            // selects nothing and leaves payType unchanged.
            if (index == 0) {
                channel.isChoose = true
                // Any payType other than wxpay or alipay is treated as bank, payType 3.
                when (channel.payType) {
                    "wxpay" -> {
                        fragment.wxpayChannelId = channel.channelId
                        fragment.payType = 2
                    }
                    "alipay" -> {
                        fragment.alipayChannelId = channel.channelId
                        fragment.payType = 1
                    }
                    else -> {
                        fragment.bankChannelId = channel.channelId
                        fragment.payType = 3
                    }
                }
            }
        }
        fragment.payChannelListAdapter.setList(it)
    }
}
