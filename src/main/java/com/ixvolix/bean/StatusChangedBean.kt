package com.ixvolix.bean

/**
 * @description: 状态变责::Bean
 */
class StatusChangedBean(
    var isPrepared:Boolean,//是否缓冲完成
    var isPlaying:Boolean,//是否播放中
    var percent:Long=0
        )
