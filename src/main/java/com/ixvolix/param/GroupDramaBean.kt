package com.ixvolix.param

import com.ixvolix.bean.RadioDramaBean

/**
 * One page of the home drama pager: a group of dramas shown as a three-column grid.
 */
data class GroupDramaBean(
    var dats: ArrayList<RadioDramaBean> = arrayListOf()
)
