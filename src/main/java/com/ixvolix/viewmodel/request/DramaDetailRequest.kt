/*
 * Suspends while fetching one drama's detail by its drama id.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun dramaDetailRequest(dramaId: String) = apiService.dramaDetail(dramaId)
