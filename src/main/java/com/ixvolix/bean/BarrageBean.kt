/*
 * Holds one barrage entry; its String fields are nullable but default to empty, while
 * bulletScreenTime and memberIdentity default to zero.
 */
package com.ixvolix.bean

data class BarrageBean(
    var id: String? = "",
    var content: String? = "",
    var memberId: String? = "",
    var memberName: String? = "",
    var dramaId: String? = "",
    var dramaName: String? = "",
    var bulletScreenTime: Int = 0,
    var memberIdentity: Int = 0,
    var bulletScreenTimePosition: String? = ""
)
