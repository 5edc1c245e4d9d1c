/*
 * Shows a centered popup with a single button. When the user is logged in, the button opens the
 * purchase screen for the SVIP tier; otherwise it shows a toast and opens the login screen. Either
 * way, the popup dismisses itself.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * 仅仅开通为SVIP
 * */
class DurationPopup1(context: Context) : CenterPopupView(context){
    lateinit var positiveCallBack:(num:Int)->Unit
    lateinit var btn_vip:SuperTextView

    override fun onCreate() {
        super.onCreate()
        btn_vip = findViewById(R.id.btn_vip)
        btn_vip.setOnClickListener {
            if (CacheUtil.isLogin()){ //已经登录
                // Adds the type SVIP extra next to the status extra that DurationPopup also sends,
                // so the purchase screen receives the tier.
                context.startActivity(Intent(context, VipBuyActivity::class.java).putExtra("type", "SVIP").putExtra("status", "0"))
                dismiss()
            }else {
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
                dismiss()
            }
        }

    }

    override fun getMaxWidth(): Int {
        // Limits the width to 80% of the screen width and truncates the result to whole pixels.
        return (ScreenUtil.getScreenWidth(context)*0.8f).toInt()
    }

    override fun getImplLayoutId(): Int  = R.layout.duration_tips_layout1
}
