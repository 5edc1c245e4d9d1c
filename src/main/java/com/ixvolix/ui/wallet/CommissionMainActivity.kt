/*
 * Lets the user convert commission balance into bamboo beans in whole units. Each resume
 * re-fetches user info, and the commission balance from it caps a counter that the minus, plus and
 * all buttons adjust. The screen shows the counter and 100 times it. Submitting opens a
 * confirmation popup whose positive callback sends the counter to the exchange request, and a
 * successful result opens ExchangeSuccessActivity with the bean amount. A "welfare" bottom-bar
 * event, which that screen posts, closes this one.
 */
package com.ixvolix.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.eventViewModel
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.YjWithdrawalLayoutBinding
import com.ixvolix.ui.user.WithdrawActivity
import com.ixvolix.view.pop.ExchangeMsgTipsPopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class CommissionMainActivity : BaseActivity<BaseViewModel, YjWithdrawalLayoutBinding>(), View.OnClickListener {
    /**
     * Whole-unit upper bound for the counter, filled by the user-info observer. It stays 0 until
     * the first result arrives, so until then plus does nothing and all shows the low-balance
     * toast.
     */
    var yjCount = 0
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this

        mDatabind.toolbar.setNavigationOnClickListener{ finish() }

    }


    override fun onResume() {
        super.onResume()
        // Fetched on every resume rather than once, so the balance is current after returning from
        // another screen.
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(resultState, {
                // Truncates the decimal balance string, e.g. "12.75" becomes 12. The !! throws if
                // the balance is null.
                yjCount = it.commissionBalance!!.toDouble().toInt()
                mDatabind.tvYjCount.text = it.commissionBalance
                mDatabind.tv6.text = "可兑换余额：$yjCount 元"

                mDatabind.tvDjCount.text = "冻结金额 ${it.unfreezeCommission} 元"
            }, {

            })
        }

        requestUserModel.commissionExchangeBambooBeanResult.observe(this) { resultState ->
            parseState(resultState, { success ->
                if (success) {
                    // Passes count*100 as the bean amount, reading count when the result arrives,
                    // e.g. count 3 sends "300".
                    startActivity(
                        Intent(this, ExchangeSuccessActivity::class.java)
                            .putExtra("count", (count * 100).toString()))
                } else {
                    ToastUtils.showShort("兑换失败")
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }

        //接收bottomBar刷新页面的消息
        eventViewModel.bottomBarRefreshEvent.observeInActivity(this){
            // ExchangeSuccessActivity posts "welfare" from its confirm button, so that button
            // closes this commission screen as well.
            if(it.equals("welfare")){
                finish()
            }
        }

    }

    /**
     * Number of whole units to exchange. It starts at 1, and the buttons never move it below 1.
     */
    var count = 1
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_record -> { //兑换记录
                startActivity(Intent(this, YjRecordActivity::class.java))
            }
            R.id.iv_tips -> { //规则说明
                startActivity(
                    Intent(
                        this,
                        RulesHtmlAcitivty::class.java
                    ).putExtra("type", "1")
                )
            }
            R.id.tv_sub -> { //减
                // The counter floors at 1, but the labels are rewritten even when nothing changed.
                if (count > 1) count--
                mDatabind.tvCount.text = count.toString()
                mDatabind.tvCount1.text = (count * 100).toString()
            }
            R.id.tv_add -> { //加
                // Caps the counter at the truncated balance, so with yjCount 5 and count 5 a press
                // is ignored.
                if (count < yjCount) {
                    count++
                    mDatabind.tvCount.text = count.toString()
                    mDatabind.tvCount1.text = (count * 100).toString()
                }
            }
            R.id.tv7 -> { //全部
                if (yjCount > 0) {
                    count = yjCount
                    mDatabind.tvCount.text = count.toString()
                    mDatabind.tvCount1.text = (count * 100).toString()
                } else {
                    ToastUtils.showShort("您的剩余余额不足1元，暂时不能兑换~")
                }
            }
            R.id.btn_submit -> { //兑换

                // With count 1 and yjCount 0, the default before any balance loads or when under
                // one unit remains, this branch shows the low-balance toast.
                if(count <= yjCount){
                    // The popup gets the label texts, so it shows what was last rendered for the
                    // counter and its times-100 value.
                    showPop(
                        mDatabind.tvCount.text.toString(),
                        mDatabind.tvCount1.text.toString()," 余额即将兑换成","请注意竹豆不可兑换成余额"
                    )
                }else ToastUtils.showShort("您的剩余余额不足1元，暂时不能兑换~")
            }
            R.id.btn_withdrawal ->{ //提现
                startActivity(Intent(this, WithdrawActivity::class.java))
            }
        }
    }

    fun showPop(tv1: String, tv2: String, tv3: String,  tips: String) {
        var pop = ExchangeMsgTipsPopup(this, tv1, tv2, tv3,tips)
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asCustom(pop).show()

        // The callback is assigned after show but only runs when the user confirms, and it sends
        // count as read at that moment.
        pop.positiveCallBack = {
            requestUserModel.commissionExchangeBambooBean(count.toString())
        }
    }

    override fun initData() {
    }


}
