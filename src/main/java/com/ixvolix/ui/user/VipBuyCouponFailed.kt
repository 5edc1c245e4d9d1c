/*
 * On a failed coupon request, shows the gray placeholder text in the coupon label, leaving
 * couponId as it was and requesting no new price.
 */
package com.ixvolix.ui.user

import androidx.core.content.ContextCompat

import com.ixvolix.R

import me.hgj.jetpackmvvm.network.AppException

internal class VipBuyCouponFailed(
    private val fragment: VipBuyFragment
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.mDatabind.tvCoupon.text = "暂无可用"
        fragment.mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.color_text_gray))
    }
}
