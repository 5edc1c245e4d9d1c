/*
 * Collect-state callback that sets the icon on the host activity's ivCollect from the returned
 * StateBean.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

/**
 * 收藏状态回填回调，根据收藏状态切换图标
 *
 * @property activity 宿主 Activity，用于访问 UI 控件
 */
internal class CollectIconSetter(
    private val activity: DramaSeriesPlayActivity
) : (StateBean) -> Unit {

    override fun invoke(it: StateBean) {
        // A state of 0 gives ic_collect_img; any other value, such as 1, gives ic_collect_img1.
        activity.mDatabind.ivCollect.setImageResource(
            if (it.state==0) R.drawable.ic_collect_img
            else R.drawable.ic_collect_img1
        )
    }
}
