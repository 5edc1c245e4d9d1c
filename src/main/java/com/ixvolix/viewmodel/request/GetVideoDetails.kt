package com.ixvolix.viewmodel.request

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 视频详情接口
 *
 */
suspend fun getVideoDetails(videoId: String): BaseResponse<VideoInfo> = apiService.getVideoDetails(videoId)
