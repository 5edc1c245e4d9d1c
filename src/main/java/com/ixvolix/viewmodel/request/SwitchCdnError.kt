/*
 * Shows the given AppException's errorMsg through ToastUtil.customToast and does nothing else.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.network.AppException

fun switchCdnError(exception: AppException) {
    ToastUtil.customToast(exception.errorMsg)
}
