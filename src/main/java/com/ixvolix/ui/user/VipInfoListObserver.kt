/*
 * Replaces the fragment's VIP product list, selects the first product if none is chosen yet,
 * requests coupons for the selected product and refreshes the adapter.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.VipProductBean

internal class VipInfoListObserver(
    private val fragment: VipBuyFragment,
) : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(it: ArrayList<VipProductBean>) {
        // The old list is emptied before its reference is swapped for the new one.
        fragment.vipInfoList.clear()
        fragment.vipInfoList = it
        if (fragment.vipInfo == null) {
            // An empty list throws here when no product is selected yet.
            fragment.vipInfo = fragment.vipInfoList[0]
            fragment.vipInfoList[0].isChoose = true
        }
        fragment.requestUserModel.couponSelect(fragment.vipInfo!!.productId)
        fragment.vipBuyAdapter.setList(fragment.vipInfoList)
        fragment.vipBuyAdapter.notifyDataSetChanged()
    }
}
