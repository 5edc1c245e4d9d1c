/*
 * Ranking entry with its order data; only isChoose can change, and it starts unselected.
 */
package com.ixvolix.bean

data class WaQuPhbBean(val rankId: Long, val title: String, val param: String, val remark: String,
                       val orderDataVos: List<OrderDataVosBean>,
                       var isChoose: Boolean = false)
