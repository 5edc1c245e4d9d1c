/*
 * Mutable state record where every field has a default, so all arguments are optional.
 */
package com.ixvolix.bean

data class StateBean (
    var state: Int =0,
    var name: String="",
    var isChoose:Boolean =false
        )
