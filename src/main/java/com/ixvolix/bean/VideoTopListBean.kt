/*
 * Holds one ranked hot-list entry: position, play figure, title, video id and required drama info.
 */
package com.ixvolix.bean

data class VideoTopListBean(
    /**
     * 序号
     */
    val serialNumber: Int,
    /**
     * 热播数据
     */
    val amount: Int,
    /**
     * 标题
     */
    val title: String,
    /**
     * id
     */
    val videoId: Long,
    /**
     * 短剧信息
     */
    val dramaInfoVo: RadioDramaBean

)
