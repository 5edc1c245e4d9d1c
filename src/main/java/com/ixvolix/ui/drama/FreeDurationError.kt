/*
 * Free-duration failure callback; on error, hasDuration and tvTime keep their previous values.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 免费时长失败回调，忽略错误
 */
internal object FreeDurationError : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // 忽略免费时长异常
    }
}
