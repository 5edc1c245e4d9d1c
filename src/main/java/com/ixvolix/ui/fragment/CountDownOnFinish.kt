/*
 * Runs the optional onFinish action whatever throwable is passed, null included, and emits
 * nothing; a null onFinish makes it a no-op.
 */
package com.ixvolix.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class CountDownOnFinish(private val onFinish: (() -> Unit)?) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Int>, throwable: Throwable?) {
        onFinish?.invoke()
    }
}
