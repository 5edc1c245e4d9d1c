package com.ixvolix.viewmodel.request

import com.ixvolix.bean.StateBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The dramaId only picks the endpoint and is never sent itself; the map must already carry every
 * field.
 */
suspend fun saveOrCancelCollect(
    dramaId: String,
    map: HashMap<String, String>
): BaseResponse<StateBean> {
    // A drama id means a drama collect; without one the subject collect is toggled
    return if (dramaId.isNotEmpty()) {
        // An empty dramaId always falls through to the subject collect endpoint.
        apiService.saveOrCancelCollect(map)
    } else {
        apiService.saveOrCancelSubjectCollect(map)
    }
}
