package com.ixvolix.bean

/**
 * One sort option of a ranking list (field = sort key sent back, label = its text); isChoose is
 * the local selected state. Also used for the sex picker.
 */
data class OrderDataVosBean(
    var field: String = "",
    var label: String = "",
    var isChoose: Boolean = false
) : java.io.Serializable
