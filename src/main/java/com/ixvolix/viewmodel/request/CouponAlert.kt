/*
 * Returns the CouponBean list response from apiService as is, with no filtering here.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.CouponBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:优惠券提示弹框
 */
suspend fun couponAlert(): BaseResponse<ArrayList<CouponBean>> {
    return apiService.couponAlert()
}
