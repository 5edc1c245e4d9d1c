/*
 * Immutable pair of background and text color integers, compared by value.
 */
package com.ixvolix.bean

data class PageStyleBean(val bgColor: Int,val textColor: Int)
