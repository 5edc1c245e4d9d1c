/*
 * Runs a withdrawal screen that loads a minimum amount and a bank list, puts an SMS code request
 * behind a GeeTest captcha, and submits the withdrawal form. Requests go through
 * RequestInviteModel and RequestUserModel. Their LiveData results come back through the observers
 * set up in createObserver, which store the minimum and the bank list, start the resend countdown
 * or open the result screen. The captcha client is created once with a single success listener
 * that forwards to the onCaptchaSuccess field, and each send tap replaces that field. One tracked
 * countdown job locks the send button and is cancelled in onDestroy.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BankBean
import com.ixvolix.databinding.ActivityWithdrawBinding
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.BankShowPopup
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import org.json.JSONArray
import org.json.JSONObject

class WithdrawActivity : BaseActivity<BaseViewModel, ActivityWithdrawBinding>(),View.OnClickListener {

    var gtcClient: GTCaptcha4Client? = null

    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    var bankList: ArrayList<BankBean> = ArrayList()
    /**
     * Holds an empty string until the withdrawal limit arrives, and while it is empty submit skips
     * the minimum check.
     */
    var min = ""
    /**
     * Tracks the one running countdown, so that starting a new one or destroying the screen can
     * cancel it.
     */
    private var timerJob: Job? = null
    /**
     * Holds the action for the next captcha success. It is null until the first send tap, so an
     * earlier success does nothing.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null

    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()

        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // These only send the requests. The minimum and the bank list are filled in later by the
        // observers in createObserver.
        requestInviteModel.queryWithdrawalLimit()
        requestInviteModel.bankList()
        mDatabind.tvTips.text="验证码将发送至您绑定的手机：${CacheUtil.getUser()?.phonenumber}"

        // These values are passed as display parameters to the captcha config builder.
        val configMap: MutableMap<String, Any> = HashMap()
        configMap["displayMode"] = 0
        configMap["bgColor"] = "#00000000"
        configMap["rem"] =0.6
        configMap["hideBar"] = JSONArray().put("close").put("refresh")
        configMap["nextWidth"] = "500px"
        configMap["hideSuccess"] = true
        val gtc4Config: GTCaptcha4Config = GTCaptcha4Config.Builder().setParams(configMap).build()
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_CAPTCHA_ID", gtc4Config)
        // This listener is registered once. Its behaviour is changed by reassigning
        // onCaptchaSuccess, not by adding more listeners.
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }

    }

    override fun createObserver() {
        requestInviteModel.queryWithdrawalLimitResult.observe(this) {
            parseState(it, { data ->
                min = data
                mDatabind.tv2.text="最低${data}元"
            }, { errorMsg ->

            })
        }
        requestInviteModel.bankListResult.observe(this) {
            parseState(it, { data ->
                bankList.clear()
                // This replaces the reference with the returned list, so only popups opened after
                // this point see the new banks.
                bankList = data as ArrayList<BankBean>

            }, { errorMsg ->

            })
        }

        userRequest.userVerifyCodeData.observe(this){
            parseState(it, {
                // A successful code request restarts the countdown, and verifyTimer cancels any
                // countdown that is already running.
                verifyTimer()
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        }

        requestInviteModel.withdrawMoneyResult.observe(this){
            parseState(it, {
                if(it){
                    // The result screen is opened with the id extra set to "-1". This screen stays
                    // on the back stack.
                    startActivity(Intent(this,WithdrawResultActivity::class.java).putExtra("id","-1"))
                }else{
                    ToastUtils.showShort("提现申请提交失败")
                }
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    override fun onDestroy() {
        // The countdown runs in its own Main scope, which is not tied to the lifecycle, so this
        // cancel is what stops it.
        timerJob?.cancel()
        super.onDestroy()
        gtcClient?.destroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                if (mDatabind.edAmount.text.isEmpty()) {
                    ToastUtils.showShort("请输入提现金额");return
                } else if (mDatabind.edBankName.text.isEmpty()) {
                    ToastUtils.showShort("请输入银行类型");return
                } else if (mDatabind.edBankNo.text.isEmpty()) {
                    ToastUtils.showShort("请输入银行卡号");return
                } else if (mDatabind.edName.text.isEmpty()) {
                    ToastUtils.showShort("请输入真实姓名");return
                } else if (mDatabind.edCode.text.isEmpty()) {
                    ToastUtils.showShort("请输入验证码");return
                } else {
                    val amount = mDatabind.edAmount.text.toString()
                    // The amount is known to be non-empty here, so last() cannot throw. A trailing
                    // point such as "12." is rejected before it is parsed.
                    if (amount.last() == '.') {
                        ToastUtils.showShort("提现金额输入有误，请重新请输入");
                        return
                    } else if (min.isNotEmpty() && amount.toDouble() < (min.toDouble())) {
                        ToastUtils.showShort("提现金额不能低于${min}元");
                        return
                    } else {
                        requestInviteModel.withdrawMoney(
                            amount, mDatabind.edBankNo.text.toString(),
                            mDatabind.edName.text.toString(),
                            mDatabind.edBankName.text.toString(),
                            mDatabind.edCode.text.toString()
                        )
                    }
                }
            }

            R.id.ed_bank_name -> {
                // the bank is chosen from the bank list
                val popup = BankShowPopup(this, mDatabind.edBankName.text.toString(), bankList)
                popup.positiveCallBack = { mDatabind.edBankName.setText(it.bankName) }
                XPopup.Builder(this).asCustom(popup).show()
            }

            R.id.tv_send -> {
                // Each tap of the send button replaces the single success action, so one captcha
                // success sends one code request.
                onCaptchaSuccess = {success,result->
                    if (success) {
                        val json =  JSONObject(result)
                        // The countdown starts here, before the code request is answered, and the
                        // code-request observer restarts it on success, replacing the running
                        // countdown.
                        verifyTimer()
                        val phone = CacheUtil.getUser()?.phonenumber?:""
                        // Missing keys give empty strings through optString, so the code request
                        // is still sent with whatever fields are present.
                        val captcha_id = json.optString("captcha_id")
                        val lot_number = json.optString("lot_number")
                        val pass_token = json.optString("pass_token")
                        val gen_time = json.optString("gen_time")
                        val captcha_output = json.optString("captcha_output")
                        userRequest.getUserVerifyCode(phone,captcha_id,lot_number,pass_token,gen_time,captcha_output)
                        Toast.makeText(this,"验证码已发送",Toast.LENGTH_LONG).show()
                    }
                }
                gtcClient?.addOnFailureListener {
                }
                gtcClient?.verifyWithCaptcha()
            }
        }
    }

    fun verifyTimer() {
        timerJob?.cancel()
        // With total 60 the button shows 60s down to 0s. That is 61 ticks about one second apart,
        // after which onFinish restores it.
        timerJob = countDownCoroutines(60, onTick = {
            mDatabind.tvSend.isEnabled=false
            mDatabind.tvSend.setTextColor(ContextCompat.getColor(this,R.color.color_text_gray1))
            mDatabind.tvSend.text="${it}s"
        }, onFinish = {
            mDatabind.tvSend.isEnabled=true
            mDatabind.tvSend.setTextColor(ContextCompat.getColor(this,R.color.color_ff4374))
            mDatabind.tvSend.text="发送验证码"
        })
    }

    /**
     * Builds a flow that counts from total down to 0 and launches it on the Main dispatcher, so
     * the callbacks can touch views directly. onStart runs before the first value. onTick gets
     * each number. onFinish runs when the flow ends, whether it ends normally or through
     * cancellation of the returned Job.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            for (i in total downTo 0) {
                // Each value is emitted before its delay, so the first tick shows up at once and
                // the final 0 is followed by one more second before completion.
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                onFinish?.invoke()
            }
            .onEach {
                onTick.invoke(it)
            }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun initData() {}

}
