/*
 * Pairs a drama id with its details; the id defaults to an empty string and the details to null.
 */
package com.ixvolix.bean

data class PurchasedDramaBean(var dramaId:String? = "",var  dramaInfoVo: DramaInfoVo? = null)
