/*
 * Suspends while fetching the drama label list, with no arguments.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun dramaLabelListRequest() = apiService.dramaLabelList()
