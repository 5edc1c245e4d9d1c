/*
 * Runs a phone-number registration screen. It collects a phone number, an SMS code, the password
 * typed twice and an optional invite code, then submits them through RequestUserModel. When
 * HttpApiService.isOpenCheckCode() is true, getting the SMS code goes through a captcha client.
 * That client's one success listener forwards to the onCaptchaSuccess lambda, which each tap
 * replaces; a passed check starts a 60-second countdown and requests the code. Results come back
 * as LiveData observed in createObserver, and onDestroy releases the captcha client and the
 * countdown job.
 */
package com.ixvolix.ui.user

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityRegisterMainBinding
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.TextClickUtils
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

import org.json.JSONArray
import org.json.JSONObject

class RegisterActivity : BaseActivity<BaseViewModel, ActivityRegisterMainBinding>(),View.OnClickListener {
    /**
     * Set in onCreate; every later use goes through ?. so without a client the captcha step does
     * nothing.
     */
    var gtcClient: GTCaptcha4Client? = null
    private val userRequest: RequestUserModel by lazy { RequestUserModel()}
    var version = "1.1.4"
    /**
     * Overwritten by each verifyTimer call and cancelled in onDestroy.
     */
    private var countDownJob: Job? = null
    /**
     * Needed because the success listener is registered once in onCreate, so per-tap behaviour
     * lives here; while null, a captcha success is dropped.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Display options handed to the captcha config; hideBar is a JSON array so it can list
        // both the close and refresh items.
        val jsonObject: MutableMap<String, Any> = HashMap()
        jsonObject["displayMode"] = 0
        jsonObject["bgColor"] = "#00000000"
        jsonObject["rem"] = 0.6
        val close = JSONArray().put("close").put("refresh")
        jsonObject["hideBar"] = close
        jsonObject["nextWidth"] = "500px"
        jsonObject["hideSuccess"] = true
        var config = GTCaptcha4Config.Builder()
            .setParams(jsonObject)
            .build()
        // The client is obtained and initialised before listeners are attached or
        // verifyWithCaptcha is called.
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_CAPTCHA_ID", config)
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }
        // The result lands in beInvitedMemberDurationResult, which createObserver turns into the
        // invite label.
        userRequest.beInvitedMemberDuration()
    }

    override fun onDestroy() {
        super.onDestroy()
        gtcClient?.destroy()
        // Cancelling triggers countDownCoroutines' onCompletion, so onFinish runs once more here.
        countDownJob?.cancel()
    }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.loginToolbar)
            .init()
        mDatabind.click = this
        mDatabind.loginToolbar.setNavigationOnClickListener { finish() }
        setViewData()
        // Also rejects the literal text "null"; a prefilled id is locked so registration sends the
        // cached value.
        if(CacheUtil.outInviteId != null && CacheUtil.outInviteId != "null") {
            mDatabind.loginInvite.setText(CacheUtil.outInviteId!!)
            mDatabind.loginInvite.isEnabled = false
        } else {
            mDatabind.loginInvite.isEnabled = true
        }
    }
    fun setViewData() {
        // LinkMovementMethod lets the click spans from agreementText receive taps; the transparent
        // highlight hides the tap flash.
        mDatabind.loginAgreement.highlightColor = Color.TRANSPARENT
        mDatabind.loginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.loginAgreement.text = agreementText()
    }
    override fun createObserver() {
        userRequest.beInvitedMemberDurationResult.observe(this) { resultState ->
            parseState(resultState, {
                // it is the member-duration value from the request, shown as a day count.
                mDatabind.tvInvite.text = "通过邀请码注册，获 ${it} 天会员权益"
            }, {})
        }
        // Only failures are handled here; a successful registration shows nothing from this
        // observer.
        userRequest.registerResult.observe(this) { resultState ->
            parseState(resultState, {
            }, {
                Toast.makeText(this, it.errorMsg, Toast.LENGTH_LONG).show()
            })
        }
        userRequest.passwordLoginResult.observe(this) { resultState ->
            parseState(resultState, {
                CacheUtil.setToken(it.token.toString())
                CacheUtil.setIsLogin(true)
                ToastUtils.showShort("注册成功")
                // Requires LoginActivity.activity to be set, since !! throws otherwise; both
                // screens close after the token is stored.
                LoginActivity.activity!!.finish()
                finish()
            },{
                Toast.makeText(this, it.errorMsg, Toast.LENGTH_LONG).show()
            } )
        }
    }

    override fun initData() {}

    override fun onClick(v: View?) {
        // Tapping a text field only re-shows its cursor; any other click reads all four fields
        // first.
        if(v is EditText) {
            v.isCursorVisible = true
        } else {
            val phone = mDatabind.loginPhone.text.toString()
            val pwd = mDatabind.loginPwd.text.toString()
            val pwd1 = mDatabind.loginPwd1.text.toString()
            val code = mDatabind.loginCode.text.toString()
            when(v?.id) {
                R.id.login_get ->{
                    // checkPhone shows its own toast on failure, so nothing else happens here.
                    if(checkPhone(phone)) {
                        if(HttpApiService.isOpenCheckCode()) {
                            // Each tap replaces the single success action before
                            // verifyWithCaptcha runs. The success branch starts the countdown and
                            // requests the SMS code only when isSuccess is true. Failures are
                            // ignored here, so the button stays enabled and can be tapped again.
                            onCaptchaSuccess = { isSuccess, result ->
                                if (isSuccess) {
                                    // optString yields an empty string for a missing key, so a
                                    // partial result still sends a request; values go to
                                    // getUserVerifyCode in this positional order.
                                    val jsonObject = JSONObject(result)
                                    // The countdown starts before the request, so the button stays
                                    // disabled even if sending fails.
                                    verifyTimer()
                                    val challenge = jsonObject.optString("captcha_id")
                                    val validate = jsonObject.optString("lot_number")
                                    val seccode = jsonObject.optString("pass_token")
                                    val gen_time = jsonObject.optString("gen_time")
                                    val captcha_output = jsonObject.optString("captcha_output")
                                    userRequest.getUserVerifyCode(
                                        phone,
                                        challenge,
                                        validate,
                                        seccode,
                                        gen_time,
                                        captcha_output
                                    )
                                    Toast.makeText(this, "验证码已发送", Toast.LENGTH_LONG).show()
                                }
                            }
                            gtcClient?.addOnFailureListener {
                            }
                            // Only opens the captcha; the outcome arrives later through the
                            // listener added in onCreate.
                            gtcClient?.verifyWithCaptcha()
                        }else{
                            // Without captcha, the five captcha fields are empty strings and no
                            // countdown is started.
                            userRequest.getUserVerifyCode(phone, "", "", "", "", "")
                            Toast.makeText(this, "验证码已发送", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                R.id.login_submit -> {
                    // Checked in order: agreement box, code, password, then matching passwords;
                    // only the first failing check shows a toast, and the phone is not
                    // re-validated here.
                    if(mDatabind.loginCheck.isChecked) {
                        if(code.isEmpty()) {
                            ToastUtils.showShort("请输入验证码")
                        } else if(pwd.isEmpty()) {
                            ToastUtils.showShort("请输入密码")
                        }else if(pwd != pwd1) {
                            ToastUtils.showShort("两次输入密码不一致，请重新输入")
                        } else {
                            // Device identifier passed as one of the registration arguments.
                            val android_id = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
                            // The invite field's text goes out as typed, giving an empty string
                            // when blank.
                            userRequest.register(phone, code, pwd , android_id, TActivity.channelId, if(mDatabind.loginInvite.text.toString().isEmpty()) "" else  mDatabind.loginInvite.text.toString())
                        }
                    } else {
                        Toast.makeText(this, "请先勾选协议后", Toast.LENGTH_LONG).show()
                    }
                }
                R.id.to_login -> finish()
            }
        }

    }

    fun agreementText(): SpannableStringBuilder {
        // Below Lollipop the text is plain, with no clickable links.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val spannableStringBuilder = SpannableStringBuilder("我已阅读并同意")
            val userAgreement = "《用户协议》"
            // Each link opens CacheUtil.h5 plus a route; SPAN_EXCLUSIVE_EXCLUSIVE keeps later
            // appended text such as 和 from joining the span.
            spannableStringBuilder.append(userAgreement, TextClickUtils.goCustomSpan(this,"用户协议", CacheUtil.h5 + "/#/pages/protocol/user", ContextCompat.getColor(this,R.color.color_ff4374)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append("和")
            spannableStringBuilder.append("《隐私政策》", TextClickUtils.goCustomSpan(this, "隐私政策",  CacheUtil.h5 + "/#/pages/protocol/privacy", ContextCompat.getColor(this,R.color.color_ff4374)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append("和")
            spannableStringBuilder.append("《未成年保护政策》", TextClickUtils.goCustomSpan(this, "未成年保护政策",  CacheUtil.h5 + "/#/pages/protocol/minors", ContextCompat.getColor(this,R.color.color_ff4374)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableStringBuilder
        } else {
            return SpannableStringBuilder("我已阅读并同意平台《用户协议》、《隐私政策》及《未成年人保护政策》")
        }
    }

    fun verifyTimer() {
        // With 60, the button shows 60s down to 0s, 61 ticks about a second apart, then onFinish
        // re-enables it with its original text.
        countDownJob = this.countDownCoroutines(
            60,
            onTick = {
                mDatabind.loginGet.isEnabled = false
                mDatabind.loginGet.setBackgroundResource(R.drawable.login_back_05)
                mDatabind.loginGet.text = "${it}s"
            },
            onFinish ={
                mDatabind.loginGet.isEnabled = true
                mDatabind.loginGet.setBackgroundResource(R.drawable.login_back_02)
                mDatabind.loginGet.text = "发送验证码"
            }
        )
    }
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total down to 0 inclusive, so total 3 gives 3, 2, 1, 0; delay suspends without
        // blocking the main thread.
        return flow {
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

    fun checkPhone(phone: String) : Boolean {
        // Only the length is checked, so any 11 characters pass.
        return if(phone.isNotEmpty() && phone.length == 11) {
            true
        } else {
            Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_LONG).show()
            false
        }
    }
    fun checkCode(code: String) : Boolean {
        // Accepts six or more characters of any kind.
        return if(code.isNotEmpty() &&code.length >= 6) {
            true
        } else {
            Toast.makeText(this, "请正确填写验证码", Toast.LENGTH_LONG).show()
            false
        }
    }
}
