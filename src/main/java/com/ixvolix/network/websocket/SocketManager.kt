/*
 * Keeps one OkHttp WebSocket alive and turns its events into app-wide LiveData updates.
 * startConnect clears the manual-close flag and calls buildConnect, which opens a socket only when
 * the status is neither connecting nor connected. The listener updates the status, and on closing
 * or failure schedules buildConnect again five seconds later on the main looper, repeating until
 * onOpen cancels it. stopConnect sets the manual-close flag first, so the close it triggers does
 * not schedule another attempt. Status reads and writes go through synchronized accessors because
 * listener callbacks arrive on OkHttp threads while reconnects run on the main thread.
 */
package com.ixvolix.network.websocket

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.ixvolix.eventViewModel
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import java.net.URLEncoder
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 描述　: websocket 管理类
 */
class SocketManager : IWsManager {
    private val RECONNECT_INTERVAL = 5000        //重连间隔(毫秒)

    private var mContext: Context
    private var wsUrl: String?
    private var isNeedReconnect: Boolean         //是否需要断线自动重连
    private var mOkHttpClient: OkHttpClient? = null
    private var mRequest: Request? = null
    private var mWebSocket: WebSocket? = null
    private var reconnectCount = 0               //重连次数
    private var isManualClose = false          //手动关闭WebSocket
    private var mLock: Lock

    /**当前连接状态.
     * -1:没有连接,1：已连接 0:正在连接 2:正在重连
     */
    private var mCurrentStatus = -1

    /**
     * Reconnect delays and all LiveData updates are posted here because LiveData.value may only be
     * set on the main thread.
     */
    private val wsMainHandler = Handler(Looper.getMainLooper())

    constructor(builder: Builder) {
        mContext = builder.mContext
        wsUrl = builder.wsUrl
        isNeedReconnect = builder.needReconnect
        mOkHttpClient = builder.mOkHttpClient
        mLock = ReentrantLock()
    }

    /**
     * 自动重连
     */
    private fun tryReconnect() {
        //如果不需要重连或者手动关闭 就不去重连
        if (!isNeedReconnect or isManualClose) {
            return
        }

        Log.e("websocket","reconnectCount2222222[$reconnectCount]")
        if (!NetworkUtils.isConnected()) {
            setCurrentStatus(-1)
            Log.e("websocket", "[请您检查网络，未连接]")
        }
        setCurrentStatus(2)
        Log.e("websocket","reconnectCount11111111[$reconnectCount]")
        // The same Runnable instance is posted each time, so removeCallbacks in cancelReconnect
        // drops any attempt still pending.
        wsMainHandler.postDelayed(reconnectRunnable, RECONNECT_INTERVAL.toLong())           //5秒

        Log.e("websocket","reconnectCount[$reconnectCount]")

        // Grows by one per scheduled attempt and goes back to zero only in cancelReconnect, that
        // is on a successful open or a disconnect; reConnectNum reads the value after this
        // increment.
        reconnectCount++
    }

    /**
     * 取消重连
     */
    private fun cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable)
        // Resetting here makes the next outage count its retries from zero again.
        reconnectCount = 0
    }

    //重连线程
    private val reconnectRunnable = Runnable {
        Log.e("websocket", "服务器重连接中...")
        buildConnect()
    }

    /**
     *  连接成功，取消重连
     */
    private fun connected() {
        cancelReconnect()
    }

    private fun reConnectNum() {
        // Reports the network as down only once per ten retries (counts 10, 20, ...) and never
        // when the count is 0 to 9.
        if (reconnectCount != 0 && reconnectCount % 10 == 0) {
            wsMainHandler.post {
                eventViewModel.networkStatusEvent.value = false
            }
        }
    }

    /**
     * 关闭连接
     */
    private fun disconnect() {
        // Already disconnected: returns without touching the client, the socket or the status.
        if (mCurrentStatus == -1) {
            return
        }
        cancelReconnect();
        if (mOkHttpClient != null) {
            // Cancels queued and running calls on this manager's client, including a handshake
            // still in progress.
            mOkHttpClient!!.dispatcher.cancelAll()
        }
        if (mWebSocket != null) {
            // close() returns false when the socket is already closing, closed or cancelled; 1000
            // is the WebSocket code for a normal closure.
            val isClosed = mWebSocket!!.close(1000, "normal close")
            if (!isClosed) {
                Log.e("websocket", "服务器连接失败")
            }
        }
        setCurrentStatus(-1)
    }

    /**
     * Synchronized so that a reconnect on the main thread and a startConnect from another thread
     * cannot both find a free status and open two sockets. With no network the status is forced to
     * -1 first, so a stale 1 or 0 cannot block the attempt. For example, status 2 set by
     * tryReconnect falls to the else branch, becomes 0, and a new socket is requested.
     */
    @Synchronized
    private fun buildConnect() {
        if (!NetworkUtils.isConnected()) {
            setCurrentStatus(-1)
        }

        when (getCurrentStatus()) {
            1, 0 -> return
            else -> {
                setCurrentStatus(0)
                initWebSocket()
            }
        }
    }

    private val mWebSocketListener: WebSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // The socket is stored only once it is open, and send() also requires status 1, so
            // nothing is written during the handshake.
            mWebSocket = webSocket
            setCurrentStatus(1)
            connected()
            Log.e("websocket", "服务器连接成功")
            wsMainHandler.post {
                eventViewModel.networkStatusEvent.value = true
            }

        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Log.e("websocket", "WsManager-----onMessage:$text")
            try {
                wsMainHandler.post {
                    // Both events are set in one main-thread task, the text first, so observers of
                    // the notification flag find the message already updated.
                    eventViewModel.socketMessageEvent.value = text
                    eventViewModel.socketNotificationEvent.value = true
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Binary frames are only logged.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            Log.e("pong", bytes.toString())
        }


        // A server-initiated close schedules its reconnect here; onClosed below only reports the
        // count.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            try {
                tryReconnect()
                Log.e("websocket","[onClosing！！！！！！！！！！！！！！！！]")
                reConnectNum()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.e("websocket", "服务器连接已关闭")
            reConnectNum()

        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            try {
                // A 401 on the handshake means the token in the URL was refused, and retrying with
                // the same URL would fail again, so connecting is stopped through wsManager and
                // the login screen is opened instead.
                if (response?.code == 401) {
                    wsManager.stopConnect()
                    appContext.startActivity(Intent(appContext, LoginActivity::class.java).apply {
                        flags = FLAG_ACTIVITY_NEW_TASK
                    })
                } else {
                    tryReconnect()
                    Log.e("websocket","[走的链接失败这里！！！！！！！！！！！！！！！！]")
                    reConnectNum()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initWebSocket() {
        if (mOkHttpClient == null) {
            //1.初始化 okhttpClient
            mOkHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(true).build()
        }

        // The URL is rebuilt on every attempt, so each connection picks up the current token and
        // profile. The first stored host, if there is one, supplies the base; the token is
        // appended directly after it, followed by user, group and data source as query parameters,
        // with name and avatar URL-encoded.
        val httpHost = ObjectBox.getHostList()
        val wsBaseUrl = if (httpHost.isNotEmpty())
            "${httpHost[0].wsBaseUrl}${CacheUtil.getToken()}"
        else
            "${HttpApiService.SOCKET_URL}${CacheUtil.getToken()}"


        //2.request
        mRequest = Request.Builder()
            .url("$wsBaseUrl&username=${URLEncoder.encode("${CacheUtil.userName}", "UTF-8")}&avatar=${URLEncoder.encode("${CacheUtil.avatar}", "UTF-8")}&memberId=${CacheUtil.getUserId()}&groupId=${CacheUtil.dramaId}&dataSource=${HttpApiService.dataSource}")
            .build()

//        3.分发处理线程
        mOkHttpClient!!.dispatcher.cancelAll()      //取消所有分发操作 再建立链接
        try {
            // lockInterruptibly lets an interrupted caller give up without opening a socket.
            mLock.lockInterruptibly()
            try {
                mOkHttpClient!!.newWebSocket(mRequest!!, mWebSocketListener)
            } finally {
                mLock.unlock()
            }
        } catch (ignored: InterruptedException) {
        }
    }

    override fun getWebSocket(): WebSocket? {
        return mWebSocket
    }

    @Synchronized
    override fun isWsConnected(): Boolean {
        return mCurrentStatus == 1
    }

    @Synchronized
    override fun getCurrentStatus(): Int = mCurrentStatus


    @Synchronized
    override fun setCurrentStatus(currentStatus: Int) {
        mCurrentStatus = currentStatus
    }

    /**
     * The flag is cleared first; otherwise tryReconnect would keep refusing to reconnect after an
     * earlier stopConnect.
     */
    override fun startConnect() {
        isManualClose = false
        buildConnect()
    }

    override fun stopConnect() {
        isManualClose = true
        disconnect()
    }

    override fun sendMessage(msg: String): Boolean {
        return send(msg)
    }

    override fun sendMessage(byteString: ByteString): Boolean {
        return send(byteString)
    }

    /**
     * Sends only while a socket exists and the status is 1, otherwise returns false without
     * reconnecting. OkHttp's send returns false when the socket is closing or its outgoing buffer
     * is full, and that refusal schedules a reconnect.
     */
    private fun send(msg: Any): Boolean {
        var isSend: Boolean = false
        val webSocket = mWebSocket
        //websocket正常，并且有网络才发送
        if (webSocket != null && mCurrentStatus == 1) {
            isSend = if (msg is String) {
                webSocket.send(msg)
            } else if (msg is ByteString) {
                webSocket.send(msg)
            } else {
                false
            }
            //发送消息失败，尝试重连
            if (!isSend) {
                tryReconnect()
            }
        }
        return isSend
    }


    /**
     * Collects the settings passed to the constructor; needReconnect defaults to true, and a null
     * client makes initWebSocket create one with retryOnConnectionFailure enabled.
     */
    class Builder(context: Context) {

        val mContext: Context = context
        var wsUrl: String? = null
        var needReconnect: Boolean = true
        var mOkHttpClient: OkHttpClient? = null

        fun wsUrl(wsUrl: String?): Builder {
            this.wsUrl = wsUrl
            return this
        }


        fun client(httpClient: OkHttpClient?): Builder {
            mOkHttpClient = httpClient
            return this
        }

        fun needReconnect(needReconnect: Boolean): Builder {
            this.needReconnect = needReconnect
            return this
        }

        fun build(): SocketManager {
            return SocketManager(this)
        }

    }
}
