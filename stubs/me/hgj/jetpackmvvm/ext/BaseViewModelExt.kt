// Stand-in for the MVVM framework's request and state helpers (framework not served by any
// registry): request(...) runs a call on Dispatchers.IO and reports on the main thread, either
// into a LiveData of ResultState or to callbacks; parseState(...) hands a ResultState on.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.util.LogUtils
import retrofit2.HttpException

private const val DEFAULT_LOADING = "请求网络中..."

/** Posts Loading, then Success(data) or Error(AppException) to resultState. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    resultState.value = ResultState.Loading
    val result = try {
        ResultState.Success(fetch(block))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ResultState.Error(e.toAppException())
    } finally {
        if (isShowDialog) loadingChange.dismissDialog.value = true
    }
    resultState.value = result
}

/** Calls onSuccess with the data, or onError when the call or onSuccess fails. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    try {
        val data = fetch(block)
        if (isShowDialog) loadingChange.dismissDialog.value = true
        onSuccess(data)
    } catch (e: Throwable) {
        if (isShowDialog) loadingChange.dismissDialog.value = true
        if (e is CancellationException) throw e
        onError(e.toAppException())
    }
}

/** Runs block off the main thread; an answer that is not a success becomes an AppException. */
private suspend fun <T> fetch(block: suspend () -> BaseResponse<T>): T {
    val response = withContext(Dispatchers.IO) { block() }
    if (!response.isSucces()) {
        throw AppException(response.getResponseCode(), response.getResponseMsg())
    }
    return response.getResponseData()
}

private fun Throwable.toAppException(): AppException {
    if (this is AppException) return this
    LogUtils.debugInfo("request", "failed: $this")
    return when (this) {
        is HttpException -> AppException(code(), "网络错误(${code()})", this)
        is UnknownHostException, is ConnectException -> AppException(1002, "网络连接失败，请检查网络", this)
        is SocketTimeoutException -> AppException(1003, "网络连接超时", this)
        is SSLException -> AppException(1004, "证书出错", this)
        is JsonParseException, is MalformedJsonException -> AppException(1005, "数据解析错误", this)
        else -> AppException(1000, message ?: "未知错误", this)
    }
}

/** Hands a request state to the matching callback; Error is dropped without onError. */
fun <T> ResultState<T>.parseState(
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (this) {
        is ResultState.Loading -> onLoading?.invoke()
        is ResultState.Success -> onSuccess(data)
        is ResultState.Error -> onError?.invoke(error)
    }
}

fun <T> BaseVmDbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = resultState.parseState(onSuccess, onError, onLoading)

fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = resultState.parseState(onSuccess, onError, onLoading)

/** The view model class named by the first ViewModel type argument in obj's class hierarchy. */
fun getVmClazz(obj: Any): Class<out ViewModel> = typeArgument(obj, ViewModel::class.java)

/** Walks obj's superclasses for the first concrete type argument that is a subclass of base. */
internal fun <B> typeArgument(obj: Any, base: Class<B>): Class<out B> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is java.lang.reflect.ParameterizedType) {
            for (argument in generic.actualTypeArguments) {
                val raw = when (argument) {
                    is Class<*> -> argument
                    is java.lang.reflect.ParameterizedType -> argument.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && base.isAssignableFrom(raw)) {
                    @Suppress("UNCHECKED_CAST")
                    return raw as Class<out B>
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} names no ${base.simpleName} type argument")
}
