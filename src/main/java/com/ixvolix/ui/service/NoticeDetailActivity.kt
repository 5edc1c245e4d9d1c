/*
 * Shows one system notice. initView sends the "id" extra as the notice id to the service model.
 * The observer in createObserver fills the title, type tag, time and web view from a successful
 * result. The error handler is empty, so a failed request leaves the views as the layout set them.
 */
package com.ixvolix.ui.service

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.NoticeDetailLayoutBinding
import com.ixvolix.viewmodel.request.RequestServiceModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * One system notice, by the "id" extra (its noticeId): title, type, time and the html synopsis.
 */
class NoticeDetailActivity : BaseActivity<BaseViewModel, NoticeDetailLayoutBinding>() {

    private val serviceRequest: RequestServiceModel by lazy { RequestServiceModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // Turning JavaScript on lets scripts inside the notice's HTML synopsis run when it is
        // loaded below.
        mDatabind.webview.settings.javaScriptEnabled = true
        serviceRequest.noticeDetail(intent.getStringExtra("id").toString())
    }

    override fun createObserver() {
        serviceRequest.noticeDetailResult.observe(this) {
            parseState(it, { notice ->
                mDatabind.tvTitle.text = notice.noticeTitle
                mDatabind.itemNoticeTag.text = notice.noticeTypeName
                mDatabind.itemNoticeTime.text = notice.createTime
                // With a null base URL, the synopsis string itself is rendered as UTF-8 HTML
                // instead of a page being fetched.
                mDatabind.webview.loadDataWithBaseURL(null, notice.synopsis, "text/html", "UTF-8", null)
            }, {
            })
        }
    }

    override fun initData() {
    }
}
