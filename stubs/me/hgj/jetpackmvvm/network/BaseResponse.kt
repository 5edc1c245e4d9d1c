// Stand-in for the MVVM framework's response wrapper (framework not served by any registry):
// the app's response beans extend it so request(...) can tell success from failure.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
