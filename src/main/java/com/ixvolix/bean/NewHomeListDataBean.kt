/*
 * Holds one home column's identifiers and text, optional rank lists, and a replaceable list of
 * radio drama items.
 */
package com.ixvolix.bean

import java.util.ArrayList

data class NewHomeListDataBean(
    val columnId: String,
    val title: String,
    val icon: String,
    val param: String,
    val type: Int,
    val ranksVos: ArrayList<HomeRankList>? = null,
    var data: ArrayList<RadioDramaBean>
)
