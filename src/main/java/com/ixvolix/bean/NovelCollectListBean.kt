/*
 * A plain record joining book details with one index entry. Every field is a required, non-null
 * String.
 */
package com.ixvolix.bean

data class NovelCollectListBean(
    val bookId:String,
    val bookName:String,
    val indexId:String,
    val picUrl:String,
    val bookStatus:String,
    val bookDesc:String,
    val indexName:String
)
