package com.ixvolix.network

import java.util.ArrayList

/**
 * 描述　: 当一个加载数据的页面，即有 界面状态 又有列表数据 需要改变时的数据封装类
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val total: String = "",
    val size: String = "",
    val type: String = "",
    var listData: ArrayList<T> = arrayListOf()
)
