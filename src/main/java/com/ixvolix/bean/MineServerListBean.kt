/*
 * Menu entry record; url and code default to empty strings, localImage to -1.
 */
package com.ixvolix.bean

data class MineServerListBean(
    val menuId: Long, val iconOssId: Long, val name: String, val iconUrl: String, val url: String? = "", val code: String? = "", val localImage: Int = -1
)
