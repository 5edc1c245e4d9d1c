/*
 * Holds problemClass, problemClassName and a mutable isChoose flag, all defaulted.
 */
package com.ixvolix.bean

data class ProblemClassBean(
    var problemClass: String = "",
    var problemClassName: String = "",
    var isChoose: Boolean = false
)
