/*
 * Phone-number login or binding screen: a send tap validates the number, then runs a captcha, and
 * on success requests an SMS code and starts a 60-second countdown on the send button. A submit
 * tap validates the phone and code and sends them with any QQ or WeChat openid taken from the
 * intent. The captcha success listener is registered once in initView and only forwards to
 * onCaptchaSuccess, which each send tap replaces. createObserver watches the login result, stores
 * the token, returns result 201 and finishes.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityBindPhoneBinding
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.CacheUtil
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
import org.json.JSONArray
import org.json.JSONObject

class BindPhoneActivity : BaseActivity<BaseViewModel, ActivityBindPhoneBinding>(),
    View.OnClickListener {
    /**
     * Created lazily on first use, in createObserver or onClick.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    /**
     * Null until initView; it is released in onDestroy.
     */
    var gtcClient: GTCaptcha4Client? = null
    /**
     * Both openids default to "" when the intent lacks them; a non-empty wxOpenid selects the
     * WeChat branch of submit.
     */
    private var qqOpenid = ""
    private var wxOpenid = ""
    /**
     * Kept so onDestroy can cancel the countdown, whose scope is not tied to the activity.
     */
    private var countDownJob: Job? = null
    /**
     * Null until the first send tap, so a captcha success before then does nothing.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null
    override fun initView(savedInstanceState: Bundle?) {
        //设置状态栏和顶部标题栏颜色
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.loginToolbar)
            init()
        }
        qqOpenid = intent.getStringExtra("openid") ?: ""
        wxOpenid = intent.getStringExtra("wxOpenid") ?: ""
        mDatabind.loginToolbar.setNavigationOnClickListener { finish() }
        //极验验证码配置
        val configParams: MutableMap<String, Any> = HashMap()
        // These map entries are handed unchanged to the captcha config builder.
        configParams["displayMode"] = 0
        configParams["bgColor"] = "#00000000" //验证弹窗背景色
        configParams["rem"] = 0.6
        configParams["hideBar"] =
            JSONArray()
                .put("close")
                .put("refresh")
        configParams["nextWidth"] = "500px"
        configParams["hideSuccess"] = true
        val config = GTCaptcha4Config.Builder()
            .setParams(configParams)
            .build()
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_CAPTCHA_ID", config)
        // Forwards to the current onCaptchaSuccess, so the number read on the latest send tap is
        // the one used.
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }

        mDatabind.loginSubmit.setOnClickListener(this)
        mDatabind.loginGet.setOnClickListener(this)
    }

    override fun createObserver() {
        // parseState routes success to the token branch and failure to a toast with the error
        // message.
        userRequest.userSmsLoginData.observe(this, Observer {
            parseState(it, {
                CacheUtil.setToken(it.token.toString())
                CacheUtil.setIsLogin(true)
                // 201 tells the calling screen the login succeeded.
                setResult(201)
                finish()
            }, {
                ToastUtil.customToast(it.errorMsg)
            })
        })
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        val phone = mDatabind.loginPhone.text.toString()
        val code = mDatabind.loginCode.text.toString()
        when (v.id) {
            R.id.login_get -> {
                if (checkPhone(phone)) {
                    // Each tap of the send button replaces the single success action.
                    onCaptchaSuccess = { isSuccess, captchaResultJson ->
                        if (isSuccess) {

                            // optString yields "" for any field missing from the captcha result.
                            val captchaResultMap = JSONObject(captchaResultJson)
                            // The countdown starts before the code request returns and whatever
                            // its outcome.
                            verifyTimer()
                            userRequest.getUserVerifyCode(
                                phone,
                                captchaResultMap.optString("captcha_id"),
                                captchaResultMap.optString("lot_number"),
                                captchaResultMap.optString("pass_token"),
                                captchaResultMap.optString("gen_time"),
                                captchaResultMap.optString("captcha_output")
                            )
                            Toast.makeText(this@BindPhoneActivity, "验证码已发送", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                    gtcClient?.addOnFailureListener { gtException ->
                        //验证失败时不做处理
                    }
                    gtcClient?.verifyWithCaptcha()
                }
            }
            R.id.login_submit -> {
                if (checkPhone(phone) && checkCode(code)) {
                    // With no WeChat openid, qqOpenid, possibly "", is passed positionally;
                    // otherwise wxOpenid is passed by name and qqOpenid is omitted.
                    if (wxOpenid == "") {
                        userRequest.getUserSmsLogin(
                            phone,
                            code,
                            Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID),
                            TActivity.channelId,
                            if (CacheUtil.outInviteId != null) {
                                CacheUtil.outInviteId!!
                            } else {
                                ""
                            },
                            qqOpenid
                        )
                    } else {
                        userRequest.getUserSmsLogin(
                            phone,
                            code,
                            Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID),
                            TActivity.channelId,
                            if (CacheUtil.outInviteId != null) {
                                CacheUtil.outInviteId!!
                            } else {
                                ""
                            },
                            wxOpenid = wxOpenid
                        )
                    }
                }
            }
        }
    }

    fun verifyTimer() {
        // Each call overwrites countDownJob; the first tick arrives at once and disables the
        // button, blocking further taps until onFinish re-enables it.
        countDownJob = countDownCoroutines(
            total = 60, onTick = {
                mDatabind.loginGet.isEnabled = false
                mDatabind.loginGet.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                mDatabind.loginGet.text = "${it}s"
            },
            onFinish = {
                mDatabind.loginGet.isEnabled = true
                mDatabind.loginGet.setTextColor(ContextCompat.getColor(this, R.color.color_EE6B70))
                mDatabind.loginGet.text = "发送验证码"
            })
    }

    /**
     * Emits total down to 0 with a one-second delay after each value, including 0: total 60 gives
     * 61 ticks, "60s" to "0s", and onFinish after about 61 seconds. onCompletion also runs when
     * the job is cancelled.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job = flow {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick.invoke(it) }
        .launchIn(CoroutineScope(Dispatchers.Main))

    /**
     * Only the length is checked: "1380013800" (10 characters) is rejected with a toast, while any
     * 11 characters pass.
     */
    fun checkPhone(phone: String): Boolean {
        return if (phone.isNotEmpty() && phone.length >= 11) {
            true
        } else {
            Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_LONG).show()
            false
        }
    }

    /**
     * Any non-empty code passes; the server decides whether it is valid.
     */
    fun checkCode(code: String): Boolean {
        return if (code.isEmpty()) {
            Toast.makeText(this, "请正确填写验证码", Toast.LENGTH_LONG).show()
            false
        } else {
            true
        }
    }

    override fun onDestroy() {
        // Cancelling also runs onFinish through onCompletion, which updates the send button.
        countDownJob?.cancel()
        countDownJob = null
        super.onDestroy()
        // Releases the captcha client created in initView; the countdown job is cancelled
        // above.
        gtcClient?.destroy()
    }
}
