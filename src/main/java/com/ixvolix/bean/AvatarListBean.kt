/*
 * Describes one avatar entry; only isSelect is mutable and defaults to false.
 */
package com.ixvolix.bean

data class AvatarListBean(
        val id: String,
        val isUse: Int,
        val ossId: String,
        val ossUrl: String,
        var isSelect:Boolean=false
)
