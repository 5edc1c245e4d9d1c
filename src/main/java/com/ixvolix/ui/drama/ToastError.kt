/*
 * Shared failure callback that shows the AppException's errorMsg in a short toast.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * 通用 Toast 失败兜底回调，弹出错误信息
 */
internal object ToastError : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        ToastUtils.showShort(it.errorMsg)
    }
}
