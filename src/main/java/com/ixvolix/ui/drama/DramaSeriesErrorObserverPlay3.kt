/*
 * When loading the series fails, shows the error message in a short toast and then finishes the
 * playback activity.
 */
package com.ixvolix.ui.drama

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

/**
 * 短剧系列错误观察者
 */
internal class DramaSeriesErrorObserverPlay3(
    private val activity: DramaSeriesPlay3Activity,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.showShort(it.errorMsg)
        activity.finish() // 短剧系列加载失败时关闭页面
    }
}
