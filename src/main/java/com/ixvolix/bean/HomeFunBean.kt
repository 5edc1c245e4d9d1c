/*
 * Holds an Int image value, plus a mutable flag and count that default to false and 0.
 */
package com.ixvolix.bean

data class HomeFunBean(val image:Int,val name:String,val type:String,var isChoose:Boolean=false,var number:Int=0) {
}
