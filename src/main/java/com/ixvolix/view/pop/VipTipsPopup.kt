/*
 * Shows a centred popup that displays the two text lines of a VipTipsBean and steers the user
 * toward buying. The views are bound in onCreate, so none of the lateinit view fields can be used
 * before the popup has been created. The button's action depends on the login state that CacheUtil
 * reports.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class VipTipsPopup(context: Context,var vipTipsBean: VipTipsBean): CenterPopupView(context) {
    lateinit var positiveCallBack: (Int) -> Unit
    lateinit var btn_vip: SuperTextView
    lateinit var iv_close: TextView
    lateinit var tv1: TextView
    lateinit var tv2: TextView
    override fun onCreate() {
        super.onCreate()
        btn_vip = findViewById(R.id.btn_vip)
        iv_close = findViewById(R.id.v_close)
        tv1 = findViewById(R.id.tv1)
        tv2 = findViewById(R.id.tv2)
        tv1.text = vipTipsBean.text1
        tv2.text = vipTipsBean.text2
        // If logged in, the button opens VipBuyActivity with type "SVIP". Otherwise it shows a
        // short toast and opens LoginActivity. Both branches dismiss the popup after starting the
        // activity, so it never stays open after a tap.
        btn_vip.setOnClickListener {
            if (CacheUtil.isLogin()){
                context.startActivity(Intent(context,VipBuyActivity::class.java).putExtra("type","SVIP"))
                dismiss()
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context,LoginActivity::class.java))
                dismiss()
            }

        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Limits the popup to 80% of the screen width, truncated to an int. For example, a
     * 1080-pixel-wide screen gives 864.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.vip_tips_layout
    }

}
