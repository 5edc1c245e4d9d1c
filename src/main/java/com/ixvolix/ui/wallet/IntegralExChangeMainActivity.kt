/*
 * Lets the user turn integral points into exchange units of 100 points each and pick how many
 * units before confirming in a popup. Each onResume reloads the user's info. Its observer sets
 * yjCount, which caps the add, all and submit buttons in onClick. Confirming the popup sends count
 * * 100 as the amount. A successful result opens ExchangeSuccessActivity with count, the number of
 * units rather than the points, as its extra.
 */
package com.ixvolix.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.JfExchangeLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ui.welfare.WelFareRecordActivity
import com.ixvolix.view.pop.ExchangeMsgTipsPopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class IntegralExChangeMainActivity : BaseActivity<BaseViewModel, JfExchangeLayoutBinding>(),
    View.OnClickListener {
    /**
     * Created directly and held for the activity's life; createObserver subscribes to its results
     * and onResume triggers the user info load.
     */
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    /**
     * Whole 100-point units the balance covers; stays 0 until the first user info arrives.
     */
    var yjCount = 0
    /**
     * Units picked for exchange, kept at least 1 by the sub button and at most yjCount by the add
     * button; starts at 1 even when yjCount is 0.
     */
    var count: Int = 1
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(resultState, {

                // Floors the balance to whole units: an integralAmount of "350" gives 3.5, which
                // toInt cuts to 3, so tv6 shows 300.
                yjCount = (it.integralAmount!!.toDouble() / 100).toInt()
                mDatabind.tvJfCount.text = it.integralAmount
                mDatabind.tv6.text = "可兑换积分：${yjCount * 100}"
            }, {

            })
        }
        requestUserModel.integralExchangeResult.observe(this) { state -> state.parseState({ success ->
            if (success) {
                startActivity(
                    Intent(this, ExchangeSuccessActivity::class.java).putExtra(
                        "count",
                        count.toString()
                    )
                )
            } else {
                ToastUtils.showShort("兑换失败")
            }
        }) }
        // Closes this screen when the bottom bar refresh event names the welfare tab.
        eventViewModel.bottomBarRefreshEvent.observeInActivity(this) {
            if (it == "welfare") {
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //福利记录
            R.id.tv_record -> {
                startActivity(Intent(this, WelFareRecordActivity::class.java))
            }
            //兑换规则
            R.id.iv_tips -> {
                startActivity(Intent(this, RulesHtmlAcitivty::class.java).putExtra("type", "2"))
            }
            //个数减
            R.id.tv_sub -> {
                // Stops at 1, though both labels are rewritten even when count did not change.
                if (count > 1)
                    count--
                mDatabind.tvCount.text = (count * 100).toString()
                mDatabind.tvCount1.text = count.toString()

            }
            //个数加
            R.id.tv_add -> {
                // With 350 points, yjCount is 3, so count stops at 3.
                if (count < yjCount) {
                    count++
                    mDatabind.tvCount.text = (count * 100).toString()
                    mDatabind.tvCount1.text = count.toString()
                }
            }
            //全部兑换
            R.id.tv7 -> {
                if (yjCount > 0) {
                    count = yjCount
                    mDatabind.tvCount.text = (count * 100).toString()
                    mDatabind.tvCount1.text = (count).toString()
                } else {
                    ToastUtils.showShort("您的剩余积分不足100，暂时不能兑换~")
                }
            }
            //提交
            R.id.btn_submit -> {
                // False only when count has passed yjCount, for example a balance under 100 points
                // with count still at its starting 1.
                if (count <= yjCount)
                    showPop(
                        mDatabind.tvCount.text.toString(),
                        mDatabind.tvCount1.text.toString(),
                        " 积分即将兑换成",
                        "请注意竹豆不可兑换成积分"
                    )
                else
                    ToastUtils.showShort("您的剩余积分不足100，暂时不能兑换~")

            }
        }
    }

    fun showPop(tv1: String, tv2: String, tv3: String, tips: String) {
        val popupView = ExchangeMsgTipsPopup(this, tv1, tv2, tv3, tips)

        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popupView)
            .show()
        // Set after show(), and reads count only when the user confirms, so the amount sent is
        // recomputed from count rather than taken from the label texts.
        popupView.positiveCallBack = {
            requestUserModel.integralExchange((count * 100).toString())
        }
    }

}
