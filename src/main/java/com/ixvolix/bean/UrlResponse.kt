package com.ixvolix.bean

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Envelope of the base-address list request; same shape and success code (200) as ApiResponse.
 */
data class UrlResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T
) : BaseResponse<T>() {

    override fun isSucces(): Boolean = code == 200

    override fun getResponseData(): T = data

    override fun getResponseCode(): Int = code

    override fun getResponseMsg(): String = msg ?: ""
}
