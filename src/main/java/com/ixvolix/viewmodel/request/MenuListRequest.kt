/*
 * Suspending wrapper over the API service's menu list call, taking no parameters.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.MineServerListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取菜单列表*/
suspend fun menuListRequest(): BaseResponse<ArrayList<MineServerListBean>> {
    return apiService.getMenuList()
}
