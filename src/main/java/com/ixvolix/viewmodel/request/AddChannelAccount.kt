/*
 * Suspending call that passes the map straight to apiService.addChannelAccount and returns its
 * result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun addChannelAccount(map: HashMap<String, String>) = apiService.addChannelAccount(map)
