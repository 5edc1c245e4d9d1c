/*
 * Drives a home comic page made of four parts: a pull-to-refresh list of comic sections, a
 * five-entry shortcut grid, a coupon strip with a live countdown, and a banner carousel. The flow
 * runs from initView to getDatas, which starts three independent requests. The comic data result
 * arrives on mViewModel, the coupon result on requestUserModel, and the banner result on
 * mViewModel again, and createObserver renders each one as it arrives, in whatever order they
 * return. The banner click and page callbacks index into bannerList, which the banner observer
 * refills. countDownTimer is shared by the coupon observer, updateData and onDestroy, so at most
 * one countdown writes to the coupon views.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ClassPosition
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.FragmentHomeChildV4LayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeFunAdapter
import com.ixvolix.ui.adapter.KeKeHomeComicDataListAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicMoreActivity
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.drama.ComicSubjectListActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.StringUtils
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Also acts as the click listener for the bound layout, and onClick reacts only to the coupon
 * strip.
 */
class HomeChildComicFragment : BaseFragment<RequestHomeModel, FragmentHomeChildV4LayoutBinding>(),
    View.OnClickListener {

    /**
     * Created lazily on first access, which happens in initView when it is attached to rvList and
     * later refilled by the comic data observer.
     */
    val homeComicDataListAdapter by lazy { KeKeHomeComicDataListAdapter() }

    /**
     * Holds the single live coupon countdown. It is cancelled before being replaced or shown
     * again, and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Built with its own constructor on first use, unlike mViewModel, which comes from
     * BaseFragment's type parameter.
     */
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    /**
     * Mirrors the banner subjects from the latest banner result. The observer clears and refills
     * it, and the page click and page change callbacks read it by pager position.
     */
    val bannerList = ArrayList<RadioSubjectBean>()

    override fun initView(savedInstanceState: Bundle?) {

        // Routes clicks declared in the layout binding to onClick.
        mDatabind.setClick(this)
        mDatabind.rvList.init(LinearLayoutManager(mActivity), homeComicDataListAdapter)

        // Five columns match the five entries in funList, so the shortcuts fill exactly one row.
        mDatabind.rvFun.init(GridLayoutManager(mActivity, 5), homeFunAdapter)
        // funList and homeFunAdapter are declared at the bottom of the class, but they are a
        // constructor-time property and a lazy property, so both are ready here.
        homeFunAdapter.setList(funList)

        // A pull gesture reruns all three requests. Only the comic data observer ends the refresh
        // animation.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        getDatas(true)

        /*
        * phb:排行榜
* class:分类
* update:更新
* jingxuan:精选
* member:会员
        * */
        homeFunAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = homeFunAdapter.data[position]
            // Dispatches on the type keys set in funList. A type with no branch does nothing.
            when (item.type) {
                "phb" -> {
                    //点击排行榜
                    startActivity(
                        Intent(
                            mActivity,
                            NovelComicPhbActivity::class.java
                        ).putExtra("position", 1)
                    )
                }
                "class" -> {
                    //点击分类
                    eventViewModel.bottomClassPositionEvent.value = ClassPosition(1, 2)
                }
                "update" -> {
                    // The update screen gets position 2, while the ranking screen above gets
                    // position 1.
                    startActivity(
                        Intent(
                            mActivity,
                            DramaUpdateActivity::class.java
                        ).putExtra("position", 2)
                    )
                }
                "jingxuan" -> {
                    // The featured shortcut reuses the generic list screen, passing a fixed API
                    // path with its query string as "param" and the shortcut label as the title.
                    startActivity(
                        Intent(
                            mActivity,
                            ComicMoreActivity::class.java
                        ).putExtra("title", item.name)
                            .putExtra("param", "/api/drama/dramaList?subjectId=1931897846840778754&dramaType=1")
                    )
                }
                "member" -> {
                    // The member shortcut always opens the purchase screen in SVIP mode, whatever
                    // the user's current identity.
                    startActivity(
                        Intent(
                            mActivity,
                            VipBuyActivity::class.java
                        ).putExtra("type", "SVIP")
                    )
                }
            }
        }
        // Only the tv_more child view reacts. It opens the generic list screen using the section's
        // own title and param, and every row is cast to NewHomeComicListDataBean.
        homeComicDataListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = homeComicDataListAdapter.data[position] as NewHomeComicListDataBean
            if (view.id == R.id.tv_more) {
                startActivity(
                    Intent(mActivity, ComicMoreActivity::class.java)
                        .putExtra("title", item.title)
                        .putExtra("param", item.param)
                )
            }
        }
    }

    /**
     * Fires the comic data, coupon list (sorted by price, descending) and banner requests with no
     * ordering between their results.
     */
    private fun getDatas(reffresh: Boolean) {

        mViewModel.getNewHomeComicData()
        requestUserModel.couponLogList(true, "0", orderByColumn = "price", isAs = "desc")
        mViewModel.memberSubjectList(true, "5")
    }


    override fun createObserver() {
        super.createObserver()

        // On both success and failure the refresh animation is ended, so a failed load does not
        // leave the spinner running.
        mViewModel.getNewHomeComicDataResult.observe(this) {
            parseState(it, {
                // Ends the refresh animation once the comic data request completes, not after
                // coupons or banners.
                mDatabind.refresh.finishRefresh()
                // Marks the first ranksVos entry of each section as chosen before display.
                // Sections whose ranksVos is null or empty are left as they are.
                it.forEach {
                    if (!it.ranksVos.isNullOrEmpty()){
                        it.ranksVos!![0].isChoose = true
                    }
                }
                homeComicDataListAdapter.setList(it)
            }, {
                mDatabind.refresh.finishRefresh()
            })
        }

        // Shows the coupon strip only when at least one coupon is returned. The summed price of
        // all coupons goes into the tip text, and the countdown uses the first coupon's end time.
        requestUserModel.couponLogListResult.observe(this, Observer {
            if (it.listData.isNotEmpty()) {
                // Stops any countdown from an earlier result before a new one is set up in
                // updateData.
                countDownTimer?.cancel()
                mDatabind.clCoupon.visibility = View.VISIBLE
                val couponBean = it.listData[0] as CouponBean
                var price = 0.00
                for (item in it.listData as ArrayList<CouponBean>) {
                    price += item.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                // Formats the sum to two decimals, for example prices "5" and "10.5" sum to 15.5
                // and show as "15.50".
                val publicPrice = String.format("%.2f", price)
                updateData("限时特惠：${publicPrice}元全额代金券可使用", couponBean.endTime)
            } else {
                // An empty coupon list hides the strip without changing the countdown texts.
                mDatabind.clCoupon.visibility = View.GONE
            }
        })

        mViewModel.memberSubjectListResult.observe(this) {
            val strings = ArrayList<String>()
            // Clearing first means an empty result leaves bannerList empty. Pages built earlier
            // then fail the guards in the click and page callbacks and do nothing.
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                //设置动态背景
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                for (i in it.listData as ArrayList<RadioSubjectBean>) {
                    strings.add(i.coverImgUrl ?: "")
                }

                // Configures and rebuilds the carousel on every non-empty result: auto-scroll
                // every 5000 ms with a 1200 ms slide, 8 dp page margin and reveal, and a hidden
                // indicator. create(it.listData) supplies the pages.
                mDatabind.banner
                    .setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(BannerUtils.dp2px(8f))
                    .setPageStyle(2)
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { clickedView, position ->
                        if (CacheUtil.isLogin() == false) {
                            // Every banner type requires a logged-in user. Otherwise a toast is
                            // shown and the login screen opens instead of the target.
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(mActivity, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        if (bannerList.isEmpty()) {
                            return@setOnPageClickListener
                        }
                        // Maps the subjectClass code to a destination. Codes without a branch,
                        // such as "10", are ignored after the login check.
                        when (bannerList[position].subjectClass) {
                            "0" -> {//合集
                                startActivity(
                                    Intent(
                                        mActivity,
                                        ComicSubjectListActivity::class.java
                                    )
                                        .putExtra(
                                            "subjectId",
                                            bannerList[position].subjectId
                                        )
                                        .putExtra("title", bannerList[position].subjectName)
                                )
                            }
                            "1" -> {//公告
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NoticeDetailActivity::class.java
                                    )
                                        .putExtra("id", bannerList[position].noticeId)
                                )
                            }
                            "2" -> {//会员
                                // Opens the purchase screen in SVIP mode when the cache reports a
                                // login, and otherwise shows the login prompt.
                                if (CacheUtil.isLogin() == true) {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            VipBuyActivity::class.java
                                        )
                                            .putExtra("type", "SVIP")
                                    )
                                } else {
                                    ToastUtils.showShort("您还没有登录哦~")
                                    startActivity(Intent(mActivity, LoginActivity::class.java))
                                }
                            }
                            "3" -> {//详情
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaDetailActivity::class.java
                                    )
                                        .putExtra("dramaId", bannerList[position].dramaId)
                                )
                            }
                            "4" -> {//网页
                                // Code "4" opens the in-app web screen with an empty title,
                                // whereas code "9" below passes the URL to StringUtils.toLiuLanQi.
                                startActivity(
                                    Intent(mActivity, WebActivity::class.java)
                                        .putExtra("title", "")
                                        .putExtra("url", bannerList[position].redirectUrl)
                                )
                            }
                            "5" -> {//剧情分类
                                // Codes "5" and "7" share one screen. "5" sends a class id with an
                                // empty listenPermission, and "7" sends an empty class id with the
                                // banner's listenPermission.
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    )
                                        .putExtra("classId", bannerList[position].redirectClassId)
                                        .putExtra("listenPermission", "")
                                )
                            }
                            "6" -> {//推广中心
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PromotionCenterAc::class.java
                                    )
                                )
                            }
                            "7" -> {//按收听权限分类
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
                            "8" -> {//充值
                                startActivity(
                                    Intent(
                                        mActivity,
                                        BambooBuyActivity::class.java
                                    )
                                )
                            }
                            "9" -> {//外部链接
                                // A null redirectUrl is replaced by an empty string before the
                                // call.
                                StringUtils.toLiuLanQi(
                                    mActivity,
                                    bannerList[position].redirectUrl ?: ""
                                )
                            }
                            "11" -> {//漫画
                                startActivity(
                                    Intent(
                                        mActivity,
                                        ComicDetailsActivity::class.java
                                    )
                                        .putExtra("dramaId", bannerList[position].dramaId)
                                )
                            }
                        }
                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Ignores positions outside bannerList, for example when the list was
                            // cleared while old pages remain. Otherwise the selected page's cover
                            // is published as the background image.
                            if (position !in bannerList.indices) {
                                return
                            }
                            eventViewModel.homeBannerPageEvent.value =
                                bannerList[position].coverImgUrl
                        }
                    })
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(mActivity, R.color.color_tran36_white),
                        ContextCompat.getColor(mActivity, R.color.white)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }


        }
    }


    /**
     * Puts the coupon tip text in place and, for a future end time, shows the remaining time and
     * starts a one-second countdown. The initial texts are set right away so the strip is not
     * blank until the first tick.
     */
    private fun updateData(title: String?, time: String?) {
        mDatabind.tvCouponTips.text = title
        // Only an empty string skips the countdown. An end time at or before now also leaves no
        // timer running and the previous digits untouched.
        val timeEquals = time != ""
        if (timeEquals) {
            val timeStamp = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            val timeThan = timeStamp - System.currentTimeMillis() > 0
            if (timeThan) {
                val timeShow = FormatUtil.formatTime(timeStamp - System.currentTimeMillis())
                // Splits the formatted duration on ":" and fills any missing part with "00". For
                // example, "01:05" would show 01 hours, 05 minutes and 00 seconds.
                val split = timeShow.split(":")
                mDatabind.tvHours.text = if (split.isNotEmpty()) split[0] else "00"
                mDatabind.tvMinute.text = if (split.size >= 2) split[1] else "00"
                mDatabind.tvSecond.text = if (split.size >= 3) split[2] else "00"

                // Cancelling before reassigning keeps two timers from writing to the same text
                // views.
                countDownTimer?.cancel()
                countDownTimer =
                    object : CountDownTimer(timeStamp - System.currentTimeMillis(), 1000) {
                        // Each tick receives the milliseconds left and redraws the three fields
                        // the same way as the initial display.
                        override fun onTick(p0: Long) {
                            val timeShow = FormatUtil.formatTime(p0)
                            val split = timeShow.split(":")
                            mDatabind.tvHours.text = if (split.isNotEmpty()) split[0] else "00"
                            mDatabind.tvMinute.text = if (split.size >= 2) split[1] else "00"
                            mDatabind.tvSecond.text = if (split.size >= 3) split[2] else "00"
                        }

                        // When the coupon expires, the strip is hidden and all fields are reset to
                        // "00".
                        override fun onFinish() {
                            mDatabind.clCoupon.visibility = View.GONE
                            mDatabind.tvHours.text = "00"
                            mDatabind.tvMinute.text = "00"
                            mDatabind.tvSecond.text = "00"
                        }
                    }
                countDownTimer!!.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update the binding after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    private val homeFunAdapter by lazy {
        HomeFunAdapter()
    }


    /**
     * Each entry's third value is the type key matched in the shortcut click handler, and the list
     * order is the on-screen order.
     */
    private val funList = arrayListOf(
        HomeFunBean(R.mipmap.home_comic_phb_icon, "排行榜", "phb"),
        HomeFunBean(R.mipmap.home_comic_class_icon, "分类", "class"),
        HomeFunBean(R.mipmap.home_fragment_update_icon, "更新", "update"),
        HomeFunBean(R.mipmap.home_comic_jingxuan_icon, "精选", "jingxuan"),
        HomeFunBean(R.mipmap.home_fragment_member_icon, "会员", "member")
    )


    /**
     * The coupon strip opens the purchase screen in SVIP mode for identity values above 1 and in
     * VIP mode otherwise. For example, "2" gives SVIP, and "1" or a missing value (treated as "0")
     * gives VIP. A non-numeric identity makes toInt throw NumberFormatException.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.cl_coupon) {
            //0-普通 1-vip 2-svip
            val memberIdentity = CacheUtil.getMemberIdentity() ?: "0"
            startActivity(
                Intent(mActivity, VipBuyActivity::class.java).putExtra(
                    "type",
                    if (memberIdentity.toInt() > 1) "SVIP" else "VIP"
                )
            )
        }
    }

}
