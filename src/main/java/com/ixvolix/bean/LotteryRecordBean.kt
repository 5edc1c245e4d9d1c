package com.ixvolix.bean

/**
 * One lucky-draw record: the prize title, a remark and the time.
 */
data class LotteryRecordBean(
    var title: String = "",
    var remark: String = "",
    var createTime: String = ""
)
