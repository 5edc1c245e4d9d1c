/*
 * Shows the exception's errorMsg as a short toast when a danmaku request fails.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

object DramaDanmakuErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) { ToastUtils.showShort(it.errorMsg) } }
