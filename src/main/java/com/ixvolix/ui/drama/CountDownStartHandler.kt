/*
 * Suits a flow start hook: it runs onStart if set and emits nothing to the collector.
 */
package com.ixvolix.ui.drama

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时 flow 内部类：开始回调
 */
internal class CountDownStartHandler(private val onStart: (() -> Unit)?) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        onStart?.invoke()
    }
}
