/*
 * Drives a home tab made of a five-tile shortcut grid, a list of home sections, a banner carousel
 * and a coupon bar with a live countdown. Requests go out from initView, the pull-to-refresh
 * handler, getData, onResume and the login event, and every reply comes back through the LiveData
 * observers registered in createObserver, which patch single adapter rows or views rather than
 * rebuilding the screen. clickPos carries the tapped list row from the click handler to the "猜你喜欢"
 * reply, bannerList is shared by the banner's click and page callbacks, and countDownTimer belongs
 * to updateData and is cancelled on logout, on new coupon data and in onDestroy. Requests that
 * only make sense for a signed-in user are gated on CacheUtil.isLogin(), and the badge observers
 * depend on the tile order in funList.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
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
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.SignBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.databinding.FragmentHomeChildV4LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeFunAdapter
import com.ixvolix.ui.adapter.KeKeHomeDataListAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSubjectListActivity
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.ui.drama.WeekHotActivity
import com.ixvolix.ui.drama.ZoneListActivity
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.QiuJvActivity
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.SignCalenderActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.ChoujiangPopup
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Acts as its own click listener: initView hands it to the binding as mDatabind.click, so clicks
 * on views bound to that variable in the layout end up in onClick.
 */
class HomeChildV4Fragment : BaseFragment<BaseViewModel, FragmentHomeChildV4LayoutBinding>(),
    View.OnClickListener {

    /**
     * The request models are built directly rather than through a ViewModelProvider, so each
     * instance of this fragment holds its own models and observes their results.
     */
    internal val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private var isClickSign = false//是否点击了签到
    private var isSign = false//是否已签到
    /**
     * Written by the list's child-click handler and read by the dramaAllListResult observer, which
     * uses it to find the row to refresh.
     */
    private var clickPos = 0//点击切换的位置
    /**
     * Mirrors the latest memberSubjectList reply and is cleared and refilled on every reply. The
     * banner's click handler and page-change callback both index into it with the page position.
     */
    internal val bannerList = arrayListOf<RadioSubjectBean>()
    internal val homeNewFragmentAdapter: KeKeHomeDataListAdapter by lazy { KeKeHomeDataListAdapter() }//首页列表
    internal val homeFunAdapter: HomeFunAdapter by lazy { HomeFunAdapter() }//功能模块列表
    /**
     * At most one timer is meant to run. updateData cancels the old one before starting a new one,
     * and the coupon observer, the logout observer and onDestroy also cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var signBean: SignBean? = null//签到数据
    /**
     * The order is load-bearing: the badge observers write counts straight into indices 2, 3 and
     * 4, which must stay "update", "qiujv" and "feedback". Inserting or reordering a tile sends
     * those counts to the wrong tiles.
     */
    private val funList = arrayListOf(
        HomeFunBean(R.mipmap.home_fragment_new_category_icon, "全部分类", "jvqing"),
        HomeFunBean(R.mipmap.home_fragment_new_phb_icon, "排行榜", "paihang"),
        HomeFunBean(R.mipmap.home_fragment_new_update_icon, "剧集更新", "update"),
        HomeFunBean(R.mipmap.home_fragment_new_qiujv_icon, "求剧", "qiujv"),
        HomeFunBean(R.mipmap.home_fragment_new_feedback_icon, "问题反馈", "feedback"),
    )
    /**
     * Starts at 1 until a freeDuration reply sets it. onClick opens the SVIP page only for values
     * above 1.
     */
    internal var memberIdentity: Int = 1

    /**
     * Wires refresh, the shortcut grid, the section list and their click handlers, then issues the
     * first getData so the page has content before any refresh.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        // The refresh spinner is stopped only by the getNewHomeData observer, so that reply ends
        // the refresh whether it succeeds or fails.
        mDatabind.refresh.setOnRefreshListener {
            getData()
            if (CacheUtil.isLogin()) {
                requestHomeModel.freeDuration()
            }
        }
        //功能模块
        mDatabind.rvFun.init(GridLayoutManager(mActivity, 5), homeFunAdapter)
        homeFunAdapter.setList(funList)
        //功能模块点击事件
        homeFunAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = homeFunAdapter.data[position]
            // Dispatch is on the tile's type string. "member", "free" and "sign" are handled here
            // but have no tile in funList, so they fire only if such tiles are added.
            when (item.type) {
                //剧情分类或者标签
                "jvqing" -> {
                    // Opens no screen here; it posts ClassPosition(1, 0) to the shared event
                    // model, and whatever observes bottomClassPositionEvent does the switching.
                    eventViewModel.bottomClassPositionEvent.value = ClassPosition(1, 0)
                }
                //会员专区
                "member" -> {
                    startActivity(Intent(mActivity, ZoneListActivity::class.java).putExtra("type", "member"))
                }
                //排行榜
                "paihang" -> {
                    startActivity(Intent(mActivity, WaQuPhbActivity::class.java))
                }
                //剧集更新
                "update" -> {
                    startActivity(Intent(mActivity, DramaUpdateActivity::class.java))
                    //清除红点次数
                    item.number = 0
                    homeFunAdapter.setData(position, item)
                }
                //求剧
                "qiujv" -> {
                    // Signed-out users get a toast and the login screen, and the early return
                    // keeps the target screen from opening behind it.
                    if (!CacheUtil.isLogin()) {
                        ToastUtils.showShort("您还没有登录哦~")
                        startActivity(Intent(mActivity, LoginActivity::class.java))
                        return@setNbOnItemClickListener
                    }
                    startActivity(Intent(mActivity, QiuJvActivity::class.java))
                }
                //问题反馈
                "feedback" -> {
                    if (!CacheUtil.isLogin()) {
                        ToastUtils.showShort("您还没有登录哦~")
                        startActivity(Intent(mActivity, LoginActivity::class.java))
                        return@setNbOnItemClickListener
                    }
                    startActivity(Intent(mActivity, FeedbackCustomerActivity::class.java))
                }
                //免费专区
                "free" -> {
                    startActivity(Intent(mActivity, ZoneListActivity::class.java).putExtra("type", "free"))
                }
                //签到
                "sign" -> {
                    startActivity(Intent(mActivity, SignCalenderActivity::class.java))
                }
            }
        }
        //首页列表
        mDatabind.rvList.init(LinearLayoutManager(mActivity), homeNewFragmentAdapter)
        //请求首页接口
        getData()
        //列表点击事件
        homeNewFragmentAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val item = homeNewFragmentAdapter.data[position]
            // Recorded for every child click, before the branch runs, so a "猜你喜欢" reply can later
            // find its row.
            clickPos = position
            when (view.id) {
                //更多
                R.id.tv_more -> {
                    // Branches are tried top to bottom and the first match wins. A title "VIP独播",
                    // for example, matches the 会员/VIP branch and never reaches the 独播 branch. A
                    // title holding both "免费" and "会员" opens the free zone.
                    when {
                        //猜你喜欢
                        item.title == "猜你喜欢" -> {
                            // Only the 9 and the two true flags are set here, and every filter is
                            // left empty. The result comes back through dramaAllListResult rather
                            // than opening a new screen.
                            requestHomeModel.dramaAllList(
                                true,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                9,
                                true
                            )
                        }
                        item.title.contains("免费") -> {
                            startActivity(
                                Intent(
                                    mActivity,
                                    ZoneListActivity::class.java
                                ).putExtra("type", "free")
                            )
                        }
                        item.title.contains("会员") || item.title.contains("VIP") -> {
                            startActivity(
                                Intent(
                                    mActivity,
                                    ZoneListActivity::class.java
                                ).putExtra("type", "member")
                            )
                        }
                        // Reaches the member zone like the branch above, but adds position 1 for
                        // ZoneListActivity.
                        item.title.contains("独播") -> {
                            startActivity(
                                Intent(
                                    mActivity,
                                    ZoneListActivity::class.java
                                ).putExtra("type", "member").putExtra("position", 1)
                            )
                        }
                        else -> {
                            // Any other section falls through to the generic list screen, which
                            // gets the section's title and param as extras.
                            startActivity(
                                Intent(
                                    mActivity,
                                    WeekHotActivity::class.java
                                )
                                    .putExtra("title", item.title)
                                    .putExtra("param", item.param)
                            )
                        }
                    }
                }
            }
        }

    }

    //数据
    override fun onResume() {
        // Runs on every resume. A signed-in user gets membership, sign-in, badge, coupon and
        // profile-completeness queries, so data changed on other screens shows up when the user
        // returns here.
        super.onResume()
        if (CacheUtil.isLogin()) {
            isClickSign = false
            requestHomeModel.freeDuration()
            // The reply is handled by the signResult observer, so a resume can also pop up the
            // lottery dialog or the sign-in toast.
            requestWelfareModel.sign()//查询一次顶部信息
            requestHomeModel.getHomeBadge()//求剧和问答的红点数量
            //剧集更新的红点数量
            requestHomeModel.getDramaUpFlag()
            //查询代金券
            requestUserModel.couponLogList(true, "0", "", "price", "desc")
            //判断首页crf显示
            requestUserModel.checkMemberInfo()
        } else {
            //未登录隐藏crf
            mDatabind.ivEditInfo.visibility = View.GONE
        }
    }

    //请求首频顶部接口
    private fun getData() {
        // The section layout and the banner are always requested. The badge counts are requested
        // only when signed in, and their observer checks login again when the reply arrives.
        requestHomeModel.getNewHomeData()
        requestHomeModel.memberSubjectList(true)
        //判断是否登录，用来处理登录后才有的红点数据
        if (CacheUtil.isLogin()) {
            requestHomeModel.getHomeBadge()//求剧和问答的红点数量
            //剧集更新的红点数量
            requestHomeModel.getDramaUpFlag()
        }
    }


    /**
     * Observers are tied to the fragment itself as lifecycle owner. Each one unwraps its reply
     * with parseState, except the coupon and banner observers, which read listData directly.
     */
    override fun createObserver() {
        super.createObserver()
        //红点数
        requestHomeModel.getHomeBadgeResult.observe(this) {
            // Login is checked again because the reply can arrive after the user has logged out.
            // Indices 3 and 4 are the "qiujv" and "feedback" tiles of funList.
            parseState(it, { returnBean ->
                if (CacheUtil.isLogin()) {
                    Log.e("-----小红点", "${returnBean.problemCount},${returnBean.seekDramaCount}")
                    //求剧
                    val data2 = homeFunAdapter.data[3]
                    data2.number = returnBean.seekDramaCount
                    homeFunAdapter.setData(3, data2)
                    //问题反馈
                    val data3 = homeFunAdapter.data[4]
                    data3.number = returnBean.problemCount
                    homeFunAdapter.setData(4, data3)
                }
            })
        }
        //剧集更新红点
        requestHomeModel.getDramaUpFlagResult.observe(this, {
            // Index 2 is the "update" tile. Unlike the badge observer above, this one writes the
            // count without checking login.
            parseState(it, { returnBean ->
                val data = homeFunAdapter.data[2]
                data.number = returnBean
                homeFunAdapter.setData(2, data)
            })
        })
        //CRF显示
        requestUserModel.checkMemberInfoResult.observe(this, {
            parseState(it, { returnBean ->
                mDatabind.ivEditInfo.visibility = if (!returnBean) View.VISIBLE else View.GONE
            })
        })
        //登录成功之后调用
        eventViewModel.loginSuccess.observeInFragment(this, {
            // Repeats most of the signed-in resume queries and also reloads the home data through
            // getData, which includes the badge counts. The sign-in query is not repeated here.
            if (it) {//登录成功
                requestHomeModel.freeDuration()
                //查询代金券
                requestUserModel.couponLogList(true, "0", "", "price", "desc")
                //判断首页crf显示
                requestUserModel.checkMemberInfo()
                getData()
            }
        })
        //退出登录消息
        eventViewModel.loginOut.observeInFragment(this, {
            // Cancelling first stops onTick and onFinish from writing to the coupon views after
            // logout.
            countDownTimer?.cancel()
            mDatabind.clCoupon.visibility = View.GONE
        })

        //查询代金券
        requestUserModel.couponLogListResult.observe(this, {
            // Any non-empty coupon list shows the bar. A new coupon reply cancels the running
            // timer before updateData may start a fresh one.
            if (it.listData.isNotEmpty()) {
                countDownTimer?.cancel()
                //有代金券展示顶部说明
                mDatabind.clCoupon.visibility = View.VISIBLE
                // ConstraintLayout rebuilds its constraints only for children that ask for a
                // layout, so the bar's row asks; otherwise the shown bar fills the page, its row 0x0
                mDatabind.clCoupon.getChildAt(0).requestLayout()
                var num: Double = 0.0
                // Only the first coupon's endTime drives the countdown, while the amount shown is
                // the sum over all coupons.
                val data = it.listData[0]
                for (bean in it.listData) {
                    num += bean.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                //保留两位小数
                val number = String.format("%.2f", num)
                updateData("限时特惠：${number}元全额代金券可使用", data.endTime)
            } else {
                //隐藏顶部说明
                mDatabind.clCoupon.visibility = View.GONE
            }
        })
        //猜你喜欢刷新当前条目数据
        requestHomeModel.dramaAllListResult.observe(this, {
            // clickPos is the row whose "more" button was tapped last. The reply replaces only
            // that row's data, so the "猜你喜欢" row is refreshed in place rather than the whole list
            // being reloaded. A reply is dropped when clickPos no longer holds the "猜你喜欢" row.
            val item = homeNewFragmentAdapter.data.getOrNull(clickPos) ?: return@observe
            if (item.title != "猜你喜欢") return@observe
            item.data = it.listData
            homeNewFragmentAdapter.setData(clickPos, item)
        })
        //首页布局数据
        requestHomeModel.getNewHomeDataResult.observe(this, {
            // Stops the refresh before the reply is unwrapped, so a failed load also ends the
            // spinner.
            mDatabind.refresh.finishRefresh()
            parseState(it, { returnBean ->
                returnBean.forEach {
                    // Marks the first ranking entry of each section as selected so its tab starts
                    // with a choice. Sections with a null or empty ranksVos are skipped.
                    if (!it.ranksVos.isNullOrEmpty()) {
                        //排行榜初始选中
                        it.ranksVos[0].isChoose = true
                    }
                }
                // Replaces the whole list, so row positions can shift after a refresh; the title
                // check in the "猜你喜欢" observer covers that.
                homeNewFragmentAdapter.setList(returnBean)
            })
        })
        //会员专辑
        requestHomeModel.memberSubjectListResult.observe(this, { state ->
            val bannerImg = arrayListOf<String>()
            // The list is cleared even when the reply is empty, but the banner view is rebuilt
            // only for a non-empty reply. Old pages can stay on screen with an empty bannerList,
            // which is why the click handler checks isEmpty.
            bannerList.clear()
            if (state.listData.size > 0) {
                bannerList.addAll(state.listData)
                //初始化广播data
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                state.listData.forEach {
                    bannerImg.add(it.coverImgUrl ?: "")
                }
                // The whole builder runs again on every non-empty reply and ends in
                // create(state.listData). Pages advance every 5000 ms with a 1200 ms scroll.
                mDatabind.banner.setIndicatorView(mDatabind.indicatorView).registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(BannerUtils.dp2px(8f))
                    .setPageStyle(2)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(ContextCompat.getColor(mActivity, R.color.color_tran36_white), ContextCompat.getColor(mActivity, R.color.white))
                    .setIndicatorVisibility(View.GONE)
                    .setAdapter(HomeBannerImageAdapter()).setIndicatorSlideMode(2)
                    .setOnPageClickListener { bannerView, position ->
                        if (!CacheUtil.isLogin()) {
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(mActivity, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        if (bannerList.isEmpty()) {
                            return@setOnPageClickListener
                        }
                        val item = bannerList[position]
                        //添加点击量
                        requestHomeModel.memberSubjectAddClickNum(item.subjectId!!)
                        Log.e("-----轮播类型", item.subjectClass ?: "空")
                        // subjectClass is compared as the strings "0" to "9". Each branch reads
                        // its own field of the tapped item, such as subjectId, noticeId, dramaId,
                        // redirectUrl, redirectClassId or listenPermission.
                        when (item.subjectClass) {
                            //专辑
                            "0" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaSubjectListActivity::class.java
                                    ).putExtra(
                                        "subjectId",
                                        bannerList[position].subjectId
                                    ).putExtra("title", bannerList[position].subjectName)
                                )
                            }
                            //公告
                            "1" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        NoticeDetailActivity::class.java
                                    ).putExtra("id", bannerList[position].noticeId)
                                )
                            }
                            //跳会员页
                            "2" -> {
                                //跳转vip中心
                                if (CacheUtil.isLogin()) {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            VipBuyActivity::class.java
                                        ).putExtra("type", "SVIP")
                                    )
                                } else {
                                    ToastUtils.showShort("您还没有登录哦~")
                                    startActivity(Intent(mActivity, LoginActivity::class.java))
                                }
                            }
                            //跳剧详情
                            "3" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        DramaDetailActivity::class.java
                                    ).putExtra(
                                        "dramaId",
                                        bannerList[position].dramaId
                                    )
                                )
                            }
                            //跳转链接
                            "4" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        WebActivity::class.java
                                    ).putExtra("title", "").putExtra(
                                        "url",
                                        bannerList[position].redirectUrl
                                    )
                                )
                            }
                            //跳剧情分类
                            "5" -> {
                                // Class "5" fills classId and leaves listenPermission empty. Class
                                // "7" below does the reverse, so PlotClassificationActivity can
                                // tell the two entry points apart by which extra is set.
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra(
                                        "classId",
                                        bannerList[position].redirectClassId
                                    ).putExtra(
                                        "listenPermission", ""
                                    )
                                )
                            }
                            //"代金券"跳转优惠中心
                            "6" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PromotionCenterAc::class.java
                                    )
                                )
                            }
                            //跳转听剧人群分类
                            "7" -> {
                                startActivity(
                                    Intent(
                                        mActivity,
                                        PlotClassificationActivity::class.java
                                    ).putExtra(
                                        "classId",
                                        ""
                                    ).putExtra("listenPermission", bannerList[position].listenPermission)
                                )
                            }
                            //"充值"跳转充值中心
                            "8" -> {
                                startActivity(Intent(mActivity, BambooBuyActivity::class.java))
                            }
                            //跳转浏览器
                            "9" -> {
                                // A null redirectUrl is passed on as an empty string rather than
                                // null.
                                StringUtils.toLiuLanQi(mActivity, bannerList[position].redirectUrl ?: "")
                            }
                        }
                    }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Guards against a page position outside bannerList, which can happen
                            // when bannerList was cleared by an empty reply while old pages are
                            // still shown.
                            if (position !in bannerList.indices) {
                                return
                            }
                            eventViewModel.homeBannerPageEvent.value = bannerList[position].coverImgUrl
                        }
                    }).create(state.listData)

            }
        })

        //查询是否会员和会员身份
        requestHomeModel.freeDurationResult.observe(this, Observer {
            // The identity is kept both in the field read by onClick and in CacheUtil as a string,
            // where other screens can read it.
            parseState(it, { it ->
                memberIdentity = it.memberIdentity
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
            })
        })
        //签到列表
        requestWelfareModel.signListResult.observe(this, {
            parseState(it, { returnBean ->
            }, { errMsg ->
            })
        })
        //签到
        requestWelfareModel.signResult.observe(this, Observer {
            parseState(it, { returnBean ->
                if (returnBean.lottery) {
                    showChouJiangDialog(returnBean.lotteryUrl)
                }
                if (returnBean.isSuccess) {
                    //刷新签到数据
                    requestWelfareModel.sign()
                    ToastUtil.signToast("今日签到成功", returnBean.integralAmount)
                }
            }, { errMsg ->
            })
        })
        //查询今日是否签到
        requestWelfareModel.checkTodaySignResult.observe(this, Observer {
            parseState(it, { returnBean ->
                if (returnBean == 0) {//0表示未签到,自动签到
                    requestWelfareModel.sign()
                }
            })
        })

        requestHomeModel.getFrequencyResult.observe(this, Observer {
            parseState(it, { returnBean ->
            })
        })
    }

    //显示抽奖Dialog
    internal fun showChouJiangDialog(url: String) {
        // The popup gets the lottery URL and is shown through XPopup on the host activity.
        val popContactUs = ChoujiangPopup(mActivity, url)
        XPopup.Builder(mActivity).asCustom(popContactUs).show()
    }

    //签到列表
    fun showSignListPop(datas: ArrayList<SignListBean>) {
        // signBean is passed as it stands and may still be null. isDestroyOnDismiss(true) means
        // each call builds a fresh popup from the given list.
        val signListPop = SignListPop(mActivity, datas, signBean)
        XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true)
            .asCustom(signListPop).show()
    }

    /**
     * The login gate runs before the view id is checked, so every view bound to this listener,
     * including the coupon bar and the profile icon, sends a signed-out user to login instead.
     */
    override fun onClick(v: View) {
        if (!CacheUtil.isLogin()) {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(mActivity, LoginActivity::class.java))
            return
        }
        when (v.id) {
            //代金券优惠说明
            R.id.cl_coupon -> {
                startActivity(
                    Intent(
                        mActivity,
                        VipBuyActivity::class.java
                    ).putExtra("type", if (memberIdentity > 1) "SVIP" else "VIP")
                )
            }
            R.id.iv_edit_info -> {//用户信息补充
                startActivity(Intent(mActivity, UserEditActivity::class.java))
            }
        }
    }

    //代金券和倒计时数据处理,限时优惠展示时间
    private fun updateData(title: String, time: String) {
        // The title is always set. When time is empty, or the end time has already passed, the
        // countdown digits keep their old text and no timer starts.
        mDatabind.tvCouponTips.text = title
        if (time != "") {
            // The end time must match "yyyy-MM-dd HH:mm:ss". It is turned into epoch milliseconds
            // and compared with the current clock.
            val endTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            //小时, 分钟, 秒
            //结束时间毫秒值 - 当前时间毫秒值
            val totalTimeMillis = endTime - System.currentTimeMillis()

            if ((totalTimeMillis) > 0) {
                // FormatUtil.formatTime's output is split on ":" and any missing part shows as
                // "00". For example, "01:02" fills hours 01, minutes 02 and seconds 00.
                val times = FormatUtil.formatTime(totalTimeMillis).split(":")
                mDatabind.tvHours.text = if (times.isNotEmpty()) times[0] else "00"
                mDatabind.tvMinute.text = if (times.size >= 2) times[1] else "00"
                mDatabind.tvSecond.text = if (times.size >= 3) times[2] else "00"
                // Cancelled again here because updateData can be reached without the observer's
                // own cancel having run.
                countDownTimer?.cancel()
                //倒计时剩余时间
                val millis = (endTime - System.currentTimeMillis())
                // Ticks once a second and reformats the remaining milliseconds the same way as the
                // first fill above.
                countDownTimer = object : CountDownTimer(millis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val times = FormatUtil.formatTime(millisUntilFinished).split(":")
                        mDatabind.tvHours.text = if (times.isNotEmpty()) times[0] else "00"
                        mDatabind.tvMinute.text = if (times.size >= 2) times[1] else "00"
                        mDatabind.tvSecond.text = if (times.size >= 3) times[2] else "00"
                    }

                    // When the countdown ends the offer is over: the bar is hidden and the digits
                    // are zeroed, so a later reshow does not start from stale numbers.
                    override fun onFinish() {
                        mDatabind.clCoupon.visibility = View.GONE
                        mDatabind.tvHours.text = "00"
                        mDatabind.tvMinute.text = "00"
                        mDatabind.tvSecond.text = "00"
                    }
                }.apply {
                    start()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A CountDownTimer keeps running until it is cancelled, so without this its callbacks
        // would keep writing to the binding after the fragment is destroyed.
        countDownTimer?.cancel()
    }
}
