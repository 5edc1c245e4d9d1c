/*
 * Per-value callback that hands each counted value straight to onTick.
 */
package com.ixvolix.ui.drama

/**
 * 倒计时 flow 内部类：每次计数回调
 */
internal class CountDownTickHandler(private val onTick: (Int) -> Unit) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        onTick(value)
    }
}
