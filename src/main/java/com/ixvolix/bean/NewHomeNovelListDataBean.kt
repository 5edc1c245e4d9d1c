/*
 * Has the same column shape as the radio drama bean, except its replaceable list holds book
 * entries; ranksVos defaults to null.
 */
package com.ixvolix.bean

import java.util.ArrayList

data class NewHomeNovelListDataBean(
        val columnId: String,
        val title: String,
        val icon: String,
        val param: String,
        val type: Int,
        val ranksVos: ArrayList<HomeRankList>? = null,
        var bookData: ArrayList<BookListBean>
)
