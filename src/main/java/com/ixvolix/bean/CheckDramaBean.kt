/*
 * Pairs a drama id and plan id with an integer state value.
 */
package com.ixvolix.bean

data class CheckDramaBean(
    val state: Int,
    val dramaId: String,
    val planId: String
)
