package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 视频剧目排行榜数据接口
 *
 */
suspend fun getVideoTopVoList(): BaseResponse<ArrayList<VideoTopListBean>> = apiService.getVideoTopVoList()
