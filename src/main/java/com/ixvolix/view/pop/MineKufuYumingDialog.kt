/*
 * Shows a centered dialog with one copyable value and a QR image, in one of two modes chosen by
 * type. When type is 1 it asks RequestHomeModel for a contact number and a QR image, and fills the
 * views as the observed results arrive. Otherwise it reads the cached h5 value, shows it, and
 * encodes it into a QR bitmap on the spot.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestHomeModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MineKufuYumingDialog(val mActivity: AppCompatActivity, val type : Int) :
    BaseCenterDialogViewModel<BaseViewModel>(mActivity) {

    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val tvEmail by lazy { findViewById<TextView>(R.id.tv_email) }
    private val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val ivCopy by lazy { findViewById<ImageView>(R.id.iv_copy) }
    private val ivQrc by lazy { findViewById<ImageView>(R.id.iv_qrc) }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun getImplLayoutId(): Int {
        return R.layout.mine_kefu_yuming_dialog_layout
    }

    /**
     * The copy button reads this at click time. It is set from the cache in one mode and from the
     * contact result in the other.
     */
    var valueStr = ""

    override fun onCreate() {
        super.onCreate()
        if (type ==1){
            tvTips.text = "可添加客服永不失联"
            // Both requests start before the observers below are registered. Their results reach
            // the views only through those observers.
            requestHomeModel.queryConfigWx()
            requestHomeModel.queryConfigWxEwm()
            tvTitle.text = "客服"
        }else  {
            valueStr = CacheUtil.h5?:""
            tvEmail.text = "域名网址：$valueStr"
            tvTips.text = "最新域名网址"
            tvTitle.text = "最新域名"
            // The side length is converted from 155 dp to pixels, so the bitmap keeps the same
            // on-screen size across screen densities.
            val qrCode = QRCodeEncoder.syncEncodeQRCode(valueStr, ScreenUtil.dip2px(mActivity, 155f))
            ivQrc.setImageBitmap(qrCode)
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        ivCopy.setOnClickListener {
            ClipboardUtils.copyText(valueStr)
            ToastUtils.showShort("复制成功")
        }

        // Observers are bound to the dialog's lifecycle, so they go when the dialog is destroyed.
        requestHomeModel.queryConfigWxResult.observe(this) {
            parseState(it, {
                valueStr = it
                tvEmail.text = "QQ号：$valueStr"
            })
        }

        requestHomeModel.queryConfigWxEwmResult.observe(this) {
            parseState(it, {
                // In this mode the QR image is loaded from the returned value rather than encoded
                // locally.
                GlideUtils.loadImageRound(mActivity,ivQrc,it,0)
            })
        }

    }


}
