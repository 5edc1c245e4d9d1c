package com.ixvolix.bean

/**
 * A comment on a drama, episode or book, and also a reply to one (replyLevel "2" names the user
 * replied to in replyMemberUsername). isLink is 1 when the current user liked it; memberIdentity
 * 2 is VIP and 3 SVIP, isForeverVip 1 a lifetime member.
 */
data class DramaCommentBean(
    var commentId: String = "",
    var memberId: String = "",
    var userName: String = "",
    var avatar: String = "",
    var content: String = "",
    var createTime: String = "",
    var likeCount: Int = 0,
    var isLink: Int = 0,
    var replyNum: Int = 0,
    var replyLevel: String = "",
    var replyMemberUsername: String = "",
    var memberIdentity: Int = 0,
    var isForeverVip: Int = 0,
    var replyList: ArrayList<DramaCommentBean>? = arrayListOf()
)
