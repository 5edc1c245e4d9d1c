package com.ixvolix.ui.drama

/**
 * 每次倒计时节拍时的回调通知
 *
 * @param i 当前剩余秒数
 * @param onTick 实际业务消费的回调
 */
internal suspend fun notifyTick(i: Int, onTick: (Int) -> Unit) {
    // Passes the remaining seconds through unchanged, on the caller's coroutine.
    onTick(i)
}
