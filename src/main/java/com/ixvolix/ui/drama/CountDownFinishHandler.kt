/*
 * Suits a completion hook: it runs onFinish if set, whether e is null or an error, and ignores the
 * collector.
 */
package com.ixvolix.ui.drama

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时 flow 内部类：结束回调
 */
internal class CountDownFinishHandler(private val onFinish: (() -> Unit)?) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable?) {
        onFinish?.invoke()
    }
}
