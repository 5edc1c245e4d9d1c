package com.ixvolix.bean

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The backend's response envelope {code, msg, data}. Code 200 is success; 401 means the token
 * expired (TokenOutInterceptor sends the user to login).
 */
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T
) : BaseResponse<T>() {

    override fun isSucces(): Boolean = code == 200

    override fun getResponseData(): T = data

    override fun getResponseCode(): Int = code

    override fun getResponseMsg(): String = msg ?: ""
}
