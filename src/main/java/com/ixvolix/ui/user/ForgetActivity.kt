/*
 * Runs a password reset screen. The user enters a phone number or email, requests a verification
 * code, then submits a new password twice along with the code. onClick routes the account by its
 * shape to the phone or email requests on RequestUserModel. When the check is on, the code request
 * waits for a captcha whose result reaches the current branch through onCaptchaSuccess.
 * createObserver reacts to the request results: a sent code starts a 60-second countdown on the
 * get-code button, and a successful reset closes the screen.
 */
package com.ixvolix.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityForgetMainBinding
import com.ixvolix.utils.HttpApiService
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
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

/**
 * Implements View.OnClickListener itself, so the layout binding can route its clickable views to
 * onClick through the click variable set in initView.
 */
class ForgetActivity : BaseActivity<BaseViewModel, ActivityForgetMainBinding>(), View.OnClickListener {
    /**
     * Created and initialised in onCreate. Its single success listener forwards to
     * onCaptchaSuccess, so each verification result goes to whichever action was stored there
     * last.
     */
    var gtcClient: GTCaptcha4Client? = null
    /**
     * Gets the captcha success flag and the result JSON text. Each get-code tap with the captcha
     * check on sets it before verifyWithCaptcha starts.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null
    /**
     * Holds the running countdown so onDestroy can cancel it, because the scope it runs in is not
     * tied to the activity lifecycle.
     */
    private var timerJob: Job? = null
    /**
     * Created on first access. The observers in createObserver and the requests sent from onClick
     * use this same instance, so the results of those requests reach those observers.
     */
    private val userRequest by lazy { RequestUserModel() }

    var version = "1.1.4"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Display options handed to the captcha config builder; the captcha library interprets the
        // keys.
        val gt4Conf: HashMap<String, Any?> = HashMap()
        // 设置展示模式
        gt4Conf["displayMode"] = 0

        // 设置遮罩的颜色，包含透明度值
        gt4Conf["bgColor"] = "#00000000"

        // 设置浮动面板的位置偏移
        gt4Conf["rem"] = 0.6

        // 设置隐藏顶部栏的部件，"close"-隐藏关闭按钮，"refresh"-隐藏刷新按钮
        gt4Conf["hideBar"] = JSONArray().put("close").put("refresh")

        // 设置下一步按钮宽度
        gt4Conf["nextWidth"] = "500px"

        // 隐藏验证成功状态
        gt4Conf["hideSuccess"] = true


        val config = GTCaptcha4Config.Builder()
            .setParams(gt4Conf).build()

        // init must follow getClient and come before any verifyWithCaptcha call in onClick. The
        // success listener is registered once here rather than on each tap.
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_CAPTCHA_ID", config)
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }

        // 设置不显示高亮背景色
        mDatabind.loginAgreement.highlightColor = Color.TRANSPARENT
        // 设置超链接生效
        mDatabind.loginAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The agreement text carries clickable spans, which the movement method set above makes
        // tappable.
        mDatabind.loginAgreement.text = StringUtils.agreementText(this@ForgetActivity)
    }

    override fun onDestroy() {
        // Stops the countdown so its ticks no longer update the button once the activity is gone.
        // onCompletion also reacts to cancellation, so onFinish can still run once.
        timerJob?.cancel()
        super.onDestroy()
        // The captcha client is released after the base class teardown.
        gtcClient?.destroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar icons dark and offsets the toolbar below the status bar.
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.loginToolbar)
            init()
        }
        mDatabind.click = this
        mDatabind.loginToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * parseState splits each result into a success lambda that gets the returned Boolean and an
     * error lambda whose errorMsg is shown as a toast.
     */
    override fun createObserver() {
        userRequest.apply {
            loginPasswordSetResult.observe(this@ForgetActivity) {
                parseState(it, { map ->
                    if (map) {
                        ToastUtil.customToast("密码设置成功")
                        finish()
                    } else {
                        ToastUtil.customToast("密码设置失败")
                    }
                }, {
                    ToastUtil.customToast(it.errorMsg)
                })
            }
            // 发送邮箱验证码
            sendEmailCodeResult.observe(this@ForgetActivity) {
                // Only a true result starts the countdown; false shows nothing.
                parseState(it, { data ->
                    if (data) {
                        ToastUtil.customToast("验证码已发送")
                        verifyTimer()
                    }
                }, {
                    ToastUtil.customToast(it.errorMsg)
                })
            }
            // 发送手机号验证码
            userVerifyCodeData.observe(this@ForgetActivity) {
                // Handled the same way as the email result, so both code routes share the
                // countdown on the get-code button.
                parseState(it, { data ->
                    if (data) {
                        ToastUtil.customToast("验证码已发送")
                        verifyTimer()
                    }
                }, {
                    ToastUtil.customToast(it.errorMsg)
                })
            }


        }
    }


    /**
     * Toggle state for the two eye icons. Both start false, so the first tap on an icon reveals
     * its field.
     */
    private var isShowPwd = false
    private var isReShowPwd = false
    override fun onClick(v: View?) {
        // A click on an input field only shows the cursor and returns before any field is read or
        // checked.
        if (v is EditText) {
            v.isCursorVisible = true
            return
        }
        // All four fields are read on every other click, even for the eye icons, which ignore
        // them.
        val account = mDatabind.etAccount.text.toString()
        val pwd = mDatabind.etPwd.text.toString()
        val rePwd = mDatabind.etRePwd.text.toString()
        val code = mDatabind.etCode.text.toString()

        when (v?.id) {
            R.id.tv_get_code -> {
                // Both the code request and the submit require the agreement checkbox to be ticked
                // first.
                if (!mDatabind.registerCheck.isChecked) {
                    Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                    return
                }
                if (isValidChinesePhoneNumber(account)) {
                    if (HttpApiService.isOpenCheckCode()) {
                        // Each tap of the get-code button replaces the single success action. The
                        // phone branch and the email branch each set their own action on the
                        // same client.
                        onCaptchaSuccess = { isSuccess, content ->
                            if (isSuccess) {
                                // 验证成功
                                val jsonObject = JSONObject(content)
                                // optString gives an empty string for a missing key, so a partial
                                // result still reaches getUserVerifyCode. The JSONObject
                                // constructor throws if content is not valid JSON.
                                val captchaId = jsonObject.optString("captcha_id")
                                val lotNumber = jsonObject.optString("lot_number")
                                val passToken = jsonObject.optString("pass_token")
                                val genTime = jsonObject.optString("gen_time")
                                val captchaOutput = jsonObject.optString("captcha_output")
                                userRequest.getUserVerifyCode(
                                    account,
                                    captchaId,
                                    lotNumber,
                                    passToken,
                                    genTime,
                                    captchaOutput
                                )
                            }
                        }
                        // Adds an empty failure handler on each tap, so a failed captcha shows no
                        // message.
                        gtcClient?.addOnFailureListener {}
                        gtcClient?.verifyWithCaptcha()
                    } else {
                        // With the captcha check off, the five captcha fields are sent as empty
                        // strings.
                        userRequest.getUserVerifyCode(
                            account,
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    }
                } else if (StringUtils.isEmail(account)) {
                    if (HttpApiService.isOpenCheckCode()) {
                        // For email only the success flag matters; the result content is not
                        // passed to sendEmailCode.
                        onCaptchaSuccess = { isSuccess, town ->
                            if (isSuccess) {
                                userRequest.sendEmailCode(account)
                            }
                        }
                        gtcClient?.addOnFailureListener {}
                        gtcClient?.verifyWithCaptcha()
                    } else {
                        userRequest.sendEmailCode(
                            account
                        )
                    }
                } else {
                    // Reached for any account that is neither 11 digits nor an email, for example
                    // a 10-digit number.
                    ToastUtil.customToast("请输入正确的手机号或邮箱")
                }
            }

            R.id.login_submit -> {
                if (!mDatabind.registerCheck.isChecked) {
                    Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                    return
                }
                // The account type picks the form of loginPasswordSet. The code field is passed as
                // typed, even when empty.
                if (isValidChinesePhoneNumber(account)) {
                    // 手机号重置密码
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.customToast("请输入新的密码")
                        return
                    }
                    if (pwd != rePwd) {
                        ToastUtil.customToast("两次密码不一致")
                        return
                    }

                    // Positional arguments: the account as the phone, then the new password and
                    // the code.
                    userRequest.loginPasswordSet(account, pwd, code)
                } else if (StringUtils.isEmail(account)) {
                    // 邮箱重置密码
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.customToast("请输入新的密码")
                        return
                    }
                    if (pwd != rePwd) {
                        ToastUtil.customToast("两次密码不一致")
                        return
                    }

                    // Named arguments leave the parameter in first position at its declared
                    // default and send the account as email.
                    userRequest.loginPasswordSet(password = pwd, code = code, email = account)
                } else {
                    ToastUtil.customToast("请输入正确的手机号或邮箱")
                }
            }

            R.id.iv_check_pwd -> {
                // Switches the icon and the transformation together so the eye icon always matches
                // what the field shows.
                isShowPwd = !isShowPwd
                if (isShowPwd) {
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_icon)
                    mDatabind.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            R.id.iv_check_re_pwd -> {
                // The same toggle for the confirmation field, with its own flag so each field is
                // revealed on its own.
                isReShowPwd = !isReShowPwd
                if (isReShowPwd) {
                    mDatabind.ivCheckRePwd.setImageResource(R.mipmap.check_pwd_icon)
                    mDatabind.etRePwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    mDatabind.ivCheckRePwd.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.etRePwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }

    /**
     * Stores a new 60-second countdown in timerJob. While it runs the button is disabled and grey,
     * showing the seconds left; on completion it is enabled again with its gradient and send
     * label.
     */
    fun verifyTimer() {
        timerJob = countDownCoroutines(
            60,
            onFinish = {
                mDatabind.tvGetCode.setEnabled(true)
                mDatabind.tvGetCode.setText("发送验证码")
                mDatabind.tvGetCode.setShaderStartColor(
                    ContextCompat.getColor(
                        this@ForgetActivity,
                        R.color.color_f2a597
                    )
                )
                mDatabind.tvGetCode.setShaderEndColor(
                    ContextCompat.getColor(
                        this@ForgetActivity,
                        R.color.color_ee696e
                    )
                )
            },
            onTick = { i ->
                mDatabind.tvGetCode.setEnabled(false)
                mDatabind.tvGetCode.setText(i.toString() + "s")
                mDatabind.tvGetCode.setShaderStartColor(
                    ContextCompat.getColor(
                        this@ForgetActivity,
                        R.color.color_b1b4c3
                    )
                )
                mDatabind.tvGetCode.setShaderEndColor(
                    ContextCompat.getColor(
                        this@ForgetActivity,
                        R.color.color_b1b4c3
                    )
                )
            }
        )
    }

    /**
     * @param total 总共时间
     * @param onTick 计时进行中回调
     * @param onStart 协程开始回调
     * @param onFinish 协程完成回调
     * @return //返回Job,用于取消协程
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total down to 0 and waits one second after each value. With total 60 that is 61
        // ticks, 60s to 0s, and onFinish about 61 seconds after the start. onCompletion runs after
        // the downstream onEach has handled the last value, and it also runs on cancellation.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                // Because the delay follows the emit, the final 0 also stays on the button for a
                // full second before completion.
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Checks the number with RegexUtils.isMobileExact and shows a toast when it fails. This is the
     * library's mobile pattern, unlike the length and digit check in isValidChinesePhoneNumber.
     */
    fun checkPhone(phone: String): Boolean {
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.customToast("请输入正确的手机号")
            return false
        }
        return true
    }

    /**
     * Returns false with a toast only for an empty string; a code made of spaces passes.
     */
    fun checkCode(code: String): Boolean {
        if (code.isEmpty()) {
            ToastUtil.customToast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Null gives false. "12345678901" gives true and a 10-digit string gives false. Char.isDigit
     * also accepts non-ASCII Unicode digits.
     */
    fun isValidChinesePhoneNumber(phoneNumber: String?): Boolean {
        // This only checks that the input is exactly 11 digits long.
        // The account is routed to the phone path before the email check is reached.
        return phoneNumber != null && phoneNumber.length == 11 && phoneNumber.all { it.isDigit() };
    }

    /**
     * Nothing is loaded at start; every request comes from a tap.
     */
    override fun initData() {}
}
