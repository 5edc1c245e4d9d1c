package com.ixvolix.ui.fragment

import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.NoticeBean

/**
 * Replaces the fragment's notice list and pushes it to the scrolling notice view.
 */
internal class HomeRadioNoticeObserver(private val fragment: HomeRadioFragment) : Function1<ArrayList<NoticeBean>,Unit> {
    override fun invoke(it: ArrayList<NoticeBean>) {
        fragment.apply {
            // This empties the old list, when it is a different instance, before the reference is swapped to the new one.
            if (noticeDatas !== it) noticeDatas.clear()
            noticeDatas = it
            mDatabind.scNotice.setData(noticeDatas.map { HotSearchBean(it.noticeTitle) })
        }
    }
}
