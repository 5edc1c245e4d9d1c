/*
 * Suspends on the shared apiService call and returns its String BaseResponse directly.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

public suspend fun queryWelfareImg2():BaseResponse<String>{
    return apiService.queryWelfareImg2()
}
