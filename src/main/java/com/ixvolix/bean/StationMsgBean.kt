/*
 * Station message record in which only logoImg can be reassigned.
 */
package com.ixvolix.bean

data class StationMsgBean(
    val msgId: Long,
    val msgContent: String,
    val memberId: Long,
    val phonenumber: String,
    val createTime: String,
    var logoImg: String,
)
