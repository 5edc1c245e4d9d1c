package com.ixvolix.bean

/**
 * A label inside a class of the sort screen. labelId -1 marks the local expand/collapse entry;
 * isChoose is the local selected state. classId and labelImg are only filled positionally by the
 * code and never read.
 */
data class LabelInfoBean(
    var labelId: Long = 0,
    var labelName: String = "",
    var classId: Long = 0,
    var labelImg: String = "",
    var isChoose: Boolean = false
)
