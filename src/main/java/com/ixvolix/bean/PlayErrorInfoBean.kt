/*
 * Immutable code and extra Int pair; data-class equality compares both fields.
 */
package com.ixvolix.bean

data class PlayErrorInfoBean(val code: Int, val extra: Int)
