package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取剧目播放列表接口
 *
 */
suspend fun getPlayList(): BaseResponse<List<RadioDramaSeriesBean>> = apiService.getPlayList()
