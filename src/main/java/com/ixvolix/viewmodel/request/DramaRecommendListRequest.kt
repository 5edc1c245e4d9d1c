/*
 * Passes a caller-built query map straight to the drama recommend list call.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import java.util.HashMap

suspend fun dramaRecommendListRequest(map: HashMap<String, String>) = apiService.dramaRecommendList(map)
