package com.ixvolix.viewmodel.request

import com.ixvolix.bean.DramaClassSub
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * V2版本接口 获取短剧剧目类型标签接口
 *
 */
suspend fun getV2DramaClassList(): BaseResponse<ArrayList<DramaClassSub>> = apiService.getV2DramaClassList()
