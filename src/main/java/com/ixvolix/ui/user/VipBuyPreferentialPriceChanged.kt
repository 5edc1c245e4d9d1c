/*
 * Updates the VIP purchase screen from a preferential price: shows or hides the discount label,
 * then writes the payable amount on the pay button.
 */
package com.ixvolix.ui.user

import android.view.View

import com.ixvolix.bean.PreferentialPriceBean

internal class VipBuyPreferentialPriceChanged(
    private val fragment: VipBuyFragment
) : (PreferentialPriceBean) -> Unit {
    override fun invoke(it: PreferentialPriceBean) {
        // Vip优惠
        if (it.preferentialPrice > 0) {
            fragment.mDatabind.tvYh.visibility = View.VISIBLE
            fragment.mDatabind.tvYh.text = it.preferentialPriceStr
        } else {
            // A zero or negative discount hides the label entirely.
            fragment.mDatabind.tvYh.visibility = View.GONE
        }

        // 实际支付
        fragment.mDatabind.btnPay.text = "￥${it.payPrice}"
    }
}
