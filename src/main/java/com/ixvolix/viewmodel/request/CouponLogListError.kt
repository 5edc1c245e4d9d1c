/*
 * Publishes a failed coupon-record list state to the couponLogListResult field of
 * RequestUserModel.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.CouponBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

/**
 * @description:优惠券记录 页面数据加载错误回调
 */
fun RequestUserModel.couponLogListError(isRefresh: Boolean, it: AppException) {
    // The state holds the exception's errorMsg, the caller's isRefresh flag and an empty list.
    couponLogListResult.value = ListDataUiState<CouponBean>(
        isSuccess = false,
        errMessage = it.errorMsg,
        isRefresh = isRefresh,
        listData = arrayListOf()
    )
}
