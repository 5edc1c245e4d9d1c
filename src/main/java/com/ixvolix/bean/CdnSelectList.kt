/*
 * Describes one selectable line; isChoose is var, so selection changes in place.
 */
package com.ixvolix.bean

data class CdnSelectList(
    val lineDomain: String,
    val lineId: String,
    val service: String,
    var isChoose: Boolean
)
