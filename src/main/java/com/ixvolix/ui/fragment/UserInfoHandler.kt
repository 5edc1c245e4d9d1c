/*
 * Applies a freshly fetched user profile to MineFragment's screen, and is passed as a callback
 * because it is itself a function taking a UserInfoBean. Each call stops the refresh spinner, asks
 * the fragment's userRequest for the coupon alert, and caches the user and its ids, including the
 * Bugly user id. It then fills the profile and balance texts and switches the membership card
 * layout on memberIdentity. It works through the fragment's mDatabind, mActivity and memberStr, so
 * both must be initialised before it runs, and memberStr is left as the chosen tier label.
 */
package com.ixvolix.ui.fragment

import android.view.View
import com.ixvolix.R
import com.ixvolix.bean.UserInfoBean
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.StringUtils
import com.tencent.bugly.library.Bugly
import me.hgj.jetpackmvvm.base.appContext

internal class UserInfoHandler(
    private val fragment: MineFragment,
) : (UserInfoBean) -> Unit {
    override fun invoke(it: UserInfoBean) {
        val mDatabind = fragment.mDatabind
        val mActivity = fragment.mActivity
        // Clears the pull-to-refresh indicator first, so the spinner stops as soon as data arrives
        // even if a later step throws.
        mDatabind.refresh.isRefreshing = false
        fragment.userRequest.couponAlert()
        CacheUtil.saveUser(it)
        // The ids are stored as strings made with String.valueOf, so the cache and Bugly see the
        // same text for the same member.
        CacheUtil.setUserId(java.lang.String.valueOf(it.memberId))
        Bugly.updateUserId(appContext, java.lang.String.valueOf(it.memberId))
        CacheUtil.setInviteId(java.lang.String.valueOf(it.inviteCode))
        CacheUtil.setMemberIdentity(java.lang.String.valueOf(it.memberIdentity))
        mDatabind.userName.setText(it.userName)
        // A null phone number is passed as an empty string, so changPhoneNumber always gets a
        // non-null argument.
        mDatabind.tvPhone.setText(StringUtils.changPhoneNumber(it.phonenumber ?: ""))
        // For example, registerDayNum 12 gives the label "注册12天".
        mDatabind.tvRegisterDay.setText("注册" + it.registerDayNum.toString() + "天")
        // The bamboo bean balance appears twice: as a bare count here and with a prefix in
        // tvBalance below.
        mDatabind.tvZdCount.setText(it.bambooBeanBalance)
        mDatabind.tvYjCount.setText(it.commissionBalance)
        mDatabind.tvJfCount.setText(it.integralAmount)
        mDatabind.tvBalance.setText("蛙币余额  " + it.bambooBeanBalance)
        // Only identities 1, 2 and 3 are handled; any other value leaves the card views and
        // memberStr exactly as the previous call set them.
        when (it.memberIdentity) {
            1 -> {
                mDatabind.rvVip.setVisibility(View.GONE)
                mDatabind.noVipCard.setVisibility(View.VISIBLE)
                mDatabind.vipCard.setVisibility(View.GONE)
                mDatabind.ivVip.setVisibility(View.GONE)
                mDatabind.ivHeadTop.setVisibility(View.GONE)
                mDatabind.tvVipLevel.setText("注册会员")
                mDatabind.tvVipLevel.setSolid(mActivity.getResources().getColor(R.color.color_transparent))
                mDatabind.tvVipLevel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // An empty memberStr marks a registered member with no paid tier.
                fragment.memberStr = ""
            }

            2 -> {
                mDatabind.rvVip.setVisibility(View.GONE)
                mDatabind.noVipCard.setVisibility(View.GONE)
                mDatabind.vipCard.setVisibility(View.VISIBLE)
                mDatabind.ivVip.setVisibility(View.VISIBLE)
                mDatabind.ivHeadTop.setVisibility(View.VISIBLE)
                mDatabind.ivHeadTop.setImageResource(R.mipmap.mine_fragment_user_vip_top_icon)
                mDatabind.ivVipSvipBg.setImageResource(R.mipmap.mine_fragment_vip1_bg_icon)
                mDatabind.vipTag1.setImageResource(R.mipmap.mine_fragment_vip1_icon)
                mDatabind.tvVipLevel.setText("VIP会员")
                mDatabind.tvVipLevel.setSolid(mActivity.getResources().getColor(R.color.color_F5DFB1))
                mDatabind.tvVipLevel.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getDrawable(
                        R.mipmap.mine_fragment_vip2_icon
                    ), null, null, null
                )
                mDatabind.vipName.setText("尊贵的VIP会员")
                mDatabind.vipTag.setText("VIP会员")
                mDatabind.tvDescribe.setText("升级成SVIP会员,畅听全站所有剧情")
                // The VIP state shows both the renew button and the vipSj upgrade button, and
                // hides svipBuy.
                mDatabind.vipBuy.setVisibility(View.VISIBLE)
                mDatabind.vipSj.setVisibility(View.VISIBLE)
                mDatabind.svipBuy.setVisibility(View.GONE)
                mDatabind.vipBuy.setText("立即续费")
                mDatabind.vipBuy.setTextColor(mActivity.getResources().getColor(R.color.color_EDC674))
                fragment.memberStr = "VIP"
                mDatabind.vipTime.setText("有效期至：" + it.validTime)
            }

            // noVipCard is hidden here, so a card left by an earlier call does not stay visible.
            3 -> {
                mDatabind.rvVip.setVisibility(View.GONE)
                mDatabind.noVipCard.setVisibility(View.GONE)
                mDatabind.vipCard.setVisibility(View.VISIBLE)
                mDatabind.ivVip.setVisibility(View.VISIBLE)
                mDatabind.ivHeadTop.setVisibility(View.VISIBLE)
                mDatabind.ivHeadTop.setImageResource(R.mipmap.mine_fragment_user_svip_top_icon)
                mDatabind.ivVipSvipBg.setImageResource(R.mipmap.mine_fragment_svip1_bg_icon)
                mDatabind.vipTag1.setImageResource(R.mipmap.mine_fragment_svip1_icon)
                mDatabind.vipName.setText("尊贵的SVIP会员")
                mDatabind.tvVipLevel.setText("SVIP会员")
                mDatabind.tvVipLevel.setSolid(mActivity.getResources().getColor(R.color.color_CFBFDC))
                mDatabind.tvVipLevel.setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getDrawable(
                        R.mipmap.mine_fragment_svip2_icon
                    ), null, null, null
                )
                mDatabind.vipBuy.setVisibility(View.VISIBLE)
                mDatabind.vipBuy.setText("续费SVIP")
                mDatabind.vipBuy.setTextColor(mActivity.getResources().getColor(R.color.color_aa8dc0))
                mDatabind.tvDescribe.setText("畅听全站所有剧集，快来一起听剧吧~呱")
                // For SVIP the vipSj upgrade button is hidden, so only the renew button remains.
                mDatabind.vipSj.setVisibility(View.GONE)
                mDatabind.svipBuy.setVisibility(View.GONE)
                fragment.memberStr = "SVIP"
                // The SVIP expiry comes from svipValidTime, not validTime, which the VIP branch
                // uses.
                mDatabind.vipTime.setText("SVIP有效期至：" + it.svipValidTime)
            }
        }
        // The avatar is loaded after the branch, so it is set for every identity value, including
        // unhandled ones.
        GlideUtils.loadCircleAvatar(mActivity, mDatabind.ivHead, it.avatar)
        CacheUtil.saveUser(it)
    }
}
