/*
 * Builds a home screen for novels: a RecyclerView whose header holds a banner carousel, a
 * five-column shortcut grid and a coupon countdown strip. initView inflates the header, wires the
 * adapters and calls getDatas, which fires three independent requests. Their results come back
 * through the observers in createObserver, which fill the section list, the coupon strip and the
 * banner. The coupon observer hands the first coupon's end time to updateData, which runs the
 * single CountDownTimer held in countDownTimer. The banner callbacks index into bannerList, which
 * the banner observer refills on every result.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ClassPosition
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.HomeComicListLayoutBinding
import com.ixvolix.databinding.HomeHeaderLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeFunAdapter
import com.ixvolix.ui.adapter.KeKeHomeNovelDataListAdapter
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelMoreActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

class HomeNovelListFragment :
    BaseFragment<RequestHomeModel, HomeComicListLayoutBinding>(),
    OnClickListener {

    /**
     * Holds at most one live timer; it is cancelled before being replaced and again in onDestroy,
     * so old ticks never overwrite a newer countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    val homeComicDataListAdapter by lazy { KeKeHomeNovelDataListAdapter() }
    private val requestUserModel by lazy { RequestUserModel() }
    /**
     * Mirrors the pages handed to the banner so click and page-change callbacks can look up an
     * entry by position; cleared and refilled on every banner result.
     */
    val bannerList = arrayListOf<RadioSubjectBean>()
    /**
     * Set only in initView; the observers and updateData read it, so touching it before initView
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var homeHeaderLayoutBinding: HomeHeaderLayoutBinding

    private val homeFunAdapter by lazy { HomeFunAdapter() }
    /**
     * The third field of each entry is the key matched in the grid click handler; with five
     * entries and a five-column grid they fill exactly one row in this order.
     */
    private val funList = ArrayList<HomeFunBean>().apply {
        add(HomeFunBean(R.mipmap.home_comic_phb_icon, "排行榜", "phb"))
        add(HomeFunBean(R.mipmap.home_comic_class_icon, "分类", "class"))
        add(HomeFunBean(R.mipmap.home_fragment_update_icon, "更新", "update"))
        add(HomeFunBean(R.mipmap.home_comic_jingxuan_icon, "精选", "jingxuan"))
        add(HomeFunBean(R.mipmap.home_fragment_member_icon, "会员", "member"))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The header is inflated without a parent and attached through setHeaderView; assigning
        // click routes the header's bound clicks, such as the coupon strip, to onClick.
        homeHeaderLayoutBinding = HomeHeaderLayoutBinding.inflate(layoutInflater)
        homeHeaderLayoutBinding.click = this
        mDatabind.rvList.init(LinearLayoutManager(mActivity), homeComicDataListAdapter)
        homeComicDataListAdapter.setHeaderView(homeHeaderLayoutBinding.root)
        homeHeaderLayoutBinding.rvFun.init(
            GridLayoutManager(mActivity, 5),
            homeFunAdapter
        )
        homeFunAdapter.setList(funList)
        // Pull-to-refresh repeats all three requests; only the section-list observer calls
        // finishRefresh, so the spinner stops when that result arrives, whatever the other two do.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        getDatas(true)

        // Dispatches on the entry's type key; a key with no branch does nothing.
        homeFunAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = homeFunAdapter.data[position]
            when (data.type) {
                "phb" -> {
                    startActivity(
                        Intent(
                            mActivity,
                            NovelComicPhbActivity::class.java
                        ).putExtra("position", 0)
                    )
                }

                "class" -> {
                    // Starts no screen here; it posts ClassPosition(1, 1) to the shared event view
                    // model, and whichever observer listens reacts to it.
                    eventViewModel.bottomClassPositionEvent.value = ClassPosition(1, 1)
                }

                "jingxuan" -> {
                    //精选
                    startActivity(
                        Intent(
                            mActivity,
                            NovelMoreActivity::class.java
                        ).putExtra("title", data.name)
                            .putExtra("param", "/api/book/queryByAlbumId/1?")
                            .putExtra("type", "jingxuan")
                    )
                }

                "update" -> {
                    //更新
                    startActivity(
                        Intent(
                            mActivity,
                            DramaUpdateActivity::class.java
                        ).putExtra("position", 1)
                    )
                }

                "member" -> {
                    // A member identity equal to "3" opens the purchase screen with "VIP"; any
                    // other value, null included, sends "SVIP".
                    startActivity(
                        Intent(
                            mActivity,
                            VipBuyActivity::class.java
                        ).putExtra("type", if (CacheUtil.getMemberIdentity() == "3") "VIP" else "SVIP")
                    )
                }
            }
        }
        // Only the more button in a section row is handled; it opens the list screen with that
        // section's title and param.
        homeComicDataListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = homeComicDataListAdapter.data[position]
            when (view.id) {
                R.id.tv_more -> {
                    startActivity(
                        Intent(
                            mActivity,
                            NovelMoreActivity::class.java
                        ).putExtra("title", data.title)
                            .putExtra("param", data.param)
                    )
                }
            }
        }
    }

    /**
     * The three calls run independently and in no guaranteed order of completion; the coupon query
     * is sorted by price descending, and its string arguments are passed through as given.
     */
    private fun getDatas(reffresh: Boolean) {
        mViewModel.getNewHomeNovelData()
        requestUserModel.couponLogList(true, "0", orderByColumn = "price", isAs = "desc")
        mViewModel.memberSubjectList(true, "4")
    }


    override fun createObserver() {
        super.createObserver()
        // Both the success and the failure branch end the refresh animation, so a failed load does
        // not leave the spinner running.
        mViewModel.getNewHomeNovelDataResult.observe(this) {
            parseState(it, {
                mDatabind.refresh.finishRefresh()
                // Sets isChoose on the first entry of each section's non-empty ranksVos; sections
                // whose ranksVos is null or empty are left untouched.
                it.forEach {
                    it.ranksVos?.let {
                        if (it.isNotEmpty()) {
                            it[0].isChoose = true
                        }
                    }
                }
                homeComicDataListAdapter.setList(it)
            }, {
                mDatabind.refresh.finishRefresh()
            })
        }
        // A non-empty result shows the strip and restarts the countdown; an empty one only hides
        // the strip.
        requestUserModel.couponLogListResult.observe(this) {
            if (it.listData.isNotEmpty()) {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                homeHeaderLayoutBinding.clCoupon.visibility = View.VISIBLE
                val data = it.listData[0]
                var price = 0.0
                // The advertised amount is the sum over all coupons, not just the first; prices 5
                // and 10.5 give 15.5, shown as "15.50".
                it.listData.forEach {
                    price += it.price.toDouble()
                }
                homeHeaderLayoutBinding.clCoupon.tag = 1
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                val formattedNumber = String.format("%.2f", price)
                // The countdown uses only the first coupon's end time, even though the amount
                // covers every coupon.
                updateData("限时特惠：" + formattedNumber + "元全额代金券可使用", data.endTime)
            } else {
                homeHeaderLayoutBinding.clCoupon.visibility = View.GONE
            }
        }
        mViewModel.memberSubjectListResult.observe(this) {
            val imgs = arrayListOf<String>()
            bannerList.clear()
            // On an empty result bannerList is emptied but the banner is not rebuilt; the click
            // guard and the page-change range check keep the stale pages from indexing the empty
            // list.
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Publishes the first cover at once so listeners get a value before the user
                // swipes.
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                it.listData.forEach {
                    imgs.add(it.coverImgUrl ?: "")
                }
                // Autoplay advances every 5000 ms with a 1200 ms scroll; registerLifecycleObserver
                // ties autoplay to this fragment's lifecycle, and create passes the fresh list as
                // the pages.
                homeHeaderLayoutBinding.banner
                    .setIndicatorView(homeHeaderLayoutBinding.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(8f))
                    .setPageStyle(2)
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { view, posiion ->
                        if (CacheUtil.isLogin()) {
                            // Guards against a click arriving after an empty result has cleared
                            // bannerList.
                            if (bannerList.isEmpty()) return@setOnPageClickListener
                            LogUtils.debugInfo(
                                "====小说跳转",
                                "subjectClass=" + bannerList[posiion].subjectClass
                            )
                            // Only subject class "10" opens the novel details screen with its
                            // bookId; other classes are logged and ignored.
                            if (bannerList[posiion].subjectClass == "10") {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NovelDetailsActivity::class.java
                                    ).putExtra("bookId", bannerList[posiion].bookId)
                                )
                            }
                        } else {
                            // Logged-out users get a toast and the login screen instead of any
                            // navigation.
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(
                                Intent(
                                    mActivity,
                                    LoginActivity::class.java
                                )
                            )
                        }
                    }
                    .registerOnPageChangeCallback(object : OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Skips positions outside bannerList, such as after an empty result
                            // cleared it.
                            if (position !in bannerList.indices) return
                            eventViewModel.homeBannerPageEvent.value =
                                bannerList[position].coverImgUrl
                        }
                    })
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(12f))
                    .setIndicatorHeight(com.zhpan.bannerview.utils.BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_tran36_white
                        ),
                        ContextCompat.getColor(
                            mActivity,
                            R.color.white
                        )
                    ).setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        }
    }

    /**
     * Shows the title, then, if time is non-empty and in the future, fills the hour, minute and
     * second fields and starts a countdown to it.
     */
    private fun updateData(title: String, time: String) {
        homeHeaderLayoutBinding.tvCouponTips.text = title
        if (time != "") {
            // The end time must match the pattern yyyy-MM-dd HH:mm:ss; a time not after the
            // current moment leaves the fields unchanged and starts no timer.
            val end = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            if (end - System.currentTimeMillis() > 0) {
                // The formatted remaining time is split on colons into up to three fields; a
                // result with fewer parts leaves the missing fields at "00".
                val err = FormatUtil.formatTime(end - System.currentTimeMillis()).split(":")
                homeHeaderLayoutBinding.tvHours.text = if (err.isNotEmpty()) err[0] else "00"
                homeHeaderLayoutBinding.tvMinute.text = if (err.size >= 2) err[1] else "00"
                homeHeaderLayoutBinding.tvSecond.text = if (err.size >= 3) err[2] else "00"
                // Cancels any earlier countdown so two timers never write to the same fields.
                countDownTimer?.cancel()
                // The duration is taken again from the current clock, and the timer ticks once per
                // 1000 ms.
                countDownTimer = object : CountDownTimer(end - System.currentTimeMillis(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val err = FormatUtil.formatTime(millisUntilFinished).split(":")
                        homeHeaderLayoutBinding.tvHours.text = if (err.isNotEmpty()) err[0] else "00"
                        homeHeaderLayoutBinding.tvMinute.text = if (err.size >= 2) err[1] else "00"
                        homeHeaderLayoutBinding.tvSecond.text = if (err.size >= 3) err[2] else "00"
                    }

                    // When the countdown reaches zero the strip is hidden and all fields reset to
                    // "00".
                    override fun onFinish() {
                        homeHeaderLayoutBinding.clCoupon.visibility = View.GONE
                        homeHeaderLayoutBinding.tvHours.text = "00"
                        homeHeaderLayoutBinding.tvMinute.text = "00"
                        homeHeaderLayoutBinding.tvSecond.text = "00"
                    }
                }
                countDownTimer?.start()
            }
        }
    }

    /**
     * Cancelling here keeps pending ticks and onFinish from writing into the header after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_coupon -> {
                // A null identity falls back to "0", which sends "VIP"; "2" or "3" sends "SVIP",
                // and a non-numeric value makes toInt throw NumberFormatException.
                val memberIdentity: String =
                    CacheUtil.getMemberIdentity() ?: "0"
                startActivity(
                    Intent(
                        mActivity,
                        VipBuyActivity::class.java
                    ).putExtra(
                        "type",
                        if (memberIdentity.toInt() > 1) "SVIP" else "VIP"
                    )
                )
            }

        }
    }
}
