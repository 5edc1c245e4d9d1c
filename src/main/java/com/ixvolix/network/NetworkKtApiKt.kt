/*
 * Exposes a lazily built, shared API service and OkHttp client, both taken from the NetworkKtApi
 * singleton on first access.
 */
package com.ixvolix.network

import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.HttpApiService
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient

val apiService: ApiKtService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = {
    val hostList = ObjectBox.getHostList()
    var api: ApiKtService
    if (hostList.isNotEmpty()) {
        // Only the first stored host is used; an empty list or a null URL on that entry falls back
        // to the default base URL.
        val codeBean = hostList[0]
        api = NetworkKtApi.INSTANCE.getApi(
            ApiKtService::class.java,
            codeBean.httpBaseUrl ?: HttpApiService.BASE_URL
        )
    } else {
        api = NetworkKtApi.INSTANCE.getApi(ApiKtService::class.java, HttpApiService.BASE_URL)
    }
    return@lazy api
})

val okHttpClient: OkHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkKtApi.INSTANCE.okHttpClient1
}
