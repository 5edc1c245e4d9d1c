/*
 * Holds observable state for a drama detail screen: the drama, its series and a collect flag,
 * which outside code fills in.
 */
package com.ixvolix.viewmodel.music

import androidx.databinding.ObservableField
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

class DramaDetailModel : BaseViewModel() {

    // 详情
    val detail = ObservableField<RadioDramaBean>()

    // 系列
    val series = ObservableField<RadioDramaSeriesBean>()

    /**
     * Bindings observe this collect flag, but nothing here sets it, so callers must update it.
     */
    val isCollect = BooleanObservableField()
}
