package com.ixvolix.ui.other

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityWebMainBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * In-app page for banners and menu links: extras "url" and, optionally, "title" (some callers
 * pass only the url, so a missing title shows nothing).
 */
class WebActivity : BaseActivity<BaseViewModel, ActivityWebMainBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this@WebActivity, false)
            .statusBarDarkFont(true)
            .init()
        mDatabind.webToolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.webTitle.text = intent.getStringExtra("title") ?: ""
        mDatabind.webBrowser.settings.javaScriptEnabled = true
        mDatabind.webBrowser.settings.domStorageEnabled = true
        // Links open inside this WebView instead of another app.
        mDatabind.webBrowser.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        mDatabind.webBrowser.loadUrl(intent.getStringExtra("url").toString())
    }

    override fun createObserver() {
    }

    override fun initData() {
    }
}
