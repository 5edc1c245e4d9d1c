/*
 * Drives a phone-number sign-up screen. On start it styles the status bar, wires clicks and links,
 * configures a captcha client and requests an image code whose uuid is kept for later. Tapping
 * send-code checks the phone and image answer, then requests a text code tied to that uuid; a
 * successful send locks the button behind a 60-second countdown. Submit checks the form and calls
 * register; success stores the token and login flag and opens a success screen, whose 201 result
 * closes this screen with 201 too. On destroy it publishes the stored login flag to the shared
 * event model.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.UserRegisterLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import org.json.JSONArray

class UserRegisterActivity : BaseActivity<BaseViewModel, UserRegisterLayoutBinding>(), View.OnClickListener {

    private val requestUserModel: RequestUserModel by viewModels()
    private var gtcClient: GTCaptcha4Client? = null
    /**
     * Replaced by every image-code response and sent with the next code request, so the server can
     * match the typed answer to the picture shown.
     */
    private var uuid: String = ""

    /**
     * Only result code 201 is passed on and closes this screen; any other result leaves it open so
     * the user can try again.
     */
    private val register =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            //注册界面回调
            if (activityResult.resultCode == 201) {
                //接收注册界面回调数据
                setResult(201)
                finish()
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this@UserRegisterActivity
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.loginAgreement.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod lets the clickable spans in the agreement text react to taps, and the
        // transparent highlight stops a tapped link from being tinted.
        mDatabind.loginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.loginAgreement.text = StringUtils.agreementText(this@UserRegisterActivity)
        // Display options handed to the captcha builder: the toolbar's close and refresh items are
        // hidden, the background is transparent and the success state is hidden.
        val map: MutableMap<String, Any> = HashMap()
        map["displayMode"] = 0
        map["bgColor"] = "#00000000" //背景色设置
        map["rem"] = 0.6
        val jsonArray = JSONArray().apply {
            put("close")
            put("refresh")
        }
        map["hideBar"] = jsonArray //隐藏工具栏项目
        map["nextWidth"] = "500px" //滑动轨道宽度
        map["hideSuccess"] = true
        val config = GTCaptcha4Config.Builder().setParams(map).build()
        gtcClient = GTCaptcha4Client.getClient(this)
        gtcClient?.init("YOUR_GEETEST_CAPTCHA_ID", config)
        // Fetched once at start so the image answer field has a picture; tapping the image fetches
        // a fresh one.
        requestUserModel.getBitmapCode()
    }

    override fun createObserver() {
        requestUserModel.getBitmapCodeResult.observe(this) {
            it.parseState(
                onSuccess = {
                    uuid = it.uuid
                    StringUtils.base642Bitmap(it.img)?.apply {
                        mDatabind.ivCode.setImageBitmap(this)
                    }
                }
            )
        }

        requestUserModel.sendEmailCodeResult.observe(this) {
            it.parseState(
                onSuccess = {
                    if (it) {
                        ToastUtil.customToast("验证码已发送")
                        StringUtils.countDownCoroutines(60,
                            onTick = {
                                mDatabind.registerGet.isEnabled = false
                                mDatabind.registerGet.text = "${it}s" },
                            onFinish = {
                                mDatabind.registerGet.isEnabled = true
                                mDatabind.registerGet.text = "发送验证码"
                            }
                        )
                    }
                },
                onError = {
                    requestUserModel.getBitmapCode()
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }

        requestUserModel.userVerifyCodeData.observe(this) {
            it.parseState(
                onSuccess = {
                    if (it) {
                        ToastUtil.customToast("验证码已发送")
                        // Same countdown as the other send observer, but a failure here only shows
                        // the message and keeps the current image code.
                        StringUtils.countDownCoroutines(60,
                            onTick = {
                                        mDatabind.registerGet.isEnabled = false
                                        mDatabind.registerGet.text = "${it}s" },
                            onFinish = {
                                mDatabind.registerGet.isEnabled = true
                                mDatabind.registerGet.text = "发送验证码"
                            }
                        )
                    }
                },
                onError = {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }

        requestUserModel.emailRegisterResult.observe(this) {
            it.parseState(
                onSuccess = {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true) //保存登录状态
                    register.launch(Intent(this, RegisterSuccessActivity::class.java))
                },
                onError = {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }

        requestUserModel.registerResult.observe(this) {
            it.parseState(
                onSuccess = {
                    CacheUtil.setToken(it.token.toString())
                    CacheUtil.setIsLogin(true) //保存登录状态
                    register.launch(Intent(this, RegisterSuccessActivity::class.java))
                },
                onError = {
                    ToastUtil.customToast(it.errorMsg)
                }
            )
        }
    }

    /**
     * Length is checked first so null or wrong-length input skips the regex. The pattern needs 1,
     * then a digit 3 to 9, then nine more digits: "13812345678" passes, "12812345678" fails on its
     * second digit.
     */
    fun isValidChinesePhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber == null || phoneNumber.length != 11) {
            return false
        }

        val regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$".toRegex()
        return regex.matches(phoneNumber)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.register_get ->{
                //发送验证码
                val phone = mDatabind.etEmail.text.toString()
                // The phone is validated before the image answer, so a bad number gets its own
                // message even when the answer is blank.
                if(isValidChinesePhoneNumber(phone)) {
                    val imgCode = mDatabind.etImageCode.text.toString()
                    if (imgCode == "") {
                        ToastUtil.customToast("请输入公式答案" )
                        return
                    }
                    requestUserModel.getUserVerifyCode(phone, uuid = uuid, code = imgCode)
                }else{
                    ToastUtil.customToast("请输入正确的手机号码" )
                }
            }
            R.id.register_submit -> {
                //一键注册
                checkRegister()
            }
            R.id.iv_code -> {
                requestUserModel.getBitmapCode()
            }
            else -> null
        }
    }

    /**
     * Checks run in order and the first failure shows its message and returns without a request.
     * Passwords of 6 to 20 characters inclusive pass: 5 is rejected, 20 accepted. The confirmation
     * must match exactly, and the agreement box is checked last.
     */
    private fun checkRegister() {
        val userEmail = mDatabind.etEmail.text.toString() // 手机号
        val userPasscode = mDatabind.loginCode.text.toString() // 验证码
        val userPwd = mDatabind.etPwd.text.toString() // 密码
        val userRePwd = mDatabind.etRePwd.text.toString() // 确认密码
        if (!isValidChinesePhoneNumber(userEmail)) {
            ToastUtil.customToast("请输入正确的手机号码")
            return
        } else if (userPasscode.isEmpty()) {
            ToastUtil.customToast("请输入验证码")
            return
        } else if (userPwd.isNullOrEmpty() || userPwd.length < 6 || userPwd.length > 20) {
            ToastUtil.customToast("请输入6~20位密码")
            return
        } else if (userRePwd != userPwd) {
            ToastUtil.customToast("两次输入密码不一致")
            return
        } else if (!mDatabind.registerCheck.isChecked) {
            ToastUtil.customToast("先同意协议再注册")
            return
        }
        // Device id, channel id and invite code go with the form; a missing invite code is sent as
        // an empty string.
        val deviceId =
            Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val channelId = TActivity.channelId
        val inviteId = CacheUtil.outInviteId
        requestUserModel.register(
            phonenumber = userEmail,
            code = userPasscode,
            password = userPwd,
            deviceCode = deviceId,
            channelId = channelId,
            inviteCode = inviteId.orEmpty(),
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs however the screen closes, so observers of loginSuccess get the stored flag even if
        // registration never finished.
        eventViewModel.loginSuccess.value = CacheUtil.isLogin()
    }
}
