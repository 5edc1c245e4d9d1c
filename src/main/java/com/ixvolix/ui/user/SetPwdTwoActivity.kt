/*
 * Lets the user type a new login password twice and submits it with a code taken from the
 * launching intent. initView sets up the toolbar and click handling and reads the code. initData
 * asks RequestUserModel for user info, whose observer fills phone and email. onClick validates
 * both fields, then submits by phone or by email. Two separate flags switch each field between
 * plain and masked text.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivitySetPwdTwoBinding
import com.ixvolix.utils.StringUtils
import com.ixvolix.viewmodel.request.RequestUserModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class SetPwdTwoActivity :BaseActivity<BaseViewModel, ActivitySetPwdTwoBinding>(),View.OnClickListener{
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    private var isShowPwd:Boolean=false
    private var isReShowPwd:Boolean=false

    /**
     * Filled by the user-info observer and read on submit, so a submit before that reply arrives
     * uses these empty defaults.
     */
    var code:String=""
    var phone:String=""
    var email:String=""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).statusBarDarkFont(true)
            .titleBar(mDatabind.loginToolbar)
            .init()

        mDatabind.click=this

        mDatabind.loginToolbar.setNavigationOnClickListener{
            finish()
        }
        code = intent.getStringExtra("code").toString()
    }

    override fun createObserver() {
        // A true result shows a success toast and closes the screen; false or an error leaves it
        // open with a toast so the user can retry.
        userRequest.loginPasswordSetResult.observe(this) {
            parseState(it, {

                if (it) {
                    ToastUtils.showShort("密码设置成功")
                    finish()
                } else {
                    ToastUtils.showShort("密码设置失败")
                }
            }, { ToastUtils.showShort(it.errorMsg) })
        }


        userRequest.userInfoData.observe(this) {
            parseState(it, {
                // A null phone number or email becomes an empty string, so the submit check and
                // request always get a non-null value.
                phone=it.phonenumber?:""
                email=it.email?:""

            }, { ToastUtils.showShort(it.errorMsg) })
        }

    }

    override fun initData() {
        userRequest.getUserInfo()
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_submit->{
                // Checks run in order (first field empty, second empty, then mismatch), and only
                // the first failing one is reported; a request is sent only when all pass.
                if (mDatabind.edPwd.text.toString().isEmpty()){
                    ToastUtils.showShort("请输入密码")
                }else if (mDatabind.edPwd1.text.toString().isEmpty()){
                    ToastUtils.showShort("请再次输入密码")
                }else if (mDatabind.edPwd.text.toString() != mDatabind.edPwd1.text.toString()){
                    ToastUtils.showShort("两次输入密码不一致，请重新输入")
                }else{
                    // The phone request passes arguments by position, while the email request
                    // passes them by name and leaves phone out.
                    if(StringUtils.isValidChinesePhoneNumber(phone)) userRequest.loginPasswordSet(phone,mDatabind.edPwd.text.toString(),code)
                    else userRequest.loginPasswordSet(password = mDatabind.edPwd.text.toString(), code = code, email = email)
                }
            }
            R.id.iv_check_pwd->{
                // The flag flips before the check, so true now means plain text with
                // check_pwd_icon and false restores masking with check_pwd_jiami_icon.
                isShowPwd=!isShowPwd
                if (isShowPwd){
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_icon)
                    mDatabind.edPwd.transformationMethod=HideReturnsTransformationMethod.getInstance()
                }else{
                    mDatabind.ivCheckPwd.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.edPwd.transformationMethod=PasswordTransformationMethod.getInstance()
                }

            }
            R.id.iv_check_pwd1->{
                // This is the same toggle for the confirmation field, with its own flag so the two
                // fields switch independently.
                isReShowPwd=!isReShowPwd
                if (isReShowPwd){
                    mDatabind.ivCheckPwd1.setImageResource(R.mipmap.check_pwd_icon)
                    mDatabind.edPwd1.transformationMethod=HideReturnsTransformationMethod.getInstance()
                }else{
                    mDatabind.ivCheckPwd1.setImageResource(R.mipmap.check_pwd_jiami_icon)
                    mDatabind.edPwd1.transformationMethod=PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
}
