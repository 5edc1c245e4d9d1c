/*
 * Shows the rules text for one exchange type chosen by the caller. initView sets the title from
 * the "type" intent extra and requests the rules for that type, and the observer set up in
 * createObserver renders a successful result as HTML into tvContent.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityRulesHtmlBinding
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

class RulesHtmlAcitivty : BaseActivity<BaseViewModel, ActivityRulesHtmlBinding>(), View.OnClickListener {

    /**1 余额兑现 2 积分兑换*/
    var type: String = "1"

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The caller must put a "type" extra into the intent, because without it !! throws and the
        // screen fails to open. Values other than "1" or "2" keep the layout's own title but are
        // still sent to getRules.
        type = intent.getStringExtra("type")!!
        if (type == "1") {
            mDatabind.tvTitle.text = "余额兑现竹豆规则"
        } else if (type == "2") {
            mDatabind.tvTitle.text = "积分兑换竹豆规则"
        }
        requestUserModel.getRules(type)

    }

    override fun initData() {

    }

    override fun createObserver() {
        requestUserModel.getRulesResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                mDatabind.tvContent.text = data.toHtml()
            }, { errMessage ->

            })
        }

    }

    override fun onClick(v: View?) {
    }
}
