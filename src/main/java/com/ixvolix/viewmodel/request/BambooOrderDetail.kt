/*
 * Suspending call that passes orderId to apiService.bambooOrderDetail and returns its result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun bambooOrderDetail(orderId: String) = apiService.bambooOrderDetail(orderId)
