/*
 * Passes the map unchanged to apiService.getAvatarList and returns the response, whose payload is
 * an ApiPagerResponse holding an ArrayList of AvatarListBean.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.AvatarListBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAvatarList(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<AvatarListBean>>> {
    return apiService.getAvatarList(map)
}
