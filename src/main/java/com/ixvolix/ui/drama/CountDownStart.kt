/*
 * Invokes the countdown's optional start hook; a null hook does nothing.
 */
package com.ixvolix.ui.drama

import kotlinx.coroutines.flow.FlowCollector

/**
 * 启动回调执行器
 *
 * @param onStart 可空，非空时才会调用
 */
internal suspend fun FlowCollector<Int>.runOnStart(onStart: (() -> Unit)?) {
    onStart?.invoke()
}
