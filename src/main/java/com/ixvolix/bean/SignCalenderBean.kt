package com.ixvolix.bean

/**
 * Calendar cell for sign-in; only isSign is mutable so a cell can be marked signed in place.
 */
data class SignCalenderBean(
    val day:String,  //日期
    val month:String,  //月份
    val year:String,  //年
    val week: String,  //周日~周六
    val isCurrentDay:Boolean=false,  //今天
    var isSign:Boolean=false,  //已经签到
    val isSameMonth:Boolean=false,  //不与当前月份一致则灰掉
    val currentDay:Int=0  //当前日
)
