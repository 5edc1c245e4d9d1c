/*
 * Pairs a book's id and name with an integer state value.
 */
package com.ixvolix.bean

data class CheckBookBean(
    val state: Int,
    val bookId: String,
    val bookName: String
)
