package com.ixvolix.bean

/**
 * A group of drama classes shown as one row of tags.
 */
data class DramaClassSub(
    var rows: ArrayList<DramaClass> = arrayListOf()
)
