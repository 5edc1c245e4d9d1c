/*
 * Fetches member tips as a VipTipsBean2 and passes apiService's BaseResponse straight back to the
 * caller.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VipTipsBean2
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//会员tips
suspend fun RequestUserModel.getMemberEquity(): BaseResponse<VipTipsBean2> {
    return apiService.getMemberEquity()
}
