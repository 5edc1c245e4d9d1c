/*
 * Runs the optional onStart action when invoked with a collector, emitting nothing; a null onStart
 * does nothing.
 */
package com.ixvolix.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class CountDownOnStart(private val onStart: (() -> Unit)?) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Int>) {
        onStart?.invoke()
    }
}
