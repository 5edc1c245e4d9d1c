/*
 * Stores the received CDN lines and, when any exist, marks the first one as chosen.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.CdnSelectList

/**
 * Fills the CDN line list and selects the first line.
 */
internal class CdnListObserver(private val activity: DramaSeriesNewPlayActivity) : Function1<MutableList<CdnSelectList>, Unit> {
    override fun invoke(it: MutableList<CdnSelectList>) {
        activity.cdnList.clear()
        activity.cdnList.addAll(it)
        if (activity.cdnList.isNotEmpty()) {
            val first = activity.cdnList[0]
            activity.xianluId = first.lineId
            // Flags every entry whose lineId equals the first one's, duplicates included; an empty
            // list keeps the previous xianluId and label.
            activity.cdnList.forEach { bean ->
                bean.isChoose = bean.lineId == activity.xianluId
            }
            activity.mDatabind.tvXianlu.text = "线路${1}"
        }
    }
}
