/*
 * Passes a caller-built query map straight to the all-drama list call.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import java.util.HashMap

suspend fun dramaMainBangDanListRequest(map: HashMap<String, String>) = apiService.dramaAllList(map)
