package com.ixvolix.bean

/**
 * Only lottery is var; the other sign-in results are fixed once built.
 */
data class SignBean(
    var lottery:Boolean,  //是否抽奖
    val isSuccess:Boolean, //签到是否成功
    val lotteryUrl:String,  //最新抽奖url
    val integralAmount:Int  //签到获得积分数量
)
