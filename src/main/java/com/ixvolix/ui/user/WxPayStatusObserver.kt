/*
 * Handles each order-status poll result for VipBuyFragment. Trade state 1 means paid: polling
 * stops, the popup closes, a success tip shows and details are requested for the first cached
 * music's album. Otherwise orderNum counts unpaid results, and when it equals 90 the order is
 * abandoned with a not-paid tip.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.OrderBean
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.objectbox.ObjectBox

internal class WxPayStatusObserver(
    private val fragment: VipBuyFragment,
) : (OrderBean) -> Unit {
    override fun invoke(orderBean: OrderBean) {
        if (orderBean.tradeState != null && orderBean.tradeState == 1) {
            // Clearing orderId stops onResume from querying the paid order again.
            fragment.orderId = ""
            fragment.rxTimer?.cancel()
            fragment.payImgPopup?.dismiss()
            fragment.showTipsMessage(cancelText = "", tips = "支付成功", positiveAction = PaySuccessAction)

            val musicList = ObjectBox.queryMusicList()
            if (musicList.isNotEmpty()) {
                val music = musicList[0]
                // Stored first so that dramaId names the album being requested.
                fragment.dramaId = music.albumId ?: ""
                fragment.requestHomeModel.dramaDetail(music.albumId ?: "")
            }
        } else {
            if (fragment.orderNum == 90) {
                fragment.orderId = ""
                fragment.payImgPopup?.dismiss()
                fragment.showTipsMessage(cancelText = "", tips = "当前订单未支付成功", positiveAction = PayNotSuccessAction)
                fragment.rxTimer?.cancel()
            }
            fragment.orderNum++
        }
        // isPause is cleared whatever the trade state.
        fragment.isPause = false
    }
}
