/*
 * Shows a web page in an in-app WebView whose address and heading come from the launching intent's
 * "url" and "title" extras. initView sets up the status bar, the toolbar back button and the
 * browser settings, shows a progress dialog and starts loading. It also installs a client that
 * keeps link navigation inside the same view and hides the dialog once a page finishes. onDestroy
 * dismisses that dialog if it was created.
 */
package com.ixvolix.ui.other

import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityWebMainBinding
import com.ixvolix.view.CustomizeProgressDialog
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebMainActivity:BaseActivity<BaseViewModel,ActivityWebMainBinding>() {
    private lateinit var customizeProgressDialog: CustomizeProgressDialog
    private var url = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this@WebMainActivity, false)
            .statusBarDarkFont(true)
            .init()
        customizeProgressDialog = CustomizeProgressDialog(this@WebMainActivity)
        mDatabind.webToolbar.setNavigationOnClickListener {
            finish()
        }
        // A missing extra becomes the literal text "null" through toString, and that text is then
        // loaded as the address.
        url = intent.getStringExtra("url").toString()
        customizeProgressDialog.show()
        // Throws if the title extra is absent, after the dialog is already showing.
        mDatabind.webTitle.text = intent.getStringExtra("title")!!
        mDatabind.webBrowser.settings.javaScriptEnabled = true//开启JavaScript支持
        mDatabind.webBrowser.settings.allowContentAccess = true
        mDatabind.webBrowser.settings.domStorageEnabled = true
        mDatabind.webBrowser.settings.javaScriptCanOpenWindowsAutomatically = true
        mDatabind.webBrowser.settings.loadWithOverviewMode = true
        mDatabind.webBrowser.settings.setSupportZoom(true)

        mDatabind.webBrowser.loadUrl(url)
        //重写WebViewClient
        mDatabind.webBrowser.webViewClient = object : WebViewClient() {
            // Loading the link here and returning true keeps navigation in this view instead of
            // handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean { //当点击链接时,希望覆盖而不是打开新窗口
                mDatabind.webBrowser.loadUrl(url) //加载新的url
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e("---ReceivedError","$error")
            }

            // Only logs the error; the base call decides whether the load goes on.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                Log.e("---sslerror","$error")
            }

            //在结束加载网页时会回调
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                runOnUiThread {
                    customizeProgressDialog.dismiss()
                }
            }
        }

    }

    override fun onDestroy() {
        // The field is only set in initView, so this check avoids an exception if the activity is
        // destroyed before that ran.
        if (::customizeProgressDialog.isInitialized) {
            customizeProgressDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun createObserver() {
    }

    override fun initData() {
    }
}
