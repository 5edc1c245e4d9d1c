package com.ixvolix.ui.fragment

import com.ixvolix.bean.HotSearchBean

/**
 * Replaces the hot search list and pushes it to the search scroller.
 */
internal class HomeRadioHotSearchObserver(private val fragment: HomeRadioFragment) : Function1<ArrayList<HotSearchBean>,Unit> {
    override fun invoke(it: ArrayList<HotSearchBean>) {
        fragment.apply {
            // This empties the old list, unless it is the incoming one, before the reference is swapped to the new one.
            if (hotDatas !== it) hotDatas.clear()
            hotDatas = it
            mDatabind.scSearch.setData(hotDatas as MutableList<HotSearchBean>?)
        }
    }
}
