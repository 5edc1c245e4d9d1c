/*
 * Holds one article's text, cover and counts, all as mutable strings.
 */
package com.ixvolix.bean

/**
 * Defaults permit no-argument construction.
 */
data class ArticleBean(
    var articleId: String="",
    var articleTitle: String="",
    var articleContent: String="",
    var viewNum: String="",
    var coverImg: String="",
    var coverImgUrl: String="",
    var createTime: String="",
    var synopsis: String="",
    var shareNum: String=""
)
