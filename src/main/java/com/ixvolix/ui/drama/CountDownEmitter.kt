package com.ixvolix.ui.drama

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时 flow 内部类：从 total 递减到 0，每秒发射一次
 */
internal class CountDownEmitter(private val total: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        // Emits total+1 values, ending at 0; a negative total emits nothing.
        for (i in total downTo 0) {
            collector.emit(i)
            // Delay follows the emit, so the first value arrives at once and a total of 3 spans
            // about four seconds.
            delay(1000)
        }
    }
}

/**
 * 从总时长递减计数，每秒发射后暂停 [delay]
 *
 * @receiver Flow 的收集器
 * @param total 起始秒数，内部循环 [total..0]
 */
internal suspend fun FlowCollector<Int>.emitCountDown(total: Int) {
    // Emits total+1 values; total 3 gives 3, 2, 1, 0. A negative total emits nothing.
    for (i in total downTo 0) {
        emit(i)
        // The one-second pause follows every emit, including 0, so completion comes one second
        // after the final tick.
        delay(1000)
    }
}
