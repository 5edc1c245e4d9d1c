package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Fetches one drama's detail by id, passing the id through unchanged.
 */
suspend fun dramaDetailRequest(dramaId: String) = getApiService().dramaDetail(dramaId)
