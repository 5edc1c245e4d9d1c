package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Passes the map on unchanged; the caller builds every request field.
 */
suspend fun addChannelAccount(map: HashMap<String, String>) = getApiService().addChannelAccount(map)
