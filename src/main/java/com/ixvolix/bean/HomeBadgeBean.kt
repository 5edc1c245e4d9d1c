/*
 * Immutable pair of integer counts, compared by value as a data class.
 */
package com.ixvolix.bean

data class HomeBadgeBean(val problemCount:Int,val seekDramaCount:Int) {
}
