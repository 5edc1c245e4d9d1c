/*
 * Handles a failed payment-status query by showing a toast and counting the attempt in orderNum.
 */
package com.ixvolix.ui.user

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

internal class WxPayErrorObserver(
    private val fragment: VipBuyFragment,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Only on exactly the 90th counted attempt is the order abandoned: the ID is cleared, the
        // popup closed and the timer cancelled.
        if (fragment.orderNum == 90) {
            fragment.orderId = ""
            fragment.payImgPopup?.dismiss()
            fragment.rxTimer?.cancel()
        }
        fragment.orderNum++
        ToastUtils.showShort("查询服务器数据出错了~")
    }
}
