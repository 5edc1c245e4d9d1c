/*
 * Shows the user's profile page: avatar, nickname, membership state and expiry, coin and coupon
 * counts, a grid of service shortcuts, and the app version and update state. initView wires the
 * two adapters, pull-to-refresh and click handling. lazyLoadData, refreshes, clicks and shared
 * events start requests on four request models. Observers registered in createObserver turn each
 * result into view changes, popups or new screens. Fields such as updateInfoBean, qq, wx,
 * memberStr and job carry state between those observers and onClick.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.databinding.FragmentNewMineBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.MineServerListAdapter
import com.ixvolix.ui.adapter.VipMineTopAdapter
import com.ixvolix.ui.coupon.CouponMainActivity
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.QiuJvActivity
import com.ixvolix.ui.other.QuestionBackActivity
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.ui.user.DownManagerListActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.ui.user.UserInviteMainActivity1
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.ui.user.UserSetMainActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.ui.wallet.LotteryRecordActivity
import com.ixvolix.ui.wallet.WalletMainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.DateUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.QqUtils
import com.ixvolix.view.pop.AppUpdatePopup
import com.ixvolix.view.pop.EwmImgPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.NewUserCouponPopup
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.launchIn
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

class MineFragment : BaseFragment<BaseViewModel, FragmentNewMineBinding>(),
    View.OnClickListener {

    /**
     * Set to true only by the freeDurationChangeOnPause observer, and only when it cancels a
     * non-null job.
     */
    var isUserCanale = false
    /**
     * Countdown handle read by the user info observer. When it is null, the timer labels fall back
     * to "00h:00m:00s". When it is set, an active job is cancelled and a computed time is shown
     * instead.
     */
    var job: Job? = null

    /**
     * Filled only by a successful queryUpdateResult. The tv_update click unwraps it with !!, so it
     * must be set before that popup can open.
     */
    var updateInfoBean: UpdateInfoBean? =null

    /**
     * Each request model is built on first use and kept for the fragment's life. Their LiveData
     * results are observed in createObserver.
     */
    private val userRequest by lazy { RequestUserModel() }
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val vipMineTopAdapter by lazy { VipMineTopAdapter() }
    private val requestWelfareModel by lazy { RequestWelfareModel() }
    private val mineServerListAdapter by lazy { MineServerListAdapter() }

    /**
     * Holds the QQ value from the last config result before QqUtils turns it into a launch URI.
     */
    var qq = ""
    /**
     * Holds the WeChat value from the last config result. It is copied to the clipboard when no QR
     * image is to be shown.
     */
    var wx = ""

    /**
     * Sent as the "type" extra when vip_buy is tapped. The user info observer sets it to "SVIP" in
     * both member branches and to "VIP" otherwise. It stays empty until the first result arrives.
     */
    var memberStr=""
    /**
     * Reset to 1 whenever a username edit is confirmed in showSendPop.
     */
    var count=1

    /**
     * Only its size is read. An empty list picks the no-tips layout in both member branches of the
     * user info observer.
     */
    var vipTipsDatas = arrayListOf<LimitBean>()

    private val requestInviteModel by lazy { RequestInviteModel() }

    override fun initView(savedInstanceState: Bundle?) {
        // Adds top padding to the toolbar so it sits below the status bar.
        ImmersionBar.with(this, false).titleBar(mDatabind.toolbar).init()

        // Makes this fragment the layout's click handler, so the ids matched in onClick receive
        // taps.
        mDatabind.click = this
        // Horizontal strip of membership cards, filled from memberEquityResult.
        mDatabind.rvVip.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            vipMineTopAdapter
        )
        // Pull-to-refresh reloads the menu, user info and equity but not the update check. The
        // spinner is stopped only on the user info success path.
        mDatabind.refresh.setOnRefreshListener {
            requestHomeModel.getMenuList()
            userRequest.getUserInfo()
            userRequest.memberEquity()
        }
        mDatabind.tvForeverUrl.text = "最新域名：" + CacheUtil.h5
        // Four-column grid of service shortcuts, filled from getMenuListResult.
        mDatabind.rvServer.init(GridLayoutManager(mActivity, 4), mineServerListAdapter)
        // A shortcut with an empty url is routed by its code to a native screen. Any other url
        // opens WebActivity with that url. Codes not listed below do nothing.
        mineServerListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mineServerListAdapter.data[position]
            if(bean.url==""){
                when (bean.code) {
                    "feedback" -> {
                        //有奖反馈
                        startActivity(Intent(mActivity, QiuJvActivity::class.java))
                    }
                    "common" -> {
                        //留言板
                        startActivity(Intent(mActivity, QuestionBackActivity::class.java))
                    }
                    "download" -> {
                        startActivity(Intent(mActivity, DownManagerListActivity::class.java))
                    }
                    "msg_center"->{
                        startActivity(Intent(mActivity, NoticeMainActivity::class.java))
                    }
                    "coupon"->{
                        startActivity(Intent(mActivity, CouponMainActivity::class.java))
                    }
                    "lottery"->{
                        startActivity(Intent(mActivity, LotteryRecordActivity::class.java))
                    }
                    "customer_service"->{
                        //客服反馈
                        startActivity(Intent(mActivity, FeedbackCustomerActivity::class.java))
                    }
                    "invite"->{
                        //邀请中心
                        startActivity(Intent(mActivity, UserInvitePageActivity::class.java).putExtra("type","0"))
                    }
                    "zhudou"->{
                        //充值中心
                        startActivity(Intent(mActivity, BambooBuyActivity::class.java))
                    }
                    "qq"->{
                        // This shortcut does not navigate directly. It requests the QQ config, and
                        // queryConfigQQResult decides between a QR popup and launching a URI.
                        requestHomeModel.queryConfigQQ()
                    }
                }
            }else{
                startActivity(
                    Intent(
                        mActivity,
                        com.ixvolix.ui.other.WebActivity::class.java
                    ).putExtra("url", bean.url)
                )
            }
        }
        // A card tap opens the purchase screen with the card's id as the type and status "0".
        vipMineTopAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = vipMineTopAdapter.data[position]
            startActivity(
                Intent(mActivity, VipBuyActivity::class.java).putExtra("type", bean.id)
                    .putExtra("status", "0")
            )
        }
        // Fixed text shown until one of the version observers replaces it.
        mDatabind.tvVersion.text = "Android v1.1.4"
    }

    /**
     * First-load requests. queryUpdate runs only here, so the update label is not rechecked on
     * pull-to-refresh.
     */
    override fun lazyLoadData() {
        requestHomeModel.getMenuList()
        userRequest.getUserInfo()
        userRequest.memberEquity()
        requestHomeModel.queryUpdate()
    }

    override fun createObserver() {
        // Each successful result replaces the whole grid contents.
        requestHomeModel.getMenuListResult.observe(this, Observer {
            parseState(it,{
                mineServerListAdapter.setList(it)
            })
        })
        userRequest.getVersionResult.observe(this, Observer {
            parseState(it, {
                // A blank appDesKey skips the comparison and shows the installed version name.
                if (it.appDesKey.isBlank()) {
                    mDatabind.tvVersion.text = "Android v${AppUtils.getAppVersionName()}"
                    mDatabind.tvUpdate.text = "更新至最新版本"
                    mDatabind.tvUpdate.textColorResource= com.ixvolix.R.color.text_six
                } else {
                    // Dots are removed and the two values are compared as strings, character by
                    // character, not as numbers. For example, "1.1.5" becomes "115" and an
                    // installed "1.1.4" becomes "114"; since "115" > "114", the newer version text
                    // is shown.
                    if (it.appVersion.replace(".", "") > AppUtils.getAppVersionName()
                            .replace(".", "", true)
                    ) {
                        //有新版本
                        mDatabind.tvVersion.text = "最新版本：v${it.appVersion}"
                        mDatabind.tvUpdate.text = "更新至最新版本"
                        mDatabind.tvUpdate.textColorResource= com.ixvolix.R.color.text_six
                    } else {
                        //没有新版本
                        mDatabind.tvUpdate.text = ""
                    }
                }
            })
        })
        // Uses the same dot-stripping string comparison as getVersionResult, but colours the label
        // with primary. It also stores versionInfo so the tv_update click can build the popup. For
        // example, "2.0.0" becomes "200" and "1.1.4" becomes "114"; the first character already
        // decides, since '2' > '1'.
        requestHomeModel.queryUpdateResult.observe(this, Observer {
            parseState(it, {
                updateInfoBean = it.versionInfo
                val updateVC = it.versionInfo.appVersion.replace(".", "")
                val currentVC = AppUtils.getAppVersionName().replace(".", "")
                // If the versions are equal or the remote one is lower, the label is cleared. That
                // also disables the tv_update click, which checks the label text.
                if (updateVC > currentVC) {
                    //有新版本 显示更新界面  after 大于 current
                    mDatabind.tvVersion.text = "最新版本：v${it.versionInfo.appVersion}"
                    mDatabind.tvUpdate.text = "更新至最新版本"
                    mDatabind.tvUpdate.textColorResource= com.ixvolix.R.color.primary
                } else {
                    //没有新版本
                    mDatabind.tvUpdate.text = ""
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // Reselecting the "my" tab reloads the profile. It also posts 1 to freeDurationChange for
        // other observers of that event.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "my") {
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }
        // Only a true login result reloads the profile; false is ignored.
        eventViewModel.loginSuccess.observeInFragment(this) {
            if (it) {
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }
        // The strip is made visible only on success. An error leaves its visibility unchanged.
        userRequest.memberEquityResult.observe(this, Observer {
            parseState(it, {
                mDatabind.rvVip.visible()
                vipMineTopAdapter.setList(it)
            }, {
            })
        })
        // Renders the profile on each successful user info result. It then starts the follow-up
        // requests for free duration and limits.
        userRequest.userInfoData.observe(this, Observer {
            parseState(it, {
                val options = RequestOptions.bitmapTransform(CircleCrop())
                // Either membership gets a 5-unit gold border and non-members get none. Both paths
                // load the avatar with a circle crop and use the default head image as placeholder
                // and error fallback.
                if (it.isVip() || it.isSVip()) {
                    Glide.with(mActivity).load(it.userAvatar)
                        .placeholder(com.ixvolix.R.drawable.iv_def_head).error(com.ixvolix.R.drawable.iv_def_head).apply(options)
                        .into(mDatabind.ivHead)
                    mDatabind.ivHead.borderWidth = 5
                    mDatabind.ivHead.borderColor = Color.parseColor("#DEA627")
                } else {
                    Glide.with(mActivity).load(it.userAvatar)
                        .placeholder(com.ixvolix.R.drawable.iv_def_head).error(com.ixvolix.R.drawable.iv_def_head).apply(options)
                        .into(mDatabind.ivHead)
                    mDatabind.ivHead.borderWidth = 0
                }

                // Resets these views to visible before the branches below hide the ones their
                // state does not use. Without this, views hidden for an earlier result would stay
                // hidden after the membership changes.
                mDatabind.ivNoVipBg.visible()
                mDatabind.tvSvipTime.gone()
                mDatabind.llVipBuy.visible()
                mDatabind.vipBuy.visible()
                mDatabind.vipOpen.visible()
                mDatabind.svipBuy.visible()
                mDatabind.svipOpen.visible()
                mDatabind.llVipTs.visible()

                // For a non-member, the VIP timer shows calTime(0) when a job exists, otherwise
                // the zero placeholder.
                if(!it.isVip() && !it.isSVip()) {
                    mDatabind.vipBuy.visible()
                    mDatabind.tvVipTime.text = "暂无VIP会员"
                    mDatabind.tvVipBtn.text = "立即开通"
                    mDatabind.tvVipH.text = job?.let {
                        if(it.isActive)it.cancel()
                        val time: Long = 0
                        DateUtils.calTime(time.toInt())
                    } ?: "00h:00m:00s"
                }

                when {
                    // isVip is tested first, so a user for whom both isVip and isSVip are true
                    // takes this branch.
                    it.isVip() -> {
                        memberStr="SVIP"
                        mDatabind.vipSj.gone()
                        mDatabind.svipBuy.visible()
                        mActivity.getDrawable(com.ixvolix.R.drawable.iv_svip)?.let {
                            // setCompoundDrawables draws nothing useful without bounds. 36 by 16
                            // dp is converted to pixels here to size the badge beside the name.
                            it.setBounds(0, 0, SizeUtils.dp2px(36f), SizeUtils.dp2px(16f))
                            mDatabind.tvName.setCompoundDrawables(null, null, it, null)
                        }
                        mDatabind.tvVipTime.text = "到期时间:${DateUtils.longToDateStr(it.vipDueTime)}"
                        mDatabind.tvVipTime.textColor = Color.parseColor("#DEA627")
                        mDatabind.jrVip.text = "叠加VIP 快速获得及SVIP"
                        mDatabind.llVipTs.gone()
                        // The tips list is shown when vipTipsDatas has items. Otherwise the
                        // no-offer text and the buy button are shown; the background image is
                        // hidden either way.
                        if (vipTipsDatas.size > 0) {
                            mDatabind.rvVipTs.visible()
                            mDatabind.llVipNoBuy.gone()
                            mDatabind.ivNoVipBg.gone()
                        } else {
                            mDatabind.rvVipTs.gone()
                            mDatabind.tvVipTime.text = "暂无限时福利"
                            mDatabind.vipBuy.visible()
                            mDatabind.llVipNoBuy.visible()
                            mDatabind.ivNoVipBg.gone()
                        }

                        // Sums the two cached times and the VIP due time before calTime formats
                        // them. It is computed even when job is null and the placeholder is shown
                        // instead.
                        val icon1 = DateUtils.calTime(CacheUtil.getIconTime() + CacheUtil.getStime()+it.vipDueTime.toInt())
                        mDatabind.tvSvipH.text = job?.let {
                            if(it.isActive)it.cancel()
                            icon1
                        } ?: "00h:00m:00s"
                    }
                    // SVIP branch: shows the upgrade control, hides svipBuy and shows the tips
                    // area. ivNoVipBg2 is shown only when there are no tips.
                    it.isSVip() -> {
                        memberStr="SVIP"
                        mDatabind.vipSj.visible()
                        mDatabind.svipBuy.gone()
                        mDatabind.tvVipTime.text =
                            "到期时间:${DateUtils.longToDateStr(it.svipDueTime)}"
                        mDatabind.tvVipTime.textColor = Color.parseColor("#D05F04")
                        mDatabind.jrVip.text = "即享受20万部精品影视\n自由选择"
                        mDatabind.llVipNoBuy.gone()
                        mActivity.getDrawable(com.ixvolix.R.drawable.iv_svip)?.let {
                            it.setBounds(0, 0, SizeUtils.dp2px(36f), SizeUtils.dp2px(16f))
                            mDatabind.tvName.setCompoundDrawables(null, null, it, null)
                        }
                        mDatabind.llVipTs.visible()
                        if (vipTipsDatas.size > 0) {
                            mDatabind.rvVipTs.visible()
                            mDatabind.ivNoVipBg2.gone()
                        } else {
                            mDatabind.rvVipTs.gone()
                            mDatabind.ivNoVipBg2.visible()
                        }
                        // Same job handling as the VIP branch, but without the due time in the
                        // sum.
                        mDatabind.tvSvipH.text = job?.let {
                            if(it.isActive)it.cancel()
                            val icon = DateUtils.calTime(CacheUtil.getIconTime() + CacheUtil.getStime())
                            icon
                        } ?: "00h:00m:00s"
                    }
                    else -> {
                        // Neither membership: shows the VIP badge and hides the open, upgrade,
                        // tips and equity controls.
                        memberStr="VIP"
                        mActivity.getDrawable(com.ixvolix.R.drawable.iv_vip)?.let {
                            it.setBounds(0, 0, SizeUtils.dp2px(36f), SizeUtils.dp2px(16f))
                            mDatabind.tvName.setCompoundDrawables(null, null, it, null)
                        }
                        mDatabind.tvVipTime.text = "暂无VIP会员"
                        mDatabind.ivNoVipBg2.visible()
                        mDatabind.svipBuy.visible()
                        mDatabind.llVipTs.gone()
                        mDatabind.rvVipTs.gone()
                        mDatabind.rvVip.gone()
                        mDatabind.vipSj.gone()
                        mDatabind.svipOpen.gone()
                        mDatabind.vipOpen.gone()
                        mDatabind.llVipBuy.gone()
                    }
                }
                // These fields are set for every membership state. The login area is hidden and
                // the main area is shown.
                mDatabind.tvName.text = it.getNickNameStr()
                mDatabind.tvNameRight.visible()
                mDatabind.tvNameRightId.text = it.id_tag_str()
                mDatabind.tvNoSendYb.text = it.getSendStr()
                mDatabind.tvNoGetYb.text = it.getGetStr()
                mDatabind.userRight.visible()
                mDatabind.tvChongzhiId.visible()
                mDatabind.loginLl.gone()
                mDatabind.mainLl.visible()
                mDatabind.tvMineZs.text = it.getCouponCount()
                mDatabind.tvMineYb.text = it.getZDou()
                // Stops the pull-to-refresh spinner once the profile has been drawn.
                if (mDatabind.refresh.isRefreshing) mDatabind.refresh.isRefreshing = false
                //vipTips
                requestHomeModel.freeDuration(it.channel_id)
                requestHomeModel.getRankAllCol("activity_get_limit")
                eventViewModel.refreshBubble.value="refresh"
            })
        })

        // Every item whose name contains the special-offer phrase writes its dueTime, so the last
        // match in list order wins. If nothing matches, the event is left unchanged.
        requestHomeModel.freeDurationResult.observe(this,Observer{
            parseState(it,{
                it.forEach {
                    if(it.name.contains("VIP会员") && it.name.contains("VIP会员特价活动")){
                        eventViewModel.speicalCountDown.value=it.dueTime.toInt()
                    }
                }
            },{

            })
        })

        // Any payment success reloads the profile and posts 1 to freeDurationChange.
        eventViewModel.paySuccess.observeInFragment(this) {
            userRequest.getUserInfo()
            eventViewModel.freeDurationChange.value = 1
        }
        // When show_image is true, a second request fetches the QR image url. Otherwise QqUtils
        // builds a URI string that is parsed with URI_INTENT_SCHEME and started. Malformed text
        // makes parseUri throw URISyntaxException.
        requestHomeModel.queryConfigQQResult.observe(this,Observer{
            parseState(it,{
                qq=it.qq
                if(it.show_image){
                    requestHomeModel.queryConfigQQEwm()
                }else{
                    val qqCopy = QqUtils.createQQCopy(qq)
                    startActivity(Intent.parseUri(qqCopy,Intent.URI_INTENT_SCHEME))
                }
            },{
                ToastUtils.showLong("无QQ信息")
            })
        })
        requestHomeModel.queryConfigQQEwmResult.observe(this,Observer{
            parseState(it,{
                createQQWxImg(it.url,"QQ客服二维码")
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // Same two-step flow for WeChat, except the value is copied to the clipboard instead of
        // launched.
        requestHomeModel.queryConfigWxResult.observe(this,Observer{
            parseState(it,{
                wx=it.wx
                if(it.show_image){
                    requestHomeModel.queryConfigWxEwm()
                }else{
                    ClipboardUtils.copyText(wx)
                    ToastUtils.showShort("Wechat已复制")
                }
            },{
                ToastUtils.showLong("无WX信息")
            })
        })
        requestHomeModel.queryConfigWxEwmResult.observe(this,Observer{
            parseState(it,{
                createQQWxImg(it.url,"微信客服二维码")
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })

        requestInviteModel.inviteImageData.observe(this,Observer{
            parseState(it,{
                // A null or empty background both reach the share popup as an empty string.
                showSharePop(if(it.background!=null && it.background!="") it.background else "")
            },{
                ToastUtils.showShort(it.message)
            })
        })

        // A coupon alert success shows the same popup as a sign-in success.
        userRequest.couponAlertResult.observe(this,Observer{
            parseState(it,{
                showNewUserCouponPopup()
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })

        // The pause event cancels a running countdown and records that in isUserCanale.
        eventViewModel.freeDurationChangeOnPause.observeInFragment(this) {
            if (job != null) {
                job?.cancel()
                isUserCanale=true
            }
        }

        requestWelfareModel.signResult.observe(this,Observer{
            parseState(it,{
                showNewUserCouponPopup()
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // Shows the sign-in list popup with the returned items.
        requestWelfareModel.signListResult.observe(this,Observer{
            parseState(it,{
                showSignListPop(it)
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        })
    }

    /**
     * Shows a QR image with a caption. The popup is destroyed on dismiss, so each call builds a
     * new one.
     */
    fun createQQWxImg(url:String,txt:String){
        val dialog = EwmImgPopup(mActivity,url,txt)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    /**
     * A null view throws at v!!. Ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            com.ixvolix.R.id.tv_forever_url->{
                MySystemUtils.copyToClipboard(mActivity,CacheUtil.h5 ?: "")
                ToastUtils.showShort("已复制地址")
            }
            com.ixvolix.R.id.tv_set -> startActivity(
                Intent(
                    mActivity,
                    UserSetMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_msg -> startActivity(
                Intent(
                    mActivity,
                    NoticeMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_wallet -> startActivity(
                Intent(
                    mActivity,
                    WalletMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_recharge -> startActivity(
                Intent(
                    mActivity,
                    BambooBuyActivity::class.java
                )
            )
            com.ixvolix.R.id.iv_head->startActivity(Intent(mActivity,UserEditActivity::class.java))
            com.ixvolix.R.id.user_name->startActivity(Intent(mActivity,UserEditActivity::class.java))

            // Purchase taps differ in their extras: open controls and background images send
            // status "0", while buy and upgrade controls send "1".
            com.ixvolix.R.id.svip_open->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "0")
            )
            //SVip
            com.ixvolix.R.id.iv_no_svip_bg->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "0")
            )
            //VIP
            com.ixvolix.R.id.vip_buy->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", memberStr).putExtra("status", "1")
            )
            //VIP SVIP购买
            com.ixvolix.R.id.svip_buy->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "1")
            )
            //VIP SVIP 开通
            com.ixvolix.R.id.vip_open->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "VIP").putExtra("status", "0")
            )
            com.ixvolix.R.id.iv_no_vip_bg->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "VIP").putExtra("status", "0")
            )
            // Upgrade control shown only in the SVIP branch; it sends SVIP with status "1".
            com.ixvolix.R.id.vip_sj->startActivity(Intent(mActivity,VipBuyActivity::class.java).putExtra("type","SVIP").putExtra("status","1"))
            com.ixvolix.R.id.tv_lyb->startActivity(Intent(mActivity,QuestionBackActivity::class.java))
            // QQ and WeChat contact taps only send requests; the config observers decide what
            // opens.
            com.ixvolix.R.id.v_qq-> requestHomeModel.queryConfigQQ()
            com.ixvolix.R.id.v_fl-> requestHomeModel.queryConfigWx()
            com.ixvolix.R.id.tv_update->{
                // The label text is the gate. The popup opens only while the label reads the
                // update prompt, and updateInfoBean must be non-null then or !! throws.
                if(mDatabind.tvUpdate.text.toString()=="更新至最新版本"){
                    showUpdatePop(updateInfoBean!!)
                }
            }
            com.ixvolix.R.id.tv_chongzhi_id->startActivity(Intent(mActivity,BambooBuyActivity::class.java))
            com.ixvolix.R.id.tv_yq->startActivity(Intent(mActivity,UserInviteMainActivity1::class.java).putExtra("type","0"))
            // Requests the invite image; inviteImageData then opens the share popup.
            com.ixvolix.R.id.user_right->requestInviteModel.getInviteImage()
            com.ixvolix.R.id.tv_coupon->{
                startActivity(Intent(mActivity,CouponMainActivity::class.java))
            }
        }
    }

    /**
     * Dragging is disabled and the popup does not move for the keyboard. It is destroyed on
     * dismiss.
     */
    fun showUpdatePop(updateInfoBean: UpdateInfoBean) {
        val dialog = AppUpdatePopup(mActivity,updateInfoBean)
        XPopup.Builder(mActivity).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
    }

    /**
     * Shows the sign-in list popup, built the same way as the update popup.
     */
    fun showSignListPop(datas: ArrayList<SignListBean>){
        val dialog = SignListPop(mActivity,datas)
        XPopup.Builder(mActivity).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
    }

    fun showNewUserCouponPopup(){
        val dialog = NewUserCouponPopup(mActivity)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    fun showSharePop(picUrl:String){
        val dialog = ShowShareImgPopup1(mActivity,picUrl)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    /**
     * The confirm callback is attached right after show. Each confirm submits the entered name and
     * resets count.
     */
    fun showSendPop(){
        val dialog = InputEditPopup(mActivity)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
        dialog.setPositiveCallBack {
            userRequest.editUsername(it)
            count = 1
        }
    }

    var menuList = arrayListOf<MineServerListBean>()

    /**
     * Counts down from total in one-second steps, calling onTick with each remaining value on the
     * main thread.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null): Job {
        // The flow is launched in a new Main scope that is not tied to the fragment's lifecycle,
        // so the returned Job is the only handle for stopping it. onCompletion runs on
        // cancellation too, so onFinish also fires when the job is cancelled.
        return flow {
            // For total = 3, the ticks are 3, 2 and 1, and onFinish comes about three seconds
            // after onStart, because the delay also follows the last emit. With total of zero or
            // less there are no ticks, and onStart is followed straight by onFinish.
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }
}
