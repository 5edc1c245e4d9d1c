/*
 * Holds one subject record as mutable fields (ids, display text, image URLs, redirect targets and
 * counts), each string nullable but defaulting to empty.
 */
package com.ixvolix.bean

import java.util.ArrayList

data class RadioSubjectBean(
    var subjectId:String? = "",
    var subjectName:String? ="",
    var synopsis:String? = "",
    var subjectType:String? = "",
    var avatar:String?= "",

    var label:String? = "",
    var firstCoverImgUrl:String? = "",
    var coverImgUrl:String? = "",
    var subjectClass:String? = "",
    var dramaId:String? = "",
    var redirectUrl:String? = "",
    var redirectClassId:String? = "",
    var noticeId:String? = "",
    var bookId:String? = "",
    var collectNum:String? ="",
    var memberId:String? ="",
    var listenPermission:String? ="",
    var dramaInfoVoList:ArrayList<RadioDramaBean>? = null,
    var bookVoList:ArrayList<BookListBean>? = null
)
