/*
 * Runs the first step of a password reset by loading the user's account, verifying a contact code,
 * and handing that code to SetPwdTwoActivity. The user-info observer stores phone and email and
 * fills the account field. A get_code tap runs a GeeTest captcha. On success it requests an SMS
 * code with the captcha tokens, or an email code, and a 60-second countdown locks the button.
 * Submit checks the code, and a true result opens the next screen. The captcha success listener is
 * registered once in initView and forwards to onCaptchaSuccess, which each tap replaces.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivitySetPwdOneBinding
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel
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
import org.json.JSONObject

class SetPwdOneActivity : BaseActivity<BaseViewModel, ActivitySetPwdOneBinding>(), View.OnClickListener {
    /**
     * Built directly rather than as the activity's view model; its LiveData results are observed
     * in createObserver.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    var gtcClient: GTCaptcha4Client? = null
    private var timerJob: Job? = null
    /**
     * Stays null until the first get_code tap, so a captcha success before then is ignored.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null
    /**
     * Filled only by the userInfoData observer; until that result arrives, the get_code branch is
     * chosen from this initial value.
     */
    var phone = ""
    var email = ""
    override fun initView(savedInstanceState: Bundle?) {
        //状态栏透明和间距处理
        ImmersionBar.with(this, false)
            .apply {
                statusBarDarkFont(true)
                titleBar(mDatabind.loginToolbar)
            }
            .init()
        mDatabind.click = this
        //后退
        mDatabind.loginToolbar.setNavigationOnClickListener {
            finish()
        }

        // Fires the request only; the result comes back through the userInfoData observer.
        userRequest.getUserInfo()
        val extendMap: MutableMap<String, Any> = HashMap()
        extendMap["displayMode"] = 0
        extendMap["bgColor"] = "#00000000"
        extendMap["rem"] = 0.6
        val hideBarOptions = org.json.JSONArray().put("close").put("refresh")
        extendMap["hideBar"] = hideBarOptions
        extendMap["nextWidth"] = "500px"
        extendMap["hideSuccess"] = true

        val config4 = GTCaptcha4Config.Builder()
            .setParams(extendMap)
            .build()
        // The client is tied to this activity and released in onDestroy.
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_CAPTCHA_ID", config4)
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        gtcClient?.destroy()
        // The countdown runs in its own CoroutineScope, not the activity's lifecycle, so it must
        // be cancelled here to stop ticks writing to the binding after destroy.
        timerJob?.cancel()
    }

    override fun createObserver() {
        userRequest.userInfoData.observe(this) {
            parseState(
                it,
                {
                    // These stored values, not later edits to the field, decide which kind of code
                    // get_code requests.
                    phone = it.phonenumber.orEmpty()
                    email = it.email.orEmpty()
                    if (StringUtils.isValidChinesePhoneNumber(it.phonenumber)) {
                        mDatabind.edEmail.setText(it.phonenumber)
                        mDatabind.tvPhoneTitle.text = "手机号"
                        mDatabind.tvTitle.text="为了您账号安全，需要验证您的手机号"
                    } else {
                        mDatabind.edEmail.setText(it.email)
                        mDatabind.tvPhoneTitle.text = "邮箱"
                        mDatabind.tvTitle.text="为了您账号安全，需要验证您的邮箱"
                    }
                },
                {
                    ToastUtils.showShort(it.errorMsg)
                },
            )
        }
        userRequest.userVerifyCodeData.observe(this) {
            parseState(
                it,
                {
                    ToastUtil.customToast("验证码已发送")
                    verifyTimer()
                },
                {
                    ToastUtils.showShort(it.errorMsg)
                },
            )
        }
        userRequest.sendEmailCodeResult.observe(this) {
            parseState(
                it,
                {
                    // A false result shows nothing and starts no countdown.
                    if(it) {
                        ToastUtil.customToast("验证码已发送")
                        verifyTimer()
                    }
                },
                {
                    ToastUtil.customToast(it.errorMsg)
                },
            )
        }
        userRequest.checkCaptchaResult.observe(this) {
            parseState(
                it,
                {
                    if(it){
                        // The code is read from the field when the response arrives, so that text
                        // is what the next screen receives.
                        startActivity(Intent(this, SetPwdTwoActivity::class.java).putExtra("code",mDatabind.edCode.text.toString()))
                        finish()
                    }
                },
                {
                    ToastUtils.showShort(it.errorMsg)
                },
            )
        }
    }

    override fun initData() {
    }
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.get_code ->{
                // Each tap replaces the single success action on the client; the branch is chosen
                // by the stored phone, not the field's current text.
                onCaptchaSuccess = { success, result ->
                    if (success){
                        // optString returns an empty string for any key missing from the captcha
                        // result.
                        val data=JSONObject(result)
                        if (StringUtils.isValidChinesePhoneNumber(phone)){
                            // This local shadows the field, so the SMS goes to the field's current
                            // text while the branch was chosen by the stored phone.
                            val phone=mDatabind.edEmail.text.toString()
                            val captchaId = data.optString("captcha_id")
                            val lotNumber = data.optString("lot_number")
                            val passToken = data.optString("pass_token")
                            val genTime = data.optString("gen_time")
                            val captchaOutput = data.optString("captcha_output")
                            userRequest.getUserVerifyCode(phone,captchaId,lotNumber,passToken,genTime,captchaOutput)
                        }
                        else{
                            // The email request uses the stored email and none of the captcha
                            // tokens.
                            userRequest.sendEmailCode(email)
                        }
                    }
                }
                gtcClient?.addOnFailureListener {

                }
                // The result arrives asynchronously through the success listener registered in
                // initView.
                gtcClient?.verifyWithCaptcha()
            }
            R.id.tv_submit ->{
                // Only an empty code is rejected here; checkCaptcha receives any other text.
                if (mDatabind.edCode.text.toString().length==0){
                    ToastUtils.showShort("请输入验证码")
                }
                else{
                    // The account field's current text is sent with the code.
                    userRequest.checkCaptcha(mDatabind.edEmail.text.toString(),mDatabind.edCode.text.toString())
                }

            }
        }
    }

    fun verifyTimer(){
        // Cancelling the earlier job keeps a single countdown driving the button; onCompletion
        // also runs on cancellation, so the old job's onFinish fires too.
        timerJob?.cancel()
        // Passing 60 shows 60s down to 0s before the button is re-enabled.
        timerJob = countDownCoroutines(60,{
            mDatabind.getCode.isEnabled=false
            mDatabind.getCode.text="${it}s"
        },null,{
            mDatabind.getCode.isEnabled=true
            mDatabind.getCode.text="发送验证码"
        })
    }

    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job =
        flow {
            // For total 3, this emits 3, 2, 1, 0 with a one-second delay after each, so onFinish
            // runs about four seconds after the start.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
}
