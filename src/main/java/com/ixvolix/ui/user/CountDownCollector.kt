package com.ixvolix.ui.user

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CountDownCollector(
    private val total: Int
) {
    // Emits total, total - 1, ..., 0, waiting one second after each value
    suspend fun collect(collector: FlowCollector<Int>) {
        for (i in total downTo 0) {
            collector.emit(i)
            // The delay also follows the final 0, so collection ends one second after the last
            // emit.
            delay(1000)
        }
    }
}
