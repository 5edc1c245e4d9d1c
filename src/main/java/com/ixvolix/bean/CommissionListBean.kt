package com.ixvolix.bean

/**
 * One commission entry of the invite wallet. incomeType "1" is money going out; unfreezeState
 * null or "1" means not frozen.
 */
data class CommissionListBean(
    var icon: String = "",
    var remark: String = "",
    var createTime: String = "",
    var unfreezeState: String? = null,
    var incomeType: String = "",
    var money: String = "",
    var unfreezeDayNum: Int = 0
)
