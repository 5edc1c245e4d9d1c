/*
 * Treats a failed series request as fatal. It shows the error message as a short toast, then
 * closes the play screen.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class NewDramaPlaySeriesErrorHandler(private val activity: NewDramaPlayActivity) : (AppException) -> Unit { override fun invoke(it: AppException) {
    ToastUtils.showShort(it.errorMsg)
    activity.finish()
} }
