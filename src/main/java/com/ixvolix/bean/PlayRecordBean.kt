package com.ixvolix.bean

/**
 * Mutable data class with a default for every field, so it can be built with no arguments. Only
 * stateFlag, lastDramaSeries, currentPlayTime and playName may be null; the other text fields
 * start empty.
 */
data class PlayRecordBean(
    var id: String = "", //id
    var memberId: String = "", //用户id
    var memberName: String = "", //用户名称
    var dramaId: String = "", //剧目id
    var dramaName: String = "", //剧目名称
    var dramaSeriesId: String = "", //剧目系列id
    var dramaSeriesName: String = "", //剧目系列名称
    var createTime: String = "", //创建时间
    var url: String = "", //音频地址
    var coverImgUrl: String = "", //封面
    var subtitleFileUrl: String = "", //字幕
    var listenPermission: Int = 0, //收听权限
    var name: String = "", //广播剧名
    var state: String = "", //播放状态
    var stateFlag: String? = "", //播放状态标志
    var synopsis: String = "", //简介
    var dramaSeriesTotal: String = "", //剧目系列数量
    var lastDramaSeries: RadioDramaSeriesBean? = null, //最后收听的剧集
    var currentPlayTime: Long? = null, //播放进度
    var playName: String? = null, //播放系列名称
    )
