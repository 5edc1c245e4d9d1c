/*
 * Shows a centred dialog with a contact number and a rounded QR image loaded from wxUrlStr.
 * Tapping the number copies it and shows a toast, and the cancel icon dismisses the dialog. The
 * view lookups are lazy, so each one resolves on first use inside onCreate, after the layout from
 * getImplLayoutId is inflated.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WxQrcPopup(
    val mActivity: AppCompatActivity,
    val wxStr: String,
    val wxUrlStr:String)
    : BaseCenterDialogViewModel<BaseViewModel>(mActivity) {
    private val tvWx by lazy { findViewById<TextView>(R.id.tv_wx) }
    private val ivCancel by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    private val ivQrc by lazy { findViewById<ImageView>(R.id.iv_qrc) }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_promotion_wx_qrc_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Only the displayed text carries the "QQ：" prefix. The tap handler copies the bare wxStr.
        tvWx.text="QQ："+wxStr
        GlideUtils.loadImageRound(mActivity, ivQrc,wxUrlStr,6)
        ivCancel.setOnClickListener {
            dismiss()
        }
        tvWx.setOnClickListener {
            MySystemUtils.copyToClipboard(mActivity,wxStr)
            ToastUtil.customToast("复制QQ号成功")
        }
    }
}
