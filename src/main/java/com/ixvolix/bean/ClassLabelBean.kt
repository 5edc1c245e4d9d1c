package com.ixvolix.bean

import java.util.ArrayList

/**
 * 大类及标签
 */
data class ClassLabelBean(
    val classId: Long,
    val className: String,
    val labelInfoList: ArrayList<LabelInfoBean>
)
