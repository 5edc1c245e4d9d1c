/*
 * Shows the result of a commission-to-bamboo-bean exchange: the amount passed in the "count"
 * extra, highlighted, and the current bean balance, fetched once on creation. Confirming posts
 * "welfare" to the shared bottom-bar event, which also closes CommissionMainActivity, while cancel
 * closes only this screen.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.eventViewModel
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityExchangeSuccessBinding
import com.ixvolix.viewmodel.request.RequestUserModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ExchangeSuccessActivity : BaseActivity<BaseViewModel, ActivityExchangeSuccessBinding>(),
    View.OnClickListener {
    var count = ""
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }

        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this

        // The !! throws if the screen is started without the "count" extra. CommissionMainActivity
        // passes the bean amount as a string.
        count = intent.getStringExtra("count")!!

        val builder = SpanUtils()
            .append("成功兑换")
            .append(count)
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@ExchangeSuccessActivity, R.color.color_ff4374)
                    ds.isUnderlineText = false // 设置是否显示下划线
                }

                override fun onClick(widget: View) {
                }
            })
            .append(" 竹豆").create()

        mDatabind.tvCount.text = builder


        // Requested only in initView, so the balance shown is not refreshed on resume.
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(resultState, {

                mDatabind.tvCount1.text = "当前${it.bambooBeanBalance}"

            }, {

            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_cancel -> {
                finish()
            }
            R.id.tv_sure -> { //通知首页刷新
                // CommissionMainActivity observes this value and finishes when it equals
                // "welfare", so both screens close together.
                eventViewModel.bottomBarRefreshEvent.value = "welfare"
                finish()
            }
        }
    }

    override fun initData() {
    }


}
