/*
 * Shows an integral-shop product page. It loads the user's bamboo-bean balance first, then the
 * product detail, and renders the product's HTML synopsis in a WebView whose images open a
 * full-screen viewer when tapped. initView reads the product id and starts the user-info request.
 * createObserver chains that result into the detail request on both success and failure, so the
 * balance string is always set before the price comparison runs. The submit button leads to order
 * confirmation, a recharge prompt or an out-of-stock toast, depending on the detail result; the
 * share icon fetches invite images and shows the first one in a popup.
 */
package com.ixvolix.ui.welfare

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.eventViewModel
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.databinding.ActivityXShopProductDetailBinding
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.scwang.smart.refresh.layout.util.SmartUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class XShopProductDetailActivity : BaseActivity<BaseViewModel,ActivityXShopProductDetailBinding>(), View.OnClickListener {
      val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
      var productId = ""
      var productBean: IntegralProductBean? = null
      /**
       * True when the product cannot be ordered now: it is set after the detail loads when price
       * exceeds balance, and forced true when stock is zero. False, its initial value, lets a
       * submit click open order confirmation.
       */
      var isCanBuy = false
      var bambooBeanBalance = ""

      /**
       * Scroll offset clamped between 0 and the fade height, used to derive the toolbar alpha.
       */
      private var mScrollY = 0
      override fun initView(savedInstanceState: Bundle?) {
          ImmersionBar.with(this, false).apply {
              statusBarDarkFont(true)
              titleBar(mDatabind.toolbar)
              init()
          }
        // The "productId" extra is required; a missing one throws at the !! below.
        val id = intent.getStringExtra("productId")
          productId = id!!
          mDatabind.toolbar.setNavigationOnClickListener {
              finish()
          }

          mDatabind.click = this

          // Starts the load chain; the product detail is requested only from the user-info
          // observer.
          getData()
        mDatabind.nestScroll.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
                // Fade distance in pixels, for example 210 at 3x density.
                var h = SmartUtil.dp2px(70f)
                // Masking with 0x00ffffff keeps only the RGB of the translucent colour, so a fresh
                // alpha byte can be or-ed in on each scroll.
                var color: Int = ContextCompat.getColor(this@XShopProductDetailActivity,
                    R.color.translucent
                ) and 0x00ffffff
                var lastScrollY = 0
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    var scrollY = scrollY
                    // Nothing is repainted while the last recorded offset is at or past h.
                    // Scrolling deep in the page therefore leaves the toolbar alone, and painting
                    // resumes once an event records an offset under h again.
                    if (lastScrollY < h) {
                        scrollY = h.coerceAtMost(scrollY)
                        mScrollY = scrollY.coerceAtMost(h)
                        // Alpha grows linearly with offset. With h at 210 and scrollY at 105,
                        // 105*255/210 gives 127, which is shifted into the top byte and or-ed with
                        // the RGB for a roughly half-opaque bar.
                        mDatabind.toolbar.setBackgroundColor(mScrollY * 255 / h shl 24 or color)
                        // Past half the fade distance the bar is light, so dark icons and text are
                        // swapped in; below that point the white ones are restored.
                        if (scrollY > h / 2) {
                            mDatabind.toolbar.setNavigationIcon(R.drawable.ic_black_return)
                            mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share1)
                            mDatabind.tvTitle.setTextColor(
                                ContextCompat.getColor(
                                    this@XShopProductDetailActivity,
                                    R.color.color_text_black
                                )
                            )
                        } else {
                            mDatabind.toolbar.setNavigationIcon(R.drawable.ic_white_return)
                            mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share)
                            mDatabind.tvTitle.setTextColor(
                                ContextCompat.getColor(
                                    this@XShopProductDetailActivity,
                                    R.color.white
                                )
                            )
                        }
                    }
                    // Records the clamped offset when the bar was updated, otherwise the raw one;
                    // this value drives the check above.
                    lastScrollY = scrollY
                }
            })
      }

      fun getData() {
          // The result arrives in userInfoData, which is observed in createObserver.
          userRequest.getUserInfo()
      }
    override fun createObserver() {
        //兑换成功后关闭页面
        eventViewModel.integralExchangeSuccess.observeInActivity(this, Observer {
            // Closes this page when an exchange-success event is posted.
            if (it) {
                finish()
            }
        })
        userRequest.userInfoData.observe(this, Observer {
            parseState(it, { data ->
                mDatabind.tvZdCount.text = data.bambooBeanBalance
                // The !! throws if a successful response carries a null balance.
                bambooBeanBalance = data.bambooBeanBalance!!
                requestWelfareModel.productDetail(productId)
            }, {
                // On failure the balance falls back to "0" and the detail is still requested, so
                // the page loads without user info.
                mDatabind.tvZdCount.text = "0"
                bambooBeanBalance = "0"
                requestWelfareModel.productDetail(productId)
            })
        })
        requestWelfareModel.productDetailResult.observe(this, Observer {
            parseState(it, { data ->
                productBean = data
                GlideUtils.loadImageRound(
                    this@XShopProductDetailActivity,
                    mDatabind.ivDetail,
                    data.coverImgUrlStr!!,
                    0
                )
                mDatabind.tvName.text = data.productName
                mDatabind.tvPrice.text = data.price
                mDatabind.tvNeedPrice.text = data.price
                // For example, price "120" and balance "80" give true, so submit shows the
                // recharge prompt; a non-numeric price or balance throws here.
                isCanBuy = data.price!!.toDouble() > bambooBeanBalance.toDouble()
                if (data.stockNum <= 0) {
                    mDatabind.btnSubmit.setSolid(
                        ContextCompat.getColor(
                            this@XShopProductDetailActivity,
                            R.color.color_dadada
                        )
                    )
                    mDatabind.btnSubmit.setText("暂无库存")
                    mDatabind.btnSubmit.setTextColor(
                        ContextCompat.getColor(
                            this@XShopProductDetailActivity,
                            R.color.white
                        )
                    )
                    // Forced true so the order path is closed, on top of the stock check in
                    // onClick.
                    isCanBuy = true
                }

                val settings = mDatabind.webview.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The base URL is null. The prepended script runs on window load and sets every
                // img to 100% width with auto height, so synopsis images fit the screen.
                mDatabind.webview.loadDataWithBaseURL(
                    null,
                    "<script type='text/javascript'> window.onload = function(){var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}</script>" + data.synopsis,
                    "text/html",
                    "UTF-8",
                    null
                )

                //支持js
                mDatabind.webview.settings.javaScriptEnabled = true

                // Exposed to the page as window.imageListener, the name that the script injected
                // by addImageClickListener calls.
                mDatabind.webview.addJavascriptInterface(MyJavascriptInterface(this@XShopProductDetailActivity), "imageListener")

                mDatabind.webview.webViewClient = object : WebViewClient() {
                    // Click handlers are attached only after the page finishes loading, when the
                    // img nodes exist.
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        addImageClickListener()
                    }
                }
            }, {

            })
        })
        requestInviteModel.inviteImageData.observe(this, Observer {
            parseState(it, {
                // An empty list shows nothing; only the first image is shared.
                if (it.size > 0) {
                    showSharePop(it[0])
                }
            },{})
        })
    }

    /**
     * Receives calls from page JavaScript carrying the tapped image's src.
     */
    class MyJavascriptInterface(private val context: Context) {
        val imgList = ArrayList<String>()

        @JavascriptInterface
        fun openImage(url: String?) {
            var position = 0
            // The list is cleared on each call, so the viewer always holds just the tapped image,
            // at position 0.
            imgList.clear()
            imgList.add(url!!)

            // JavaScript-interface methods run on a WebView background thread, so the popup is
            // posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                XPopup.Builder(context)
                    .asImageViewer(
                        null,
                        position,
                        imgList,
                        false,
                        true,
                        -1,
                        -1,
                        10,
                        true,
                        Color.rgb(32, 36, 46),
                        OnSrcViewUpdateListener { popupView, position -> },
                        SmartGlideImageLoader(R.mipmap.ic_launcher),
                        null
                    ).show()
            }
        }
    }

    override fun initData() {

    }

    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }

    /**
     * The popup is destroyed on dismiss, so each share tap builds a fresh one.
     */
    fun showSharePop(picUrl: String) {
        val sharePop = ShowShareImgPopup1(this, picUrl)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(sharePop).show()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_submit -> {
                // Clicks that arrive before the detail has loaded are ignored.
                val bean = productBean ?: return
                if (bean.stockNum <= 0) {
                    Toast.makeText(this, "暂无库存", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!isCanBuy) {
                    startActivity(
                        Intent(this, ConfirmOrderActivity::class.java)
                            .putExtra("data", productBean)
                    )
                } else {
                    // The shortfall is price minus balance as a Double, so 120 and 80 show as
                    // 40.0.
                    showTipsMessage(
                        "立即充值",
                        title = "当前竹豆余额" + bambooBeanBalance,
                        tips = "还差" + (productBean!!.price!!.toDouble() - bambooBeanBalance.toDouble()) + "竹豆即可兑换",
                        positiveAction = {
                            startActivity(Intent(this, BambooBuyActivity::class.java))
                        }
                    )
                }
            }
            R.id.iv_share -> {
                // The result is handled by the inviteImageData observer, which opens the share
                // popup.
                requestInviteModel.getInviteImage()
            }
        }
    }

    /**
     * Runs from onPageFinished. Each call reassigns onclick on every image rather than adding to
     * it, so repeated page loads do not stack handlers.
     */
    fun addImageClickListener() { //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        mDatabind.webview.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{"
                    + " objs[i].onclick=function()  " +
                    "{  "
                    + "window.imageListener.openImage(this.src);  " +
                    "} " +
                    "}" +
                    "})()"
        )
    }
}
