/*
 * Confirm action for the low-balance dialog that reopens the bamboo pay popup.
 */
package com.ixvolix.ui.user

/**
 * 竹豆余额不足提示的确认动作：弹出竹豆支付窗口，[strs] 为错误消息按 ; 拆分后的字段。
 */
internal class BalanceInsufficientAction(
    private val fragment: VipBuyFragment,
    private val strs: List<String>,
) : () -> Unit {
    override fun invoke() {
        // strs[1] is the price-difference field, so the error message needs at least two parts.
        fragment.bambooPayPopup("支付差价￥" + strs[1])
    }
}
