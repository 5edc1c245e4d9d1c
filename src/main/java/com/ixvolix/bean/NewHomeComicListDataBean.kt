/*
 * Holds one home column's metadata; ranksVos is optional and defaults to null, while data is a var
 * and can be reassigned.
 */
package com.ixvolix.bean

import java.util.ArrayList

data class NewHomeComicListDataBean(
    val columnId: String, val title: String, val icon: String, val param: String, val type: Int,
    val ranksVos: ArrayList<HomeRankList>? = null,
    var data:ArrayList<RadioDramaBean>
)
