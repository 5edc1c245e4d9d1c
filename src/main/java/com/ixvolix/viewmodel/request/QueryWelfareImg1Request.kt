package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//获取大图地址
suspend fun queryWelfareImg1Request(): BaseResponse<String> =
    apiService.queryWelfareImg1()
