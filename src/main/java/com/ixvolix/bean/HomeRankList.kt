/*
 * Rank entry with a mutable selection flag and two optional nested lists, each null unless given.
 */
package com.ixvolix.bean

data class HomeRankList(val rankId:String,val title:String,val param:String,var isChoose:Boolean=false,val dramaInfoVos:ArrayList<RadioDramaBean>?=null,val bookVos:ArrayList<BookListBean>?=null) {
}
