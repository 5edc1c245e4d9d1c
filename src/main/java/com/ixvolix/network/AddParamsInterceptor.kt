package com.ixvolix.network

import com.ixvolix.utils.HttpApiService
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common parameters to every request: the data source the app was started with, unless
 * the request already carries it.
 */
class AddParamsInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val original = chain.request()
    if (original.url.queryParameter("dataSource") != null) {
      return chain.proceed(original)
    }
    val url = original.url.newBuilder().addQueryParameter("dataSource", HttpApiService.dataSource).build()
    return chain.proceed(original.newBuilder().url(url).build())
  }
}
