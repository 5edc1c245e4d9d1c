/*
 * Shows the fragment's new-user coupon popup only when the received coupon list has at least one
 * entry; an empty list does nothing.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.CouponBean

class CouponObserver(private val fragment: MineFragment) : (ArrayList<CouponBean>) -> Unit {
    override fun invoke(it: ArrayList<CouponBean>) {
        if (it.size>0){
            fragment.showNewUserCouponPopup()
        }
    }

}
