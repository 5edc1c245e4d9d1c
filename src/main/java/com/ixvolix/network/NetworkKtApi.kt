/*
 * Supplies one shared network setup by customising the OkHttp and Retrofit builders passed in by
 * its base class. The client gets a 10 MiB disk cache, persistent cookies, a fixed chain of
 * interceptors, retry on connection failure and 60-second timeouts, and Retrofit parses bodies
 * with a default Gson.
 */
package com.ixvolix.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkKtApi : BaseNetworkApi() {

    /**
     * 伴生对象
     */
    companion object {

        /**
         * Created once on first access; synchronized lazy makes concurrent first calls share one
         * instance.
         */
        val INSTANCE: NetworkKtApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkKtApi()
        }
    }

    /**
     * Cookies are held in memory and persisted to shared preferences, so they outlive a process
     * restart.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }

    /**
     * 重写父类的方法 能提供添加 拦截器，自定义固定的 client params等
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        //这里我自定义自己内部需要的 Builder
        builder.cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10 * 1024 * 1024)) //设置缓存存储根目录 和 缓存大小
            .cookieJar(cookieJar)
            .addInterceptor(AddParamsInterceptor()) //公共参数
            .addInterceptor(MyHeadInterceptor()) //headInterceptor
            .addInterceptor(CacheInterceptor()) //为网络请求自动缓存
            .addInterceptor(TokenOutInterceptor())
            .addInterceptor(LogInterceptor()) //添加日志拦截器
            .retryOnConnectionFailure(true)
            .connectTimeout(60, TimeUnit.SECONDS) //设置超时
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        // Application interceptors run in the order added, so the parameter and header
        // interceptors change the request before the cache, token and logging interceptors see it.
        return builder
    }

    /**
     * 重写父类的方法 能对 Retrofit build 自定义配置
     */
    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }
}
