package com.ixvolix.bean

/**
 * A system notice. isOpenWindow > 0 shows it as a start-up popup (coverImg); subjectClass picks
 * where its button leads (1 notice detail, 2 SVIP, 3 drama dramaId, 4 in-app web redirectUrl,
 * 5/7 drama classes, 6 invite, 8 bamboo, 9 browser redirectUrl). isRead is "true" once read.
 */
data class NoticeBean(
    var noticeId: String? = null,
    var noticeTitle: String = "",
    var noticeTypeName: String = "",
    var synopsis: String = "",
    var logoImg: String = "",
    var coverImg: String = "",
    var createTime: String = "",
    var isRead: String = "",
    var isOpenWindow: Int? = null,
    var subjectClass: Int = 0,
    var dramaId: String? = null,
    var redirectUrl: String? = null
)
