/*
 * Shows a centered popup that offers three ways to get member benefits; each button opens another
 * activity and then dismisses the popup. The VIP and ad buttons first check CacheUtil.isLogin()
 * and send logged-out users to the login screen with a toast. The share button skips that check.
 * createObserver watches requestHomeModel's today-ad-count result and copies the remaining and
 * total counts into count, total and the ad button label.
 */
package com.ixvolix.view.pop

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.UserInviteMainActivity1
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DurationPopup(context: AppCompatActivity, var type:Int = 0) : BaseCenterDialogViewModel<BaseViewModel>(context){
    lateinit var positiveCallBack:(num:Int)->Unit
    lateinit var btn_vip:SuperTextView
    lateinit var btn_ad:SuperTextView
    lateinit var btn_share:SuperTextView
    /**
     * Remaining and total ad views for today; they are set only when todayViewAdNumResult
     * succeeds, so both stay 0 until then.
     */
    var count = 0
    var total = 0

    /**
     * Created on first access; the observer below only reacts to results and does not start a
     * request.
     */
    private val requestHomeModel:RequestHomeModel by lazy { RequestHomeModel() }

    override fun onCreate() {
        super.onCreate()
        btn_vip = findViewById(R.id.btn_vip)
        btn_ad = findViewById(R.id.btn_ad)
        btn_share = findViewById(R.id.btn_share)
        btn_vip.setOnClickListener {
            if (CacheUtil.isLogin()){ //已经登录
                context.startActivity(Intent(context, VipBuyActivity::class.java).putExtra("status", "0"))
                dismiss()
            }else {
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
                dismiss()
            }
        }

        btn_ad.setOnClickListener {
            if (CacheUtil.isLogin()) { //已经登录
                // Opens the same screen and type extra as the share button, but only for logged-in
                // users.
                context.startActivity(Intent(context, UserInviteMainActivity1::class.java).putExtra("type", "1"))

                dismiss()
            } else {
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
                dismiss()
            }
        }

        btn_share.setOnClickListener {
            context.startActivity(Intent(context, UserInviteMainActivity1::class.java).putExtra("type", "1"))
            dismiss()
        }

    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the screen, so a 1080 px wide screen gives 864.
        return (ScreenUtil.getScreenWidth(context)*0.8f).toInt()

    }

    override fun createObserver() {
        // Uses the popup as the lifecycle owner, so updates stop once the popup is destroyed.
        requestHomeModel.todayViewAdNumResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                count = it.residueNum
                total =  it.totalNum
                btn_ad.text = "观看广告获得会员权益(${it.residueNum}/${it.totalNum})"
            }, {
            })
        })
    }

    override fun getImplLayoutId(): Int  = R.layout.duration_tips_layout
}
