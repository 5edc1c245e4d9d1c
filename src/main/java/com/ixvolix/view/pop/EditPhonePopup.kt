/*
 * Runs a two-step phone change in a center dialog: first a code sent to the stored phone is
 * checked, then a new number and its own code are submitted together with that first code. The
 * confirm button's label is the only record of which step is active, and the checkCaptchaCode
 * observer is what switches it. Click handlers fire requests on one RequestUserModel, and the
 * LiveData observers registered in createObserver react to the results. A 60-second CountDownTimer
 * shared by both steps limits how often codes can be requested.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.RegexUtils
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@SuppressLint("ViewConstructor")
class EditPhonePopup(private val activity: AppCompatActivity, val phone: String) :
    BaseCenterDialogViewModel<BaseViewModel>(activity) {

    /**
     * Invoked from the editUsernameResult observer, so it must be assigned before an edit can
     * succeed or the lateinit access throws.
     */
    lateinit var successCallBack:()->Unit

    val activity_:AppCompatActivity
        get() {
            return activity
        }

    /**
     * Click handlers and observers share this one lazily built instance, which is how request
     * results reach the observers in createObserver.
     */
    private val requestUserModel: RequestUserModel by lazy {
        RequestUserModel()
    }

    private val tvGetCode:TextView by lazy{
        findViewById(R.id.tv_code)
    }

    private val tvCancel:TextView by lazy{
        findViewById(R.id.tv_cancel)
    }

    private val tvSure:TextView by lazy{
        findViewById(R.id.tv_sure)
    }

    private val etPhone:EditText by lazy{
        findViewById(R.id.et_phone)
    }

    private val etCode:EditText by lazy{
        findViewById(R.id.et_code)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_phone_layout
    }

    /**
     * Holds the code typed in the first step; it is read at tap time because a successful check
     * clears etCode, and it is later sent as oldPhonenumberCode.
     */
    private var oldCode = ""

    override fun onCreate() {
        super.onCreate()
        tvSure.text = "下一步"
        // In the first step this field only displays the masked number with a prefix; requests use
        // the phone constructor argument instead.
        etPhone.text = Editable.Factory.getInstance().newEditable("手机号 "+StringUtils.changPhoneNumber(phone))
        tvGetCode.setOnClickListener {
            // While the first-step label is shown, the code goes to the original phone; after the
            // switch it goes to the typed number, which must pass isMobileExact.
            if(tvSure.text.toString() == "下一步"){
                requestUserModel.getUserVerifyCode(phone)
            }else{
                val newPhone = etPhone.text.toString()
                if(RegexUtils.isMobileExact(newPhone)){
                    requestUserModel.getUserVerifyCode(newPhone)
                }else{
                    ToastUtil.customToast("请输入正确的手机号")
                }
            }
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        // First step verifies the code sent to the old phone, second step submits the new phone
        tvSure.setOnClickListener {
            if(tvSure.text.toString() == "下一步"){
                oldCode = etCode.text.toString()
                requestUserModel.checkCaptchaCode(etCode.text.toString(),phone)
            }else{
                val newPhone = etPhone.text.toString()
                if(RegexUtils.isMobileExact(newPhone)){
                    val newCode = etCode.text.toString()
                    requestUserModel.editUsername(newPhonenumber = newPhone, newPhonenumberCode = newCode, oldPhonenumberCode = oldCode)
                }else{
                    ToastUtil.customToast("请输入正确的手机号")
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only a true result closes the dialog; a false success leaves it open with no message.
        requestUserModel.editUsernameResult.observe(this){
            parseState(it, {
                if (it){
                    successCallBack()
                    dismiss()
                }
            },{
                ToastUtil.customToast(it.errorMsg)
            })
        }

        requestUserModel.checkCaptchaCodeResult.observe(this){
            parseState(it, {
                if (it){
                    // Stops the first step's countdown so the new number can request a code at
                    // once and old ticks don't overwrite the reset label.
                    countDownTimer?.cancel()
                    tvSure.text = "确定"
                    tvGetCode.text = "获取验证码"
                    tvGetCode.setEnabled(true)
                    etCode.text = Editable.Factory.getInstance().newEditable("")
                    // Clearing the masked old number leaves the field empty for the new one.
                    etPhone.text = Editable.Factory.getInstance().newEditable("")
                    etPhone.setEnabled(true)
                }
            },{
                ToastUtil.customToast(it.errorMsg)
            })
        }

        requestUserModel.userVerifyCodeData.observe(this){
            parseState(it, {
                if (it){
                    // Stays disabled until the timer's onFinish or the step switch re-enables it.
                    tvGetCode.setEnabled(false)
                    ToastUtil.customToast("发送成功")
                    downNum()
                }
            },{
                ToastUtil.customToast(it.errorMsg)
            })
        }
    }

    var countDownTimer: CountDownTimer? = null
    private fun downNum() {
        // Cancels any running timer so two never write the label at once.
        countDownTimer?.cancel()
        // 60000 ms total with 1000 ms ticks; the label uses integer seconds, so 1500 ms left shows
        // 1S.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                tvGetCode.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                tvGetCode.setEnabled(true)
                tvGetCode.text = "获取验证码"
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching views after the dialog is destroyed.
        countDownTimer?.cancel()
    }

}
