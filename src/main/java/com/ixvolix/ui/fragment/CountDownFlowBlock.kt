/*
 * Emits a countdown from total down to zero into a flow collector, pausing one second after each
 * value; a negative total emits nothing.
 */
package com.ixvolix.ui.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CountDownFlowBlock(private val total: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(flow :FlowCollector<Int>) {
        var time = total
        while (time >= 0) {
            // Post-decrement emits the value before lowering it, so total 3 yields 3, 2, 1, 0,
            // with one more second of delay after the 0.
            flow.emit(time--)
            delay(1000)
        }

    }

}
