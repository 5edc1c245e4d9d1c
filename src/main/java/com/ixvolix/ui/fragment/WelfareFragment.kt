/*
 * Builds the welfare screen: lazy load, or a bottom-bar refresh event carrying "welfare", runs
 * getDatas, which fires independent requests on the home, welfare and user request models.
 * createObserver routes each result into the views: banner images, the bamboo bean balance and a
 * product grid. A scroll listener fades the toolbar in over the first 70dp of scrolling and swaps
 * the share icon and title colour halfway through. A single onClick switch opens activities,
 * requests an invite image for the share popup, or confirms before selectBrowser fires a VIEW
 * intent.
 */
package com.ixvolix.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FragmentWelfareBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.SignListAdapter
import com.ixvolix.ui.adapter.XShopProductAdapter
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.ui.wallet.BambooRecordActivity
import com.ixvolix.ui.welfare.OrderActivity
import com.ixvolix.ui.welfare.SignActivity
import com.ixvolix.ui.welfare.XShopMainActivity
import com.ixvolix.ui.welfare.XShopProductDetailActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.util.SmartUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 福利
 */
class WelfareFragment: BaseFragment<BaseViewModel, FragmentWelfareBinding>(), View.OnClickListener {

    /**
     * Each request model is constructed directly on first use and kept by this fragment, so its
     * LiveData is observed with the fragment as owner in createObserver.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    private val signListAdapter: SignListAdapter by lazy { SignListAdapter() }
    private val xShopProductAdapter: XShopProductAdapter by lazy { XShopProductAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.setClick(this)
        // Two-column grid; items come from integralProductListResult through loadListData.
        mDatabind.rvShop.init(GridLayoutManager(mActivity,2), xShopProductAdapter)
        // The clicked position indexes the adapter's current data to pick the productId extra for
        // the detail screen.
        xShopProductAdapter.setNbOnItemClickListener {
                adapter, _, position ->
            startActivity(Intent(mActivity, XShopProductDetailActivity::class.java)
                .putExtra("productId", xShopProductAdapter.data[position].productId)
            ) }

        mDatabind.nestScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            /**scr随手指向上移动而增大scrolly的值，**/
            private var lastScrollY = 0
            // h is 70dp in pixels, the scroll distance over which the toolbar goes from
            // transparent to opaque.
            val h = SmartUtil.dp2px(70f)
            // Masking with 0x00ffffff keeps only the RGB of the translucent colour so a computed
            // alpha can be ORed into the top byte.
            val color = ContextCompat.getColor(mActivity, R.color.translucent) and 0X00ffffff

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Shadows the parameter so the offset can be clamped and then stored in
                // lastScrollY.
                var scrollY = scrollY
                // Fading runs while the previous or the current offset is inside the first h
                // pixels; past that the toolbar keeps its last alpha until the view scrolls back
                // above h.
                if (lastScrollY < h || scrollY < h) {
                    // Clamping lets a fast fling that jumps past h still produce one final fully
                    // opaque update. Because lastScrollY is then stored as exactly h, later events
                    // beyond h skip this block.
                    scrollY = Math.min(h, scrollY)
                    mScrollY = if (scrollY > h) h else scrollY
                    // Integer scaling, e.g. with h = 210px, an offset of 105 gives alpha 127 and
                    // any offset of h or more gives 255.
                    val alpha = 255 * mScrollY / h
                    // shl and or are infix calls of equal precedence evaluated left to right, so
                    // this is (alpha shl 24) or color.
                    mDatabind.toolbar.setBackgroundColor(alpha shl 24 or color)
                    // Uses the current clamped offset, so the icon and title switch together with
                    // the background.
                    if (mScrollY > h/2){
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share1)
                        mDatabind.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_black))
                    }else{
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share)
                        mDatabind.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                    }
                }
                // Stores the clamped value when the block ran, otherwise the raw offset.
                lastScrollY = scrollY
            }
        })
    }

    /**
     * Last clamped scroll offset, written and read only by the scroll listener.
     */
    private var mScrollY = 0

    /**
     * Called by BaseFragment for the first load; delegates to getDatas so the bottom-bar refresh
     * reloads the same set.
     */
    override fun lazyLoadData() {
        getDatas()
    }

    /**
     * Fires all requests without waiting on one another; each result arrives separately through
     * its observer in createObserver.
     */
    fun getDatas(){
        requestHomeModel.getImg("mimi_index_img")
        requestWelfareModel.signList()
        requestWelfareModel.queryWelfareImg1()
        requestWelfareModel.queryWelfareImg2()
        userRequest.getUserInfo()
        requestWelfareModel.integralProductList(true, 4)
    }
    override fun createObserver() {
        // loadListData hands the result to the shop adapter shown in rvShop.
        requestWelfareModel.integralProductListResult.observe(this) {
            loadListData(it, xShopProductAdapter) }
        requestHomeModel.getImgResult8.observe(this){
            parseState(it, {
               // Loads the VIP background with rounded corners, using R.mipmap.ic_vip_bg as the
               // placeholder.
               GlideUtils.loadImageRound(mActivity,mDatabind.ivVipBg,it,0,R.mipmap.ic_vip_bg)
            }, {})
        }
        // Shows the bamboo bean balance, or "0" when the request fails.
        userRequest.userInfoData.observe(this){ parseState(it,{mDatabind.tvJf.text = it.bambooBeanBalance},{mDatabind.tvJf.text = "0"}) }
        // Re-requests everything only when the event payload is "welfare"; other tab names are
        // ignored.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "welfare") getDatas()
        }
        requestWelfareModel.queryWelfareImg1Result.observe(this) {
            parseState(it, { GlideUtils.loadImageRound(mActivity, mDatabind.iv1, it, 0) }, {})
        }
        requestWelfareModel.queryWelfareImg2Result.observe(this) {
            parseState(it, { GlideUtils.loadImageRound(mActivity, mDatabind.iv2, it, 0) }, {})
        }
        // Sign results are observed but neither outcome changes this screen.
        requestWelfareModel.signResult.observe(this){
            parseState(it, { },{})
        }
        // A Boolean result, not a parsed state: on success the integral amount and sign list are
        // fetched again, otherwise a failure toast appears.
        requestWelfareModel.repairSignResult.observe(this){
            if (it) {
                requestWelfareModel.queryIntegralAmount()
                requestWelfareModel.signList()
            }else{ ToastUtils.showShort("补签失败") }
        }
        requestWelfareModel.betaApplyResult.observe(this){
            parseState(it, { if (it) ToastUtils.showShort("提交成功") },{})
        }
        // Fed by the share icon click; only the first image URL is shown, and an empty list shows
        // nothing.
        requestInviteModel.inviteImageData.observe(this){
            parseState(it, {
                if (it.isNotEmpty()){ showSharePop(it[0]) }
            },{})
        }

    }
    /**分享二维码*/
    private val requestInviteModel by lazy { RequestInviteModel() }
    /**
     * isDestroyOnDismiss(true) discards the popup on close, so each share builds a new one from
     * picUrl.
     */
    fun showSharePop(picUrl:String){
        var gttsPlayDialog = ShowShareImgPopup1(this.mActivity,picUrl)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(gttsPlayDialog)
            .show()
    }

    /**
     * Shows the same locked-feature notice for any moduleId; the confirm action does nothing.
     */
    fun showTips(moduleId: String) {
        showTipsMessage(
            "确认",
            title = "提示", tips = "当前等级未能解锁该功能", positiveAction = {}
        )
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.v_service,->{
                this.startActivity(Intent(mActivity, VipBuyActivity::class.java).putExtra("status", "0"))
            }
            R.id.iv_share->{ requestInviteModel.getInviteImage() }
            R.id.tv_jf1->{
                startActivity(Intent(mActivity, BambooRecordActivity::class.java))
            }
            R.id.tv_order ->{ startActivity(Intent(mActivity, OrderActivity::class.java))}
            // Both the image and its tag ask for confirmation first, and only the positive action
            // opens the link.
            R.id.iv1,R.id.tv_tag3 ->{
                showTipsMessage(
                    title = "提示", tips = "将要打开您的浏览器跳转", positiveAction = { selectBrowser("https://partner-video.example/link") }
                )
            }
            R.id.iv2,R.id.tv_tag4 ->{
                showTipsMessage(
                    title = "提示", tips = "将要打开您的浏览器跳转", positiveAction = { selectBrowser("https://partner-h5.example/pages/home/index?accountsId=ACCOUNT_ID") }
                )
            }
            R.id.tv_shop1,R.id.tv_tag2 ->{ startActivity(Intent(mActivity, XShopMainActivity::class.java)) }
            R.id.btn_buy->{ startActivity(Intent(mActivity, BambooBuyActivity::class.java)) }
            R.id.tv_tag1 ->{ startActivity(Intent(mActivity, SignActivity::class.java)) }
            // These four entries all lead to the locked-feature notice.
            R.id.tv_tag5,R.id.tv_tag6,R.id.tv_tag7,R.id.tv_tag8 ->{showTips("3")}
        }
    }

    /**
     * 判断手机中是否设置有默认浏览器
     *
     * @param context
     * @param intent
     * @return true 有设置默认浏览器
     */
    fun hasPreferredApplication(context: Context, intent: Intent?): Boolean {
        // resolveActivity with MATCH_DEFAULT_ONLY returns the system chooser, whose package is
        // "android", when several apps match and none is set as default.
        val pm = context.packageManager
        val resolveInfo =
            pm.resolveActivity(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
        return !("android" == resolveInfo!!.activityInfo.packageName)
    }

    /**
     * 选择浏览器打开网址
     *
     * @param url
     */
    private fun selectBrowser(url: String?) {
        if (url == null) return
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse(url)
            intent.data = contentUrl
            // Without a default handler, the stock browser component is named explicitly so no
            // chooser appears; if that package is absent, startActivity throws and the catch below
            // shows the toast.
            if (!hasPreferredApplication(mActivity, intent)) { //没有默认浏览器，跳转到系统浏览器界面
                intent.setClassName(
                    "com.android.browser",
                    "com.android.browser.BrowserActivity"
                )
            }
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure while parsing, resolving or launching ends here, so a bad link or a
            // missing browser shows one toast instead of crashing.
            e.printStackTrace()
            ToastUtils.showShort("链接错误或无浏览器")
        }
    }

}
