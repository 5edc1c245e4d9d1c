/*
 * Holds an entry's bean counts, price, tip and two selection flags.
 */
package com.ixvolix.bean

/**
 * Only salesVolume is nullable.
 */
data class BambooInfoBean (
    var bambooBeanId: String="",
    var bambooBeanNum: String="",
    var giveBambooBeanNum: Int=0,
    var price: String="",
    var salesVolume: String?="",
    var tip: String="",
    var isChoose: Boolean=false,
    var selected: Boolean=false
)
