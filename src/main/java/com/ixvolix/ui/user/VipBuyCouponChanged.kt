/*
 * Handles a received coupon by updating the fragment's couponId and coupon label, then asking for
 * a recomputed price with that coupon.
 */
package com.ixvolix.ui.user

import androidx.core.content.ContextCompat

import com.ixvolix.R
import com.ixvolix.bean.CouponBean

internal class VipBuyCouponChanged(
    private val fragment: VipBuyFragment
) : (CouponBean) -> Unit {
    override fun invoke(it: CouponBean) {
        // A non-empty key selects the coupon and shows its price as a discount, so price 5 shows
        // -5; a null key throws here.
        if (it.key!!.length > 0) {
            fragment.couponId = it.key
            fragment.mDatabind.tvCoupon.text = "-${it.price}"
            fragment.mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.color_ee8a87))
        } else {
            fragment.couponId = ""
            fragment.mDatabind.tvCoupon.text = "暂无可用"
            fragment.mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.color_text_gray))
        }

        // Runs in both branches, so an empty couponId still refreshes the price; vipInfo must
        // already be set or this throws.
        fragment.requestHomeModel.preferentialPriceV2(fragment.vipInfo!!.productId, fragment.couponId)
    }
}
