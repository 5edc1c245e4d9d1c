package com.ixvolix.utils

import com.ixvolix.network.ApiKtService

/**
 * Backend addresses and switches shared by the network layer.
 */
object HttpApiService {

    /**
     * The setting (a system property, e.g. "http://127.0.0.1:8080") that points the app's fixed
     * addresses at another host, such as the backend stand-in; unset, the code's own addresses stay.
     */
    const val HOST_SETTING = "ixvolix.backend"

    /** url with its scheme and host replaced by the HOST_SETTING host, when that setting is given. */
    fun pointed(url: String): String {
        val host = System.getProperty(HOST_SETTING)?.trimEnd('/') ?: return url
        val path = url.substringAfter("://").substringAfter('/', "")
        return (if (url.startsWith("ws")) host.replaceFirst("http", "ws") else host) + "/" + path
    }

    /** Retrofit base address; replaced by the config host at start. */
    var BASE_URL: String = pointed(ApiKtService.SERVER_URL)

    /** Websocket address prefix; the token is appended to it. */
    var SOCKET_URL: String = pointed("wss://www.appserver.example/?token=")

    /** Source tag sent with login and register requests. */
    var dataSource: String = "coco_fm"

    /** True while DramaDownService is bound. */
    var downServiceConnection: Boolean = false

    /** QQ open-platform app id. */
    const val qqAppId: String = "102000000"

    private var checkCodeOpen = false

    /** Whether sms requests must pass the captcha first. */
    fun isOpenCheckCode(): Boolean = checkCodeOpen

    fun setOpenCheckCode(open: Boolean) {
        checkCodeOpen = open
    }
}
