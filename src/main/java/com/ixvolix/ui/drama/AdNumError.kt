/*
 * Ad quota failure callback that discards the AppException without any visible effect.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 广告配额失败回调
 */
internal object AdNumError : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // 静默忽略
    }
}
