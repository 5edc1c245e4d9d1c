/*
 * Builds the account screen: a header whose layout and artwork follow the user's member tier, a
 * grid of service entries, a promotional banner, a coupon countdown, and version, customer-service
 * and QQ shortcuts. Data flows one way. lazyLoadData, pull-to-refresh and app-wide events call the
 * two request models, and the observers registered in createObserver write each result into the
 * binding. The user-info observer is the hub: it caches the user, picks the tier texts and icons,
 * calls setPosition to rearrange the header, and then requests the coupon list, whose observer
 * starts the countdown in updateData. Observers fill fields such as memberIdentity, qq, qqUrl and
 * updateInfoBean, and click handlers read them later, so each click acts on whatever was last
 * loaded.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.databinding.NewMineFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.MineServerListAdapter
import com.ixvolix.ui.coupon.CouponMainActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSubjectListActivity
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.message.MyMessageActivity
import com.ixvolix.ui.other.CustomerCenterActivity
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.MyRoomActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.QiuJvActivity
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.DramaDownListActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.OrderListActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.ui.user.UserSetMainActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.ui.wallet.LotteryRecordActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.StringUtils
import com.ixvolix.view.pop.AppUpdatePopup
import com.ixvolix.view.pop.MineEmailDialog
import com.ixvolix.view.pop.MineKufuYumingDialog
import com.ixvolix.view.pop.QQQrcPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.tencent.bugly.library.Bugly
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Also serves as the click listener for the layout: initView hands this instance to the binding,
 * and onClick routes every bound view by id.
 */
class NewMineFragment : BaseFragment<BaseViewModel, NewMineFragmentLayoutBinding>(),
    View.OnClickListener {

    /**
     * Both request models are created here rather than taken from the base class's view model
     * type. Every observer in createObserver subscribes to result fields on these two instances,
     * so they must stay the same objects for the fragment's lifetime.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    /**
     * Backs the three-column service grid; getMenuListResult replaces its whole data set on each
     * successful load.
     */
    private val mineServerListAdapter: MineServerListAdapter by lazy { MineServerListAdapter() }
    /**
     * Holds the banner entries in page order. The page-click and page-change callbacks index into
     * it by position, so it is refilled before the banner is rebuilt from the same list.
     */
    private val bannerList = ArrayList<RadioSubjectBean>()
    /**
     * Tier code from the last user info, read by setPosition and by the coupon click. It starts at
     * 1, so until user info arrives the coupon click opens the "VIP" purchase type.
     */
    private var memberIdentity: Int = 1
    /**
     * At most one coupon countdown runs at a time: it is cancelled before a new one is assigned
     * and again in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from user info and passed unchanged to PromotionCenterAc when the "popularize" entry
     * is tapped.
     */
    var isStarPromoter: Int = 0
    /**
     * Set by queryConfigQQResult. qqUrl is requested only after this succeeds, so if either call
     * fails the popup receives empty strings.
     */
    var qq: String = ""
    var qqUrl: String = ""
    /**
     * Only an update entry with deviceType 0 is stored here; it stays null when the list has none.
     */
    var updateInfoBean: UpdateInfoBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Layout views that declare the binding's click variable now reach onClick.
        mDatabind.click = this

        // All three header panels start hidden; setPosition makes exactly one visible for tiers 0
        // to 3 once user info is known.
        mDatabind.llNotVip.visibility = View.GONE
        mDatabind.llVip.visibility = View.GONE
        mDatabind.llSvip.visibility = View.GONE

        mDatabind.rvServer.init(
            GridLayoutManager(
                mActivity, 3
            ), mineServerListAdapter
        )
        // A non-empty url takes precedence over code. For example, an item with a url and code
        // "coupon" opens WebActivity, not CouponMainActivity. A code with no branch does nothing.
        mineServerListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mineServerListAdapter.data[position]
            // Null and empty urls both fall through to the code lookup.
            if (item.url != "" && item.url != null) {
                startActivity(Intent(mActivity, WebActivity::class.java).putExtra("url",item.url))
            }else {
                when (item.code) {
                    "coupon" -> {
                        startActivity(Intent(mActivity, CouponMainActivity::class.java))
                    }

                    "invite" -> {
                        startActivity(
                            Intent(
                                mActivity,
                                UserInvitePageActivity::class.java
                            ).putExtra("type", "0")
                        )
                    }

                    "order" -> {
                        startActivity(Intent(mActivity, OrderListActivity::class.java))
                    }

                    "download" -> {
                        startActivity(Intent(mActivity, DramaDownListActivity::class.java))
                    }

                    "lottery" -> {
                        startActivity(Intent(mActivity, LotteryRecordActivity::class.java))
                    }

                    "zhudou" -> {
                        startActivity(Intent(mActivity, BambooBuyActivity::class.java))
                    }

                    "room" -> {
                        startActivity(Intent(mActivity, MyRoomActivity::class.java))
                    }

                    "popularize" -> {
                        // Forwards the isStarPromoter value from the latest user info, or 0 if
                        // none has loaded yet.
                        startActivity(
                            Intent(
                                mActivity,
                                PromotionCenterAc::class.java
                            ).putExtra("isStarPromoter", isStarPromoter)
                        )
                    }

                    "msg_center" -> {
                        startActivity(Intent(mActivity, MyMessageActivity::class.java))
                    }

                    "customer_service" -> {
                        startActivity(Intent(mActivity, CustomerCenterActivity::class.java))
                    }

                    "common" -> {
                        startActivity(Intent(mActivity, FeedbackCustomerActivity::class.java))
                    }

                    "feedback" -> {
                        startActivity(Intent(mActivity, QiuJvActivity::class.java))
                    }

                    "qq" -> {
                        // This entry only re-requests the QQ config. No dialog opens here; the
                        // popup is shown from the cl_qqflq click using whatever qq and qqUrl hold
                        // at that moment.
                        requestHomeModel.queryConfigQQ()
                    }
                }
            }

        }
        // Pull-to-refresh reloads everything except queryUpdate and queryConfigQQ. The refresh
        // indicator is finished in the userInfoData observer, 500 ms after success or at once on error.
        mDatabind.refresh.setOnRefreshListener {
            requestHomeModel.getMenuList()
            userRequest.getUserInfo()
            requestHomeModel.xiaolunboSwitch()
            requestHomeModel.memberSubjectList(true, "6")
            // The user-info observer also requests this list after every successful load, so each
            // refresh asks for coupons twice.
            userRequest.couponLogList(true, "0", "", "price", "desc")
        }
    }

    /**
     * Header layout follows both flags. With isForeverVip 1, setHasVip runs first and anchors the
     * avatar and coupon row to the member card. The 0/1 case then re-anchors them to clMain, ivSet
     * and llNotVip, so a tier 0 or 1 user gets the non-member layout even when flagged forever. A
     * memberIdentity outside 0 to 3 leaves the panels untouched, apart from the forever branch's
     * setHasVip.
     */
    fun setPosition(isForeverVip: Int) {
        if (isForeverVip == 1) {   //是否永久VIP
            setHasVip()
            when (memberIdentity) {
                0, 1 -> {
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_top_bg)
                    mDatabind.ivMemberBg.setImageResource(0)
                    mDatabind.ivFlag.setImageResource(0)
                    mDatabind.llNotVip.visibility = View.VISIBLE
                    mDatabind.llVip.visibility = View.GONE
                    mDatabind.llSvip.visibility = View.GONE
                    // The constraints are cloned from clMain so only the three listed connections
                    // change; applyTo then writes the whole set back. The 16 dp and 14 dp margins
                    // are converted to pixels for the current screen density.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(mDatabind.clMain)
                    constraintSet.connect(
                        mDatabind.ivAvatar.id,
                        ConstraintSet.START,
                        mDatabind.clMain.id,
                        ConstraintSet.START,
                        DensityUtil.dip2px(mActivity, 16f)
                    )
                    constraintSet.connect(
                        mDatabind.ivAvatar.id,
                        ConstraintSet.TOP,
                        mDatabind.ivSet.id,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dip2px(mActivity, 14f)
                    )
                    // The coupon row hangs below the non-member panel because ivMemberBg was just
                    // cleared and carries no card image.
                    constraintSet.connect(
                        mDatabind.clCoupon.id, ConstraintSet.TOP, mDatabind.llNotVip.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(mDatabind.clMain)
                }

                // Forever tier 2 restyles the suffix-1 views inside llVip: the SVIP and gold cards
                // get the small forever background, the VIP card the big one, and four labels turn
                // pink.
                2 -> {
                    mDatabind.ivFlag.setImageResource(R.mipmap.mine_fragment_forever_flag_vip_icon)
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_top_forever_vip_bg)
                    mDatabind.ivMemberBg.setImageResource(R.mipmap.mine_fragment_card_forever_vip_bg)
                    mDatabind.llNotVip.visibility = View.GONE
                    mDatabind.llVip.visibility = View.VISIBLE
                    mDatabind.llSvip.visibility = View.GONE
                    mDatabind.clSvip1.setBackgroundResource(R.drawable.new_mine_fragment_forever_item_vip_bg)
                    mDatabind.clGold1.setBackgroundResource(R.drawable.new_mine_fragment_forever_item_vip_bg)
                    mDatabind.clVip1.setBackgroundResource(R.mipmap.new_mine_fragment_forever_item_big_vip_bg)
                    mDatabind.tvSvipTitle1.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_ffea70c1
                        )
                    )
                    mDatabind.tvSvipTime1.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_ffea70c1
                        )
                    )
                    mDatabind.tvGoldTitle1.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_ffea70c1
                        )
                    )
                    mDatabind.tvGoldNum1.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_ffea70c1
                        )
                    )
                }

                // Forever tier 3 mirrors case 2 on the suffix-2 views inside llSvip: the SVIP card
                // gets the big background, and the VIP and gold labels turn purple.
                3 -> {
                    mDatabind.ivFlag.setImageResource(R.mipmap.mine_fragment_forever_flag_icon)
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_top_forever_bg)
                    mDatabind.ivMemberBg.setImageResource(R.mipmap.mine_fragment_card_bg)
                    mDatabind.llNotVip.visibility = View.GONE
                    mDatabind.llVip.visibility = View.GONE
                    mDatabind.llSvip.visibility = View.VISIBLE
                    mDatabind.clSvip2.setBackgroundResource(R.mipmap.new_mine_fragment_forever_item_big_bg)
                    mDatabind.clGold2.setBackgroundResource(R.drawable.new_mine_fragment_forever_item_bg)
                    mDatabind.clVip2.setBackgroundResource(R.drawable.new_mine_fragment_forever_item_bg)
                    mDatabind.tvVipTitle2.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_6d57dc
                        )
                    )
                    mDatabind.tvVipTime2.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_6d57dc
                        )
                    )
                    mDatabind.tvGoldTitle2.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_6d57dc
                        )
                    )
                    mDatabind.tvGoldNum2.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_6d57dc
                        )
                    )
                }
            }
        } else {
            // In the non-forever branch, only tiers 2 and 3 call setHasVip, and they do so after
            // showing their panel; tiers 0 and 1 apply the same non-member layout as the forever
            // branch.
            when (memberIdentity) {
                0, 1 -> {
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_top_bg)
                    mDatabind.ivMemberBg.setImageResource(0)
                    mDatabind.ivFlag.setImageResource(0)
                    mDatabind.llNotVip.visibility = View.VISIBLE
                    mDatabind.llVip.visibility = View.GONE
                    mDatabind.llSvip.visibility = View.GONE
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(mDatabind.clMain)
                    constraintSet.connect(
                        mDatabind.ivAvatar.id,
                        ConstraintSet.START,
                        mDatabind.clMain.id,
                        ConstraintSet.START,
                        DensityUtil.dip2px(mActivity, 16f)
                    )
                    constraintSet.connect(
                        mDatabind.ivAvatar.id,
                        ConstraintSet.TOP,
                        mDatabind.ivSet.id,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dip2px(mActivity, 14f)
                    )
                    constraintSet.connect(
                        mDatabind.clCoupon.id, ConstraintSet.TOP, mDatabind.llNotVip.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(mDatabind.clMain)
                }

                2 -> {
                    mDatabind.ivFlag.setImageResource(R.mipmap.mine_fragment_vip_flag_icon)
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_vip_top_bg)
                    mDatabind.ivMemberBg.setImageResource(R.mipmap.mine_fragment_card_bg)
                    mDatabind.llNotVip.visibility = View.GONE
                    mDatabind.llVip.visibility = View.VISIBLE
                    mDatabind.llSvip.visibility = View.GONE
                    setHasVip()
                }

                3 -> {
                    mDatabind.ivFlag.setImageResource(R.mipmap.mine_fragment_svip_flag_icon)
                    mDatabind.ivTop.setImageResource(R.mipmap.new_mine_fragment_svip_top_bg)
                    mDatabind.ivMemberBg.setImageResource(R.mipmap.mine_fragment_card_bg)
                    mDatabind.llNotVip.visibility = View.GONE
                    mDatabind.llVip.visibility = View.GONE
                    mDatabind.llSvip.visibility = View.VISIBLE
                    setHasVip()
                }

            }
        }

    }

    /**
     * Places the avatar 15 dp in from the card's start and 20 dp below its top, and the coupon row
     * under the card, so the header content sits on ivMemberBg. Callers must have shown llVip or
     * llSvip for the layout to look right.
     */
    private fun setHasVip() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mDatabind.clMain)
        constraintSet.connect(
            mDatabind.ivAvatar.id,
            ConstraintSet.START,
            mDatabind.ivMemberBg.id,
            ConstraintSet.START,
            DensityUtil.dip2px(mActivity, 15f)
        )
        constraintSet.connect(
            mDatabind.ivAvatar.id,
            ConstraintSet.TOP,
            mDatabind.ivMemberBg.id,
            ConstraintSet.TOP,
            DensityUtil.dip2px(mActivity, 20f)
        )
        constraintSet.connect(
            mDatabind.clCoupon.id, ConstraintSet.TOP, mDatabind.ivMemberBg.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(mDatabind.clMain)
    }

    /**
     * Runs only for a logged-in user, and it is the only place queryUpdate is requested, so the
     * version label and update state load here and nowhere else. Pull-to-refresh, by contrast,
     * sends its requests without a login check.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (CacheUtil.isLogin()) {
            userRequest.getUserInfo()
            requestHomeModel.getMenuList()
            requestHomeModel.queryUpdate()
            requestHomeModel.queryConfigQQ()
            requestHomeModel.xiaolunboSwitch()
            requestHomeModel.memberSubjectList(true, "6")
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The banner is shown only for the exact string "1"; any other successful value hides it,
        // and an error leaves its visibility as it was.
        requestHomeModel.xiaolunboSwitchResult.observe(this) {
            parseState(it, onSuccess = {
                LogUtils.debugInfo("==== 小轮播", it)
                mDatabind.banner.visibility = if (it == "1") View.VISIBLE else View.GONE
            })
        }
        // This result is read directly, without parseState. An empty list clears bannerList but
        // skips the rebuild, so pages already on screen stay, while taps on them return early
        // because bannerList is empty.
        requestHomeModel.memberSubjectListResult.observe(this) {
            val bannerDataList = ArrayList<String>()
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Publishes the first page's cover straight away, so listeners of
                // homeBannerPageEvent have an image before any page change.
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                it.listData.forEach {
                    bannerDataList.add(it.coverImgUrl ?: "")
                }
                // Auto-scrolls every 5000 ms with a 1200 ms slide, an 8 dp page margin and an 8 dp
                // reveal. registerLifecycleObserver ties playback to this fragment's lifecycle.
                // The indicator is configured but hidden. create receives it.listData, the same
                // entries copied into bannerList, so page positions line up with the list.
                mDatabind.banner.setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))  //左右边距
                    .setRevealWidth(BannerUtils.dp2px(8f))
                    .setPageStyle(2)
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { view, position ->
                        if (!CacheUtil.isLogin()) {
                            // The login gate comes first, so click counts are recorded only for
                            // logged-in users.
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(mActivity, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        // Guards against indexing after an empty reply cleared the list.
                        if (bannerList.isEmpty()) {
                            return@setOnPageClickListener
                        }
                        // The click is counted before routing, including for a subjectClass that
                        // has no branch below.
                        requestHomeModel.memberSubjectAddClickNum(bannerList[position].subjectId!!)
                        Log.e("-----轮播类型", bannerList[position].subjectClass ?: "空")

                        // Each subjectClass opens a different screen, and each branch reads its
                        // own id field from the entry; an unmatched class only records the click.
                        when (bannerList[position].subjectClass) {
                            "0" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaSubjectListActivity::class.java
                                    ).putExtra("subjectId", bannerList[position].subjectId)
                                        .putExtra("title", bannerList[position].subjectName)
                                )
                            }

                            "1" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NoticeDetailActivity::class.java
                                    ).putExtra("id", bannerList[position].noticeId)
                                )
                            }

                            "2" -> {
                                if (CacheUtil.isLogin()) {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            VipBuyActivity::class.java
                                        ).putExtra(
                                            "type",
                                            "SVIP"
                                        )
                                    )
                                } else {
                                    ToastUtils.showShort("您还没有登录哦~")
                                    startActivity(Intent(mActivity, LoginActivity::class.java))
                                }

                            }

                            "3" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaDetailActivity::class.java
                                    ).putExtra("dramaId", bannerList[position].dramaId)
                                )
                            }

                            "4" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        WebActivity::class.java
                                    ).putExtra("title", "")
                                        .putExtra("url", bannerList[position].redirectUrl)
                                )
                            }

                            "5" -> {
                                // Class "5" passes redirectClassId with an empty listenPermission,
                                // while "7" passes an empty classId with the entry's
                                // listenPermission.
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra("classId", bannerList[position].redirectClassId)
                                        .putExtra("listenPermission", "")
                                )
                            }

                            "6" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PromotionCenterAc::class.java
                                    )
                                )
                            }

                            "7" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra("classId", "")
                                        .putExtra(
                                            "listenPermission",
                                            bannerList[position].listenPermission
                                        )
                                )
                            }

                            "8" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        BambooBuyActivity::class.java
                                    )
                                )
                            }

                            "9" -> {
                                // Class "9" hands redirectUrl to StringUtils.toLiuLanQi instead of
                                // WebActivity; a null url is passed as an empty string.
                                StringUtils.toLiuLanQi(
                                    mActivity,
                                    bannerList[position].redirectUrl ?: ""
                                )
                            }

                        }

                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Positions past the end of bannerList, for example after an empty
                            // reply cleared it, return without indexing.
                            if (position >= bannerList.size) return
                            eventViewModel.homeBannerPageEvent.value = bannerList[position].coverImgUrl
                        }
                    }).setIndicatorStyle(4).setIndicatorSliderWidth(
                        BannerUtils.dp2px(12f)
                    ).setIndicatorHeight(
                        BannerUtils.dp2px(2f)
                    ).setIndicatorSliderColor(
                        ContextCompat.getColor(mActivity, R.color.color_tran36_white),
                        ContextCompat.getColor(mActivity, R.color.white)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2).create(it.listData)


            }

        }

        // Badge results are parsed, but success does nothing here.
        requestHomeModel.getHomeBadgeResult.observe(this) {
            parseState(it, onSuccess = {})
        }

        // Only the "my" tab event reloads user info here. freeDurationChange is set to 1 to notify
        // its other observers.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "my") {
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }
        // Login success also fetches the QQ config, because lazyLoadData skips every request while
        // logged out.
        eventViewModel.loginSuccess.observeInFragment(this) {
            if (it) {
                requestHomeModel.queryConfigQQ()
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }

        // Any payment-success value triggers the reload; unlike the other two events, its value is
        // not checked.
        eventViewModel.paySuccess.observeInFragment(this) {
            userRequest.getUserInfo()
            eventViewModel.freeDurationChange.value = 1
        }


        // tvEditInfo is shown only when the check returns false. The check is requested only from
        // the user-info observer when isReceiveGold is 0.
        userRequest.checkMemberInfoResult.observe(this) {
            parseState(it, onSuccess = {
                mDatabind.tvEditInfo.visibility = if (!it) View.VISIBLE else View.GONE
            })
        }
        // On success, this observer finishes the refresh after 500 ms; caches the user, id, invite
        // code and tier; reports the id to Bugly; and fills the name, bamboo balances, contact
        // line and avatar before the tier-specific work below. On error, it only finishes the
        // refresh.
        userRequest.userInfoData.observe(this) { resultState ->
            parseState(resultState, onSuccess = {
                if (it.isReceiveGold == 0) {
                    // The edit hint's visibility then comes from checkMemberInfoResult; otherwise
                    // it is hidden right away.
                    userRequest.checkMemberInfo()
                } else {
                    mDatabind.tvEditInfo.visibility = View.GONE
                }
                mDatabind.refresh.finishRefresh(500)
                CacheUtil.saveUser(it)
                CacheUtil.setUserId(it.memberId.toString())
                Bugly.updateUserId(appContext, it.memberId.toString())
                CacheUtil.setInviteId(it.inviteCode.toString())
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
                mDatabind.tvName.text = it.userName
                mDatabind.tvGoldNum.text = it.bambooBeanBalance.toString()
                mDatabind.tvGoldNum1.text = it.bambooBeanBalance.toString()
                mDatabind.tvGoldNum2.text = it.bambooBeanBalance.toString()
                // 有效手机号时显示打码后的手机号，否则显示邮箱
                if (StringUtils.isValidChinesePhoneNumber(it.phonenumber)) {
                    // tvGrowthValue is reused for contact details: a valid phone number is shown
                    // masked by changPhoneNumber, and anything else shows the email as stored.
                    mDatabind.tvGrowthValue.text =
                        StringUtils.changPhoneNumber(it.phonenumber ?: "")
                } else {
                    mDatabind.tvGrowthValue.text = it.email
                }
                GlideUtils.loadCircleAvatar(
                    mActivity,
                    mDatabind.ivAvatar,
                    it.avatar
                )
                CacheUtil.saveUser(it)
                if (it.isForeverVip == null) {
                    // When isForeverVip is missing, it is derived from validTime and written back
                    // into the bean: for example, 5 years left gives 1 and 2 years gives 0. A null
                    // validTime is passed as an empty string.
                    val validDateNum =
                        StringUtils.calculateYearsFromNow(it.validTime ?: "")
                    it.isForeverVip = if (validDateNum > 3) 1 else 0
                }
                memberIdentity = it.memberIdentity
                isStarPromoter = it.isStarPromoter

                var drawable: Drawable? = null
                when (memberIdentity) {
                    // Tiers 0 and 1 show no badge beside the name. Each date shows "未开通" when it
                    // is null and "已过期" when it is set, since a set date at this tier is treated
                    // as lapsed.
                    0, 1 -> {
                        drawable = null
                        mDatabind.tvVipTime.text =
                            if (it.validTime == null) "未开通" else "已过期"
                        mDatabind.tvSvipTime.text = if (it.svipValidTime == null) {
                            "未开通"
                        } else {
                            "已过期"
                        }
                        mDatabind.tvVipSubmit.text = "开通"
                        mDatabind.tvSvipSubmit.text = "开通"
                        mDatabind.tvVipTime.setTextColor(mActivity.resources.getColor(R.color.color_979797))
                        mDatabind.tvSvipTime.setTextColor(mActivity.resources.getColor(R.color.color_979797))
                        mDatabind.tvGoldNum.setTextColor(mActivity.resources.getColor(R.color.color_ffaf8042))
                    }

                    // Tier 2 fills the suffix-1 views inside llVip and picks the forever or
                    // regular VIP badge.
                    2 -> {
                        if (it.isForeverVip == 1) {
                            drawable =
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.mipmap.mine_new_fragment_forevervip_flag_icon
                                )
                            mDatabind.tvVipTime1.text = "终身会员"
                        } else {
                            drawable =
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.mipmap.mine_new_fragment_vip_flag_icon
                                )
                            // Computes the whole days from now to the expiry date, plus one. For
                            // example, with validTime set to tomorrow and the current time earlier
                            // today, the span is under a day, truncates to 0 and becomes 1. A date
                            // in the past gives 0 or less.
                            val days =
                                TimeUtils.getTimeSpanByNow(
                                    TimeUtils.string2Millis(
                                        it.validTime,
                                        "yyyy-MM-dd"
                                    ), 86400000
                                ) + 1

                            // Only 1 to 3 remaining days show the countdown text; every other
                            // value, including expired ones, shows the raw date.
                            if (days in 1L..3L) {
                                mDatabind.tvVipTime1.text = "会员仅剩${days}天"
                            } else {
                                mDatabind.tvVipTime1.text = it.validTime
                            }
                        }
                        // A null SVIP date falls back to "未开通".
                        mDatabind.tvSvipTime1.text = it.svipValidTime ?: "未开通"
                        mDatabind.tvVipSubmit1.text = "前往续费"
                        mDatabind.tvSvipSubmit1.text = "开通"
                    }

                    // Tier 3 fills the suffix-2 views inside llSvip. The VIP date is shown raw or
                    // as "未开通", and the SVIP date gets the same countdown rule as tier 2.
                    3 -> {//SVIP
                        if (it.validTime == null) {
                            mDatabind.tvVipTime2.text = "未开通"
                        } else {
                            mDatabind.tvVipTime2.text = it.validTime
                        }
                        if (it.isForeverVip == 1) {
                            drawable = ContextCompat.getDrawable(
                                mActivity,
                                R.mipmap.mine_new_fragment_foreversvip_flag_icon
                            )
                            mDatabind.tvSvipTime2.text = "终身会员"
                        } else {
                            drawable =
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.mipmap.mine_new_fragment_svip_flag_icon
                                )
                            // Same day count as for tier 2, but applied to svipValidTime: an SVIP
                            // date two days away, seen at noon, gives 1 day, truncated, plus one,
                            // so the text reads 2 days.
                            val svipExpired =
                                TimeUtils.getTimeSpanByNow(
                                    TimeUtils.string2Millis(
                                        it.svipValidTime,
                                        "yyyy-MM-dd"
                                    ), 86400000
                                ) + 1
                            if (svipExpired in 1L..3L) {
                                mDatabind.tvSvipTime2.text = "会员仅剩${svipExpired}天"
                            } else {
                                mDatabind.tvSvipTime2.text = it.svipValidTime
                            }
                        }
                        mDatabind.tvVipSubmit2.text = "开通"
                        mDatabind.tvSvipSubmit2.text = "前往续费"
                    }
                }
                mDatabind.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )

                mActivity.runOnUiThread {
                    // By this point isForeverVip has been derived if it was null, so the 0
                    // fallback only satisfies the nullable type.
                    setPosition(it.isForeverVip ?: 0)
                }


                userRequest.couponLogList(true, "0", "", "price", "desc")
            }, onError = {
                mDatabind.refresh.finishRefresh()
            })
        }
        // A fixed "download" entry with id 14 is appended to every successful menu list; its code
        // matches the grid's "download" branch.
        requestHomeModel.getMenuListResult.observe(this) {
            parseState(it, onSuccess = {
                it.add(
                    MineServerListBean(
                        14,
                        0,
                        "下载管理",
                        "",
                        "",
                        "download",
                        R.mipmap.mine_fragment_download_icon
                    )
                )
                mineServerListAdapter.setList(it)
            })
        }
        // If several entries have deviceType 0, the loop overwrites updateInfoBean each time, so
        // the last one wins. An empty list leaves both the version label and the update label
        // unchanged.
        requestHomeModel.queryUpdateResult.observe(this) {
            parseState(it, onSuccess = {
                if (it.isNotEmpty()) {
                    it.forEach {
                        if (it.deviceType == 0) {
                            updateInfoBean = it
                        }
                    }
                    mDatabind.tvVersionValue.setText("V" + AppUtils.getAppVersionName())
                    // A null updateInfoBean compares as version code 0, which no installed version
                    // is below, so the update text is only set when updateInfoBean is present.
                    if (AppUtils.getAppVersionCode() < (updateInfoBean?.versionCode ?: 0)) {
                        // onClick matches this exact text before opening the update popup;
                        // changing it here means changing that check too.
                        mDatabind.tvUpdate.setText("更新至最新版本")
                        mDatabind.tvUpdate.setTextColor(mActivity.resources.getColor(R.color.color_ee696e))
                    } else {
                        mDatabind.tvUpdate.setText("最新")
                        mDatabind.tvUpdate.setTextColor(
                            mActivity.resources.getColor(R.color.color_999999)
                        )
                    }
                }
            }, onError = {})
        }
        // This result is read without parseState. Every coupon price is summed and formatted to
        // two decimals: prices "5" and "10.5" give "15.50". The countdown uses only the first
        // entry's endTime.
        userRequest.couponLogListResult.observe(this) {
            if (it.listData.isNotEmpty()) {
                // The old countdown is stopped before a new one is built, so two timers never
                // write to tvCouponTime at once.
                countDownTimer?.cancel()
                mDatabind.clCoupon.setVisibility(View.VISIBLE)
                val couponBean = it.listData[0]
                var couponNum: Double = 0.0
                for (couponListBean in it.listData) {
                    couponNum += couponListBean.price.toDouble()
                }
                mDatabind.clCoupon.setTag(1)
                val str: String = String.format("%.2f", couponNum)
                updateData(
                    "限时特惠：" + str + "元全额代金券可使用",
                    couponBean.endTime
                )
            } else {
                mDatabind.clCoupon.setVisibility(View.GONE)
            }

        }
        // The QR image request is chained after the QQ number, so qqUrl is only refreshed when the
        // number loads.
        requestHomeModel.queryConfigQQResult.observe(this) {
            parseState(it, onSuccess = {
                qq = it
                requestHomeModel.queryConfigQQEwm()
            }, onError = {})
        }


        requestHomeModel.queryConfigQQEwmResult.observe(this) {
            parseState(it, onSuccess = {
                qqUrl = it
            }, onError = {})
        }

    }

    /**
     * The number comes from the qq field and the image from the parameter, which onClick passes
     * from qqUrl.
     */
    private fun showQQDialog(qqUrl: String) {
        XPopup.Builder(mActivity)
            .asCustom(QQQrcPopup(mActivity, qq, qqUrl))
            .show()
    }

    /**
     * Sets the coupon title, then counts down to time, parsed as "yyyy-MM-dd HH:mm:ss". No timer
     * starts for an empty or past time. Otherwise the text updates every second, and onFinish
     * hides the coupon row.
     */
    private fun updateData(
        title: String,
        time: String?
    ) {
        mDatabind.tvCouponTips.text = title
        if (time != "") {
            val milliSecond = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")

            // Each of the three calls reads the current time again, so the shown start and the
            // timer length can differ by a few milliseconds. For example, an endTime one hour
            // ahead gives about 3,600,000 ms.
            if (milliSecond - System.currentTimeMillis() > 0) {
                val start = FormatUtil.formatTime(milliSecond - System.currentTimeMillis())
                mDatabind.tvCouponTime.text = start
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(
                    milliSecond - System.currentTimeMillis(),
                    1000
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        val formatTime = FormatUtil.formatTime(millisUntilFinished)
                        mDatabind.tvCouponTime.text = formatTime
                    }

                    override fun onFinish() {
                        mDatabind.clCoupon.setVisibility(View.GONE)
                    }
                }
                countDownTimer?.start()
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * The timer is cancelled before the view is released, so no tick writes into views that are
     * gone.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The avatar, the name and the edit hint all open profile editing.
            R.id.tv_edit_info, R.id.iv_avatar, R.id.tv_name -> {
                startActivity(Intent(mActivity, UserEditActivity::class.java))
            }

            // Gold cards in all three panels open the bamboo purchase.
            R.id.cl_gold1, R.id.cl_gold2, R.id.cl_gold -> {
                startActivity(Intent(mActivity, BambooBuyActivity::class.java))
            }

            R.id.iv_set -> {
                startActivity(Intent(mActivity, UserSetMainActivity::class.java))
            }

            // Type 1 selects the customer-service variant of MineKufuYumingDialog; tv_yuming below
            // uses type 2.
            R.id.tv_kefu, R.id.cl_zxkf -> {
                showKufuYumingDialog(1)
            }

            R.id.cl_qqflq -> {
                showQQDialog(qqUrl)
            }

            // VIP cards in every panel open the purchase screen with type "VIP"; the SVIP cards
            // below pass "SVIP".
            R.id.cl_vip1,R.id.cl_vip2,R.id.cl_vip-> {
                startActivity(
                    Intent(
                        mActivity,
                        VipBuyActivity::class.java
                    )
                        .putExtra("type", "VIP")
                )
            }

            R.id.cl_svip1,R.id.cl_svip2,R.id.cl_svip -> {
                startActivity(
                    Intent(
                        mActivity,
                        VipBuyActivity::class.java
                    )
                        .putExtra("type", "SVIP")
                )
            }

            R.id.tv_yuming -> {
                showKufuYumingDialog(2)
            }

            // Any of the four version views opens the popup, but only when tvUpdate shows the
            // update text. That text is set only when updateInfoBean is non-null, so the non-null
            // assertion holds.
            R.id.iv_version_right, R.id.tv_version_title, R.id.tv_version_value, R.id.tv_update -> {
                if (mDatabind.tvUpdate.text.toString() == "更新至最新版本") {
                    showUpdatePop(updateInfoBean!!)
                }
            }

            // memberIdentity 2 opens the "SVIP" type; every other tier, including the starting
            // value 1, opens "VIP".
            R.id.cl_coupon -> {  //去充值XX元代金券
                startActivity(
                    Intent(
                        mActivity,
                        VipBuyActivity::class.java
                    ).putExtra("type", if (memberIdentity == 2) "SVIP" else "VIP")
                )
            }

            R.id.tv_email -> {
                showEmail()
            }
        }
    }

    /**
     * The popup does not move for the keyboard, cannot be dragged, and is rebuilt on each call
     * because it is destroyed on dismiss.
     */
    fun showUpdatePop(updateInfoBean: UpdateInfoBean) {
        val xPopup = XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)

        val alertDialog = AppUpdatePopup(mActivity, updateInfoBean)
        xPopup
            .asCustom(alertDialog)
            .show()
    }

    /**
     * Back presses and outside touches are ignored, so the email dialog can only be closed from
     * its own controls.
     */
    private fun showEmail() {
        val xPopup = XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)

        val alertDialog = MineEmailDialog(mActivity)
        xPopup
            .asCustom(alertDialog)
            .show()
    }

    /**
     * 显示客服（type=1）或域名（type=2）对话框
     */
    private fun showKufuYumingDialog(type: Int) {
        // Uses the same non-dismissable settings as showEmail; type picks the dialog's content.
        val xPopup = XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)

        val alertDialog = MineKufuYumingDialog(mActivity, type)
        xPopup
            .asCustom(alertDialog)
            .show()
    }


}
