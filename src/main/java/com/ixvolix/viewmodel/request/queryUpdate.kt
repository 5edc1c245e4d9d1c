/*
 * Returns apiService.queryUpdate's UpdateInfoBean list without filtering, sorting or checking it.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryUpdate(): BaseResponse<ArrayList<UpdateInfoBean>> {
   return apiService.queryUpdate()
}
