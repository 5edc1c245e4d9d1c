/*
 * A centered dialog for setting the login password from two password fields. The sure button
 * checks both entries locally and only then sends the phone number, the password and the code
 * through RequestUserModel. createObserver listens for that request's result. On success it shows
 * a toast, runs positiveCallBack and closes the dialog.
 */
package com.ixvolix.view.pop

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**设置登录密码弹窗*/
class SetPwdPop(context: AppCompatActivity, var code: String, var tel: String) : BaseCenterDialogViewModel<BaseViewModel>(context) {
    val edPwd: EditText by lazy { findViewById(R.id.ed_pwd) }
    val edPwd1: EditText by lazy { findViewById(R.id.ed_pwd1) }
    val tv_sure: SuperTextView by lazy { findViewById(R.id.tv_sure) }
    val tv_cancel: SuperTextView by lazy { findViewById(R.id.tv_cancel) }
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    override fun getImplLayoutId(): Int {
        return R.layout.set_pwd_layout
    }

    /**
     * This must be assigned before the dialog can be cancelled or can succeed. Both paths invoke
     * it, and reading an unassigned lateinit property throws.
     */
    lateinit var positiveCallBack: () -> Unit
    override fun onCreate() {
        super.onCreate()
        tv_sure.setOnClickListener {
            // The checks run in order: first field empty, then second field empty, then mismatch.
            // Only the first failing check shows its toast, and no request is sent.
            if (edPwd.text.toString().length == 0) {
                ToastUtils.showShort("请输入密码")
            } else if (edPwd1.text.toString().length == 0) {
                ToastUtils.showShort("请再次输入密码")
            } else if (edPwd.text.toString() != edPwd1.text.toString()) {
                ToastUtils.showShort("两次输入密码不一致，请重新输入")
            } else {
                // The arguments go in the order tel, password, code, which differs from the
                // constructor's code, tel order.
                userRequest.loginPasswordSet(tel, edPwd.text.toString(), code)
            }
        }
        tv_cancel.setOnClickListener {
            // Cancel invokes the same callback as a successful save, so the caller cannot tell
            // these two outcomes apart.
            positiveCallBack.invoke()
            dismiss()
        }
    }

    /**
     * 监听设置密码结果
     */
    override fun createObserver() {
        // The observer is bound to this dialog. A false result keeps the dialog open so the user
        // can retry, and an error result shows the server message.
        userRequest.loginPasswordSetResult.observe(this) { result ->
            parseState(result, { result ->
                if (result) {
                    ToastUtils.showShort("密码设置成功")
                    positiveCallBack.invoke()
                    dismiss()
                } else {
                    ToastUtils.showShort("密码设置失败")
                }
            }, { errorMsg ->
                ToastUtils.showShort(errorMsg.errorMsg)
            })
        }
    }

    override fun getMaxWidth(): Int {
        // The dialog is capped at 80% of the screen width, for example 1080 px × 0.8 = 864 px.
        return (ScreenUtil.getScreenWidth(context) * 0.8f).toInt()
    }


}
