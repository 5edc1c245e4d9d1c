/*
 * Shows a centered popup whose confirm button opens CouponMainActivity from the popup's own
 * context and then closes the popup. The close image only dismisses it.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.ui.coupon.CouponMainActivity
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class NewUserCouponPopup(
    context: Context
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.new_user_coupon_layout
    }


    lateinit var positiveCallBack: () -> Unit

    val tv_cancel: ImageView by lazy { findViewById(R.id.tv_cancel) }
    val tv_sure: SuperTextView by lazy { findViewById(R.id.tv_sure) }

    override fun onCreate() {
        super.onCreate()
        // The dismiss comes after startActivity, so the popup closes only once the coupon screen
        // has been requested.
        tv_sure.setOnClickListener {
            context.startActivity(Intent(context,CouponMainActivity::class.java))
            dismiss()
        }


        tv_cancel.setOnClickListener {
            dismiss()
        }

    }


    /**
     * Caps the width at 80% of the screen, e.g. 1080 px gives 864 px, truncated to an int.
     */
    override fun getMaxWidth(): Int {
        var width = ScreenUtil.getScreenWidth(context)
        return (width * 0.8).toInt()
    }
}
