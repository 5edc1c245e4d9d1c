/*
 * Pairs a fixed position with a mutable isChoose flag; neither has a default, so both must be
 * passed.
 */
package com.ixvolix.bean

data class BdPointBean (
    val position: Int,
    var isChoose: Boolean
)
