/*
 * Five parseState overloads, one for each popup or view base class, pass a ResultState to
 * callbacks. Success hands its data to onSuccess, and Error hands its AppException to onError when
 * one is given. Loading triggers nothing. The receiver only sets where each overload can be
 * called, since the five bodies are identical. JvmName sets the generated Java class name for
 * these top-level functions.
 */
@file:JvmName("BaseDialogModelExtKt")

package com.ixvolix.base

import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Example: Success(list) calls onSuccess(list), while Error(e) with onError left null drops e with
 * no effect.
 */
inline fun <reified T> BaseDialogViewModel<*>.parseState(
    resultState: ResultState<T>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null,
    noinline onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            // Inside run, onError refers to the outer parameter, already known non-null, so the
            // AppException goes straight to the caller's handler.
            onError?.run { onError(resultState.error) }
        }
    }
}

inline fun <reified T> BaseAttachDialogViewModel<*>.parseState(
    resultState: ResultState<T>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null,
    noinline onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            onError?.run { onError(resultState.error) }
        }
    }
}

inline fun <reified T> BaseCenterDialogViewModel<*>.parseState(
    resultState: ResultState<T>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null,
    noinline onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            onError?.run { onError(resultState.error) }
        }
    }
}


inline fun <reified T> BasePartDialogViewModel<*>.parseState(
    resultState: ResultState<T>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null,
    noinline onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            onError?.run { onError(resultState.error) }
        }
    }
}


/**
 * The same dispatch for the FrameLayout base, callable from its createObserver, which runs during
 * construction.
 */
inline fun <reified T> BaseBotViewModel<*>.parseState(
    resultState: ResultState<T>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null,
    noinline onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            onError?.run { onError(resultState.error) }
        }
    }
}
