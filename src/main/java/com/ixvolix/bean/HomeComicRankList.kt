/*
 * Rank entry with a mutable selection flag and a nested list that is null by default.
 */
package com.ixvolix.bean

data class HomeComicRankList(val rankId:String,val title:String,val param:String,var isChoose:Boolean=false,val dramaInfoVos:ArrayList<RadioDramaBean>?=null) {
}
