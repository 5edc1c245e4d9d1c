// Stand-in for the MVVM framework's log interceptor (framework not served by any registry):
// logs each request, its answer code and time, and the start of the answer body.
package me.hgj.jetpackmvvm.network.interceptor.logging

import me.hgj.jetpackmvvm.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogUtils.debugInfo(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.debugInfo(TAG, "<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        LogUtils.debugInfo(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        LogUtils.debugLongInfo(TAG, response.peekBody(MAX_BODY).string())
        return response
    }

    private companion object {
        const val TAG = "HttpLog"
        const val MAX_BODY = 64L * 1024
    }
}
