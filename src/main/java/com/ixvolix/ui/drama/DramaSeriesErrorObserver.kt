package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * Shows the error and closes the screen when the series fails to load.
 */
internal class DramaSeriesErrorObserver(private val activity: DramaSeriesNewPlayActivity) :
    Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        ToastUtils.showShort(it.errorMsg)
        // The screen closes because it cannot work without series data.
        activity.finish()
    }
}
