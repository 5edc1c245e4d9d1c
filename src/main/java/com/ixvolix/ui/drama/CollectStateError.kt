/*
 * Collect-state failure callback that discards the AppException, so ivCollect keeps its current
 * icon.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 收藏状态失败回调，静默吞掉异常
 */
internal object CollectStateError : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // 静默忽略
    }
}
