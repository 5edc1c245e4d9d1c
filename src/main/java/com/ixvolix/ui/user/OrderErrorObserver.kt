/*
 * Shows order errors: an insufficient-bamboo-bean message becomes a tips dialog whose confirm
 * opens the bamboo pay popup, and any other error becomes a toast.
 */
package com.ixvolix.ui.user

import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.ext.showTipsMessage
import me.hgj.jetpackmvvm.network.AppException

internal class OrderErrorObserver(
    private val fragment: VipBuyFragment,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg.contains("竹豆余额不足")) {
            // 错误消息以 ; 分隔各字段
            val strs = it.errorMsg.split(";")
            // Fields 0 to 2 are read, so the message needs at least three ;-separated parts, and
            // vipInfo must be set.
            fragment.showTipsMessage("支付差价￥" + strs[1], "取消", "还需支付" + strs[2] + "竹豆", strs[0] + "购买" + fragment.vipInfo!!.productName + "(100竹豆=1元）", BalanceInsufficientAction(fragment, strs))
        } else {
            ToastUtils.showShort(it.errorMsg)
        }
    }
}
