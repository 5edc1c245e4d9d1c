package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Fetches the drama label list; it takes no parameters.
 */
suspend fun dramaLabelListRequest() = getApiService().dramaLabelList()
