/*
 * Barrage load failure callback that drops the AppException, leaving the current barrage list
 * unchanged.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 弹幕加载失败回调
 */
internal object BarrageLoadError : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // 静默忽略
    }
}
