/*
 * Every field is a var with a default, so an instance can be built with no arguments and filled
 * later.
 */
package com.ixvolix.bean

data class HostBean(var id: Long=0,var httpBaseUrl:String?="",var wsBaseUrl:String?="") {
}
