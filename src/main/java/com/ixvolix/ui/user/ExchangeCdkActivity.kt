/*
 * Redeems an exchange code in three steps: show the rules, query the entered code, then confirm
 * and run the exchange. When launched with type "1", the code field is prefilled from the "key"
 * extra. Clicking submit sends the field's text to exchangeQuery. A successful query opens a
 * confirm dialog, and confirming calls startExchange. A successful exchange sets
 * eventViewModel.paySuccess to true and closes the screen.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityExchangeCdkBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

/**
 * 输入兑换码
 */
class ExchangeCdkActivity :
    BaseActivity<BaseViewModel, ActivityExchangeCdkBinding>(), View.OnClickListener {

    /**
     * Single model instance whose three result LiveData fields are observed in createObserver;
     * initView triggers its first request.
     */
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    var type = ""
    var key = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        mDatabind.click = this
        // Kotlin's toString on a null extra gives the text "null", so type is never null; only "1"
        // prefills the field.
        type = intent.getStringExtra("type").toString()
        if (type == "1") {
            key = intent.getStringExtra("key").toString()
            mDatabind.edKey.setText(key)
        }

        //加载规则
        requestWelfareModel.exchangeGetRule()
    }

    override fun createObserver() {
        // The rule text is rendered as HTML into tvTips; a failed load is ignored.
        requestWelfareModel.exchangeGetRuleResult.observe(this, Observer {
            parseState(it,{
                mDatabind.tvTips.text = it.toHtml()
            },{})
        })

        // Confirming rereads edKey at click time, so editing the field after the query changes
        // which code is exchanged.
        requestWelfareModel.exchangeQueryResult.observe(this) {
            parseState(
                it,
                {
                    showTipsMessage(
                        positiveText = "确认兑换",
                        title = "提示",
                        positiveAction = {
                            requestWelfareModel.startExchange(mDatabind.edKey.text.toString())
                        },
                        tips = "是否兑换" + it
                    )
                },
                {
                    // Query failure only shows the server's error message; the button does nothing
                    // else.
                    showTipsMessage(
                        positiveText = "重新输入",
                        title = "提示",
                        tips = it.errorMsg,
                        positiveAction = {}
                    )
                }
            )
        }

        requestWelfareModel.startExchangeResult.observe(this) {
            parseState(
                it,
                {
                    // The exchange returns a Boolean; false is reported as a failure even though
                    // the request itself succeeded.
                    if (it) {
                        // paySuccess is set before finish so other screens observing it can
                        // refresh.
                        showTipsMessage(
                            positiveText = "确定",
                            title = "提示",
                            positiveAction = {
                                eventViewModel.paySuccess.value = true
                                finish()
                            },
                            tips = "兑换成功"
                        )
                    } else {
                        showTipsMessage(
                            positiveText = "确定",
                            title = "提示",
                            tips = "兑换失败",
                            positiveAction = {}
                        )
                    }
                },
                {
                    showTipsMessage(
                        positiveText = "确定",
                        title = "提示",
                        tips = it.errorMsg,
                        positiveAction = {}
                    )
                }
            )
        }

    }

    override fun onClick(v: View?) {
        // Throws if the click reaches here with a null view.
        when (v!!.id) {
            R.id.btn_submit -> {
                // Empty input is ignored; whitespace is not trimmed, so spaces alone still send a
                // query.
                if (mDatabind.edKey.text.toString().length > 0) {
                    requestWelfareModel.exchangeQuery(mDatabind.edKey.text.toString())
                }
            }
        }
    }

    override fun initData() {}

}
