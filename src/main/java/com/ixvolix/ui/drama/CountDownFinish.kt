package com.ixvolix.ui.drama

import kotlinx.coroutines.flow.FlowCollector

/**
 * 完成回调执行器，异常与正常结束时都会调用
 *
 * @param e 异常信息，非空表示中途出错
 * @param onFinish 可空，非空时才会调用
 */
internal suspend fun FlowCollector<Int>.runOnFinish(e: Throwable?, onFinish: (() -> Unit)?) {
    // Runs on both error and normal completion; e is not inspected, so both paths act the same.
    onFinish?.invoke()
}
