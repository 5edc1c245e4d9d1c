/*
 * Runs the promotion centre screen: the user's profile and star-promoter level, a reward balance
 * with a receive button, a five-column grid of account channels, a banner carousel and a pager
 * that holds one PromotionFragment. initView sends requests through three lazily built request
 * models, and createObserver turns each LiveData result into view updates or into fields such as
 * qqStr, wxStr, url and bannerList. The pager and its fragment are set up only when user info
 * arrives, because the fragment needs the server's isStarPromoter value. Clicks copy contact
 * strings, open popups or ask for the reward, and each successful receive re-requests the balance
 * so the button state follows.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.PromotionClassBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.PromotionCenterLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeBannerImageAdapter
import com.ixvolix.ui.adapter.PromotionClassAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSubjectListActivity
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.fragment.PromotionFragment
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.PromotionCenterInputPopup
import com.ixvolix.view.pop.WxQrcPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PromotionCenterActivity : BaseActivity<BaseViewModel, PromotionCenterLayoutBinding>(),
    View.OnClickListener {

    /**
     * Starts from the launching intent's extra, defaulting to 0, and is replaced by the user-info
     * result; only the value 1 shows the star-promoter icon and label.
     */
    private var isStarPromoter = 0
    /**
     * Each model is created on first access, and the same instance is used both to send a request
     * and to observe its result, so the two must not be swapped for separate instances.
     */
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }

    private val promotionClassAdapter: PromotionClassAdapter by lazy { PromotionClassAdapter() }
    /**
     * Titles for the pager indicator; one blank title is added in initView to match the single
     * fragment added later.
     */
    private val mTagDataList = java.util.ArrayList<String>()
    /**
     * Filled in the user-info observer; initViewPager reads its size for the offscreen limit.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Holds the latest banner data so the page click handler can map a page position back to its
     * subject.
     */
    private val bannerList = ArrayList<RadioSubjectBean>()

    /**
     * wxStr and qqStr come from the config results and are what the copy buttons put on the
     * clipboard; both stay empty until those results succeed.
     */
    private var wxStr = ""
    private var qqStr = ""
    private var wxUrlStr = ""//微信推广二维码地址
    private var url = ""//新人入门地址
    private var qrcUrl = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.setToolbar)
            .init()
        // Falls back to 0 when the extra is missing, for example when the banner's case "6"
        // relaunches this screen without it.
        isStarPromoter = intent.getIntExtra("isStarPromoter", 0)
        mDatabind.click = this
        mDatabind.setToolbar.setNavigationOnClickListener {
            finish()
        }
        // Exactly one blank tab title, so the indicator shows no text for the one
        // PromotionFragment page.
        mTagDataList.add("")

        // The spacing decoration below uses the same span count of 5 as this grid layout manager,
        // with 10dp gaps.
        mDatabind.rvClass.init(GridLayoutManager(this, 5), promotionClassAdapter)
        // The result fills the grid through getAccountTypeListResult; showDialog's success
        // callback calls this again to refresh it.
        requestUserModel.getAccountTypeList()
        mDatabind.rvClass.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                DensityUtil.dip2px(this, 10F),
                false
            )
        )
        // Tapping a channel opens the input popup with that item's channel name and code.
        promotionClassAdapter.setNbOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item: PromotionClassBean =
                promotionClassAdapter.data[position]
            showDialog(item.channelName, item.channelCode)
        }

        // Each of these requests is answered in createObserver; none of them updates views
        // directly.
        requestHomeModel.queryConfigQQ()
        requestHomeModel.queryConfigWx()
        requestUserModel.getAvailableGoldNum()
        requestUserModel.queryNewComerLearnUrl()
        requestHomeModel.memberSubjectList(true, "3")
        requestUserModel.getUserInfo()
    }

    /**
     * Called only after a fragment has been added, so fragments.size is at least 1; ViewPager2
     * rejects an offscreen limit of 0.
     */
    private fun initViewPager() {
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager, mTagDataList,
            R.color.color_0b1526, R.color.color_8d93a6, R.color.color_ef817f,
            false, 18f, false
        ) { }
        // Refreshes the indicator and the pager adapter after binding, so both reflect the current
        // lists.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = true
        // Selects page 0 on the indicator and on the pager so that the two agree from the start.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.currentItem = 0
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) { state ->
            parseState(state, {
                // The server value overrides the intent extra before it is passed to the fragment.
                isStarPromoter = it.isStarPromoter
                fragments.add(PromotionFragment(isStarPromoter))
                initViewPager()
                GlideUtils.loadCircleAvatar(this, mDatabind.ivAvatar, it.avatar)
                mDatabind.tvName.text = it.userName
                val levelBg = ContextCompat.getDrawable(this, R.mipmap.promotion_center_level_bg)
                // Passing null as the left drawable removes the level icon for users who are not
                // star promoters.
                mDatabind.tvLevel.setCompoundDrawablesWithIntrinsicBounds(
                    if (isStarPromoter == 1) levelBg else null,
                    null,
                    null,
                    null
                )
                mDatabind.tvLevel.text =
                    if (isStarPromoter == 1) "1级星推官" else "您还不是星推官，赶快加客服申请吧！"

            })
        }

        requestUserModel.getAvailableGoldNumResult.observe(this) { state ->
            parseState(state, {
                // For svipNum 30 the text becomes "SVIP 30天".
                mDatabind.tvQyDesc.text = "SVIP ${it.svipNum}天"
                val text = mDatabind.tvQyDesc.text.toString()
                val style = SpannableStringBuilder(text)
                // The span covers the digits plus the trailing character: for "SVIP 30天" the
                // length is 8, so the start is 8 - (2 + 1) = 5 and "30天" is coloured.
                style.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.color_E88B8B
                        )
                    ),
                    text.length - (it.svipNum.toString().length + 1),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mDatabind.tvQyDesc.text = style

                // The button is greyed out and disabled only when both goldNum and svipNum are
                // zero or below; if either is positive it is enabled with the pink gradient.
                if (it.goldNum <= 0 && it.svipNum <= 0) {
                    mDatabind.tvReceive.isEnabled = false
                    mDatabind.tvReceive.text = "领取"
                    mDatabind.tvReceive.setShaderEndColor(resources.getColor(R.color.color_eeeeee))
                    mDatabind.tvReceive.setShaderStartColor(resources.getColor(R.color.color_eeeeee))
                    mDatabind.tvReceive.setTextColor(resources.getColor(R.color.color_cccccc))
                } else {
                    mDatabind.tvReceive.isEnabled = true
                    mDatabind.tvReceive.text = "领取"
                    mDatabind.tvReceive.setShaderEndColor(resources.getColor(R.color.color_ee696e))
                    mDatabind.tvReceive.setShaderStartColor(resources.getColor(R.color.color_f2a597))
                    mDatabind.tvReceive.setTextColor(resources.getColor(R.color.color_F6F7F9))
                }


            })
        }
        requestUserModel.getAccountTypeListResult.observe(this) { state ->
            parseState(state, {
                // setList replaces the grid's data, so a re-fetch after binding shows the new
                // state instead of appending.
                promotionClassAdapter.setList(it)
            })
        }
        // The failure branch is empty, so qqStr keeps its previous value, which starts empty.
        requestHomeModel.queryConfigQQResult.observe(this) {
            parseState(it, {
                qqStr = it
            }, {

            })
        }

        // Same handling as the QQ config: on failure wxStr stays unchanged.
        requestHomeModel.queryConfigWxResult.observe(this) {
            parseState(it, {
                wxStr = it
            }, {

            })
        }

        // A true result shows a toast and reloads the balance; false does nothing; an error shows
        // the server's message.
        requestUserModel.promotionReceiveGoldResult.observe(this) {
            parseState(it, {
                if (it) {
                    ToastUtil.customToast("领取成功")
                    requestUserModel.getAvailableGoldNum()
                }
            }, {
                ToastUtil.customToast(it.errorMsg)
            })
        }
        // This result is a plain Boolean with no parseState; true reloads the balance so the
        // receive button's state is refreshed.
        requestInviteModel.fastReceiveResult.observe(this) {
            if (it) {
                ToastUtil.customToast("领取成功")
                requestUserModel.getAvailableGoldNum()
            }
        }

        requestUserModel.newComerLearnUrlResult.observe(this) {
            parseState(it, {
                url = it
            })
        }

        // bannerList is cleared on each result; when listData is empty the banner is not rebuilt
        // and clicks find an empty list.
        requestHomeModel.memberSubjectListResult.observe(this) {
            val data = arrayListOf<String>()
            bannerList.clear()
            if (it.listData.size > 0) {
                bannerList.addAll(it.listData)
                // Posts the first banner's cover URL to the app-wide event model.
                eventViewModel.homeBannerPageEvent.value = bannerList[0].coverImgUrl
                it.listData.forEach {
                    data.add(it.coverImgUrl ?: "")
                }
                // Configures the banner view in one chain and hands it listData through create at
                // the end.
                mDatabind.banner.setIndicatorView(mDatabind.indicatorView)
                    // 注册yLifecycle观察者
                    .registerLifecycleObserver(lifecycle)
                    // 设置轮播间隔时间（设置自动轮播才生效）
                    .setInterval(5000)
                    // 设置页面滑动时间（设置滑动动画才生效）
                    .setScrollDuration(1200)
                    // 设置页面margin
                    .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_8))
                    .setAdapter(HomeBannerImageAdapter())
                    .setOnPageClickListener { _, position ->
                        if (!CacheUtil.isLogin()) {
                            ToastUtils.showShort("您还没有登录哦~")
                            startActivity(Intent(this, LoginActivity::class.java))
                            return@setOnPageClickListener
                        }
                        if (bannerList.isEmpty()) return@setOnPageClickListener
                        // Records the click; subjectId must be non-null here, or the !! throws.
                        requestHomeModel.memberSubjectAddClickNum(bannerList[position].subjectId!!)
                        Log.e("-----轮播类型", bannerList[position].subjectClass ?: "空")
                        // subjectClass picks the destination; null or any value outside "0" to "8"
                        // does nothing.
                        when (bannerList[position].subjectClass) {
                            "0" -> startActivity(
                                Intent(
                                    this,
                                    DramaSubjectListActivity::class.java
                                ).putExtra(
                                    "subjectId",
                                    bannerList[position].subjectId
                                ).putExtra("title", bannerList[position].subjectName)
                            )

                            "1" -> startActivity(
                                Intent(
                                    this,
                                    NoticeDetailActivity::class.java
                                ).putExtra(
                                    "id",
                                    bannerList[position].noticeId
                                )
                            )

                            "2" -> {   //跳转会员购买
                                // Only the SVIP purchase type is passed to the purchase screen.
                                if (CacheUtil.isLogin()) {
                                    startActivity(
                                        Intent(
                                            this,
                                            VipBuyActivity::class.java
                                        ).putExtra(
                                            "type", "SVIP"
                                        )
                                    )
                                } else {
                                    ToastUtils.showShort("您还没有登录哦~");
                                    startActivity(Intent(this, LoginActivity::class.java))
                                }
                            }

                            "3" -> {//跳转详情
                                startActivity(
                                    Intent(
                                        this,
                                        DramaDetailActivity::class.java
                                    ).putExtra(
                                        "dramaId",
                                        bannerList[position].dramaId
                                    )
                                )
                            }

                            "4" -> {//跳转H5
                                // Opens the banner's redirectUrl in the web screen with an empty
                                // title.
                                startActivity(
                                    Intent(
                                        this,
                                        WebActivity::class.java
                                    ).putExtra(
                                        "title", ""
                                    ).putExtra(
                                        "url", bannerList[position].redirectUrl
                                    )
                                )
                            }

                            "5" -> {//跳转分类
                                // Opens the classification screen for the banner's class, with an
                                // empty listenPermission.
                                startActivity(
                                    Intent(
                                        this,
                                        PlotClassificationActivity::class.java
                                    ).putExtra(
                                        "classId",
                                        bannerList[position].redirectClassId
                                    ).putExtra("listenPermission", "")
                                )
                            }
                            //跳转推广中心
                            "6" -> {
                                // Opens a new instance of this screen with no isStarPromoter
                                // extra, so it starts at 0 until user info arrives.
                                startActivity(
                                    Intent(
                                        this,
                                        PromotionCenterActivity::class.java
                                    )
                                )
                            }

                            "7" -> {//跳转分类
                                // The reverse of case "5": the class is empty and the banner's
                                // listenPermission is passed instead.
                                startActivity(
                                    Intent(
                                        this,
                                        PlotClassificationActivity::class.java
                                    ).putExtra(
                                        "classId",
                                        ""
                                    ).putExtra(
                                        "listenPermission",
                                        bannerList[position].listenPermission
                                    )
                                )
                            }

                            "8" -> {//跳转竹子购买页面
                                // Opens the bamboo purchase screen with no extras.
                                startActivity(
                                    Intent(
                                        this,
                                        BambooBuyActivity::class.java
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
                    .setIndicatorStyle(4) //替换Indicator的样式
                    .setIndicatorSliderWidth(BannerUtils.dp2px(12f))
                    .setIndicatorHeight(BannerUtils.dp2px(2f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(this, R.color.transparent),
                        ContextCompat.getColor(this, R.color.transparent)
                    )
                    .setIndicatorVisibility(View.GONE)
                    .setIndicatorSlideMode(2)
                    // View创建完毕后，可进行后续操作... 设置数据
                    .create(it.listData)
            }
        }
    }

    /**
     * The popup cannot be closed by the back key or an outside tap; after a successful bind the
     * callback re-fetches the account types so the grid updates.
     */
    private fun showDialog(channelName: String, channelCode: String) {
        val xPopup = PromotionCenterInputPopup(this, channelCode, channelName)
        XPopup.Builder(this)
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .dismissOnTouchOutside(false)
            .asCustom(xPopup)
            .show()
        // The callback is assigned after show(), so it must be in place before the popup reports
        // success.
        xPopup.bindSuccessCallBack = {
            requestUserModel.getAccountTypeList()
        }
    }

    /**
     * Shows the WeChat popup with the current wxStr and wxUrlStr, which are empty until they are
     * set.
     */
    private fun showWxQrcDialog() {
        val wxQrcPopup = WxQrcPopup(this, wxStr, wxUrlStr)
        XPopup.Builder(this)
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
            .dismissOnTouchOutside(false)
            .asCustom(wxQrcPopup)
            .show()
    }

    /**
     * Receives clicks routed through the binding's click variable, set to this activity in
     * initView.
     */
    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.tv_change -> {
                // Sets freshPromotionListEvent on the shared eventViewModel to true; this screen
                // does not observe that event itself.
                eventViewModel.freshPromotionListEvent.value = true
            }
            // If the WeChat config has not loaded yet, an empty string is copied and the success
            // toast still appears.
            R.id.tv_invite -> {
                MySystemUtils.copyToClipboard(
                    this@PromotionCenterActivity,
                    wxStr
                )
                ToastUtil.customToast("复制微信号成功")
            }

            R.id.tv_qq -> {
                MySystemUtils.copyToClipboard(
                    this@PromotionCenterActivity,
                    qqStr
                )
                ToastUtil.customToast("复制QQ号成功")
            }
            R.id.tv_receive -> {
                // The outcome arrives through fastReceiveResult in createObserver, which reloads
                // the balance on success.
                requestInviteModel.fastReceive()
            }
        }
    }

}
