/*
 * Builds the comic home screen: a list fed by RequestHomeModel, with a separately inflated header
 * that holds a fixed five-item function grid, a coupon strip with a countdown, and an image
 * banner. initView wires the adapters and calls getDatas, which sends three requests. The
 * observers in createObserver then fill the list, the coupon strip and the banner as each result
 * arrives, and pull-to-refresh repeats the same three requests. bannerList and countDownTimer are
 * shared between those observers and the click and timer callbacks, and each new timer cancels the
 * previous one.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ClassPosition
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.HomeComicListLayoutBinding
import com.ixvolix.databinding.HomeHeaderLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeFunAdapter
import com.ixvolix.ui.adapter.KeKeHomeComicDataListAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicMoreActivity
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.ext.parseState

//首页漫画
class HomeComicListFragment : BaseFragment<RequestHomeModel, HomeComicListLayoutBinding>(),
    View.OnClickListener {

    /**
     * Inflated in initView and set as the list adapter's header, so it scrolls with the comic
     * rows; the observers and the countdown callbacks all write into it.
     */
    private lateinit var homeHeaderLayoutBinding: HomeHeaderLayoutBinding

    val homeComicDataListAdapter by lazy { KeKeHomeComicDataListAdapter() }
    /**
     * Holds the coupon countdown. It is cancelled before each replacement in updateData, on every
     * non-empty coupon result, and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Made with its own constructor and held by this fragment instance; its couponLogListResult is
     * observed in createObserver.
     */
    private val requestUserModel by lazy { RequestUserModel() }

    /**
     * Holds the latest banner result so the page click and page-change callbacks can map a banner
     * position back to its item. It is cleared on every result, including empty ones.
     */
    private val bannerList = arrayListOf<RadioSubjectBean>()

    private val homeFunAdapter by lazy { HomeFunAdapter() }
    /**
     * The type strings are the keys the item click handler switches on; list order sets the grid
     * order, five columns wide to match the GridLayoutManager span in initView.
     */
    private val funList = arrayListOf<HomeFunBean>(
        HomeFunBean(R.mipmap.home_comic_phb_icon, "排行榜", "phb"),
        HomeFunBean(R.mipmap.home_comic_class_icon, "分类", "class"),
        HomeFunBean(R.mipmap.home_fragment_update_icon, "更新", "update"),
        HomeFunBean(R.mipmap.home_comic_jingxuan_icon, "精选", "jingxuan"),
        HomeFunBean(R.mipmap.home_fragment_member_icon, "会员", "member")
    )

    /**
     * The header is attached before the function grid is filled, and the first load is requested
     * at once rather than waiting for a pull.
     */
    override fun initView(savedInstanceState: Bundle?) {
        homeHeaderLayoutBinding = HomeHeaderLayoutBinding.inflate(layoutInflater)
        homeHeaderLayoutBinding.click = this
        mDatabind.rvList.init(LinearLayoutManager(mActivity), homeComicDataListAdapter)
        homeComicDataListAdapter.setHeaderView(homeHeaderLayoutBinding.root)
        homeHeaderLayoutBinding.rvFun.init(GridLayoutManager(mActivity, 5), homeFunAdapter)
        homeFunAdapter.setList(funList)

        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        getDatas(true)

        //功能位点击事件处理
        homeFunAdapter.setNbOnItemClickListener { adapter, view, position ->
            val homeFunBean = homeFunAdapter.data[position]
            // Types missing from this when are ignored. "class" opens no activity; it posts
            // ClassPosition(1, 2) through the shared event view model instead.
            when (homeFunBean.type) {
                "member" -> {
                    // A cached identity equal to "3" sends type "VIP"; any other value, null
                    // included, sends "SVIP".
                    val memberIdentity = CacheUtil.getMemberIdentity()
                    startActivity(
                        Intent(
                            mActivity,
                            VipBuyActivity::class.java
                        ).putExtra("type",if (memberIdentity == "3") "VIP" else "SVIP")
                    )
                }
                "update" -> {
                    startActivity(Intent(mActivity, DramaUpdateActivity::class.java).putExtra("position", 2))
                }
                "phb" -> {
                    startActivity(Intent(mActivity, NovelComicPhbActivity::class.java).putExtra("position", 1))
                }
                "jingxuan" -> {
                    // The title extra reuses the grid label, and the param extra is a fixed query
                    // path handed to ComicMoreActivity unchanged.
                    startActivity(
                        Intent(mActivity, ComicMoreActivity::class.java)
                            .putExtra("title", homeFunBean.name)
                            .putExtra(
                                "param",
                                "/api/drama/dramaList?subjectId=1931897846840778754&dramaType=1"
                            )
                    )
                }
                "class" -> {
                    eventViewModel.bottomClassPositionEvent.value = ClassPosition(1, 2)
                }
            }
        }

        // Only taps on tv_more inside a row are handled; that row's own title and param are
        // forwarded, so each section opens its own more-page.
        homeComicDataListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val homeComicDataBean = homeComicDataListAdapter.data[position]
            when (view.id) {
                R.id.tv_more -> {
                    startActivity(
                        Intent(
                            mActivity,
                            ComicMoreActivity::class.java
                        ).putExtra("title", homeComicDataBean.title)
                            .putExtra(
                                "param",
                                homeComicDataBean.param
                            )
                    )
                }
            }
        }

    }

    /**
     * Sends three independent requests and returns at once. Results reach the observers in
     * createObserver in whatever order they finish, and only the comic-data result stops the
     * refresh indicator.
     */
    private fun getDatas(reffresh: Boolean) {
        mViewModel.getNewHomeComicData()
        requestUserModel.couponLogList(true, "0", "", "price","desc")
        mViewModel.memberSubjectList(true, "5")
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getNewHomeComicDataResult.observe(this
        ) { resultState ->
            parseState(resultState, {

                // The pull-to-refresh indicator is stopped in both the success and error branches
                // of the parsed result.
                mDatabind.refresh.finishRefresh()
                //设置开始排行第一个名称选中状态
                for (i in it) {
                    // Marks the first rank entry of every section as chosen so each ranking block
                    // starts with a selection; sections whose ranksVos is null or empty are left
                    // alone.
                    i.ranksVos?.let {
                        if (it.isNotEmpty())
                            it[0].isChoose = true
                    }
                }

                // setList replaces the whole list, so a refresh shows the new sections instead of
                // appending them.
                homeComicDataListAdapter.setList(it)
            }, {
                mDatabind.refresh.finishRefresh()
            })
        }

        requestUserModel.couponLogListResult.observe(this) {
            if (it.listData.isNotEmpty()) {
                // A fresh non-empty result stops any running countdown before a new one is built,
                // so two timers never update the same labels.
                countDownTimer?.cancel()
                homeHeaderLayoutBinding.clCoupon.visibility = View.VISIBLE
                val couponBean = it.listData[0]
                // The prices of all coupons are summed, for example "5" and "10.5" give 15.5,
                // shown as "15.50". The countdown uses only the first coupon's endTime.
                var price = 0.0
                for (couponB in it.listData) {
                    price += couponB.price.toDouble()
                }
                homeHeaderLayoutBinding.clCoupon.tag = 1
                val priceString = String.format("%.2f", price)
                updateData("限时特惠：" + priceString + "元全额代金券可使用", couponBean.endTime)
            } else {
                homeHeaderLayoutBinding.clCoupon.visibility = View.GONE
            }
        }

        mViewModel.memberSubjectListResult.observe(this) {
            val coverImgList = arrayListOf<String>()
            // With an empty result the banner is not rebuilt, but bannerList stays empty, so later
            // page clicks return early and page changes publish nothing.
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Publishes the first cover at once so observers of homeBannerPageEvent get a
                // value before any page change; later covers follow from onPageSelected.
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                it.listData.forEach {
                    coverImgList.add(it.coverImgUrl ?: "")
                }
                // The banner is reconfigured and recreated on every non-empty result, with a 5000
                // ms auto-scroll interval and a 1200 ms page animation, and it is registered with
                // this fragment's lifecycle.
                homeHeaderLayoutBinding.banner.setIndicatorView(homeHeaderLayoutBinding.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(BannerUtils.dp2px(8f))
                    // page style 2
                    .setPageStyle(2)
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { bannerView, position ->
                        if (!CacheUtil.isLogin()) {
                            // Login is checked before anything else, so a logged-out user gets the
                            // toast and the login screen even when bannerList is empty.
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(mActivity, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        if (bannerList.isEmpty()) {
                            return@setOnPageClickListener
                        }
                        // Only items whose subjectClass equals "11" open the details page with
                        // their dramaId; a click on any other item does nothing.
                        if (bannerList.get(position).subjectClass == "11") {
                            startActivity(
                                Intent(
                                    mActivity,
                                    ComicDetailsActivity::class.java
                                ).putExtra(
                                    "dramaId",
                                    bannerList.get(position).dramaId
                                )
                            )
                        }
                    }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // The position comes from the banner and indexes bannerList, which
                            // holds the same items passed to create() unless a later result was empty.
                            if (position >= bannerList.size) return
                            eventViewModel.homeBannerPageEvent.value =
                                bannerList[position].coverImgUrl
                        }
                    })
                    // indicator style 4, slide mode 2
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_tran36_white
                        ), ContextCompat.getColor(mActivity, R.color.white)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        }

    }


    /**
     * Receives the first coupon's endTime and counts down to it. An empty string, or a time that
     * has already passed, starts no countdown and leaves the digit labels unchanged.
     */
    private fun updateData(title: String, startTime: String) {
        homeHeaderLayoutBinding.tvCouponTips.text = title
        if (startTime != "") {
            val millins = TimeUtils.string2Millis(startTime, "yyyy-MM-dd HH:mm:ss")
            if (millins - System.currentTimeMillis() > 0) {
                val formatTime =
                    FormatUtil.formatTime(millins - System.currentTimeMillis()).split(":")
                homeHeaderLayoutBinding.tvHours.text = if (formatTime.isNotEmpty()) formatTime[0] else "00"
                homeHeaderLayoutBinding.tvMinute.text = if (formatTime.size >= 2) formatTime[1] else "00"
                homeHeaderLayoutBinding.tvSecond.text = if (formatTime.size >= 3) formatTime[2] else "00"
                countDownTimer?.cancel()
                // The remaining time is read from the clock again here. The timer ticks once a
                // second, and each onTick rebuilds the labels from the milliseconds left.
                countDownTimer = object : CountDownTimer(millins - System.currentTimeMillis(), 1000) {
                    override fun onTick(p0: Long) {
                        val formatTimeLong = FormatUtil.formatTime(p0).split(":")
                        homeHeaderLayoutBinding.tvHours.text = if (formatTimeLong.isNotEmpty()) formatTimeLong[0] else "00"
                        homeHeaderLayoutBinding.tvMinute.text = if (formatTimeLong.size >= 2) formatTimeLong[1] else "00"
                        homeHeaderLayoutBinding.tvSecond.text = if (formatTimeLong.size >= 3) formatTimeLong[2] else "00"
                    }

                    // When the countdown ends the whole coupon strip is hidden and the labels are
                    // zeroed, ready in case the strip is shown again.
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

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer write to the header once the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    /**
     * Header views reach this through the binding's click variable set in initView, and only
     * cl_coupon is handled. Here a numeric identity above 1 sends "SVIP", and a null identity
     * counts as "0", which sends "VIP".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_coupon -> {
                val memberIdentity = CacheUtil.getMemberIdentity()
                startActivity(Intent(mActivity, VipBuyActivity::class.java).putExtra("type",if ((memberIdentity ?: "0").toInt() > 1) "SVIP" else "VIP"))
            }
        }
    }
}
