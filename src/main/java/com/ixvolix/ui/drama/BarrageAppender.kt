/*
 * Barrage callback that appends received items directly onto the host activity's mBarrageList.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

/**
 * 弹幕追加回调，将新增弹幕立即并入列表
 *
 * @property activity 宿主 Activity，用于访问弹幕列表
 */
internal class BarrageAppender(
    private val activity: DramaSeriesPlayActivity
) : (List<BarrageBean>) -> Unit {

    override fun invoke(it: List<BarrageBean>) {
        // Empty batches leave the list untouched.
        if (it.isNotEmpty()) activity.mBarrageList.addAll(it)
    }
}
