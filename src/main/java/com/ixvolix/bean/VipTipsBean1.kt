package com.ixvolix.bean

/**
 * Membership texts: the benefit texts of VIP and of SVIP (memberEquity) and the purchase
 * broadcast lines (getBroadcast).
 */
data class VipTipsBean1(
    var vip: ArrayList<String>? = null,
    var svip: ArrayList<String>? = null,
    var broadcastTxt: ArrayList<String> = arrayListOf()
)
