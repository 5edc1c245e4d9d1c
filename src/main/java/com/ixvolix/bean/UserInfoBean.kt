package com.ixvolix.bean

/**
 * The signed-in member. memberIdentity 1 is a normal user, 2 VIP, 3 SVIP; validTime and
 * svipValidTime are the expiry dates ("yyyy-MM-dd...", null when never bought). Balances
 * (bambooBeanBalance, commissionBalance, integralAmount) are numbers in text. isForeverVip may be
 * missing and is then derived by the mine screen.
 */
data class UserInfoBean(
    var memberId: String? = null,
    var userName: String? = null,
    var avatar: String? = null,
    var phonenumber: String? = null,
    var email: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var inviteCode: String? = null,
    var memberIdentity: Int = 1,
    var validTime: String? = null,
    var svipValidTime: String? = null,
    var isForeverVip: Int? = null,
    var isLoginVip: Boolean = false,
    var isStarPromoter: Int = 0,
    var isReceiveGold: Int = 0,
    var isLogin: Boolean = false,
    var isBindEmail: Boolean = false,
    var isSetPassword: Boolean = false,
    var bambooBeanBalance: String? = null,
    var commissionBalance: String? = null,
    var unfreezeCommission: String? = null,
    var integralAmount: String? = null,
    var inviteNum: String? = null,
    var todayActiveNum: String? = null,
    var currentInviteNum: String? = null,
    var registerDayNum: String? = null,
    var labelVoList: ArrayList<DramaLabelBean>? = null
)
