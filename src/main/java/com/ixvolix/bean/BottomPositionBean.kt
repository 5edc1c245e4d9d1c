package com.ixvolix.bean

/**
 * 底部栏tab
 */
data class BottomPositionBean(
    val position: Int,
    val type: String,
    val classId: String? = "",
    val selectPos: Int? = 0
)
