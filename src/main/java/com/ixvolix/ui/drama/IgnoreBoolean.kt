/*
 * Boolean result callback that discards the value and performs no action.
 */
package com.ixvolix.ui.drama

/**
 * 布尔结果回调，忽略结果
 */
internal object IgnoreBoolean : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // 空实现
    }
}
