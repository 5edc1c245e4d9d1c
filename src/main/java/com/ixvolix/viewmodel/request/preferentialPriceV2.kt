/*
 * Fetches the preferential price through the V2 call, forwarding the caller's parameter map
 * instead of a single id.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 优惠价格
 */
suspend fun preferentialPriceV2(
    map: HashMap<String, String>
) :
    BaseResponse<PreferentialPriceBean> {
    return apiService.preferentialPriceV2(map)
}
