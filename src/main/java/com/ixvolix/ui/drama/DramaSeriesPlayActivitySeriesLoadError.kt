/*
 * When loading the series fails, shows the error message as a short toast and closes the activity.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class DramaSeriesPlayActivitySeriesLoadError(private val activity: DramaSeriesPlayActivity) :
    Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
        ToastUtils.showShort(it.errorMsg)
        // Closing the screen means it never stays open without series data.
        activity.finish()
    }
}
