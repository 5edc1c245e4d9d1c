/*
 * A category entry with an id, name and sort order. Only isChoose can change after construction.
 */
package com.ixvolix.bean

data class NovelClassBean(
    val categoryId: String,
    val name:String,
    val sortNum:Int,
    var isChoose:Boolean = false
)
