/*
 * Holds one bamboo bean record; every field, amounts and balance included, is a mutable String
 * defaulting to empty.
 */
package com.ixvolix.bean

data class BambooRecordBean(
    var logId: String = "",
    var memberId: String = "",
    var amount: String = "",
    var bambooBeanBalance: String = "",
    var incomeType: String = "",
    var sourceType: String = "",
    var remark: String = "",
    var createTime: String = "",
)
