/*
 * Applies a loaded drama series to the play screen: with dramaInfoVo present it shows cover and
 * name and requests detail and collect status; the series is stored either way.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.utils.GlideUtils

/**
 * 短剧系列观察者
 */
internal class DramaSeriesObserverPlay3(
    private val activity: DramaSeriesPlay3Activity,
) : (RadioDramaSeriesBean) -> Unit {
    override fun invoke(it: RadioDramaSeriesBean) {
        // 设置短剧封面图片
        if (it.dramaInfoVo != null) {
            GlideUtils.loadImageRound(activity, activity.dramaSeriesPlayHeaderLayoutBinding.ivBg, it.dramaInfoVo?.coverImgUrl, 0)
            activity.mDatabind.tvDramaName.text = it.dramaInfoVo?.name
            // A null dramaId is sent as an empty string instead of skipping these requests.
            activity.requestHomeModel.dramaDetail(it.dramaId ?: "")
            activity.requestHomeModel.collectQuery(it.dramaId ?: "")
        }
        // 存储短剧系列数据
        activity.radioDramaSeriesBean = it
    }
}
