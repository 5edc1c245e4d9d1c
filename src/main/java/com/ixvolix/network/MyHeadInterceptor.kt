/*
 * Copies each outgoing request and adds headers: the cached token as Authorization, Connection
 * close, the device brand and model joined by an underscore, and a fixed app version.
 */
package com.ixvolix.network

import android.os.Build
import com.ixvolix.utils.CacheUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val original = chain.request()
    val builder = original.newBuilder()
    //Todo header的增加 动态存入一些必传参数。
    if (CacheUtil.getToken() != null) {
      builder.addHeader("Authorization", CacheUtil.getToken().toString()).build()
    } else {
      // With no token the header is still sent, with an empty value.
      builder.addHeader("Authorization", "").build()
    }
    builder.addHeader("Connection", "close").build()
    builder.addHeader("DeviceModel", Build.BRAND + "_" + Build.MODEL).build()
    builder.addHeader("AppVersion", "114").build()

    return chain.proceed(builder.build())
  }
}
