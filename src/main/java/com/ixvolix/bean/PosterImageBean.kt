package com.ixvolix.bean

/**
 * 海报图bean
 */
data class PosterImageBean(
    var url: String? = "", // 海报地址
    var shareDramaUrl: String = "", // 分享链接
)
