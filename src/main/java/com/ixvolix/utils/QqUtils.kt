package com.ixvolix.utils

object QqUtils {

    /** Intent URI that opens a chat with QQ number [qq] in the QQ app. */
    fun createQQCopy(qq: String?): String = "mqqwpa://im/chat?chat_type=wpa&uin=${qq ?: ""}&version=1"
}
