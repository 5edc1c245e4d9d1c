/*
 * Mutable record whose string fields default to empty and whose flags default to false.
 */
package com.ixvolix.bean

data class SignListBean(
    var logId: String = "",
    var signDate: String = "",
    var isSign: Boolean = false,
    var isRepair: Boolean = false,
    var dayNum: String = "",
    var date: String = "",
    var integralNum: String = ""
)
