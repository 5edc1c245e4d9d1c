/*
 * Holds a class id and name, a ratio defaulting to 0.0, and a mutable selection flag that starts
 * false.
 */
package com.ixvolix.bean

data class DramaClass(
    var classId: String = "",
    var className: String = "",
    var ratio: Double = 0.0,
    var isChoose: Boolean = false
)
