/*
 * Watches every response in the OkHttp chain for an expired session, signalled either by HTTP
 * status 401 or by a JSON body whose code field is 401. On either signal it marks the user logged
 * out in CacheUtil and asks RequestLoginModel for a new token, passing the device's ANDROID_ID,
 * the channel and the invite id. It then opens LoginActivity once per refused Authorization
 * header, tracked in a process-wide set. Bodies of other responses are read in full and replaced
 * with an equal copy, so callers further up can still read them.
 */
package com.ixvolix.network

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvolix.bean.ApiResponse
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.viewmodel.request.RequestLoginModel
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class TokenOutInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // Responses with no body or no content type skip every check, including the 401 status,
        // and pass through unchanged.
        if (response.body != null && response.body!!.contentType() != null) {
            try {
                if (response.code == 401) {
                    CacheUtil.setIsLogin(false)
                    requestLoginModel.logoutGetToken(
                        Settings.System.getString(
                            appContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ), TActivity.channelId, CacheUtil.outInviteId ?: ""
                    )
                    // one login screen per refused token, however many of its requests were in flight
                    if (refusedTokens.add(request.header("Authorization").orEmpty())) appContext.startActivity(Intent(appContext, LoginActivity::class.java).apply {
                        // The application context has no activity task of its own, so the login
                        // screen must be started in a new task.
                        flags = FLAG_ACTIVITY_NEW_TASK
                    })
                } else {
                    val mediaType = response.body!!.contentType()
                    // string() consumes the one-shot body stream, so the next two lines build a
                    // new body with the same text and media type and swap it in; without them the
                    // caller would receive an already-read body.
                    val content = response.body!!.string()
                    val bodyString = ResponseBody.create(mediaType, content)
                    response = response.newBuilder().body(bodyString).build()
                    // A body that is not valid JSON throws JsonSyntaxException, which is caught
                    // below and the response is returned with the rebuilt body.
                    val mBaseBean = gson.fromJson(content, ApiResponse::class.java)
                    if (mBaseBean?.code == 401) {
                        CacheUtil.setIsLogin(false)
                        requestLoginModel.logoutGetToken(
                            Settings.System.getString(
                                appContext.contentResolver,
                                Settings.Secure.ANDROID_ID
                            ), TActivity.channelId, CacheUtil.outInviteId ?: ""
                        )
                        if (refusedTokens.add(request.header("Authorization").orEmpty())) appContext.startActivity(
                            Intent(
                                appContext,
                                LoginActivity::class.java
                            ).apply {
                                flags = FLAG_ACTIVITY_NEW_TASK
                            })
                    }
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        return response
    }

    /**
     * Shared by all interceptor instances and backed by a ConcurrentHashMap key set, because
     * OkHttp can run this interceptor on several threads at once.
     */
    companion object {
        /** Tokens a 401 has already sent the user to the login screen for. */
        private val refusedTokens: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }

    val gson: Gson by lazy {
        Gson()
    }
    private val wsMainHandler = Handler(Looper.getMainLooper())
    private var loseNum = 0
    private val requestLoginModel: RequestLoginModel by lazy {
        RequestLoginModel()
    }
}
