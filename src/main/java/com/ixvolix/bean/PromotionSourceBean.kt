/*
 * Immutable promotion record; only resultVideoUrl may be null, and it defaults to null when
 * omitted.
 */
package com.ixvolix.bean

data class PromotionSourceBean(
	val classId: Long,
	val className: String,
	val configId: Long,
	val createTime: String,
	val grade: String,
	val id: Long,
	val isDownload: Int,
	val resultVideoUrl: String? = null,
	val coverUrl: String,
	val title: String,
	val topic: String,
)
