/*
 * Shows one station message. initView reads the "msgId" extra and requests that message once. The
 * observer registered in createObserver then fills the time text and hands the content to the
 * content view's load call when the result parses as a success.
 */
package com.ixvolix.ui.message

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.StationMsgDetailLayoutBinding
import com.ixvolix.viewmodel.request.RequestServiceModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * One official station message, by the "msgId" extra: its time and its rich-text content.
 */
class StationMsgDetailsActivity : BaseActivity<BaseViewModel, StationMsgDetailLayoutBinding>() {

    /**
     * The lazy delegate creates one model on first use. The request sent in initView and the
     * observer added in createObserver must use this same instance, or the result would never
     * reach the views.
     */
    private val requestServiceModel by lazy { RequestServiceModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        requestServiceModel.getStationMsgDetails(intent.getStringExtra("msgId").toString())
    }

    override fun createObserver() {
        requestServiceModel.getStationMsgDetailsResult.observe(this) {
            parseState(it, { msg ->
                mDatabind.tvTime.text = msg.createTime
                mDatabind.tvContent.load(msg.msgContent)
            })
        }
    }

    override fun initData() {
    }
}
