/*
 * Pairs two required, read-only integer counts, goldNum and svipNum.
 */
package com.ixvolix.bean

data class AvailableGoldBean(
        val goldNum:Int,
        val svipNum:Int
)
