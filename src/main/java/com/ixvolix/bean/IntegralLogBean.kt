package com.ixvolix.bean

/**
 * One points record; incomeType "0" is points earned, any other value points spent.
 */
data class IntegralLogBean(
    var remark: String = "",
    var createTime: String = "",
    var incomeType: String = "",
    var amount: String = ""
)
