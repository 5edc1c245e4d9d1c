package com.ixvolix.network.websocket

import com.ixvolix.MyApplication
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import okhttp3.WebSocket
import java.net.URLEncoder
import kotlin.LazyThreadSafetyMode

class WebSocketUtils {

    private var wsManagerOrNull: SocketManager? = null

    /**
     * Both accessors throw NullPointerException until initWebSocket() has been called; webSocket,
     * the manager's socket, also until that socket has opened.
     */
    val webSocket: WebSocket get() = wsManager.getWebSocket()!!
    val wsManager get() = wsManagerOrNull!!

    fun initWebSocket() {
        val httpHost = ObjectBox.getHostList()
        val wsBaseUrl = if (httpHost.isNotEmpty())
            "${httpHost[0].wsBaseUrl}${CacheUtil.getToken()}"
        else
            "${HttpApiService.SOCKET_URL}${CacheUtil.getToken()}"

        // No client is handed over: the manager builds its own, so its cancelAll() before each
        // connect leaves the app's other requests alone.
        wsManagerOrNull = SocketManager.Builder(MyApplication.instance)
            .needReconnect(true)
            .wsUrl("$wsBaseUrl&username=${URLEncoder.encode("${CacheUtil.userName}", "UTF-8")}&avatar=${URLEncoder.encode("${CacheUtil.avatar}", "UTF-8")}&memberId=${CacheUtil.getUserId()}&groupId=${CacheUtil.dramaId}&dataSource=${HttpApiService.dataSource}")
            .build()

    }

    companion object {
        /**
         * Single shared instance, created on first access under a lock.
         */
        val INSTANCE: WebSocketUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebSocketUtils() }
    }
}
