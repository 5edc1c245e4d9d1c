/*
 * On failure, shows the error message as a short toast, then closes the activity.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

internal class DramaSeriesErrorHandler(
    private val activity: DramaSeriesPlay2Activity
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.showShort(it.errorMsg)
        activity.finish()
    }
}
