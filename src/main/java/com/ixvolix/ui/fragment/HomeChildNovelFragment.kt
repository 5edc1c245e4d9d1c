/*
 * Builds a novel home tab with a five-icon shortcut grid, a list of home rows, a banner of
 * subjects and a coupon strip with a live countdown. initView wires the adapters and click
 * handlers, then calls getDatas, which sends three independent requests whose replies are turned
 * into UI by the observers set up in createObserver. clickPos links a "more" click on the 猜你喜欢 row
 * to the book-list reply that later fills that row. countDownTimer holds the one running timer: it
 * is cancelled before a new one starts and again in onDestroy. Pull-to-refresh simply repeats
 * getDatas.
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
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.FragmentHomeChildV4LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeFunAdapter
import com.ixvolix.ui.adapter.KeKeHomeNovelDataListAdapter
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.drama.NovelSubjectListActivity
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelMoreActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.StringUtils
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.ext.parseState

class HomeChildNovelFragment : BaseFragment<RequestHomeModel, FragmentHomeChildV4LayoutBinding>(),
    View.OnClickListener {

    /**
     * Adapter for the home rows; both the child-click handler and the book-list observer cast its
     * items to NewHomeNovelListDataBean.
     */
    val homeComicDataListAdapter by lazy { KeKeHomeNovelDataListAdapter() }

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    private val requestBookModel: RequestBookModel by lazy { RequestBookModel() }

    /**
     * Index of the row whose child view was last clicked; the getBookListResult observer reads it
     * to decide which row gets the reply.
     */
    private var clickPos: Int = 0 //记录点击位置

    /**
     * Copy of the latest subject list, indexed by banner position in the page click and page
     * change callbacks; it is cleared and refilled on every subject reply.
     */
    val bannerList = arrayListOf<RadioSubjectBean>()
    /**
     * Property initializers run during construction, so funList is filled before it is handed to
     * homeFunAdapter here, even though both are declared further down.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        mDatabind.rvList.init(LinearLayoutManager(mActivity), homeComicDataListAdapter)
        // Five columns match the five entries in funList, so the shortcuts fit on one grid row.
        mDatabind.rvFun.init(GridLayoutManager(mActivity, 5), homeFunAdapter)
        homeFunAdapter.setList(funList)
        // The spinner started by this listener is stopped only in the home-row observer, on either
        // success or failure.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        getDatas(true)

        // Dispatches on bean.type, which comes from the third argument of each funList entry; a
        // type with no branch does nothing. "class" does not start an activity but posts
        // ClassPosition(1, 1) to the shared event model.
        homeFunAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = homeFunAdapter.data[position]
            when (bean.type) {
                "phb" -> startActivity(
                    Intent(mActivity, NovelComicPhbActivity::class.java)
                        .putExtra("position", 0)
                )

                "class" -> eventViewModel.bottomClassPositionEvent.value = ClassPosition(1, 1)
                "jingxuan" -> startActivity(
                    Intent(
                        mActivity,
                        NovelMoreActivity::class.java
                    ).putExtra("title", bean.name).putExtra("param", "/api/book/queryByAlbumId/1?")
                        .putExtra("type", "jingxuan")
                )

                "update" -> startActivity(
                    Intent(
                        mActivity,
                        DramaUpdateActivity::class.java
                    ).putExtra("position", 1)
                )

                "member" -> startActivity(
                    Intent(mActivity, VipBuyActivity::class.java).putExtra(
                        "type",
                        "SVIP"
                    )
                )
            }
        }
        // clickPos is stored before the view id is checked, so a click on any child view updates
        // it, not just a click on tv_more.
        homeComicDataListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = homeComicDataListAdapter.data[position] as NewHomeNovelListDataBean

            clickPos = position
            if (view.id == R.id.tv_more) {
                // The 猜你喜欢 row reloads in place: a request goes out with fixed arguments and the
                // observer in createObserver writes the result into the row. Every other row opens
                // NovelMoreActivity with its own title and param.
                if (bean.title == "猜你喜欢") {
                    requestBookModel.getBookList(true, "", "", "", "", "", "", "1", 8)
                } else {
                    startActivity(
                        Intent(
                            mActivity, NovelMoreActivity::class.java
                        ).putExtra("title", bean.title).putExtra("param", bean.param)
                    )
                }
            }
        }
    }

    /**
     * 获取数据
     */

    private fun getDatas(reffresh: Boolean) {
        // The three requests do not depend on one another, and none of the observers relies on the
        // others having answered first.
        mViewModel.getNewHomeNovelData()
        // The refresh spinner is stopped when the home-row reply succeeds or fails.
        requestUserModel.couponLogList(true, "0", "", "price", "desc")
        mViewModel.memberSubjectList(true, "4")
    }

    override fun createObserver() {
        super.createObserver()

        // Uses getOrNull with a safe cast and returns on a miss. Because it also checks the title
        // again, a clickPos left over from an earlier list cannot overwrite some other row after a
        // refresh. The row's bookData is then replaced and redrawn through setData.
        requestBookModel.getBookListResult.observe(this) {
            val bean = homeComicDataListAdapter.data.getOrNull(clickPos) as? NewHomeNovelListDataBean
                ?: return@observe
            if (bean.title != "猜你喜欢") return@observe
            bean.bookData = it.listData
            homeComicDataListAdapter.setData(clickPos, bean)
        }

        mViewModel.getNewHomeNovelDataResult.observe(this) {
            // Both the success and the error branch of parseState stop the refresh spinner, so a
            // failed load does not leave it spinning.
            parseState(it, { list ->
                mDatabind.refresh.finishRefresh()
                list.forEach { bean ->
                    bean.ranksVos?.let { rankList ->
                        if (rankList.isNotEmpty()) {
                            // Preselects the first rank in each row; rows with a null or empty
                            // ranksVos are skipped. setList then replaces all rows at once.
                            rankList[0].isChoose = true
                        }
                    }
                }
                homeComicDataListAdapter.setList(list)
            }, {
                mDatabind.refresh.finishRefresh()
            })
        }

        // A non-empty coupon log shows the strip and cancels any running timer. The prices are
        // summed, but only the first coupon's endTime drives the countdown. Each price must parse
        // as a number.
        requestUserModel.couponLogListResult.observe(this) {
            if (it.listData.isNotEmpty()) {
                countDownTimer?.cancel()
                mDatabind.clCoupon.visibility = View.VISIBLE
                var str = ""
                var money = 0.0
                val endTime = (it.listData[0] as CouponBean).endTime
                (it.listData as ArrayList<CouponBean>).forEach { bean ->
                    money += bean.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                // Two decimal places: prices "5" and "10.5" add up to 15.5, which is shown as
                // "15.50".
                val num = String.format("%.2f", money)
                str = "限时特惠：${num}元全额代金券可使用"
                updateData(str, endTime)
            } else {
                mDatabind.clCoupon.visibility = View.GONE
            }
        }

        // An empty reply clears bannerList but does not rebuild the banner. Because bannerList is
        // empty, page clicks then return early and page changes fail the index check.
        mViewModel.memberSubjectListResult.observe(this) {
            val urlList = arrayListOf<String>()
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Posts the first cover URL right away, because onPageSelected only posts when the
                // page changes.
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                (it.listData as ArrayList<RadioSubjectBean>).forEach { bean ->
                    urlList.add(
                        bean.coverImgUrl ?: ""
                    )
                }
                // Pages rotate every 5000 ms with a 1200 ms scroll animation, an 8 dp page margin
                // and 8 dp of the next page showing. The banner is bound to the fragment
                // lifecycle, and create is given it.listData.
                mDatabind.banner
                    .setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(BannerUtils.dp2px(8f))
                    .setPageStyle(2)
                    .setAdapter(
                        HomeBannerImageAdapter()
                    )
                    .setOnPageClickListener { view, position ->
                        if (!CacheUtil.isLogin()) {
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(mActivity, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        if (bannerList.isEmpty()) return@setOnPageClickListener
                        // subjectClass is a string code from "0" to "10", and each branch reads
                        // only the field its target screen needs. Any other code does nothing.
                        when (bannerList[position].subjectClass) {
                            "0" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NovelSubjectListActivity::class.java
                                    ).putExtra(
                                        "subjectId",
                                        bannerList[position].subjectId
                                    ).putExtra("title", bannerList[position].subjectName)
                                )
                            }

                            "1" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NoticeDetailActivity::class.java
                                    ).putExtra(
                                        "id", bannerList[position].noticeId
                                    )
                                )
                            }

                            "2" -> {
                                // This repeats the login check already done at the top of the
                                // click handler.
                                if (CacheUtil.isLogin()) {
                                    startActivity(
                                        Intent(
                                            mActivity, VipBuyActivity::class.java
                                        ).putExtra("type", "SVIP")
                                    )
                                } else {
                                    ToastUtils.showShort("您还没有登录哦~")
                                    startActivity(
                                        Intent(mActivity, LoginActivity::class.java)
                                    )
                                }

                            }

                            "3" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaDetailActivity::class.java
                                    ).putExtra(
                                        "dramaId", bannerList[position].dramaId
                                    )
                                )
                            }

                            "4" -> {
                                // Opens redirectUrl in WebActivity with an empty title.
                                startActivity(
                                    Intent(
                                        mActivity,
                                        WebActivity::class.java
                                    ).putExtra(
                                        "title", ""
                                    ).putExtra(
                                        "url", bannerList[position].redirectUrl
                                    )
                                )
                            }

                            "5" -> {
                                // Both "5" and "7" open PlotClassificationActivity. Code "5"
                                // passes redirectClassId with an empty listenPermission, and code
                                // "7" passes an empty classId with the subject's listenPermission.
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra("classId", bannerList[position].redirectClassId)
                                        .putExtra(
                                            "listenPermission", ""
                                        )
                                )
                            }

                            "6" -> {
                                startActivity(
                                    Intent(
                                        mActivity, PromotionCenterAc::class.java
                                    )
                                )
                            }


                            "7" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra("classId", "").putExtra(
                                        "listenPermission",
                                        bannerList[position].listenPermission
                                    )
                                )
                            }

                            "8" -> {
                                startActivity(
                                    Intent(
                                        mActivity, BambooBuyActivity::class.java
                                    )
                                )
                            }
                            //跳转浏览器
                            "9" -> {
                                // A null redirectUrl is passed on as an empty string.
                                StringUtils.toLiuLanQi(
                                    mActivity, bannerList[position].redirectUrl ?: ""
                                )
                            }

                            "10" -> {
                                startActivity(
                                    Intent(
                                        mActivity, NovelDetailsActivity::class.java
                                    ).putExtra(
                                        "bookId", bannerList[position].bookId
                                    )
                                )
                            }
                        }
                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Skips positions outside bannerList, then posts the selected page's
                            // cover URL so listeners of homeBannerPageEvent follow the banner.
                            if (position !in bannerList.indices) return
                            eventViewModel.homeBannerPageEvent.value =
                                bannerList[position].coverImgUrl
                        }
                    })
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(mActivity, R.color.color_tran36_white),
                        ContextCompat.getColor(
                            mActivity, R.color.white
                        )
                    )
                    .setIndicatorVisibility(
                        View.GONE
                    )
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        }
    }

    /**
     * The only countdown; it is replaced in updateData and cancelled by the coupon observer and in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Parses time with the pattern yyyy-MM-dd HH:mm:ss. An empty time or an end time already past
     * leaves the digits as they were and starts no timer.
     */
    private fun updateData(title: String, time: String) {
        mDatabind.tvCouponTips.text = title
        if (time != "") {
            val tt = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            // Example: with an end time of 10:00:00 and a current time of 09:30:00, 1,800,000 ms
            // remain, so a timer of that length starts and ticks once every 1000 ms.
            if (tt - System.currentTimeMillis() > 0) {
                val timeData =
                    com.ixvolix.utils.FormatUtil.formatTime(tt - System.currentTimeMillis()).split(":")
                // The digits are filled once before the timer starts. If formatTime's output
                // splits into fewer than three parts, the missing fields show "00".
                mDatabind.tvHours.text = if (timeData.isNotEmpty()) timeData[0] else "00"
                mDatabind.tvMinute.text = if (timeData.size >= 2) timeData[1] else "00"
                mDatabind.tvSecond.text = if (timeData.size >= 3) timeData[2] else "00"
                // Cancels the previous timer so that two timers never write to the same TextViews.
                countDownTimer?.cancel()
                countDownTimer =
                    object : CountDownTimer(tt - System.currentTimeMillis(), 1000L) { //android自带的CountDownTimer类
                        override fun onTick(millisUntilFinished: Long) {
                            val timeData1 =
                                com.ixvolix.utils.FormatUtil.formatTime(millisUntilFinished)
                                    .split(":")
                            mDatabind.tvHours.text = if (timeData1.isNotEmpty()) timeData1[0] else "00"
                            mDatabind.tvMinute.text = if (timeData1.size >= 2) timeData1[1] else "00"
                            mDatabind.tvSecond.text = if (timeData1.size >= 3) timeData1[2] else "00"
                        }

                        //倒计时结束
                        override fun onFinish() {
                            // Hides the coupon strip when time runs out and resets every digit to
                            // "00".
                            mDatabind.clCoupon.visibility = View.GONE
                            mDatabind.tvHours.text = "00"
                            mDatabind.tvMinute.text = "00"
                            mDatabind.tvSecond.text = "00"
                        }
                    }.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its callbacks no longer write to the binding after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_coupon -> {
                // A missing member identity counts as "0". Values above 1 open the SVIP page, so
                // "2" gives SVIP while "0" or "1" give VIP. The stored value must parse as an
                // integer.
                startActivity(
                    Intent(
                        mActivity, VipBuyActivity::class.java
                    ).putExtra(
                        "type",
                        if ((CacheUtil.getMemberIdentity() ?: "0").toInt() > 1) "SVIP" else "VIP"
                    )
                )
            }
        }
    }

    /**
     * Created on first use, in initView.
     */
    private val homeFunAdapter: HomeFunAdapter by lazy { HomeFunAdapter() }

    /**
     * The list order sets the order of the grid, and the third argument is the type that the
     * grid's click handler matches on.
     */
    private val funList = arrayListOf<HomeFunBean>().apply {
        add(HomeFunBean(R.mipmap.home_comic_phb_icon, "排行榜", "phb"))
        add(HomeFunBean(R.mipmap.home_comic_class_icon, "分类", "class"))
        add(HomeFunBean(R.mipmap.home_fragment_update_icon, "更新", "update"))
        add(HomeFunBean(R.mipmap.home_comic_jingxuan_icon, "精选", "jingxuan"))
        add(HomeFunBean(R.mipmap.home_fragment_member_icon, "会员", "member"))
    }

}
