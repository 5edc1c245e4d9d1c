package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Passes the map on unchanged; the caller builds every request field.
 */
suspend fun bindEmail(map: HashMap<String, String>) = getApiService().bindEmail(map)
