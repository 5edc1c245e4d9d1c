/*
 * Sends a caller-built parameter map to the drama place-order call.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import java.util.HashMap

suspend fun dramaPlaceOrderRequest(map: HashMap<String, String>) = apiService.dramaPlaceOrder(map)
