/*
 * Holds date, week and paramDate strings plus a mutable isChoose flag that defaults to false.
 */
package com.ixvolix.bean

data class UpdateDateListBean(
    val date:String,
    val week:String,
    val paramDate:String,
    var isChoose:Boolean=false
)
