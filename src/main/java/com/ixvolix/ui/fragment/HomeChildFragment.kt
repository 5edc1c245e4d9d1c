/*
 * Builds a home tab that fills about a dozen drama lists, a banner and a four-page leaderboard
 * pager from RequestHomeModel calls. initView wires each RecyclerView to its adapter and sends the
 * first batch of requests, and createObserver puts each result into the matching adapter as it
 * arrives. All leaderboard-style queries share one result LiveData and are routed back by the type
 * string that getHotData passes along. Membership state goes through a chain: freeDuration sets
 * memberIdentity and issues a sign query, and when the sign-list popup is dismissed getFrequency
 * runs, whose result getRemain shows. onClick dispatches by view id, either starting an activity
 * or posting a BottomPositionBean to eventViewModel.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.BdPointBean
import com.ixvolix.bean.BottomPositionBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.databinding.FragmentHomeChildV3LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.adapter.BdPointAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaClassListAdapter
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.HomeBdClassListAdapter
import com.ixvolix.ui.drama.DramaClassificationActivity1
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaMainBdListActivity
import com.ixvolix.ui.drama.DramaMainListActivity
import com.ixvolix.ui.drama.SubjectDetailActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.other.QiuJvZhuigengActivity
import com.ixvolix.ui.other.QuestionBackActivity
import com.ixvolix.ui.other.WebMainActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Implements View.OnClickListener so the binding's click variable, set in initView, can send taps
 * to onClick. Each request model is built by a direct constructor call on first access and is then
 * held by this fragment.
 */
class HomeChildFragment : BaseFragment<BaseViewModel, FragmentHomeChildV3LayoutBinding>() ,
    View.OnClickListener {

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    /**
     * Each section gets its own adapter instance because each section's result is set
     * independently. A shared instance would let one section's list overwrite another's.
     */
    private val weekHotAdapter: DramaVerticalAdapter1 by lazy { DramaVerticalAdapter1() }
    private val vipHotAdapter: DramaVerticalAdapter1 by lazy { DramaVerticalAdapter1() }
    private val freeHotAdapter: DramaVerticalAdapter1 by lazy { DramaVerticalAdapter1() }
    private val bdClassAdapter: HomeBdClassListAdapter by lazy { HomeBdClassListAdapter() }
    private val ddPointAdapter: BdPointAdapter by lazy { BdPointAdapter() }
    /**
     * Horizontal drama adapters for the new-arrivals, today, classic, dubo, liked and hot-tag
     * grids, matched to results in createObserver.
     */
    private val shangXinAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    private val todayAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    private val jingdianAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    private val duboJvjiAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    private val likeAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    /**
     * Holds the hot-tag class chips. Selecting a chip sets classId and reloads the "hotTag" grid.
     */
    val classListAdapter: DramaClassListAdapter by lazy { DramaClassListAdapter() }
    private val cateAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    /**
     * subjectId of the selected leaderboard tab, passed to DramaMainBdListActivity by tv_bd_more.
     * It is kept in step by both the tab click and the pager callback.
     */
    private var subjectId = ""
    /**
     * Integer form of the chosen tab's subjectId, used directly as the ViewPager2 index.
     */
    private var bdSubjectId = 0
    /**
     * Sent as classId in "hotTag" queries and forwarded by tv_hot_tag_more. It is empty until the
     * hot class list arrives or a chip is tapped.
     */
    var classId = ""
    /**
     * Read by getRemain to choose between its two free-episode labels.
     */
    private var isSign = false
    /**
     * True when the sign button started the sign query, false when the query was issued
     * automatically after membership status loaded.
     */
    var isClickSign = false
    /**
     * Zero until freeDuration returns. A value of 1 gets the free-episode label and a getFrequency
     * call on popup dismiss; above 1 shows the expiry tips; 2 selects "VIP" for tv_go_vip, and any
     * other value selects "SVIP".
     */
    var memberIdentity = 0
    /**
     * Copy of the banner items, so the page click listener can look up an entry by page position.
     */
    private val bannerList = ArrayList<RadioSubjectBean>()
    /**
     * Each tab's subjectId is the string of its own index, "0" to "3". The pager callback compares
     * it with position.toString(), and the tab click uses toInt() as the pager index, so the two
     * must stay equal. The first tab starts selected.
     */
    private val bdClassList = ArrayList<RadioSubjectListBean>().apply {
        add(RadioSubjectListBean("新剧榜","0",true))
        add(RadioSubjectListBean("飙升榜","1",false))
        add(RadioSubjectListBean("巅峰榜","2",false))
        add(RadioSubjectListBean("收藏榜","3",false))
    }
    /**
     * Four pages with "type" 0 to 3 in the same order as bdClassList, so page n always matches tab
     * n.
     */
    private val bdFragmentList = ArrayList<Fragment>().apply {
        val bundle = Bundle().apply {
            putInt("type", 0)
        }
        add(HomeBdPageFragment.newInstance(bundle))
        val bundle1 = Bundle().apply {
            putInt("type",1)
        }
        add(HomeBdPageFragment.newInstance(bundle1))
        val bundle2 = Bundle().apply {
            putInt("type",2)
        }
        add(HomeBdPageFragment.newInstance(bundle2))
        val bundle3 = Bundle().apply {
            putInt("type",3)
        }
        add(HomeBdPageFragment.newInstance(bundle3))
    }
    /**
     * Indicator dots with positions 0 to 3 that mirror the pager. The first starts selected.
     */
    private val bdPointList = ArrayList<BdPointBean>().apply {
        add(BdPointBean(0,true))
        add(BdPointBean(1,false))
        add(BdPointBean(2,false))
        add(BdPointBean(3,false))
    }
    /**
     * Order matters: the click target and the initial subjectId are set before the first load. The
     * listeners are attached afterwards, and results only reach adapters through the observers
     * registered in createObserver.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        // Gives tv_bd_more a valid subjectId before the user has touched a tab.
        subjectId = bdClassList[0].subjectId
        getData()
        // Pull-to-refresh reloads all lists and the badge and membership status. The spinner is
        // closed in the dramaMainBangDanListResult observer, not here.
        mDatabind.refresh.setOnRefreshListener {
            getData()
            getQuestionNum()
        }
        // Both grids use four columns so that the four tabs and four dots each fit in one row.
        mDatabind.rvPhClass.init(GridLayoutManager(context,4),bdClassAdapter)
        mDatabind.rvBdPoint.init(GridLayoutManager(context,4),ddPointAdapter)
        bdClassAdapter.setList(bdClassList)
        ddPointAdapter.setList(bdPointList)

        mDatabind.bdViewPager.initActivity(mActivity,bdFragmentList)
        // Starts on page 0 without animation, matching the initial isChoose flags on tabs and
        // dots.
        mDatabind.bdViewPager.setCurrentItem(0, false)
        // Keeps tabs and dots in step with swipes. For example, swiping to page 2 sets subjectId
        // to "2", marks the tab whose subjectId is "2" and marks the dot whose position is 2.
        mDatabind.bdViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                subjectId = bdClassAdapter.data[position].subjectId
                bdClassAdapter.data.forEach { it.isChoose = it.subjectId == position.toString() }
                bdClassAdapter.notifyDataSetChanged()
                ddPointAdapter.data.forEach { it.isChoose = it.position == position }
                ddPointAdapter.notifyDataSetChanged()
            }
        })

        // For example, tapping tab 3 sets subjectId to "3" and bdSubjectId to 3, marks that tab,
        // moves the pager to index 3 and marks dot 3. This relies on tab order, subjectId and dot
        // position all being equal.
        bdClassAdapter.setOnItemClickListener { _, _, position ->
            val data = bdClassAdapter.data[position]
            subjectId = data.subjectId //用于跳转到BD榜更多按钮
            // toInt() throws NumberFormatException on a non-numeric subjectId; the fixed tab list
            // holds only digits.
            bdSubjectId = data.subjectId.toInt()
            bdClassAdapter.data.forEach { it.isChoose = it.subjectId == data.subjectId }
            bdClassAdapter.notifyDataSetChanged()
            mDatabind.bdViewPager.setCurrentItem(bdSubjectId, false)
            ddPointAdapter.data.forEach { it.isChoose = it.position == position }
            ddPointAdapter.notifyDataSetChanged()
        }


        // Every drama list below follows the same pattern: a tap opens DramaDetailActivity with
        // the tapped item's dramaId, read from that adapter's current data.
        mDatabind.rvWeekhotId.init(LinearLayoutManager(mActivity),weekHotAdapter)
        weekHotAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                weekHotAdapter.data[position].dramaId))
        }

        // Three columns with pageSize 9 from the "shangxin" query gives three full rows.
        mDatabind.rvWeekCateData.init(GridLayoutManager(mActivity,3),shangXinAdapter)
        shangXinAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                shangXinAdapter.data[position].dramaId))
        }

        // Filled by todayUpdateList, which is requested with 9 items, giving three rows of three.
        mDatabind.rvCateData.init(GridLayoutManager(mActivity,3),todayAdapter)
        todayAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                todayAdapter.data[position].dramaId))
        }

        // Horizontal strip filled by the "dubo" query.
        mDatabind.rvDubo.init(LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false),duboJvjiAdapter)
        duboJvjiAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                duboJvjiAdapter.data[position].dramaId))
        }

        // Filled by the "vip" query, which differs from "free" only in listenPermission.
        mDatabind.rvVip.init(LinearLayoutManager(mActivity),vipHotAdapter)
        vipHotAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                vipHotAdapter.data[position].dramaId))
        }

        mDatabind.rvMf.init(LinearLayoutManager(mActivity),freeHotAdapter)
        freeHotAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                freeHotAdapter.data[position].dramaId))
        }

        // The "jingdian" query asks for 6 items, giving two rows of three.
        mDatabind.rvJd.init(GridLayoutManager(mActivity,3),jingdianAdapter)
        jingdianAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                jingdianAdapter.data[position].dramaId))
        }

        // Filled by getLikeData, which also asks for 6 items.
        mDatabind.rvLike.init(GridLayoutManager(mActivity,3),likeAdapter)
        likeAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                likeAdapter.data[position].dramaId))
        }
        // Horizontal chips for the hot-tag classes returned by queryHostClassData.
        mDatabind.rvHotTagClass.init(LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false),
            classListAdapter)
        // Single selection: all flags are cleared before the tapped one is set. classId has to be
        // assigned before getHotData("hotTag"), because getHotData reads the field.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            classListAdapter.data.forEach { it.isChoose = false }
            classListAdapter.data[position].isChoose = true
            classListAdapter.notifyDataSetChanged()
            classId = classListAdapter.data[position].classId

            getHotData("hotTag")
        }

        // Receives only "hotTag" results, which change whenever the selected class chip changes.
        mDatabind.rvHotTag.init(GridLayoutManager(mActivity,3),cateAdapter)
        cateAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",
                cateAdapter.data[position].dramaId))
        }

        // First badge and membership query. The refresh listener and homeChangeDateEvent call it
        // again.
        getQuestionNum()    //红点
    }

    /**
     * 查询小红点
     * */
    private fun getQuestionNum() {
        // Only logged-in users trigger freeDuration and getHomeBadge. Logged-out users only get
        // the VIP expiry tips hidden, so earlier badge views stay as they were.
        if (CacheUtil.isLogin()) {  //已登录
            mDatabind.clSignSvip.visibility = if (CacheUtil.isLogin()) View.VISIBLE else View.GONE
            // The result of this call sets memberIdentity and then issues the automatic sign
            // query.
            requestHomeModel.freeDuration()         //查询会员状态
            requestHomeModel.getHomeBadge()
        } else {
            mDatabind.clVipTips.visibility = View.GONE
        }
    }


    /**
     * 显示剩余免费集数
     * */
    fun getRemain(num: Int) {
        // Called with the getFrequency result. For example, memberIdentity 1, isSign false and num
        // 3 gives the remaining-free label with 3. Any other identity gets the fixed label.
        if (memberIdentity == 1) {
            mDatabind.tvQuanyi.text = if (!isSign) "剩余免费${num}集" else "送VIP剧免费${num}集"
        } else {
            mDatabind.tvQuanyi.text = "送竹豆"
        }
    }

    /**
     * Sends all section requests at once; each result lands in its own observer, in any order.
     * "hotTag" is missing here because it needs a classId, so it is requested once
     * queryHostClassData returns.
     */
    private fun getData() {
        requestHomeModel.memberSubjectList(true)
        requestHomeModel.todayUpdateList(true,9)
        requestHomeModel.queryHostClassData()
        getHotData("hot")
        getHotData("dubo")
        getHotData("shangxin")
        getHotData("vip")
        getHotData("free")
        getHotData("jingdian")
        getLikeData()

        requestHomeModel.getImg("invite_url")   //邀请链接
    }

    /**
     * Always asks for page 1 with six items. tv_like_more calls this again.
     */
    private fun getLikeData() {
        val map = HashMap<String, String>()
        map["pageNum"] = "1"
        map["pageSize"] = "6"
        requestHomeModel.dramaRecommendList(true,map)
    }

    /**
     * Builds the query per section, and the type travels with the request so the shared result
     * observer can pick the adapter. For example, "vip" sends pageNum 1, pageSize 10,
     * orderByColumn sevendayPlayNum and listenPermission "1". An unknown type sends only pageNum.
     */
    fun getHotData(type: String) {
        val map = HashMap<String, String>()
        map["pageNum"] = "1"
        when(type) {
            "hot" -> {
                map["pageSize"] = "10"
                map["orderByColumn"] = "sevendayPlayNum"
            }
            "dubo" -> {
                map["pageSize"] = "10"
                map["orderByColumn"] = "sevendayPlayNum"
                map["listenPermission"] = "2"
            }
            "shangxin" -> {
                map["pageSize"] = "9"
                map["orderByColumn"] = "createTime"
                map["limitDayNum"] = "7"
            }
            "vip" -> {
                map["pageSize"] = "10"
                map["orderByColumn"] = "sevendayPlayNum"
                map["listenPermission"] = "1"
            }
            "free" -> {
                map["pageSize"] = "10"
                map["orderByColumn"] = "sevendayPlayNum"
                map["listenPermission"] = "0"
            }
            "jingdian" -> {
                // No ordering column is sent for this section. The same subjectId "6" is passed by
                // tv_jd_more to DramaMainListActivity.
                map["pageSize"] = "6"
                map["subjectId"] = "6"
            }
            "hotTag" -> {
                // Sends whatever classId holds at call time, including an empty string.
                map["pageSize"] = "9"
                map["classId"] = classId
            }
        }
        requestHomeModel.dramaMainBangDanList(true,map,type)
    }

    override fun createObserver() {
        super.createObserver()
        // The getFrequency result reaches getRemain, which rewrites the free-episode label.
        requestHomeModel.getFrequencyResult.observe(this) {
            parseState(it,
                { r -> getRemain(r) }
            )
        }

        // Reruns the membership and badge queries only when the event carries true.
        eventViewModel.homeChangeDateEvent.observeInFragment(this) {
            if (it) getQuestionNum()
        }

        // Stores the invite link in CacheUtil for later use. A failure is ignored and leaves any
        // earlier value in place.
        requestHomeModel.getImgResult9.observe(this) {
            parseState(it, {
                CacheUtil.setInviteUrl(it)  //邀请链接
            },{

            })
        }

        // A count of zero or less hides the badge. A positive count shows it with the number as
        // its text.
        requestHomeModel.getHomeBadgeResult.observe(this) {
            parseState(it, {
                Log.e("-----小红点", """${it.problemCount},${it.seekDramaCount}""")
                //跟拍审核小红点
                if (it.seekDramaCount > 0) {
                    mDatabind.ivDuboRed.visibility = View.VISIBLE
                    mDatabind.ivDuboRed.text = it.seekDramaCount.toString()
                } else {
                    mDatabind.ivDuboRed.visibility = View.GONE
                }
                //问题小红点
                if (it.problemCount > 0) {
                    mDatabind.ivQuestionRed.visibility = View.VISIBLE
                    mDatabind.ivQuestionRed.text = it.problemCount.toString()
                } else {
                    mDatabind.ivQuestionRed.visibility = View.GONE
                }
            })

        }

        // An empty list leaves the chips and the hot-tag grid unchanged. Otherwise the first class
        // is marked chosen, becomes classId and has its grid loaded.
        requestHomeModel.queryHostClassDataResult.observe(this) {
            parseState(it, {r ->
                r.takeIf { it.isNotEmpty() }?.let {
                    r[0].isChoose = true
                    classListAdapter.setList(r)
                    classId = r[0].classId
                    getHotData("hotTag")
                }
            },{

            })
        }

        // Read without parseState: the result object's listData is used directly.
        requestHomeModel.dramaRecommendListResult.observe(this) {
            likeAdapter.setList(it.listData)
        }
        // Shows today's list and its total count, unhiding the count view.
        requestHomeModel.todayUpdateListResult.observe(this) {
            todayAdapter.setList(it.listData)
            mDatabind.tvWeekUpdateNum.text = it.total //今日上新
            mDatabind.tvWeekUpdateNum.visibility = View.VISIBLE
        }
        // The six sections and "hotTag" share this stream, and the type set in getHotData picks
        // the adapter. finishRefresh(500) runs after every result of any type, so the first result
        // to arrive ends the pull-to-refresh spinner.
        requestHomeModel.dramaMainBangDanListResult.observe(this) {
            when(it.type) {
                "shangxin" -> {
                    shangXinAdapter.setList(it.listData)
                    mDatabind.tvWeekNum.text = it.total //上新
                    mDatabind.tvWeekNum.visibility = View.VISIBLE
                }
                "hot" -> {
                    weekHotAdapter.setList(it.listData)
                }

                "vip" -> {
                    vipHotAdapter.setList(it.listData)
                }

                "dubo" -> {
                    duboJvjiAdapter.setList(it.listData)
                }

                "free" -> {
                    freeHotAdapter.setList(it.listData)
                }

                "jingdian" -> {
                    jingdianAdapter.setList(it.listData)
                }
                "hotTag" -> {
                    cateAdapter.setList(it.listData)
                }
            }
            mDatabind.refresh.finishRefresh(500)
        }
        // Stores the identity in the field and as a string in CacheUtil, then updates the VIP
        // tips. It then always issues an automatic sign query with isClickSign false.
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(it, {
                memberIdentity = it.memberIdentity
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())

                if (it.memberIdentity > 1) {
                    mDatabind.tvQuanyi.text = "送竹豆"
                    mDatabind.clVipTips.visibility = View.VISIBLE
                    // getTimeSpanByNow gives expiryTime minus now in whole days. For example, 10
                    // hours left gives 0 days but a positive hour span, so the tip shows 1 day. An
                    // expiry already passed has a non-positive hour span and keeps the day value.
                    var memberExpiryTimeSpan = TimeUtils.getTimeSpanByNow(it.expiryTime, TimeConstants.DAY)
                    if (memberExpiryTimeSpan < 1L && TimeUtils.getTimeSpanByNow(it.expiryTime, TimeConstants.HOUR) > 0L)
                        memberExpiryTimeSpan = 1L
                    mDatabind.tvMemberDateTips.text = "会员${memberExpiryTimeSpan}天后到期，会员期内续费有立减优惠"
                } else {
                    mDatabind.clVipTips.visibility = View.GONE
                }

                isClickSign = false
                requestWelfareModel.sign() //查询签到
            })
        }
        // The banner list is cleared and refilled on each result. An empty result skips the banner
        // setup, leaving bannerList empty so the click guard returns early.
        requestHomeModel.memberSubjectListResult.observe(this) {
            val list = ArrayList<String>()
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                it.listData.forEach {
                    list.add(it.coverImgUrl ?: "")
                }
                // Banner turns pages every 5000 ms with 1200 ms scrolls and follows the fragment
                // lifecycle through the registered observer. Its indicator is styled but set to
                // GONE.
                mDatabind.banner
                    .setIndicatorSliderGap(BannerUtils.dp2px(6f))
                    .setIndicatorView(mDatabind.indicatorView)
                    .registerLifecycleObserver(lifecycle)
                    .setInterval(5000)
                    .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_10))
                    .setScrollDuration(1200)
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_16))
                    .setPageStyle(8, 0.85f)
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { view, position ->
                        if (bannerList.isEmpty()) return@setOnPageClickListener
                        //添加点击
                        val adId = bannerList[position].subjectId!!
                        // Records the click before navigating. subjectId must be non-null because
                        // of the !! above. A null subjectClass, or a value not listed below, only
                        // records the click.
                        requestHomeModel.memberSubjectAddClickNum(adId)
                        bannerList[position].subjectClass?.let {
                            // subjectClass picks the destination. The cases use the subject id,
                            // notice id, VIP purchase (login required), drama id, web page
                            // redirectUrl, classification by redirectClassId, promotion centre,
                            // and classification by listenPermission.
                            when (it) {
                                "0" -> {
                                    startActivity(Intent(mActivity, SubjectDetailActivity::class.java)
                                        .putExtra("subjectId",bannerList[position].subjectId))
                                }
                                "1" -> {
                                    startActivity(Intent(mActivity, NoticeDetailActivity::class.java)
                                        .putExtra("id",bannerList[position].noticeId))
                                }
                                "2" -> {
                                    if (CacheUtil.isLogin()) {
                                        startActivity(Intent(mActivity, VipBuyActivity::class.java)
                                            .putExtra("status","0"))
                                    } else {
                                        ToastUtils.showShort("您还没有登录哦~")
                                        startActivity(Intent(mActivity, LoginActivity::class.java))
                                    }
                                }
                                "3" -> {
                                    startActivity(Intent(mActivity, DramaDetailActivity::class.java)
                                        .putExtra("dramaId",bannerList[position].dramaId))
                                }
                                "4" -> {
                                    startActivity(Intent(mActivity, WebMainActivity::class.java)
                                        .putExtra("title", "")
                                        .putExtra("url",bannerList[position].redirectUrl))
                                }
                                "5" -> {
                                    startActivity(Intent(mActivity, DramaClassificationActivity1::class.java)
                                        .putExtra("classId",bannerList[position].redirectClassId)
                                        .putExtra("listenPermission",""))
                                }
                                "6" -> {
                                    startActivity(Intent(mActivity, PromotionCenterAc::class.java))
                                }
                                "7" -> {
                                    startActivity(Intent(mActivity, DramaClassificationActivity1::class.java)
                                        .putExtra("classId","")
                                        .putExtra("listenPermission", bannerList[position].listenPermission))
                                }
                            }
                        }
                    }
                    .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // Page changes need no handling here; the override only calls super.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)

                        }
                    })
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(mActivity, R.color.color_f9edfd),
                        ContextCompat.getColor(mActivity, R.color.color_f5caf0))
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    .create(it.listData)
            }
        }

        // The sign popup opens only when the returned list is non-empty.
        requestWelfareModel.signListResult.observe(this){ resultState ->
            parseState(resultState, {
                if (it.size > 0) {
                    showSignListPop(it)
                }
            },{

            })
        }
        // Both outcomes of the sign query are ignored here; the popup is driven by signListResult.
        requestWelfareModel.signResult.observe(this) {
            parseState(it, {

            },{

            })
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Logged-in users go to UserInvitePageActivity with type "0"; others get a toast and
            // LoginActivity.
            R.id.cl_sign_svip -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, UserInvitePageActivity::class.java)
                        .putExtra("type","0"))
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.cl_sign_vip -> {
                if (CacheUtil.isLogin()) {
                    // Marks this sign query as user-started, unlike the automatic one after
                    // freeDuration.
                    isClickSign = true
                    requestWelfareModel.sign()
                } else {
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            R.id.tv_rbb,R.id.iv_dfb -> {
                // These "more" buttons post bottom tab 1 with a filter string instead of starting
                // an activity; this one sends an empty filter, the others send "VIP", "SVIP",
                // "free" or "hotTag" with classId.
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1,"")
            }
            //听剧反馈问题
            R.id.iv_question,R.id.tv_question -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, QuestionBackActivity::class.java))
                    // Hides the badge right away. The next getHomeBadge result shows it again if
                    // the count is still positive.
                    mDatabind.ivQuestionRed.visibility = View.GONE
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            //跟拍剧审核上新
            R.id.tv_zhuju_id,R.id.iv_dubo_id -> {
                if (CacheUtil.isLogin()) {
                    startActivity(Intent(mActivity, QiuJvZhuigengActivity::class.java))
                    mDatabind.ivDuboRed.visibility = View.GONE
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity, LoginActivity::class.java))
                }
            }
            //bd榜单更多
            R.id.tv_bd_more -> {
                // Uses the subjectId of whichever leaderboard tab or page was last selected.
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId",subjectId))
            }
            //vip更多
            R.id.tv_vip_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1,"VIP")
            }
            //杜波剧集更多
            R.id.tv_dubo_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1,"SVIP")

            }
            //免费更多
            R.id.tv_mf_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1,"free")
            }
            //经典
            R.id.tv_jd_more -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId","6"))
            }
            //开通VIP
            R.id.tv_go_vip -> {
                // memberIdentity 2 sends "VIP"; every other value, including 0 before status
                // loads, sends "SVIP".
                startActivity(Intent(mActivity, VipBuyActivity::class.java)
                    .putExtra("status","0")
                    .putExtra("type",if (memberIdentity == 2) "VIP" else "SVIP"))
            }
            R.id.tv_week_cate_more -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId","8"))
            }
            //更多
            R.id.tv_cate_more -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId","2"))
            }
            R.id.tv_like_more -> {
                // Reruns the page-1 recommendation query, and its result replaces the liked list.
                getLikeData()
            }
            R.id.tv_hot_tag_more -> {
                eventViewModel.mainBottomPositionEvent.value = BottomPositionBean(1,"hotTag",classId)
            }
            //更多
            R.id.tv_youqing,R.id.iv_youqing -> {
                startActivity(Intent(mActivity, DramaMainListActivity::class.java).putExtra("subjectId","7"))
            }
            R.id.tv_wk_more -> {
                // Opens the leaderboard list with subjectId "-1" rather than a tab's subjectId.
                startActivity(Intent(mActivity, DramaMainBdListActivity::class.java).putExtra("subjectId","-1"))
            }
        }
    }

    /**
     * Builds an XPopup around SignListPop with drag and keyboard shifting off. The popup is
     * destroyed on dismiss, so each call builds a new one.
     */
    fun showSignListPop(datas: ArrayList<SignListBean>) {
        val signListPop = SignListPop(mActivity, datas)
        val xp = XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .setPopupCallback(object : XPopupCallback {
                override fun beforeShow(popupView: BasePopupView) {}

                override fun onCreated(popupView: BasePopupView) {}
                override fun onShow(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {
                    // Closes the membership chain: for identity 1 only, dismissing the popup calls
                    // getFrequency, whose result getRemain uses to relabel the free-episode text.
                    if (memberIdentity == 1) {
                        requestHomeModel.getFrequency()  //查询送剧免费次数
                    }
                }
                override fun beforeDismiss(popupView: BasePopupView) {}
                // Returns false, so the popup does not claim the back press itself.
                override fun onBackPressed(popupView: BasePopupView): Boolean {return false}
                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {}

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
                override fun onClickOutside(popupView: BasePopupView) {}

            })
            .asCustom(signListPop)
        xp.show()
    }

}
