// Stand-in for the MVVM framework's cache interceptor (framework not served by any registry):
// while offline, answers GET requests from the OkHttp cache; online answers are stored for that.
package me.hgj.jetpackmvvm.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val online = isOnline()
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val response = chain.proceed(request)
        if (!online || request.method != "GET") return response
        // Stored but always revalidated online, so fresh data is never hidden by the cache.
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=0")
            .build()
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean = try {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.activeNetworkInfo?.isConnected ?: true
    } catch (e: Exception) {
        true
    }
}
