/*
 * Runs a points-shop screen with a toolbar that fades in as the page scrolls, a banner carousel,
 * and a two-column product grid that supports pull-to-refresh and load-more. initView wires the
 * views and starts the first getData(true) request. createObserver subscribes to the view models'
 * results, which then fill the banner, the grid, the balance text and the share popup. Data flows
 * one way: clicks and refresh gestures call the request models, and only the observers touch the
 * views with the returned data.
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ktx.immersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.ProductBannerBean
import com.ixvolix.databinding.ActivityXShopMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ProductBannerImageAdapter
import com.ixvolix.ui.adapter.XShopProductAdapter
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.zhpan.bannerview.utils.BannerUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class XShopMainActivity : BaseActivity<BaseViewModel, ActivityXShopMainBinding>(),
    View.OnClickListener {

    /**
     * Last scroll offset clamped to the fade height h, so it stays between 0 and h and sets the
     * toolbar's opacity.
     */
    private var mScrollY = 0

    private val requestWelfareModel by lazy { RequestWelfareModel() }
    private val userRequest by lazy { RequestUserModel() }
    private val xShopProductAdapter by lazy { XShopProductAdapter() }

    /**
     * Mirrors the list last handed to the banner, so a page-click position can be mapped back to a
     * productId.
     */
    var bannerList = ArrayList<ProductBannerBean>()

    private val requestInviteModel by lazy {
        RequestInviteModel()
    }

    override fun initView(savedInstanceState: Bundle?) {

        immersionBar {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        mDatabind.click = this

        //监听滚动
        mDatabind.nestScroll.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            // Offset seen by the previous event. Work is only done while this is below h, so once
            // an event clamps to h, the next event is skipped and just records its raw offset.
            private var lastScrollY = 0
            private val h = SmartUtil.dp2px(70f)
            // Keeps the colour's RGB with the alpha byte zeroed, so a computed alpha can be ORed
            // into the top byte.
            private val color =
                ContextCompat.getColor(this@XShopMainActivity, R.color.translucent) and 0x00ffffff

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                var scrollY = scrollY
                if (lastScrollY < h) {
                    scrollY = scrollY.coerceAtMost(h)
                    mScrollY = scrollY.coerceAtMost(h)
                    // Alpha is 255*offset/h moved into the top byte; with h = 210 px and offset
                    // 105 this gives 127 (half opaque), and at 210 it gives 255. Multiplying
                    // before dividing keeps the integer result from collapsing to 0.
                    mDatabind.toolbar.setBackgroundColor(255 * mScrollY / h shl 24 or color)
                    // Past half the fade height the background is mostly opaque, so the icons and
                    // title switch to dark; below it they stay white over the banner.
                    if (scrollY > h / 2) {
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_black_return)
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share1)
                        mDatabind.tvTitle.setTextColor(ContextCompat.getColor(this@XShopMainActivity, R.color.color_text_black))
                    } else {
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_white_return)
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share)
                        mDatabind.tvTitle.setTextColor(ContextCompat.getColor(this@XShopMainActivity, R.color.white))
                    }
                }
                lastScrollY = scrollY
            }

        })

        // Two-column grid. Tapping an item opens the detail screen with that item's productId from
        // the adapter's current data.
        mDatabind.rvList.init(GridLayoutManager(this,2),xShopProductAdapter)
        xShopProductAdapter.setNbOnItemClickListener { _, _, position ->
            startActivity(Intent(this,XShopProductDetailActivity::class.java)
                .putExtra("productId",xShopProductAdapter.data[position].productId))
        }

        // Initial load on entering the screen, done the same way as a pull-to-refresh.
        getData(true)

        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        // Load-more passes false, so user info is not fetched again and the product list request
        // is told it is not a refresh.
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }

    }

    /**
     * Banners are requested on every call, load-more included, while the balance is only reloaded
     * on refresh.
     */
    fun getData(isRefresh:Boolean){
        if (isRefresh) {
            userRequest.getUserInfo()
        }
        requestWelfareModel.integralProductList(isRefresh)
        requestWelfareModel.integralBannerList()
    }

    override fun initData() {

    }

    override fun createObserver() {

        // A true exchange-success event closes this screen; false is ignored.
        eventViewModel.integralExchangeSuccess.observeInActivity(this, Observer {
            if (it) {
                finish()
            }
        })

        requestWelfareModel.integralBannerListResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Cleared before refilling so the click handler's position index always matches
                // the list passed to create.
                // With an empty result the banner is not set up at all.
                if (it.size > 0) {
                    bannerList.clear()
                    bannerList.addAll(it)
                    mDatabind.banner.setIndicatorSliderGap(BannerUtils.dp2px(6f))
                        .setIndicatorView(mDatabind.indicatorView)
                        .registerLifecycleObserver(lifecycle)
                        .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_10))
                        .setScrollDuration(1200)
                        .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_16))
                        .setPageStyle(8, 0.85f)
                        .setAdapter(ProductBannerImageAdapter()).setOnPageClickListener { _, position ->
                            startActivity(
                                Intent(
                                    this,
                                    XShopProductDetailActivity::class.java
                                ).putExtra("productId", bannerList[position].productId)
                            )
                        }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                            }
                        })
                        .setIndicatorSliderColor(ContextCompat.getColor(this,R.color.color_f9edfd), ContextCompat.getColor(this,R.color.color_f5caf0))
                        .setIndicatorVisibility(View.GONE)
                        .setIndicatorSlideMode(2).create(it)
                }

            }, {

            })
        })

        requestWelfareModel.integralProductListResult.observe(this, Observer {
            // The paged product result is handed together with the adapter and the refresh layout
            // to loadListData.
            loadListData(it,xShopProductAdapter,mDatabind.refresh)
        })

        userRequest.userInfoData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Shows the balance followed by a fixed suffix; on failure the text falls back to
                // a zero balance.
                mDatabind.tvZdCount.setText("${it.bambooBeanBalance}竹豆余额")
            },{
                mDatabind.tvZdCount.setText("0竹豆余额")
            })
        })

        requestInviteModel.inviteImageData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Only the first image is used, and an empty list opens no popup.
                if (it.isNotEmpty()) {
                    showSharePop(it[0])
                }
            }, {})
        })
    }

    fun showSharePop(picUrl:String){
        val shareImgPopup1 = ShowShareImgPopup1(this,picUrl)
        // The popup is destroyed on dismiss, so each share tap builds a fresh ShowShareImgPopup1.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(shareImgPopup1)
            .show()
    }

    override fun onClick(v: View?) {
        // Receives clicks routed through the binding's click variable, matched by view id.
        when (v!!.id) {
            R.id.iv_share -> {
                // Only requests the image here; the inviteImageData observer opens the popup once
                // the result arrives.
                requestInviteModel.getInviteImage()
            }

            R.id.tv_order -> {
                startActivity(Intent(this, OrderActivity::class.java))
            }
        }
    }
}
