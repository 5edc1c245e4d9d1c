/*
 * Passes the caller's string map to apiService and returns the response for the single selected
 * CouponBean.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.CouponBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:优惠券选择
 */
suspend fun couponSelect(map: HashMap<String, String>): BaseResponse<CouponBean> {
    return apiService.couponSelect(map)
}
