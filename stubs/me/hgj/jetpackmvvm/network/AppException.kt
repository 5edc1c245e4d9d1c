// Stand-in for the MVVM framework's request error (framework not served by any registry).
package me.hgj.jetpackmvvm.network

/** A failed request: a server answer that was not a success, or a network or parse failure. */
class AppException(
    val errCode: Int,
    error: String?,
    cause: Throwable? = null
) : Exception(error, cause) {

    /** Text fit to show to the user. */
    val errorMsg: String = if (error.isNullOrEmpty()) "请求失败" else error
}
