/*
 * Loads the member book list through apiService's V2 list call, passing the caller's query map
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 会员号_书籍列表
 */
suspend fun memberSubjectList(
    map: HashMap<String, String>
): BaseResponse<ArrayList<RadioSubjectBean>> {
    return apiService.memberSubjectV2List(map)
}
