/*
 * Runs a sign-in screen with three tabs: verification-code login, password login and registration.
 * Each tab accepts either a mainland mobile number or an email address in the same account field.
 * Taps arrive in onClick, which checks the input and calls RequestUserModel, and createObserver
 * sends each result LiveData to a success handler or an error toast. QQ and WeChat login go
 * through their SDKs, turn the returned openid into a token request, and report progress through
 * eventViewModel events that this activity both posts and observes. An image puzzle loaded on
 * start supplies the uuid that every SMS or email code request needs, and a successful code
 * request starts a 60-second resend countdown.
 */
package com.ixvolix.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.LoginLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.Contants
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.CustomizeProgressDialog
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
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own click listener: initView assigns this to the binding's click variable, so the
 * view ids handled in onClick are wired from the layout.
 */
class LoginActivity : BaseActivity<RequestUserModel, LoginLayoutBinding>(), View.OnClickListener {

    /**
     * Kept so onDestroy can destroy the captcha client; it stays null if getClient returns null,
     * and every use goes through a safe call.
     */
    var gtcClient: GTCaptcha4Client? = null
    /**
     * Created in initView. It is shown before QQ or WeChat login starts and dismissed by the QQ
     * token result, by onFinish of the WeChat openid request, or by either failure event.
     */
    private lateinit var customizeProgressDialog: CustomizeProgressDialog

    /**
     * mTencent and mUiListener are both created in initView, so qqLogin, which uses them, must not
     * run before it.
     */
    private lateinit var mTencent: Tencent
    private lateinit var mUiListener: QQLoginUiListener

    /**
     * Both flags start false to match masked fields; each toggle tap flips its flag and then picks
     * the icon and transformation from the new value.
     */
    private var isShowPwd = false
    private var isReShowPwd = false
    /**
     * Set only by the three tab clicks and read when tv_login is tapped.
     */
    private var loginType = 0//0是验证码登录 1是密码登录 2是注册

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏透明和间距处理
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        // Assigning this to the binding's click variable sends the layout's clicks to onClick.
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Publishes this instance through the companion object; onDestroy sets it back to null.
        activity = this
        //初始化QQ
        mTencent = Tencent.createInstance(
            HttpApiService.qqAppId,
            applicationContext,
            "com.keke888.fm.fileprovider"
        )
        //初始化回调
        mUiListener = QQLoginUiListener()
        //极验验证码初始化
        val configParams: MutableMap<String,Any> = mutableMapOf()
        // The display settings are gathered into a map and handed to GTCaptcha4Config.Builder as
        // one parameter set.
        configParams["displayMode"] = 0
        configParams["bgColor"] = "#00000000"
        configParams["rem"] = 0.6
        // hideBar is a JSONArray naming the two bars, close and refresh, that the captcha view
        // should hide.
        val hideBar: JSONArray = JSONArray().put("close").put("refresh")
        configParams["hideBar"] = hideBar
        configParams["nextWidth"] = "500px"
        configParams["hideSuccess"] =  true
        val config = GTCaptcha4Config.Builder()
            .setParams(configParams).build()
        val client = GTCaptcha4Client.getClient(this)
        gtcClient = client
        // getClient may return null, so init runs through a safe call and nothing else depends on
        // it succeeding.
        client?.init("YOUR_GEETEST_CAPTCHA_ID", config)
        //获取被邀请时长
        mViewModel.beInvitedMemberDuration()
        //初始化等待对话框
        customizeProgressDialog = CustomizeProgressDialog(this)
        //获取键盘高度
        KeyboardUtils.registerSoftInputChangedListener(this
        ) { height: Int ->
            //获取软键盘高度
            if (height > 0) {
                // Only positive heights are stored, so the zero reported when the keyboard closes
                // does not overwrite the last measured height.
                CacheUtil.setKeyboardHeight(height)
            }
        }
        //默认隐藏快捷登录
        mDatabind.clQuick.visibility = View.GONE
        // Loads the first image puzzle; its observer stores the uuid that must exist before any
        // code can be requested.
        mViewModel.getBitmapCode()
        setViewData()
        // CacheUtil.h5 is read once here for display; the copy button reads it again when tapped.
        mDatabind.tvH5.text = "保存网址永不失联："+CacheUtil.h5
        mDatabind.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(CacheUtil.h5)
            ToastUtil.customToast("已复制到剪切板")
        }
    }

    /**
     * LinkMovementMethod makes the spans in the agreement text tappable, and the transparent
     * highlight keeps a tap from leaving a colored block.
     */
    fun setViewData(){
        mDatabind.loginAgreement.highlightColor = Color.TRANSPARENT
        mDatabind.loginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.loginAgreement.text = StringUtils.agreementText(this)
    }

    override fun createObserver() {
        // The response carries the puzzle image as Base64 text. It is decoded to bytes and then to
        // a Bitmap, and uuid is replaced so the next code request pairs the typed answer with this
        // image.
        mViewModel.getBitmapCodeResult.observe(this) {
            parseState(it, { data ->
                uuid = data.uuid
                val bytes = Base64.decode(data.img, Base64.DEFAULT)
                mDatabind.ivImageCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            })
        }
        // The dialog is dismissed before parsing so it closes on both outcomes; an error opens the
        // unregistered-account popup rather than a toast.
        mViewModel.getTokenByQqOpenidResult.observe(this) {
            customizeProgressDialog.dismiss()
            parseState(it, QqLoginSuccessHandler(this), { showUnRegisterDialog() })
        }
        // This observer does not dismiss the dialog; for WeChat that happens in getWxOpenId's
        // onFinish.
        mViewModel.getTokenByWxOpenidResult.observe(this) {
            parseState(it, WxLoginSuccessHandler(this), { showUnRegisterDialog() })
        }
        mViewModel.userSmsLoginData.observe(this) {
            //登录回调
            parseState(it, SmsLoginSuccessHandler(this), { error ->
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
        mViewModel.passwordLoginResult.observe(this) {
            parseState(it, PasswordLoginSuccessHandler(this), { error ->
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
        mViewModel.emailLoginResult.observe(this) {
            parseState(it, EmailLoginSuccessHandler(this), { error ->
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
        mViewModel.registerResult.observe(this) {
            parseState(it, RegisterSuccessHandler(this), { error -> ToastUtil.customToast(error.errorMsg) })
        }
        mViewModel.emailRegisterResult.observe(this) {
            parseState(it, EmailRegisterSuccessHandler(this), { error -> ToastUtil.customToast(error.errorMsg) })
        }
        // When registration is reported complete this screen closes; a false value is ignored.
        eventViewModel.registerSuccess.observeInActivity(this) {
            if (it){
                finish()
            }
        }
        // Both code-sending results, email here and SMS below, start the same countdown, and only
        // on success; a failure leaves the send button enabled.
        mViewModel.sendEmailCodeResult.observe(this) {
            parseState(it, { verifyTimer() }, { error ->
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
        mViewModel.userVerifyCodeData.observe(this) {
            parseState(it, { verifyTimer() }, { error ->
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
        // Fires from QQLoginUiListener.onComplete and from qqLogin when the session is still
        // valid, and either way exchanges the openid for a token.
        eventViewModel.getQQOpenIdEvent.observeInActivity(this) {
            //qqOpenId
            mViewModel.getTokenByQqOpenid(it)
        }
        // Receives the WeChat authorization code and starts the code-to-openid exchange.
        eventViewModel.getWxLoginCodeEvent.observeInActivity(this) {
            //根据code获取微信的openid
            getWxOpenId(it)
        }
        // Both failure events only close the progress dialog, and a false value is ignored.
        eventViewModel.getWxLoginFailEvent.observeInActivity(this) {
            if (it) customizeProgressDialog.dismiss()
        }
        eventViewModel.getQQOpenIdFailEvent.observeInActivity(this) {
            if (it) customizeProgressDialog.dismiss()
        }
    }

    /**
     * Forwards the result to the QQ SDK so that a login started with mTencent.login can finish;
     * the SDK reports the outcome to the listener passed here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginUiListener())
    }

    companion object {
        /**
         * Kept in the companion because QQLoginUiListener is nested rather than inner and cannot
         * reach instance fields.
         */
        var qqOpenId = ""
        var activity: Activity? = null
    }

    /**
     * Holds the last openid parsed from the WeChat exchange.
     */
    var wxOpenid = ""

    /**
     * Exchanges a WeChat authorization code for an openid with an HTTP GET to the WeChat OAuth
     * endpoint, then requests an app token for that openid. The request is tagged with this
     * activity, and onFinish closes the progress dialog after success or error.
     */
    private fun getWxOpenId(code: String) {
        OkGo.get<String>(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                    + Contants.WX_APP_ID + "&secret=" + Contants.WX_APP_SECRET + "&code="
                    + code + "&grant_type=authorization_code"
        ).tag(this).execute(object : StringCallback() {
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
            }

            override fun onSuccess(response: Response<String>) {
                val jsonObject = JSONObject(response.body())
                // optString returns an empty string when the body has no openid field, and that
                // value is still sent to getTokenByWxOpenid.
                wxOpenid = jsonObject.optString("openid")
                LogUtils.debugInfo("-----微信", "openid=$wxOpenid")
                mViewModel.getTokenByWxOpenid(wxOpenid)
            }

            override fun onFinish() {
                super.onFinish()
                customizeProgressDialog.dismiss()
            }
        })
    }

    override fun onClick(v: View) {
        // The account text is read once here, but only the tv_get_code branch uses it; the login
        // helpers read the field again.
        val phoneNumber = mDatabind.etAccount.text.toString()
        when (v.id) {
            // Tapping the image fetches a new puzzle and, through its observer, a new uuid.
            R.id.iv_image_code -> {
                mViewModel.getBitmapCode()
            }

            // Each tab click sets loginType and then calls setLoginType, which also clears the
            // typed text.
            R.id.tv_code_title -> {
                loginType = 0
                setLoginType()
            }

            R.id.tv_pwd_title -> {
                loginType = 1
                setLoginType()
            }

            R.id.tv_register_title -> {
                loginType = 2
                setLoginType()
            }

            R.id.tv_get_code -> {
                // A mobile number is tried first, then an email. For example, 13812345678 goes to
                // getUserVerifyCode, an address accepted by StringUtils.isEmail goes to
                // sendEmailCode, and anything else only shows a toast.
                if (isValidChinesePhoneNumber(phoneNumber)) {
                    val imgCode = mDatabind.etImgCode.text.toString()
                    // An empty puzzle answer stops here, before any request is sent.
                    if (imgCode == "") {
                        ToastUtil.customToast("请输入公式答案")
                        return
                    }
                    mViewModel.getUserVerifyCode(phoneNumber, uuid = uuid, code = imgCode)
                }else if (StringUtils.isEmail(phoneNumber)){
                    //验证邮箱并发送邮箱验证码
                    val imgCode = mDatabind.etImgCode.text.toString()
                    if (imgCode == "") {
                        ToastUtil.customToast("请输入公式答案")
                        return
                    }
                    mViewModel.sendEmailCode(phoneNumber, uuid, imgCode)
                } else {
                    ToastUtil.customToast("请输入正确的手机号或邮箱")
                }
            }

            R.id.tv_forget_pwd -> {
                startActivity(Intent(this,ForgetActivity::class.java))
            }

            R.id.cl_wx -> {
                // Third-party login requires the agreement box. The dialog is shown first and
                // stays up until the matching result or failure event dismisses it.
                if (mDatabind.loginCheck.isChecked) {
                    customizeProgressDialog.show()
                    wxLogin()
                } else {
                    Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                }
            }

            R.id.cl_qq -> {
                if (mDatabind.loginCheck.isChecked) {
                    customizeProgressDialog.show()
                    qqLogin()
                } else {
                    Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                }
            }

            R.id.iv_check_pwd -> {
                isShowPwd = !isShowPwd
                if (isShowPwd) {
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_icon)
                    // HideReturnsTransformationMethod shows the password as plain text, and
                    // PasswordTransformationMethod masks it again.
                    mDatabind.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            R.id.iv_check_re_pwd -> {
                isReShowPwd = !isReShowPwd
                if (isReShowPwd) {
                    mDatabind.ivCheckRePwd.setImageResource(R.mipmap.check_pwd_icon)
                    mDatabind.etRePwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    mDatabind.ivCheckRePwd.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.etRePwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            R.id.tv_login -> {
                // The agreement check covers all three tabs, registration included, and loginType
                // then picks the helper that checks and submits.
                if (!mDatabind.loginCheck.isChecked) {
                    Toast.makeText(this, "勾选协议后再进行登录", Toast.LENGTH_LONG).show()
                    return
                }
                when(loginType){
                    0->{
                        loginVerifyCode()
                    }
                    1->{
                        loginPwd()
                    }
                    2->{
                        register()
                    }
                }
            }
        }
    }

    /**
     * Both paths require a non-empty password equal to the repeat field, and both read the device
     * id, channel and cached invite code. The phone path passes them positionally with an empty
     * second argument, while the email path builds a parameter map.
     */
    private fun register() {
        if (isValidChinesePhoneNumber(mDatabind.etAccount.text.toString())) {
            val phoneNumber = mDatabind.etAccount.text.toString()
            val pwd = mDatabind.etPwd.text.toString()
            val rePwd = mDatabind.etRePwd.text.toString()

            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.customToast("请输入密码")
                return
            }

            if (pwd != rePwd) {
                ToastUtil.customToast("两次密码不一致")
                return
            }
            //放个设备号
            val id = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            //放个渠道号
            val channelId: String = TActivity.channelId
            //放个邀请码
            val inviteId: String = CacheUtil.outInviteId ?: ""

            // The result arrives at registerResult and is handled by RegisterSuccessHandler.
            mViewModel.register(phoneNumber, "", pwd, id, channelId, inviteId)
        } else if(StringUtils.isEmail(mDatabind.etAccount.text.toString())){
            val phoneNumber = mDatabind.etAccount.text.toString()
            val pwd = mDatabind.etPwd.text.toString()
            val rePwd = mDatabind.etRePwd.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.customToast("请输入密码")
                return
            }

            if (pwd != rePwd) {
                ToastUtil.customToast("两次密码不一致")
                return
            }
//            1.邮箱注册接口
            val params: HashMap<String, String> = HashMap<String, String>()
            params["email"] = phoneNumber
            params["password"] = pwd
            // deviceCode is read the same way as the id in the phone branch.
            val deviceCode = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
            params["deviceCode"] = deviceCode
            params["channelId"] = TActivity.channelId
            params["dataSource"] = HttpApiService.dataSource
            //放个邀请码
            val inviteId: String = CacheUtil.outInviteId ?: ""
            // The invite code is added only when it is neither empty nor the text "null". For
            // example, a null outInviteId becomes "", so the inviteCode key is left out.
            if(inviteId != "" && inviteId != "null"){
                params["inviteCode"] = inviteId
            }

            // The result arrives at emailRegisterResult rather than registerResult.
            mViewModel.emailRegister(params)

        } else{
            ToastUtil.customToast("请输入正确的手机号或邮箱")
        }
    }

    /**
     * For a phone number, the number goes first. For an email, the phone argument is empty and the
     * address goes in the email parameter. Both share userSmsLoginData as their result.
     */
    private fun loginVerifyCode() {
        if (isValidChinesePhoneNumber(mDatabind.etAccount.text.toString())) {
            val phoneNumber = mDatabind.etAccount.text.toString()
            val code = mDatabind.etCode.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.customToast("请输入验证码")
                return
            }
            //放个设备号
            val id = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            //放个渠道号
            val channelId: String = TActivity.channelId
            //放个邀请码
            val inviteId = CacheUtil.outInviteId ?: ""
            // A null cached invite id is sent as an empty string.
            mViewModel.getUserSmsLogin(phoneNumber, code, id, channelId, inviteId)
        } else if(StringUtils.isEmail(mDatabind.etAccount.text.toString())){
            //1.邮箱登录验证码登录接口
            val phoneNumber = mDatabind.etAccount.text.toString()
            val code = mDatabind.etCode.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.customToast("请输入验证码")
                return
            }
            //放个设备号
            val id = Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            //放个渠道号
            val channelId: String = TActivity.channelId
            //放个邀请码
            val inviteId: String = CacheUtil.outInviteId ?: ""
            mViewModel.getUserSmsLogin("",code,id, channelId,inviteId, email = phoneNumber)

        }else{
            ToastUtil.customToast("请输入正确的手机号或邮箱")
        }
    }

    /**
     * Both accepted branches send the account text and password through passwordLogin, so the
     * result arrives at passwordLoginResult.
     */
    private fun loginPwd() {
        if (isValidChinesePhoneNumber(mDatabind.etAccount.text.toString())) {
            val phoneNumber = mDatabind.etAccount.text.toString()
            val pwd = mDatabind.etPwd.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.customToast("请输入密码")
                return
            }
            mViewModel.passwordLogin(phoneNumber,pwd)
        }else if(StringUtils.isEmail(mDatabind.etAccount.text.toString())){
//            1.邮箱密码登录
            val phoneNumber = mDatabind.etAccount.text.toString()
            val pwd = mDatabind.etPwd.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.customToast("请输入密码")
                return
            }
            mViewModel.passwordLogin(phoneNumber, pwd)
        }
        else{
            ToastUtil.customToast("请输入正确的手机号或邮箱")
        }
    }

    /**
     * Clears the account, code and both password fields, then sets title colors, underlines,
     * panels and button text for the chosen loginType.
     */
    private fun setLoginType() {
        mDatabind.etAccount.text = Editable.Factory.getInstance().newEditable("")
        mDatabind.etCode.text = Editable.Factory.getInstance().newEditable("")
        mDatabind.etPwd.text = Editable.Factory.getInstance().newEditable("")
        mDatabind.etRePwd.text = Editable.Factory.getInstance().newEditable("")
        when (loginType) {
            0 -> {
                mDatabind.tvLogin.text = "确定登录"
                mDatabind.tvCodeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvPwdTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8d93a6))
                mDatabind.tvRegisterTitle.setTextColor(ContextCompat.getColor(this,R.color.color_8d93a6))
                mDatabind.tvCodeLine.visibility = View.VISIBLE
                mDatabind.tvPwdLine.visibility = View.GONE
                mDatabind.tvRegisterLine.visibility = View.GONE
                // Only the code tab shows the image puzzle, because sending an SMS or email code
                // needs its answer.
                mDatabind.clCode.visibility = View.VISIBLE
                mDatabind.clPwd.visibility = View.GONE
                mDatabind.ivImageCode.visibility = View.VISIBLE
                mDatabind.etImgCode.visibility = View.VISIBLE
            }

            1 -> {
                mDatabind.tvLogin.text = "确定登录"
                mDatabind.tvCodeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8d93a6))
                mDatabind.tvPwdTitle.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvRegisterTitle.setTextColor(ContextCompat.getColor(this,R.color.color_8d93a6))
                mDatabind.tvCodeLine.visibility = View.GONE
                mDatabind.tvPwdLine.visibility = View.VISIBLE
                mDatabind.tvRegisterLine.visibility = View.GONE
                mDatabind.clCode.visibility = View.GONE
                mDatabind.clPwd.visibility = View.VISIBLE
                mDatabind.tvForgetPwd.visibility = View.VISIBLE
                mDatabind.etRePwd.visibility = View.GONE
                mDatabind.tvRegisterTips.visibility = View.GONE
                mDatabind.ivCheckRePwd.visibility = View.GONE
                mDatabind.ivImageCode.visibility = View.GONE
                mDatabind.etImgCode.visibility = View.GONE
            }

            2->{
                // The registration tab reuses the password panel and adds the repeat field, its
                // visibility toggle and the tips.
                mDatabind.tvLogin.text = "确定注册"
                mDatabind.tvCodeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8d93a6))
                mDatabind.tvPwdTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8d93a6))
                mDatabind.tvRegisterTitle.setTextColor(ContextCompat.getColor(this,R.color.color_0b1526))
                mDatabind.tvCodeLine.visibility = View.GONE
                mDatabind.tvPwdLine.visibility = View.GONE
                mDatabind.tvRegisterLine.visibility = View.VISIBLE
                mDatabind.clCode.visibility = View.GONE
                mDatabind.clPwd.visibility = View.VISIBLE
                mDatabind.tvForgetPwd.visibility = View.GONE
                mDatabind.etRePwd.visibility = View.VISIBLE
                mDatabind.tvRegisterTips.visibility = View.VISIBLE
                mDatabind.ivCheckRePwd.visibility = View.VISIBLE
                mDatabind.ivImageCode.visibility = View.GONE
                mDatabind.etImgCode.visibility = View.GONE
            }
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1 followed by 3–9. For example, 13812345678 matches,
     * while 12812345678 and the ten-digit 1381234567 do not. Null or empty returns false before
     * the regex runs.
     */
    fun isValidChinesePhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrEmpty()) return false
        val pattern = "^1[3-9]\\d{9}$"
        val regex = pattern.toRegex()
        return regex.matches(phoneNumber)
    }

    //微信登录
    private fun wxLogin() {
        // Creates an API object, registers the app id and sends an authorization request with
        // scope snsapi_userinfo and state "login"; this activity acts on the resulting code when
        // getWxLoginCodeEvent delivers it.
        val iWXAPI = WXAPIFactory.createWXAPI(this, Contants.WX_APP_ID, true)
        iWXAPI.registerApp(Contants.WX_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        iWXAPI.sendReq(req)
    }

    //QQ登录
    private fun qqLogin() {
        // With a valid session the SDK login screen is skipped and the cached openid is published
        // at once; a null openId becomes an empty string.
        if (!mTencent.isSessionValid) {
            mTencent.login(this, "all", mUiListener)
        } else {
            qqOpenId = mTencent.openId ?: ""
            eventViewModel.getQQOpenIdEvent.value = qqOpenId
        }
    }

    /**
     * Nested rather than inner, so it can reach only the companion's qqOpenId and the global
     * eventViewModel. Null, empty, error and cancel outcomes each post getQQOpenIdFailEvent so the
     * progress dialog closes.
     */
    private class QQLoginUiListener: IUiListener {
        override fun onComplete(p0: Any?) {
            if (p0 == null) {
                eventViewModel.getQQOpenIdFailEvent.value = true
                ToastUtil.customToast("登录失败")
                return
            }
            val jsonResponse = p0 as JSONObject
            // An empty JSON object counts as a failure, just like null.
            if (jsonResponse.length() == 0) {
                eventViewModel.getQQOpenIdFailEvent.value = true

                ToastUtil.customToast("登录失败")
                return
            }
            // optString yields an empty string if openid is missing, and that value is still
            // published.
            qqOpenId = jsonResponse.optString("openid")
            LogUtils.debugInfo("QQ登录", qqOpenId)
            eventViewModel.getQQOpenIdEvent.value = qqOpenId
        }

        override fun onWarning(p0: Int) {}
        override fun onError(e: UiError) {
            eventViewModel.getQQOpenIdFailEvent.value = true
            LogUtils.debugInfo("QQ登录失败", e.errorDetail)
        }

        override fun onCancel() {
            eventViewModel.getQQOpenIdFailEvent.value = true
        }
    }

    override fun onDestroy() {
        // The countdown runs in its own CoroutineScope, not one tied to this activity, so its Job
        // must be cancelled here.
        timerJob?.cancel()
        super.onDestroy()
        activity = null

        gtcClient?.destroy()
        // Publishes CacheUtil.isLogin() on loginSuccess as the screen closes, whether or not a
        // login happened here.
        eventViewModel.loginSuccess.value = CacheUtil.isLogin()
    }

    /**
     * A launched screen that returns result code 201 closes this one too; any other code leaves it
     * open.
     */
    val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 201) {
            finish()
        }
    }

    fun showUnRegisterDialog() {
        // Neither the back key nor a tap outside closes this popup.
        val asCustom = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(UnRegisterTipsPopup(this))
        asCustom.show()
    }

    /**
     * Empty until the first puzzle response and replaced by each later one; it is sent with the
     * puzzle answer on every code request.
     */
    var uuid = ""
    private var timerJob: Job? = null
    /**
     * Disables the send button and shows the seconds left on a different gradient, then re-enables
     * it with its original label and gradient. Each call replaces timerJob, and onDestroy cancels
     * that Job.
     */
    fun verifyTimer() {
        timerJob = countDownCoroutines(
            60,
            onTick = {
                mDatabind.tvGetCode.isEnabled = false
                mDatabind.tvGetCode.text = "${it}s"
                mDatabind.tvGetCode.shaderStartColor =
                    ContextCompat.getColor(this, R.color.color_b1b4c3)
                mDatabind.tvGetCode.shaderEndColor =
                    ContextCompat.getColor(this, R.color.color_b1b4c3)
            },
            onFinish = {
                mDatabind.tvGetCode.isEnabled = true
                mDatabind.tvGetCode.text = "发送验证码"
                mDatabind.tvGetCode.shaderStartColor =
                    ContextCompat.getColor(this, R.color.color_f2a597)
                mDatabind.tvGetCode.shaderEndColor =
                    ContextCompat.getColor(this, R.color.color_ee696e)
            }
        )
    }

    /**
     * Builds a cold flow that counts down from total and launches it on the main thread. For total
     * 60 it emits 61 values, 60 through 0, one second apart. onFinish runs about 61 seconds after
     * the start, because a delay also follows the 0 tick.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            // 每秒发出一次剩余秒数
            for (i in total downTo 0) {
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
}
