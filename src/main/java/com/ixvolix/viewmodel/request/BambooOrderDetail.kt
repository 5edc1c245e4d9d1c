package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * orderId goes to the service as given, without any check.
 */
suspend fun bambooOrderDetail(orderId: String) = getApiService().bambooOrderDetail(orderId)
