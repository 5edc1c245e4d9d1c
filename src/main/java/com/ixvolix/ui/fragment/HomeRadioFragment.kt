/*
 * Builds the radio home screen: several drama grids and lists, two scrolling text tickers, a
 * banner and login-gated shortcuts that open other screens. initView attaches each adapter to its
 * RecyclerView, wires item taps to detail screens and then calls getData, which fires every
 * request on requestHomeModel and requestUserModel at once. The LiveData observers registered in
 * createObserver route each result into its adapter or into view visibility, and refill or replace
 * what earlier loads showed. Shared fragment state such as bannerList, subjectId, classId,
 * index_img_3, noticeDatas, hotDatas and memberIdentity links those results to the taps that later
 * read them. onClick handles the layout's clickable views and downloadFile saves an image off the
 * main thread.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.BottomPositionBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.FragmentHomeChildV2LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadImg
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaHorizontalZjAdapter
import com.ixvolix.ui.adapter.DramaClassListAdapter
import com.ixvolix.ui.adapter.DramaTagSubAdapter
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeBdClassListAdapter
import com.ixvolix.ui.adapter.HomeBdHorizontalAdapter
import com.ixvolix.ui.drama.DramaClassificationActivity1
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaMainBdListActivity
import com.ixvolix.ui.drama.DramaMainListActivity
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.drama.SubjectDetailActivity
import com.ixvolix.ui.other.QiuJvZhuigengActivity
import com.ixvolix.ui.other.QuestionBackActivity
import com.ixvolix.ui.other.WebMainActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.UserInviteMainActivity1
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ImageSaveUtils
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Registers itself as the binding's click handler in initView, so every clickable view in the
 * layout is dispatched through onClick by view id.
 */
class HomeRadioFragment : BaseFragment<BaseViewModel, FragmentHomeChildV2LayoutBinding>(), View.OnClickListener {
    private var mScrollY = 0
    /**
     * Lazily created from the factory and internal, so the HomeRadio observer objects that receive
     * this fragment can reach the same model instance.
     */
    internal val requestHomeModel: RequestHomeModel by lazy(requestHomeModelFactory)
    private val requestUserModel: RequestUserModel by lazy(requestUserModelFactory)
    /**
     * Read only by the tv_go_vip branch: a value of 2 sends "VIP" as the type extra, and any other
     * value, including the starting 0, sends "SVIP".
     */
    internal var memberIdentity = 0
    /**
     * Indexed by the tap position of the notice ticker, so this list has to hold the items in the
     * same order the ticker shows them.
     */
    internal var noticeDatas = arrayListOf<NoticeBean>()
    /**
     * Indexed by the tap position of the search ticker; that tap does nothing while this list is
     * empty.
     */
    internal var hotDatas = arrayListOf<HotSearchBean>()
    /**
     * Attaches each section's adapter to its RecyclerView before calling getData, then wires the
     * tickers and pull-to-refresh.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        // The same getData also runs on pull-to-refresh and on the "home" bottom-bar event, so
        // every reload repeats the full set of requests.
        getData()


        // Each item tap reads dramaId from the adapter's current data at the tapped position, so
        // it follows whatever list the latest setList installed.
        mDatabind.rvToday.init(GridLayoutManager(mActivity, 3), todayAdapter)
        todayAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", todayAdapter.data[position].dramaId)
                )
            }
        }



        // Three-column grid fed by the "-2" list, which getData requests with pageSize 6, filling
        // two rows of three.
        mDatabind.rvLike.init(GridLayoutManager(mActivity, 3), likeAdapter)
        likeAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", likeAdapter.data[position].dramaId)
                )
            }
        }

        // Filled by currentHotListV2 results, which replace the data only when the returned list
        // is non-empty.
        mDatabind.rvEarId.init(GridLayoutManager(mActivity, 3), earAdapter)
        earAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", earAdapter.data[position].dramaId)
                )
            }
        }

        // Fed by the "6" list requested with pageSize 6, giving two rows in this three-column
        // grid.
        mDatabind.rvJd.init(GridLayoutManager(mActivity, 3), jdAdapter)
        jdAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", jdAdapter.data[position].dramaId)
                )
            }
        }

        // Vertical list fed by the "-3" request, which getData sends with dramaType "0".
        mDatabind.rvMf.init(LinearLayoutManager(mActivity), mfAdapter)
        mfAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", mfAdapter.data[position].dramaId)
                )
            }
        }

        // Vertical list fed by the "-5" request, which getData sends with dramaType "2".
        mDatabind.rvVip.init(LinearLayoutManager(mActivity), vipAdapter)
        vipAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", vipAdapter.data[position].dramaId)
                )
            }
        }


        // Horizontal tab strip whose tapped entry decides which rows bdAdapter shows.
        mDatabind.rvPhClass.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), bdClassAdapter)
        bdClassAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val bean = bdClassAdapter.data[position]
                // Keeps the tapped subject's id so that later taps, such as tv_bd_more, use it.
                subjectId = bean.subjectId
                // Marks as chosen every entry whose subjectId equals the tapped one; with ids A,
                // B, C and a tap on B, only B ends up chosen.
                for (bean1 in bdClassAdapter.data) {
                    bean1.isChoose = bean1.subjectId == bean.subjectId
                }
                // A full refresh is needed because the flags of both the old and the new choice
                // changed.
                bdClassAdapter.notifyDataSetChanged()
                // Shows the rows already held by the tapped subject, so switching tabs sends no
                // network request.
                bdAdapter.setList(bean.rows)
            }
        }

        mDatabind.rvBd.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), bdAdapter)
        bdAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", bdAdapter.data[position].dramaId)
                )
            }
        }

        // Holds the collection list; its whole section vZj stays hidden unless that list is
        // non-empty.
        mDatabind.rvZj.init(GridLayoutManager(mActivity, 3), zjAdapter)
        zjAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", zjAdapter.data[position].dramaId)
                )
            }
        }

        // Vertical list fed by the "4" list, requested with pageSize 10.
        mDatabind.rvWeekhotId.init(LinearLayoutManager(mActivity), weekHotAdapter)
        weekHotAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", weekHotAdapter.data[position].dramaId)
                )
            }
        }

        // Horizontal class tabs; a tap reloads the category grid below for the chosen class.
        mDatabind.rvCate.init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false), classListAdapter)
        classListAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    for (dc in classListAdapter.data) {
                        dc.isChoose = false
                    }
                    classListAdapter.data[position].isChoose = true
                    classListAdapter.notifyDataSetChanged()
                    classId = classListAdapter.data[position].classId
                    // Asks for the "-1" list with pageSize 9, which fills the three-column
                    // rvCateData grid in three rows; the result replaces cateAdapter's data even
                    // when it is empty.
                    requestHomeModel.dramaAllList(
                        true,
                        "-1",
                        classId = classId,
                        pageSize = 9,
                    )
                }
            }

        mDatabind.rvCateData.init(GridLayoutManager(mActivity, 3), cateAdapter)
        cateAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        mActivity,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", cateAdapter.data[position].dramaId)
                )
            }
        }

        // A ticker tap opens the notice at the same position in noticeDatas, sending its noticeId
        // as a string under "id".
        mDatabind.scNotice.setTextSize(10f);
        mDatabind.scNotice.setDelayTime(3000)
        mDatabind.scNotice.setOnItemClickListener { position, view ->
            startActivity(
                Intent(mActivity, NoticeDetailActivity::class.java).putExtra(
                    "id",
                    noticeDatas[position].noticeId.toString()
                )
            )
        }
        mDatabind.scSearch.setTextSize(10f)
        mDatabind.scSearch.setDelayTime(3000)
        // The search ticker opens SearchActivity with the keyword at the tapped position, but only
        // once hotDatas has entries.
        mDatabind.scSearch.setOnItemClickListener { position, view ->
            if (hotDatas.isNotEmpty()) {
                startActivity(
                    Intent(mActivity, SearchActivity::class.java).putExtra(
                        "keyword",
                        hotDatas[position].keyword
                    )
                )
            }
        }

        // Pull-to-refresh only reloads; the spinner is stopped later in the dramaAllList observer.
        mDatabind.refresh.setOnRefreshListener {
            getData()
        }



    }


    /**
     * All adapters are lazy, so each is built on its first use in initView even though it is
     * declared below it.
     */
    private val weekHotAdapter: DramaVerticalAdapter1 by lazy(weekHotAdapterFactory)


    private val dfbAdapter: DramaHorizontalAdapter by lazy(dfbAdapterFactory)

    /**
     * Receives currentHotList results in createObserver, but initView attaches it to no
     * RecyclerView.
     */
    private val rbbAdapter: DramaHorizontalAdapter by lazy(rbbAdapterFactory)

    private val cateAdapter: DramaHorizontalAdapter by lazy(HomeRadioCateAdapterFactory)

    private val todayAdapter: DramaHorizontalAdapter by lazy(todayAdapterFactory)

    //猜你喜欢
    private val likeAdapter: DramaHorizontalAdapter by lazy(likeAdapterFactory)

    private val jdAdapter: DramaHorizontalAdapter by lazy(jdAdapterFactory)

    private val earAdapter: DramaHorizontalAdapter by lazy(earAdapterFactory)
    private val zjAdapter: DramaHorizontalZjAdapter by lazy(zjAdapterFactory)
    private val mfAdapter: DramaVerticalAdapter1 by lazy(mfAdapterFactory)
    private val vipAdapter: DramaVerticalAdapter1 by lazy(vipAdapterFactory)
    /**
     * Internal so the HomeRadio observer objects given this fragment can reach the ranking rows
     * and their tab strip.
     */
    internal val bdAdapter: HomeBdHorizontalAdapter by lazy(HomeRadioBdAdapterFactory)
    internal val bdClassAdapter: HomeBdClassListAdapter by lazy(HomeRadioBdClassAdapterFactory)
    private val dramaTagSubAdapter: DramaTagSubAdapter by lazy(dramaTagSubAdapterFactory)
    /**
     * Replaced on each banner result so that a page click at position n reads the nth entry of the
     * latest list.
     */
    var bannerList = arrayListOf<RadioSubjectBean>()
    /**
     * Fires every section's request together; results come back through the observers registered
     * in createObserver, each into its own adapter or view.
     */
    fun getData() {
        requestHomeModel.queryHotSearchList()
        requestHomeModel.dramaSubjectList()
        requestHomeModel.getNoticeIndex()
        requestHomeModel.memberSubjectList(true)
        // The same "-2" request with isRecommend is sent again by tv_like_more.
        requestHomeModel.dramaAllList(true, "-2", pageSize = 6, isRecommend = true)
        requestHomeModel.dramaAllList(true, "4", pageSize = 10)
        requestHomeModel.currentHotList(true, 20)
        requestHomeModel.todayUpdateList(true, 6)
        requestHomeModel.queryHostClassData()
        requestHomeModel.subjectListData()
        // The "-3" and "-5" requests differ only in type code and dramaType, "0" versus "2".
        requestHomeModel.dramaAllList(true, "-3", pageSize = 10, dramaType = "0")
        requestHomeModel.dramaAllList(true, "-5", pageSize = 10, dramaType = "2")//vip
        requestHomeModel.dramaAllList(true, "6", pageSize = 6)
        // Its result fills earAdapter; the classId and the thirty-day play-count ordering are
        // passed as given.
        requestHomeModel.currentHotListV2(
            true,
            9,
            classId = "1673979856574853122",
            orderByColumn = "thirtydayPlayNum"
        )

        // The collection list and the free-duration tip depend on a logged-in user; their
        // observers set the visibility of vZj and clVipTips.
        if (CacheUtil.isLogin()) {
        requestUserModel.collectDramaListV2(true, 3)
            requestHomeModel.freeDuration()
        } else {
            // A logged-out user sends neither request, so both sections are hidden here directly.
            mDatabind.vZj.visibility = View.GONE
            mDatabind.clVipTips.visibility = View.GONE
        }
        // Each key is fetched separately, and each result arrives on its own getImgResult LiveData
        // in createObserver.
        requestHomeModel.getImg("index_img_1")//推荐位图片
        requestHomeModel.getImg("index_img_2")//推荐位图片
        requestHomeModel.getImg("index_img_3")//推荐位图片

        requestHomeModel.getImg("invite_url")//邀请好友推广码
    }

    /**
     * Set by the class tab tap; it stays empty until a tab is tapped or set elsewhere.
     */
    var classId = ""
    internal val classListAdapter: DramaClassListAdapter by lazy(HomeRadioClassListAdapterFactory)
    /**
     * Registers every result observer; each one only reacts to values posted by requests that
     * getData or a tap has sent.
     */
    override fun createObserver() {
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(it, {
                // The helper is built for each result and called with the same data before the
                // visibility rule below runs.
                HomeRadioVipTipsObserver(this)(it)
                // The VIP tip and button show only when the daily free-listen minutes are given and
                // not the string "0". An empty value or "0" hides both.
                if (it.freeListenDuration.isNotEmpty() && "0" != it.freeListenDuration) {
                    mDatabind.tvGoVip.visibility = View.VISIBLE
                    mDatabind.clVipTips.visibility = View.VISIBLE
                    // The minutes value is inserted unchanged into the fixed sentence, so a value
                    // of "30" shows as 30 minutes.
                    mDatabind.tvVipTips.text = "非VIP每天限免${it.freeListenDuration}分钟畅听数百正版热门精品广播剧，开通VIP,不限时长不限集数免费畅听广播剧！"
                } else {
                    mDatabind.tvGoVip.visibility = View.GONE
                    mDatabind.clVipTips.visibility = View.GONE
                }
            })
        }

        requestHomeModel.getNoticeIndexResult.observe(this) {
            // Success and error go to separate helper objects; the success helper receives this
            // fragment.
            parseState(it, HomeRadioNoticeObserver(this), HomeRadioNoticeErrorObserver)
        }
        requestHomeModel.queryHotSearchListResult.observe(this) {
            parseState(it, HomeRadioHotSearchObserver(this), HomeRadioHotSearchErrorObserver)
        }

        requestHomeModel.dramaSubjectListResult.observe(this) { result ->
            parseState(result, HomeRadioSubjectIdObserver, {
                ToastUtils.showShort(it.errorMsg)
            })
        }

        // The first subject is chosen and its rows shown, with its subjectId kept for tv_bd_more.
        requestHomeModel.subjectListDataResult.observe(this) { result ->
            parseState(result, HomeRadioSubjectListObserver(this), {
                ToastUtils.showShort(it.errorMsg)
            })
        }



        // The first class is chosen and its "-1" list requested.
        requestHomeModel.queryHostClassDataResult.observe(this) { result ->
            parseState(result, HomeRadioDramaClassObserver(this), {
                ToastUtils.showShort(it.errorMsg)
            })
        }


        // Runs on every banner result; an empty list leaves bannerList cleared and the banner not
        // rebuilt.
        requestHomeModel.memberSubjectListResult.observe(this) {
            val images = arrayListOf<String>()
            // Cleared before refilling so page positions line up with the new list rather than a
            // mix of old and new entries.
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                for (bean in it.listData) {
                    images.add(bean.coverImgUrl ?: "")
                }
                // The banner is configured and create is called again with the full list each time
                // a non-empty result arrives.
                mDatabind.banner.setIndicatorSliderGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(6f))
                    .setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)//管理生命周期
                    .setInterval(5000)
                    .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_10))
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_16))
                    .setPageStyle(8, 0.85f)////两边页面
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { page, position ->
                        if (bannerList.isNotEmpty()) {
                            // The click count is reported for every tapped page before routing,
                            // even when its subjectClass matches no branch.
                            requestHomeModel.memberSubjectAddClickNum(bannerList[position].subjectId!!)

                            // The subjectClass string picks the target; a value outside "0" to "7"
                            // only counts the click and opens nothing.
                            when (bannerList[position].subjectClass) {
                                "0" -> {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            SubjectDetailActivity::class.java
                                        ).putExtra("subjectId", bannerList[position].subjectId)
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
                                    // Class "2" opens the purchase screen only for a logged-in
                                    // user; otherwise it shows a toast and opens login.
                                    if (CacheUtil.isLogin()) {
                                        startActivity(
                                            Intent(
                                                mActivity,
                                                VipBuyActivity::class.java
                                            ).putExtra("status", "0")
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
                                    // Class "4" opens the in-app web page with an empty title and
                                    // the entry's redirectUrl.
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            WebMainActivity::class.java
                                        ).putExtra("title", "")
                                            .putExtra("url", bannerList[position].redirectUrl)
                                    )
                                }
                                "5" -> {
                                    // Classes "5" and "7" open the same screen: "5" passes the
                                    // entry's class id with an empty permission, "7" an empty
                                    // class id with the entry's listenPermission.
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            DramaClassificationActivity1::class.java
                                        ).putExtra("classId", bannerList[position].redirectClassId)
                                            .putExtra("listenPermission", "")
                                    )
                                }
                                "6" -> {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            UserInviteMainActivity1::class.java
                                        ).putExtra("type", "0")
                                    )
                                }
                                "7" -> {
                                    startActivity(
                                        Intent(
                                            mActivity,
                                            DramaClassificationActivity1::class.java
                                        ).putExtra("classId", "")
                                            .putExtra(
                                                "listenPermission",
                                                bannerList[position].listenPermission
                                            )
                                    )
                                }
                            }
                        }
                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                        }
                    }).setIndicatorSliderColor(
                        ContextCompat.getColor(mActivity, R.color.color_f9edfd),
                        ContextCompat.getColor(mActivity, R.color.color_f5caf0)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        }


        // Visibility follows the list size, and the adapter is loaded only for a non-empty list,
        // so an empty result hides the section and leaves its old items untouched.
        requestUserModel.collectDramaListV2Result.observe(this) {
            mDatabind.vZj.visibility = if (it.listData.size > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (it.listData.size > 0) {
                loadListData(it, zjAdapter)
            }
        }


        // The type field selects the target adapter; the codes handled here are the ones this
        // class requests, and any other code updates no list.
        requestHomeModel.dramaAllListResult.observe(this) {
            when (it.type) {
                "4" -> {
                    if (it.listData.size > 0) {
                        weekHotAdapter.setList(it.listData)
                        weekHotAdapter.notifyDataSetChanged()
                    }
                }
                "6" -> {
                    if (it.listData.size > 0) {
                        jdAdapter.setList(it.listData)
                        jdAdapter.notifyDataSetChanged()
                    }
                }
                "-1" -> {
                    // Unlike the other branches this one has no size check, so a class with no
                    // dramas empties the category grid.
                    cateAdapter.setList(it.listData)
                    cateAdapter.notifyDataSetChanged()
                }
                "-2" -> {
                    if (it.listData.size > 0) {
                        likeAdapter.setList(it.listData)
                        likeAdapter.notifyDataSetChanged()
                    }
                }
                "-3" -> {
                    if (it.listData.size > 0) {
                        mfAdapter.setList(it.listData)
                        mfAdapter.notifyDataSetChanged()
                    }
                }
                "-5" -> {
                    if (it.listData.size > 0) {
                        vipAdapter.setList(it.listData)
                        vipAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Called after every dramaAllList result whatever its code, so after a refresh the
            // first of the several results to arrive ends the spinner.
            mDatabind.refresh.finishRefresh(500)
        }

        // An empty result keeps the previous items in earAdapter.
        requestHomeModel.currentHotListResultV2.observe(this) {
            if (it.listData.size > 0) {
                earAdapter.setList(it.listData)
                earAdapter.notifyDataSetChanged()
            }
        }

        // An empty result keeps the previous items in rbbAdapter.
        requestHomeModel.currentHotListResult.observe(this) {
            if (it.listData.size > 0) {
                rbbAdapter.setList(it.listData)
                rbbAdapter.notifyDataSetChanged()
            }
        }

        // Replaces the data unconditionally, so an empty result clears the today grid.
        requestHomeModel.todayUpdateListResult.observe(this) {
            todayAdapter.setList(it.listData)
            todayAdapter.notifyDataSetChanged()
        }
        // Only the "home" value triggers a full reload; other values are ignored here.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "home") {
                getData()
            }
        }

        // Success is handed to a helper built with this fragment; errors show their message as a
        // toast.
        requestInviteModel.inviteImageData.observe(this, Observer { resultState ->
            parseState(resultState, HomeRadioShareObserver(this), {
                ToastUtils.showShort(it.errorMsg)
            })
        })

        requestHomeModel.getImgResult1.observe(this) {
            // Success and error of the first image key go to separate helpers; the success helper
            // receives this fragment.
            parseState(it, HomeRadioVipBgObserver(this), HomeRadioVipBgErrorObserver)
        }

        // index_img_3 is cached so that tapping v_service2 downloads the same image.
        requestHomeModel.getImgResult3.observe(this) {
            // Success is handed to a helper built with this fragment, which the tap on v_service2
            // relies on to fill index_img_3.
            parseState(it, HomeRadioVipBg2Observer(this), HomeRadioVipBg2ErrorObserver)
        }

        requestHomeModel.getImgResult9.observe(this) {
            // Both handlers are plain objects that do not receive this fragment.
            parseState(it, HomeRadioInviteUrlObserver, HomeRadioInviteUrlErrorObserver)
        }

        // The logout event is only logged here; nothing on this screen changes.
        eventViewModel.loginOut.observeInFragment(this) {
            LogUtils.debugInfo("loginOut")
        }
    }

    private val requestInviteModel: RequestInviteModel by lazy(requestInviteModelFactory)

    /**
     * Dispatches by view id; several ids share a branch when two views act as one button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_question, R.id.iv_question -> {
                // This and the other login-gated branches share one pattern: logged in opens the
                // screen, logged out shows a toast and opens LoginActivity.
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, QuestionBackActivity::class.java))
                    // The red dot is hidden only on the logged-in path, after the question screen
                    // is started.
                    mDatabind.ivQuestionRed.visibility = View.GONE
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_dubo_id -> {
                // Opens the ranking list with the fixed subjectId "5", not the one chosen in the
                // tab strip.
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId", "5"))
            }
            R.id.tv_fm_id -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, UserInviteMainActivity1::class.java).putExtra("type", "0"))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_zhuju_id, R.id.iv_dubo_id -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, QiuJvZhuigengActivity::class.java))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_jdjj -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, VipBuyActivity::class.java).putExtra("status", "0"))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_like_more -> {
                // Sends the "-2" request again instead of opening a screen; a non-empty result
                // replaces likeAdapter's items in place.
                requestHomeModel.dramaAllList(true, "-2", pageSize = 6, isRecommend = true)
            }

            R.id.tv_rbb, R.id.iv_dfb -> {
                // Sets the shared bottom-position event to BottomPositionBean(1, ""), as
                // tv_ea_more, tv_vip_more, tv_mf_more and tv_cate_more do too.
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1, "")
            }
            R.id.v_service -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, VipBuyActivity::class.java).putExtra("status", "0"))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.v_service2 -> {
                // Downloads whatever URL index_img_3 holds at tap time.
                downloadFile(index_img_3)
            }

            R.id.tv_ea_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1, "")
            }
            R.id.tv_jd_more -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId", "6"))
            }
            R.id.tv_vip_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1, "")
            }

            R.id.tv_mf_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1, "")
            }

            R.id.tv_zj_more -> {
                // Posts an empty string on the shared collectGo event.
                eventViewModel.collectGo.value = ""
            }

            R.id.tv_bd_more -> {
                // Uses the subjectId set by the strip tap or the subject list result; it is empty
                // until one of them sets it.
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId", subjectId))
            }

            R.id.tv_cate_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1, "")
            }

            R.id.tv_today_more -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId", "2"))
            }
            R.id.tv_dfb -> {
                // tv_dfb and tv_wk_more open the same ranking list with subjectId "4".
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId", "4"))
            }
            R.id.tv_wk_more -> {
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId", "4"))
            }
            R.id.tv_youqing, R.id.iv_youqing, R.id.tv_zjgx -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, UserInviteMainActivity1::class.java).putExtra("type", "0"))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_chongzhi_id -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, BambooBuyActivity::class.java))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_go_vip -> {
                // Passes "VIP" only when memberIdentity is 2, so the starting value 0 sends
                // "SVIP", always with status "0".
                startActivity(
                    Intent(mActivity, VipBuyActivity::class.java).putExtra(
                        "type",
                        if (memberIdentity == 2) "VIP" else "SVIP"
                    ).putExtra("status", "0")
                )
            }
        }
    }


    /**
     * Shows the share popup for picUrl to a logged-in user; a logged-out user is sent to login
     * instead.
     */
    fun showSharePop(picUrl: String) {
        if (CacheUtil.isLogin()) {
            val pop = ShowShareImgPopup1(mActivity, picUrl)
            // Each call builds a new popup, which is released when it is dismissed.
            XPopup.Builder(mActivity).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(pop)
                .show()
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(mActivity, LoginActivity::class.java))
        }
    }


    var subjectId: String = ""


    /**
     * Filled by the index_img_3 result and read by the v_service2 tap.
     */
    var index_img_3 = ""
    /**
     * Fetches the image at path into a local file on a worker thread, then saves it to the album
     * on the main thread.
     */
    fun downloadFile(path: String) {
        // A plain thread is used because waiting on the Glide future blocks until the download
        // finishes.
        Thread {
            try {
                // submit starts the load and returns a future; nothing is fetched on the calling
                // thread until get is called below.
                val future = Glide.with(this).asFile().load(path).submit()
                // Any load failure lands in the catch, which reports that nothing was saved.
                val file = future.get()

                // Posting through a view moves the album save and the callbacks back onto the main
                // thread.
                mDatabind.vService2.post {
                    ImageSaveUtils.saveBmpToAlbum(mActivity, file, DownloadSaveCallBack(this))
                    // The future is cleared only after the save call so the downloaded file stays
                    // available while it is saved.
                    Glide.with(this).clear(future)
                }
            } catch (e: Exception) {
                // Exceptions from the thread are reported through the same callback type, with a
                // null argument, on the main thread.
                mDatabind.vService2.post { DownloadSaveCallBack(this).saveFail(null) }
            }

        }.start()
    }


}
