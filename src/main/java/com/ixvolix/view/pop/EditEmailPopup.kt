/*
 * A centered dialog lets the user enter a new email address, request a verification code for it,
 * and submit both to change the account's email. The code and confirm clicks check the input and
 * then call RequestUserModel. The model's result LiveData are observed in createObserver. A
 * successful send disables the code view and starts a 60-second countdown that re-enables it. A
 * successful edit calls successCallBack and then dismisses the dialog.
 */
package com.ixvolix.view.pop

import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.RegexUtils
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class EditEmailPopup(val activity: AppCompatActivity, val isEmail: Boolean = false) :
    BaseCenterDialogViewModel<BaseViewModel>(activity) {

    private val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvSure: TextView by lazy { findViewById<TextView>(R.id.tv_sure) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvGetCode: TextView by lazy { findViewById<TextView>(R.id.tv_code) }
    private val etEmail: EditText by lazy { findViewById<EditText>(R.id.et_email) }
    private val etCode: EditText by lazy { findViewById<EditText>(R.id.et_code) }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    /**
     * Holds the running timer so that a new countdown can cancel the old one and onDestroy can
     * stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_email_layout

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = "修改邮箱"
        tvGetCode.setOnClickListener {
            val email = etEmail.text.toString()
            // A malformed address shows a toast and sends no request.
            if (!RegexUtils.isEmail(email)) {
                ToastUtil.customToast("请输入正确的邮箱地址")
                return@setOnClickListener
            }
            requestUserModel.sendEmailCode(email)
        }
        tvSure.setOnClickListener {
            val email = etEmail.text.toString()
            val code = etCode.text.toString()
            if (!RegexUtils.isEmail(email)) {
                ToastUtil.customToast("请输入正确的邮箱地址")
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                ToastUtil.customToast("请输入验证码")
                return@setOnClickListener
            }
            // The email change is sent through editUsername, passing the address and code as named
            // arguments.
            requestUserModel.editUsername(email = email, emailCode = code)
        }
        tvCancel.setOnClickListener { dismiss() }
    }

    override fun createObserver() {
        super.createObserver()
        requestUserModel.editUsernameResult.observe(this) {
            parseState(it, {
                // parseState hands the success block a Boolean; false leaves the dialog open and
                // shows no message.
                if (it) {
                    successCallBack()
                    dismiss()
                }
            }, onError = {
                ToastUtil.customToast(it.errorMsg)
            })
        }
        requestUserModel.sendEmailCodeResult.observe(this) {
            parseState(it, {
                if (it) {
                    // Disabled before the countdown starts, so taps cannot request another code
                    // while it runs.
                    tvGetCode.isEnabled = false
                    ToastUtil.customToast("发送成功")
                    downNum()
                }
            }, onError = {
                ToastUtil.customToast(it.errorMsg)
            })
        }
    }

    private fun downNum() {
        // Cancelling first keeps two timers from writing to tvGetCode at the same time.
        countDownTimer?.cancel()
        // 创建一个倒计时
        // 60000毫秒 = 1分钟
        // 1000毫秒 = 1秒
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 这里可以更新UI，显示剩余时间
                tvGetCode.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                // 倒计时结束后执行的操作
                tvGetCode.isEnabled = true
                tvGetCode.text = "获取验证码"
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from touching the view once the dialog is destroyed.
        countDownTimer?.cancel()
    }

    /**
     * This is lateinit, so the caller must assign it before a successful edit result arrives, or
     * reading it throws.
     */
    lateinit var successCallBack: () -> Unit
}
