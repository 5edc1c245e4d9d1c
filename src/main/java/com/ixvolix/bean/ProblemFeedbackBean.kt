package com.ixvolix.bean

/**
 * isRead, badge and state have no defaults, so every construction must pass them, unlike the other
 * fields; badge 1 flags a new reply and state runs 1 to 4 as its comment lists.
 */
data class ProblemFeedbackBean(
    var id: String = "",
    var title: String = "",//标题
    var detailContent: String = "",//详情
    var memberId: String = "",//储主id
    var createTime: String = "",//创建时间
    var imgList: ArrayList<String> = ArrayList(),//图片
    var problemClass: String = "",//问题分类
    var fileType: String = "",//录音文件类型  0.不带录音   1.带录音
    var videoThumbnailUrl: String = "",//视频缩略图
    var isRead: Int,//是否已读
    val badge: Int,//是否新建回复  0.无新回复   1.新建回复
    val state: Int,//问题状态 1.正常 2.已往上反馈 3.已闭环 4.自动关闭
    var replyVoList: ArrayList<ProblemFeedbackReplyBean> = ArrayList()//回复列表
)
