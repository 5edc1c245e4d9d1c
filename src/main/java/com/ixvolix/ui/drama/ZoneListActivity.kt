/*
 * Shows a two-tab free or member zone screen with a banner carousel and a membership/coupon strip,
 * chosen by the "type" intent extra. initView builds the tab titles and fragments, links the
 * indicator to the ViewPager2 and requests the zone's banner subjects. createObserver reacts to
 * three results: the banner list builds the carousel and blurred background, the free-duration
 * result either shows a non-member offer or asks for coupons, and the coupon list starts a
 * countdown through updateData. The countDownTimer field is shared by the coupon observer,
 * updateData and onDestroy, and each of them cancels any running timer before replacing or
 * dropping it.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.ZoneListLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.fragment.ZoneListFragment
import com.ixvolix.ui.other.PromotionCenterActivity
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.zhpan.bannerview.utils.BannerUtils
import androidx.viewpager2.widget.ViewPager2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ZoneListActivity : BaseActivity<BaseViewModel, ZoneListLayoutBinding>() {
    /**
     * Zone kind from the intent. Any value other than "free" builds the member tabs, but onResume
     * requests free duration only when it is exactly "member".
     */
    private var type = ""
    /**
     * Tab index to open first, taken from the intent and defaulting to 0.
     */
    private var position = 0
    /**
     * Titles and fragments are filled in matching order, so title i labels fragment i in the
     * indicator.
     */
    private val mTagDataList = mutableListOf<String>()
    private val fragments = ArrayList<Fragment>()

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    internal val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    /**
     * Coupon countdown. At most one is kept, and any previous one is cancelled before a new one is
     * assigned.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Subjects behind the carousel pages. The click and page-change handlers index into it by page
     * position, so it must hold the same list that create() receives.
     */
    internal val bannerList = ArrayList<RadioSubjectBean>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(false)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // A missing extra falls back to the free zone.
        type = intent.getStringExtra("type") ?: "free"
        position = intent.getIntExtra("position", 0)
        mDatabind.tvTitle.text = if (type == "free") "免费专区" else "会员专区"
        // Each branch adds two titles and two fragments, then requests banner subjects with "1"
        // for free or "2" for member. The reply arrives in memberSubjectListResult.
        if (type == "free") {
            mTagDataList.add("免费")
            mTagDataList.add("限时免费")
            fragments.add(ZoneListFragment("free", 0))
            fragments.add(ZoneListFragment("free", 1))
            requestHomeModel.memberSubjectList(true, "1")
        } else {
            mTagDataList.add("VIP热播剧")
            mTagDataList.add("SVIP独播剧")
            fragments.add(ZoneListFragment("member", 0))
            fragments.add(ZoneListFragment("member", 1))
            requestHomeModel.memberSubjectList(true, "2")
        }
        // The pager adapter is built from fragments, so the list must be complete before this
        // call.
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.color_0b1526,
            R.color.color_8d93a6,
            R.color.color_ef817f,
            false,
            18f,
            false
        ) { }
        // Refreshes the indicator and the adapter after binding so both show the two tabs just
        // added.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Keeps every tab page alive (two here), so switching tabs does not recreate the
        // fragments.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = false//设置viewPager不可以滑动
        // The indicator is set to tab 0 first, and currentItem then moves the pager to the
        // requested tab.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.currentItem = position
        mDatabind.ivSearch.setOnClickListener {
            startActivity(Intent(this@ZoneListActivity, SearchActivity::class.java))
        }

        mDatabind.clCoupon.setOnClickListener {
            startActivity(Intent(this, VipBuyActivity::class.java))
        }
    }

    /**
     * Runs on every return to the screen, so the membership strip is re-evaluated each time. Free
     * zones never request it.
     */
    override fun onResume() {
        super.onResume()
        if (type == "member") {
            requestHomeModel.freeDuration()
        }
    }

    override fun createObserver() {
        // Only a success callback is passed to parseState, so this block runs only for successful
        // replies.
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(it, {
                // When memberIdentity is 1, the non-member offer is shown at once. Any other value
                // leaves visibility to the coupon observer, fed by the request in the else branch.
                if (it.memberIdentity == 1) {
                    mDatabind.clCoupon.visibility = View.VISIBLE
                    mDatabind.tvCouponTips.text = "您还不是会员"
                    mDatabind.tvCouponTime.text = "开通限时优惠：低至9元/月"
                    val drawable = resources.getDrawable(R.mipmap.zone_not_member_icon)
                    mDatabind.tvCouponTips.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                } else {
                    // Asks for coupons with "price" and "desc" ordering arguments. The reply lands
                    // in couponLogListResult below.
                    requestUserModel.couponLogList(true, "0", "", "price", "desc")
                    val drawable = resources.getDrawable(R.mipmap.zone_member_icon)
                    mDatabind.tvCouponTips.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                }
            })
        }
        requestUserModel.couponLogListResult.observe(this) {
            // An empty list hides the strip. Otherwise the strip shows the total of all coupon
            // prices and counts down to the first entry's endTime.
            if (it.listData.isNotEmpty()) {
                // Stops the previous countdown before a new result replaces it.
                countDownTimer?.let {
                    it.cancel()
                }
                mDatabind.clCoupon.visibility = View.VISIBLE
                val data = it.listData[0]
                // Running total of the price strings. For example, "5" and "10.5" add up to 15.5,
                // which %.2f shows as "15.50".
                var count = 0.0
                for (item in it.listData) {
                    count += item.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                updateData(
                    "限时特惠：${String.format("%.2f", count)}元全额代金券可使用",
                    data.endTime
                )
            } else {
                mDatabind.clCoupon.visibility = View.GONE
            }
        }

        // Rebuilds the carousel from each result. bannerList is cleared first so page positions
        // index the new list, and an empty result builds nothing.
        requestHomeModel.memberSubjectListResult.observe(this, {
            val list = ArrayList<String>()
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Both the blurred background and the shared homeBannerPageEvent start from the
                // first subject's cover.
                GlideUtils.loadBlurImage(this, mDatabind.ivBg, bannerList[0].coverImgUrl, 0)
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                // A null or empty cover becomes an empty string, so list keeps one entry per
                // subject.
                for (i in it.listData) {
                    if (i.coverImgUrl.isNullOrEmpty()) {
                        list.add("")
                    } else {
                        list.add(i.coverImgUrl!!)
                    }
                }
                // Auto-advances every 5000 ms with a 1200 ms scroll and follows the activity
                // lifecycle. The indicator is styled with transparent colours and is also hidden.
                mDatabind.banner
                    .setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { view, position ->
                        if (!CacheUtil.isLogin()) {
                            // A logged-out click only shows a prompt and opens login, and no click
                            // is recorded.
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(this, LoginActivity::class.java))
                        } else {
                            // Stops a click when no subjects are loaded, before any index is read.
                            if (bannerList.isEmpty()) return@setOnPageClickListener
                            //增加点击记录
                            requestHomeModel.memberSubjectAddClickNum(bannerList[position].subjectId!!)
                            Log.e("-----轮播类型", bannerList[position].subjectClass ?: "空")
                            // subjectClass selects one of nine destinations, "0" to "8". A null or
                            // unknown value opens nothing, although the click was already
                            // recorded.
                            when (bannerList[position].subjectClass) {
                                "0" -> {
                                    startActivity(
                                        Intent(
                                            this,
                                            DramaSubjectListActivity::class.java
                                        ).putExtra(
                                            "subjectId",
                                            bannerList[position].subjectId
                                        ).putExtra("title", bannerList[position].subjectName)
                                    )
                                }
                                "1" -> {
                                    //公告
                                    startActivity(
                                        Intent(
                                            this,
                                            NoticeDetailActivity::class.java
                                        ).putExtra("id", bannerList[position].noticeId)
                                    )
                                }
                                "2" -> {
                                    //跳转SVIP购买
                                    if (CacheUtil.isLogin()) {
                                        startActivity(
                                            Intent(
                                                this,
                                                VipBuyActivity::class.java
                                            ).putExtra("type", "SVIP")
                                        )
                                    } else {
                                        ToastUtils.showShort("您还没有登录哦~")
                                        startActivity(Intent(this, LoginActivity::class.java))
                                    }
                                }
                                "3" -> {
                                    //剧集 跳转到 剧集详情
                                    startActivity(
                                        Intent(
                                            this,
                                            DramaDetailActivity::class.java
                                        ).putExtra("dramaId", bannerList[position].dramaId)
                                    )
                                }
                                "4" -> {
                                    // 跳转到 指定URL
                                    startActivity(
                                        Intent(this, WebActivity::class.java).putExtra(
                                            "title",
                                            ""
                                        )
                                            .putExtra("url", bannerList[position].redirectUrl)
                                    )
                                }
                                "5" -> {
                                    // 跳转剧情页面
                                    startActivity(
                                        Intent(
                                            this,
                                            PlotClassificationActivity::class.java
                                        ).putExtra("classId", bannerList[position].redirectClassId)
                                            .putExtra("listenPermission", "")
                                    )
                                }
                                "6" -> {
                                    // 推广中心
                                    startActivity(
                                        Intent(
                                            this,
                                            PromotionCenterActivity::class.java
                                        )
                                    )
                                }
                                "7" -> {
                                    // 收听剧情类型
                                    startActivity(
                                        Intent(
                                            this,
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
                                            this,
                                            BambooBuyActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // Keeps the blurred background in step with the banner page now shown.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            GlideUtils.loadBlurImage(
                                this@ZoneListActivity,
                                mDatabind.ivBg,
                                bannerList[position].coverImgUrl,
                                0
                            )
                        }
                    })
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(this, R.color.transparent),
                        ContextCompat.getColor(this, R.color.transparent)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        })
    }

    /**
     * Sets the strip title and, when time is a future instant, shows the time left and updates it
     * every second. An empty or past time leaves the previous time text unchanged. For example, an
     * end of 10:00:00 read at 09:58:30 gives 90000 ms, which is formatted and then counted down in
     * 1000 ms ticks.
     */
    private fun updateData(title: String, time: String) {
        mDatabind.tvCouponTips.text = title
        if (time != "") {
            // Parses with the given pattern. A string that fails to parse yields -1 here, which
            // fails the future check below.
            val endTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            if (endTime - System.currentTimeMillis() > 0) {
                mDatabind.tvCouponTime.text =
                    FormatUtil.formatTime(endTime - System.currentTimeMillis())
                // Cancels any countdown still running, so two timers never write to the same text
                // view.
                countDownTimer?.let {
                    it.cancel()
                }
                countDownTimer =
                    object : CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            mDatabind.tvCouponTime.text =
                                FormatUtil.formatTime(millisUntilFinished)
                        }

                        // Hides the strip once the countdown reaches zero.
                        override fun onFinish() {
                            mDatabind.clCoupon.visibility = View.GONE
                        }
                    }
                countDownTimer!!.start()
            }
        }
    }

    /**
     * Cancels the countdown so no tick or finish callback touches the binding after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.let {
            it.cancel()
        }
    }
}
