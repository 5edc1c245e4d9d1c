/*
 * Login screen that signs a user in by SMS code, by account and password, or through QQ or WeChat,
 * and stores the returned token before closing. Every path ends in a RequestUserModel call whose
 * LiveData result is handled in createObserver. On success the token and login flag go to
 * CacheUtil and the activity finishes. Third-party logins pass through the app-wide
 * eventViewModel: a QQ listener or a WeChat code posts an identifier, the observer turns it into a
 * token request, and an unknown account opens BindPhoneActivity. SMS codes need a passed GeeTest
 * captcha first, after which a 60-second coroutine countdown locks the send button; onCreate must
 * build the QQ instance, captcha client and progress dialog before any click.
 */
package com.ixvolix.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityLoginMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.Contants
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.view.pop.SetPwdPop
import com.ixvolix.view.pop.UnRegisterTipsPopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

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
import me.hgj.jetpackmvvm.util.LogUtils

import org.json.JSONArray
import org.json.JSONObject

import java.util.HashMap

/**
 * 主页登录详情
 */
class UserLoginMainActivity : BaseActivity<BaseViewModel, ActivityLoginMainBinding>() ,View.OnClickListener{

    /**
     * Created once in onCreate. Its single success listener forwards to onCaptchaSuccess, so the
     * handler that runs is whichever one the latest send-code click installed.
     */
    var gtcClient: GTCaptcha4Client?=null
    private lateinit var customizeProgressDialog: CustomizeProgressDialog
    /**
     * Lazily created request model. Each network call here reports back only through its LiveData
     * fields, which are observed in createObserver.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    private lateinit var mTencent : Tencent
    private lateinit var mUiListener: QQLoginUiListener
    /**
     * Shown on screen with a "V" prefix by setViewData.
     */
    var version = "1.1.4"
    /**
     * Selects what login_submit does. In mode 1 it sends loginPhone1 and loginPwd to
     * passwordLogin; in mode 2 it sends the phone and SMS code to getUserSmsLogin. onCreate starts
     * in mode 2.
     */
    var type: Int = 1 //1=快捷登录 2=验证码登录
    /**
     * Filled by getWxOpenId from the token-exchange response. It is read again when the WeChat
     * token lookup fails, so it can be handed to BindPhoneActivity.
     */
    var wxOpenid: String = ""
    /**
     * Countdown started by verifyTimer and cancelled in onDestroy, so the flow stops touching the
     * views of a destroyed activity.
     */
    private var countDownJob: Job? = null
    /**
     * Set on each send-code click to a closure over the phone number typed at that moment. It is
     * null until then, so a captcha success before any click does nothing.
     */
    private var onCaptchaSuccess: ((Boolean, String) -> Unit)? = null
    override fun initData() {
    }

    /**
     * Receives the QQ SDK login result. It writes the shared companion qqOpenId and posts to
     * eventViewModel instead of calling the activity, so onActivityResult can hand the result to a
     * fresh instance.
     */
    private class QQLoginUiListener : IUiListener {
        override fun onComplete(p0: Any?) {
            if (p0 == null) {
                ToastUtil.customToast("登录失败")
            } else {
                // The SDK result is cast to JSONObject, and an empty object is treated as a failed
                // login.
                val jsonObject: JSONObject = p0 as JSONObject
                if (jsonObject.length() == 0) {
                    ToastUtil.customToast("登录失败")
                } else {
                    // optString returns "" when the key is absent, and that empty id is still
                    // posted.
                    qqOpenId = jsonObject.optString("openid")
                    LogUtils.debugInfo("QQ登录",qqOpenId)
                    // Observed in createObserver, which requests a token for this openid.
                    eventViewModel.getQQOpenIdEvent.value = qqOpenId
                }
            }
        }

        /**
         * Errors are only logged, and cancel and warning do nothing, so no token request follows
         * any of them.
         */
        override fun onError(e: UiError) {
            LogUtils.debugInfo("QQ登录失败",e.errorDetail)
        }

        override fun onCancel() {

        }

        override fun onWarning(p0: Int) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Published in the companion so code elsewhere can reach this screen; it is cleared in
        // onDestroy.
        activity = this

        // Built here so that qqLogin and onActivityResult can use it on any later click.
        mTencent =
            Tencent.createInstance(HttpApiService.qqAppId, this.applicationContext,"com.keke888.fm.fileprovider")
        mUiListener = QQLoginUiListener()

        // Display parameters for the captcha widget, passed through GTCaptcha4Config. hideBar
        // lists the widget bars to hide.
        val map: MutableMap<String, Any> = HashMap()
        map["displayMode"] = 0
        map["bgColor"] = "#00000000"
        map["rem"] = 0.6
        val hideBar: JSONArray = JSONArray().put("close").put("refresh")
        map["hideBar"] = hideBar
        map["nextWidth"] = "500px"
        map["hideSuccess"] = true
        val config = GTCaptcha4Config.Builder().setParams(map).build()
        // Initialised once here; each send-code click only calls verifyWithCaptcha on this client.
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_GEETEST_CAPTCHA_ID", config)
        gtcClient?.addOnSuccessListener { isSuccess, content ->
            onCaptchaSuccess?.invoke(isSuccess, content)
        }
        // Fetches the invitation bonus days. The result fills tvInvite in createObserver.
        userRequest.beInvitedMemberDuration()

        customizeProgressDialog = CustomizeProgressDialog(this)

        // Caches the last non-zero keyboard height. A height of 0 means the keyboard is hidden and
        // leaves the cached value unchanged.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            // 当软键盘显示或隐藏时，此回调会被触发
            if (height > 0) { // 键盘显示
                CacheUtil.setKeyboardHeight(height)
            }
        }
        // Opens in SMS-code mode with the mode toggle hidden, so users start with phone plus code.
        type = 2
        mDatabind.vCodeType.visibility = View.VISIBLE
        mDatabind.vPwdType.visibility = View.GONE
        mDatabind.tvCurrentTitle.text = "验证码登录"
        mDatabind.tvCheckType.visibility = View.GONE
        mDatabind.loginSubmit.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        activity = null
        // Cancelling also triggers onCompletion in countDownCoroutines, so onFinish still resets
        // the send button.
        countDownJob?.cancel()
        gtcClient?.destroy()
        // Publishes whether a login completed, as read from CacheUtil. Listeners learn the outcome
        // whether the screen closed after success or was simply backed out of.
        eventViewModel.loginSuccess.value = CacheUtil.isLogin()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.loginToolbar)
        }.init()
        // Binds the layout's onClick variable to this activity, in addition to the explicit
        // listeners set in setViewClick.
        mDatabind.onClick=this;
        mDatabind.loginToolbar.setNavigationOnClickListener { finish() }
        setViewClick()
        setViewData()
    }

    /**
     * Every clickable view routes to onClick, which branches on the view id. Any EditText among
     * them only gets its cursor made visible there.
     */
    fun setViewClick(){
        mDatabind.loginPhone.setOnClickListener(this)
        mDatabind.loginCode.setOnClickListener(this)
        mDatabind.loginInvite.setOnClickListener(this)
        mDatabind.loginGet.setOnClickListener(this)
        mDatabind.loginSubmit.setOnClickListener(this)
        mDatabind.btnType1.setOnClickListener(this)
        mDatabind.btnType2.setOnClickListener(this)
        mDatabind.toRegister.setOnClickListener(this)
        mDatabind.tvUser.setOnClickListener(this)
        mDatabind.toForget.setOnClickListener(this)
        mDatabind.tvCheckType.setOnClickListener(this)
        mDatabind.tvLoginQq.setOnClickListener(this)
        mDatabind.tvLoginWx.setOnClickListener(this)
    }


    fun setViewData(){
        // The transparent highlight and LinkMovementMethod let the clickable spans in the
        // agreement text respond to taps without a coloured flash.
        mDatabind.loginAgreement.highlightColor = Color.TRANSPARENT
        mDatabind.loginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.loginAgreement.text = StringUtils.agreementText(this)
        mDatabind.loginVersion.text = "V" + version
    }

    /**
     * Every token result follows the same rule: save the token, set the login flag, then finish.
     * parseState runs the first lambda on success and the second on failure.
     */
    override fun createObserver() {
        userRequest.getTokenByQqOpenidResult.observe(this) {
            parseState(
                it,
                {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true)
                    finish()
                },
                {
                    // A failed QQ token lookup opens the bind screen with the shared openid. If
                    // that screen returns result code 201, register closes this screen.
                    register.launch(
                        Intent(
                            this,
                            BindPhoneActivity::class.java
                        )
                            .putExtra("openid", qqOpenId)
                    )
                }
            )
        }
        // Same flow as the QQ result, but the bind screen receives wxOpenid under a different
        // extra key.
        userRequest.getTokenByWxOpenidResult.observe(this) {
            parseState(
                it,
                {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true)
                    finish()
                },
                {
                    register.launch(
                        Intent(
                            this,
                            BindPhoneActivity::class.java
                        )
                            .putExtra("wxOpenid", wxOpenid)
                    )
                }
            )
        }
        userRequest.beInvitedMemberDurationResult.observe(this) {
            parseState(
                it,
                {
                    // The success value is the number of days, inserted into the invite hint.
                    mDatabind.tvInvite.text = "通过邀请码注册，获 ${it} 天会员权益"
                },
                {

                }
            )
        }
        userRequest.userSmsLoginData.observe(this) {
            parseState(
                it,
                {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true)
                    finish()
                },
                {
                    // An error message containing "未注册" opens the unregistered dialog; any other
                    // error is shown as a toast.
                    if (it.errorMsg.contains("未注册")){
                        showUnRegisterDialog()
                    }else{
                        ToastUtil.customToast(it.errorMsg)
                    }
                }
            )
        }

        userRequest.passwordLoginResult.observe(this) {
            parseState(
                it,
                {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true)
                    finish()
                },
                {
                    if (it.errorMsg.contains("未注册")){
                        showUnRegisterDialog()
                    }else{
                        ToastUtil.customToast(it.errorMsg)
                    }
                }
            )
        }
        // Email login failures are always shown as a toast, with no unregistered dialog.
        userRequest.emailLoginResult.observe(this) {
            parseState(
                it,
                {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true)
                    finish()
                },
                {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }
        // A registration finishing elsewhere closes this screen too.
        eventViewModel.registerSuccess.observeInActivity(this, Observer {
            if (it) finish()
        })
        userRequest.sendEmailCodeResult.observe(this) {
            parseState(
                it,
                { success ->
                    if (success) {
                        // Only a true result starts the countdown. A false result leaves the
                        // button enabled and shows nothing.
                        ToastUtil.customToast("验证码已发送")
                        verifyTimer()
                    }
                },
                {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }
        // Result of the SMS-code request sent after the captcha. It uses the same countdown as the
        // email code.
        userRequest.userVerifyCodeData.observe(this) {
            parseState(
                it,
                { success ->
                    if (success){
                        ToastUtil.customToast("验证码已发送")
                        verifyTimer()
                    }
                },
                {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }
        // Fed by QQLoginUiListener, or by qqLogin when a valid session already exists.
        eventViewModel.getQQOpenIdEvent.observeInActivity(this, Observer {
            userRequest.getTokenByQqOpenid(it)
        })
        // Fed with a WeChat authorization code, which starts the openid exchange.
        eventViewModel.getWxLoginCodeEvent.observeInActivity(this, Observer {
            getWxOpenId(it)
        })
    }


    /**
     * Exchanges the WeChat authorization code for an openid with a direct GET, then asks the
     * backend for a token. The progress dialog is shown in onStart and dismissed in onFinish.
     */
    private fun getWxOpenId(code:String){
        val api = "https://api.weixin.qq.com/sns/oauth2/access_token" +
                "?appid=" + Contants.WX_APP_ID +
                "&secret=" + Contants.WX_APP_SECRET +
                "&code=" + code +
                "&grant_type=authorization_code"
        OkGo.get<String>(api).tag(this)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                    super.onStart(request)
                    customizeProgressDialog.show()
                }

                override fun onSuccess(response: Response<String>) {
                    // A missing openid key gives "", which is still passed to getTokenByWxOpenid.
                    val json = JSONObject(response.body())
                    wxOpenid = json.optString("openid")
                    LogUtils.debugInfo("-----微信","openid=$wxOpenid")
                    userRequest.getTokenByWxOpenid(wxOpenid)
                }
                override fun onFinish() {
                    super.onFinish()
                    customizeProgressDialog.dismiss()
                }
            })
    }


    /**
     * The popup cannot be dismissed by back press or an outside tap, so the user must act on one
     * of its own controls.
     */
    internal fun showUnRegisterDialog() {
        val unRegisterTipsPopup= UnRegisterTipsPopup(this)
        val builder = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(unRegisterTipsPopup)
        builder.show()
    }

    /**
     * Sends the authorization request to WeChat and returns nothing. The only way back in this
     * file is the getWxLoginCodeEvent observer.
     */
    private fun wxLogin() {
        val api = WXAPIFactory.createWXAPI(this, Contants.WX_APP_ID, true)
        api.registerApp(Contants.WX_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api.sendReq(req)
    }


    /**
     * With a valid session, the stored openid is reused and posted directly, skipping the login
     * UI. Otherwise the SDK result arrives through mUiListener or onActivityResult.
     */
    private fun qqLogin() {
        if (!mTencent!!.isSessionValid) {
            mTencent.login(this@UserLoginMainActivity,"all",mUiListener)
        } else {
            // The elvis operator keeps the shared string non-null.
            qqOpenId = mTencent.openId ?: ""
            eventViewModel.getQQOpenIdEvent.value = qqOpenId
        }
    }

    /**
     * Passes the typed code and phone to SetPwdPop. Its positive callback closes the login screen.
     */
    fun showSetPwdPop() {
        val setPwdPop= SetPwdPop(this,mDatabind.loginCode.text.toString(),mDatabind.loginPhone.text.toString())
        val builder = XPopup.Builder(this)
            .moveUpToKeyboard(false)//是否移动到软键盘上面
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(setPwdPop)
        builder.show()
        setPwdPop.positiveCallBack = {
            finish()
        }
    }
    override fun onClick(p0: View?) {
        // Tapping an EditText only re-shows its cursor. Any other click first snapshots all the
        // input fields.
        if (p0 is EditText) {
            p0.isCursorVisible = true
        }else{
            val phoneNum = mDatabind.loginPhone.text.toString()
            val name = mDatabind.loginPhone1.text.toString()
            val pwd = mDatabind.loginPwd.text.toString()
            val code = mDatabind.loginCode.text.toString()
            val invite = mDatabind.loginInvite.text.toString()
            when (p0?.id) {
                R.id.to_register,
                R.id.tv_user -> {
                    register.launch(
                        Intent(
                            this,
                            UserRegisterActivity::class.java
                        )
                    )
                }

                R.id.to_forget -> {
                    startActivity(
                        Intent(
                            this,
                            ForgetActivity::class.java
                        )
                    )
                }
                // Flips between the two modes and swaps the visible panel and titles. Switching to
                // mode 1 hides loginSubmit, while btn_type1 and btn_type2 below change only the
                // mode and the panels.
                R.id.tv_check_type -> {
                    if (type == 1) {
                        type = 2
                        mDatabind.vCodeType.visibility = View.VISIBLE
                        mDatabind.vPwdType.visibility = View.GONE
                        mDatabind.tvCurrentTitle.text = "验证码登录"
                        mDatabind.tvCheckType.text = "快捷登录"
                        mDatabind.loginSubmit.visibility = View.VISIBLE
                    } else {
                        type = 1
                        mDatabind.vCodeType.visibility = View.GONE
                        mDatabind.vPwdType.visibility = View.VISIBLE
                        mDatabind.tvCurrentTitle.text = "快捷登录"
                        mDatabind.tvCheckType.text = "验证码登录"
                        mDatabind.loginSubmit.visibility = View.GONE
                    }
                }

                // An invalid phone stops here, before any captcha is shown. Otherwise the closure
                // installed here is run by the success listener from onCreate, and only a passed
                // captcha sends the SMS request with the five captcha fields.
                R.id.login_get -> {
                    if (checkPhone(phoneNum)) {
                        onCaptchaSuccess = { isSuccess, data ->
                            if (isSuccess) {
                                // data is the captcha result JSON. optString gives "" for any
                                // missing field.
                                val json = JSONObject(data)
                                val captchaId: String = json.optString("captcha_id")
                                val lotNumber: String = json.optString("lot_number")
                                val passToken: String = json.optString("pass_token")
                                val genTime: String = json.optString("gen_time")
                                val captchaOutput: String = json.optString("captcha_output")
                                userRequest.getUserVerifyCode(
                                    phoneNum,
                                    captchaId,
                                    lotNumber,
                                    passToken,
                                    genTime,
                                    captchaOutput,
                                )
                            }
                        }
                        gtcClient?.addOnFailureListener {

                        }
                        gtcClient?.verifyWithCaptcha()

                    }
                }
                R.id.login_submit -> {
                    // The agreement checkbox gates both login modes.
                    if (!mDatabind.loginCheck.isChecked) {
                        Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                        return
                    }
                    when (type) {
                        1 -> {
                            if (name.isEmpty()) {
                                ToastUtils.showShort("请输入登录账号")
                                return
                            }
                            if (pwd.isEmpty()) {
                                ToastUtils.showShort("请输入登录密码")
                                return
                            }
                            userRequest.passwordLogin(
                                name,
                                pwd
                            )
                        }

                        2 -> {
                            // Each check shows its own toast. Because && skips checkCode when the
                            // phone is invalid, at most one toast appears.
                            if (checkPhone(phoneNum) && checkCode(code)) {
                                // The device id, the channel id and any stored invite id go with
                                // the SMS login. A null invite id is sent as "".
                                var androidId = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID);
                                val sourceId = TActivity.channelId
                                var needInviteCode = CacheUtil.outInviteId
                                userRequest.getUserSmsLogin(
                                    phoneNum,
                                    code,
                                    androidId,
                                    sourceId,
                                    needInviteCode?:""
                                )
                            }
                        }
                    }
                }
                R.id.btn_type1 -> {
                    type = 1
                    mDatabind.vCodeType.visibility = View.GONE
                    mDatabind.vPwdType.visibility = View.VISIBLE
                }
                R.id.btn_type2 -> {
                    type = 2
                    mDatabind.vCodeType.visibility = View.VISIBLE
                    mDatabind.vPwdType.visibility = View.GONE
                }
                R.id.tv_login_qq -> {
                    qqLogin()
                }
                R.id.tv_login_wx -> {
                    wxLogin()
                }

            }
        }

    }


    /**
     * Hands the QQ login activity result to the SDK. A fresh listener works here because the
     * listener keeps no state of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(
            requestCode, resultCode, data,
            QQLoginUiListener()
        )
    }


    /**
     * Launcher shared by the register and bind-phone screens. Result code 201 from either one
     * closes the login screen; any other code leaves it open.
     */
    private val register =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 201) {
                finish()
            }
        }
    /**
     * 验证码控制
     */
    fun verifyTimer() {
        // With a total of 60, the button shows 60s, 59s … 0s, one per second. After the last
        // one-second delay it is re-enabled, about 61 seconds after the send.
        countDownJob = countDownCoroutines(60, onTick = {
            mDatabind.loginGet.isEnabled = false
            mDatabind.loginGet.text = "${it}s"
        }, onFinish = {
            mDatabind.loginGet.isEnabled = true
            mDatabind.loginGet.text = "发送验证码"
        })
    }

    /**
     * Emits from total down to 0 inclusive, so total+1 values, with a one-second delay after each
     * one, including the last. A negative total emits nothing and completes at once. The new
     * CoroutineScope has no owner, so the returned Job is the only way to stop it.
     */
    fun countDownCoroutines(
        total: Int, //倒计时的总数
        onTick: (Int) -> Unit, //每次减一要执行的操作
        onStart: (() -> Unit)? = null, //倒计时开始
        onFinish: (() -> Unit)? = null, //倒计时结束
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i) //发送数值
                delay(1000) //延迟一秒
            }
        }.flowOn(Dispatchers.Main) //指定发射操作在主线程中执行
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) } //每次发射数值执行的操作
            .launchIn(CoroutineScope(Dispatchers.Main)) //在主线程中启动协程
    }

    /**
     * 验证手机号
     */
    fun checkPhone(phoneNum: String): Boolean {
        // Shows the toast itself, so callers only need to stop on false.
        return if (!isValidChinesePhoneNumber(phoneNum)) {
            ToastUtil.customToast("请输入正确的手机号")
            false
        } else true
    }

    /**
     * 验证验证码
     */
    fun checkCode(code: String): Boolean {
        // An empty code fails; any other content passes here unchanged.
        return if (code.isEmpty()) {
            ToastUtil.customToast("请输入验证码")
            false
        } else true
    }

    /**
     * 验证手机号是否合法
     */
    fun isValidChinesePhoneNumber(phoneNumber: String?): Boolean {
        // 手机号码必须为11位
        if (phoneNumber == null || phoneNumber.length != 11) {
            // Null input, or input whose length is not 11, fails here. An 11-character input goes
            // on to the prefix check: 13x, 14x, 17x, 18x, 19x, 15 followed by anything but 4, or
            // exactly 166, then eight digits. So 13812345678 and 16612345678 pass, while
            // 15412345678 and 16512345678 fail.
            return false
        }
        // 正则表达式用于匹配中国大陆手机号码
        val regex =
            "^((13[0-9])|(14[0-9])|(15[^4])|(16[6])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}\$".toRegex()
        // 使用Kotlin的matches函数进行正则匹配
        return regex.matches(phoneNumber)
    }


    companion object {
        /**
         * Static reference to the open login screen, set in onCreate and nulled in onDestroy.
         */
        var activity:Activity?=null
        /**
         * Shared by QQLoginUiListener, qqLogin and the QQ bind-phone fallback, which reads it when
         * launching BindPhoneActivity.
         */
        var qqOpenId=""
    }

}
