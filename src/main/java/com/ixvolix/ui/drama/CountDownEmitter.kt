/*
 * Flow body that emits total down to 0, pausing one second after each value.
 */
package com.ixvolix.ui.drama

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时 flow 内部类：从 total 递减到 0，每秒发射一次
 */
internal class CountDownEmitter(private val total: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        // Total 3 emits 3, 2, 1, 0; a negative total emits nothing.
        for (i in total downTo 0) {
            collector.emit(i)
            delay(1000)
        }
    }
}
