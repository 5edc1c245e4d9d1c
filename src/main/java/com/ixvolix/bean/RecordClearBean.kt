/*
 * Immutable value that pairs an integer type with an integer position.
 */
package com.ixvolix.bean

data class RecordClearBean(val type: Int, val position: Int)
