/*
 * Reacts to a newly created order. When the server returns a code URL, it stores that URL and the
 * order ID on the fragment. It then opens the pay-details screen with the channel ID for the
 * current pay type.
 */
package com.ixvolix.ui.user

import android.content.Intent
import com.ixvolix.bean.OrderBean

internal class OrderCreatedObserver(
    private val fragment: VipBuyFragment,
) : (OrderBean) -> Unit {
    override fun invoke(it: OrderBean) {
        // Without a code URL nothing happens: no fields change and no screen opens.
        if (it.codeUrl != null) {
            fragment.codeUrl = it.codeUrl ?: ""
            fragment.orderId = it.orderId ?: ""
            // payType 1 picks the Alipay channel and 2 the WeChat Pay channel. Any other value
            // picks the bank channel, as PayChannelListObserver sets them.
            val channelId = when (fragment.payType) {
                1 -> fragment.alipayChannelId
                2 -> fragment.wxpayChannelId
                else -> fragment.bankChannelId
            }
            fragment.startActivity(
                Intent(fragment.mActivity, OrderPayDetailsActivity::class.java)
                    .putExtra("payType", fragment.payType)
                    .putExtra("orderId", fragment.orderId)
                    .putExtra("channelId", channelId)
                    .putExtra("pullUpType", it.pullUpType)
                    .putExtra("codeUrl", fragment.codeUrl)
            )
        }
    }
}
