package com.ixvolix.viewmodel.request

import com.ixvolix.bean.StateBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 查询当前剧目收藏和点赞状态接口
 *
 */
suspend fun likeQuery(dramaId: String): BaseResponse<StateBean> = apiService.collectLikes(dramaId)
