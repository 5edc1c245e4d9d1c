/*
 * Shows a centred popup that draws url as a QR code and offers a save button. The button stores
 * the code to the album, then tries to open a payment app chosen by payType, and then dismisses
 * the popup. A payType of 1 selects the alipayqr hint text and branch, and any other value selects
 * the com.tencent.mm branch. The go method reads only payType and context, so it does not depend
 * on the save having run.
 */
package com.ixvolix.view.pop

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class WxPayImgPopup(context: Context, var url: String,val payType: Int=1): CenterPopupView(context) {
    lateinit var positiveCallBack: (Int) -> Unit
    lateinit var btn_save: SuperTextView
    lateinit var iv_close: TextView
    lateinit var tv1: TextView
    lateinit var iv_qr: ImageView
    override fun onCreate() {
        super.onCreate()
        btn_save = findViewById(R.id.btn_save)
        iv_close = findViewById(R.id.v_close)
        tv1 = findViewById(R.id.tv1)
        iv_qr = findViewById(R.id.iv_qr)
        tv1.text = if (payType == 1) "请保存二维码图片到支付宝扫码支付" else "请保存二维码图片到微信扫码支付"
        //绘制二维码
        val bitmap = QRCodeEncoder.syncEncodeQRCode(url, ScreenUtil.dip2px(context, 205f))
        iv_qr.setImageBitmap(bitmap)
        btn_save.setOnClickListener {
            // Captures the ImageView as it is rendered rather than the encoded bitmap, and saves
            // that capture as a JPEG. The save result is not checked, so go runs either way.
            val bitmap1 = ImageUtils.view2Bitmap(iv_qr)
            ImageUtils.save2Album(bitmap1, Bitmap.CompressFormat.JPEG)
            go()
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }

    fun go(){
        if (payType == 1){
            val uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Resolves a handler before starting the activity, so a device without a matching app
            // gets a toast instead of the failure that startActivity raises when no activity is
            // found.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                ToastUtils.showShort("没有下载支付宝！")
            }
        }else{
            // Targets the launcher activity by its explicit component. The NEW_TASK and CLEAR_TOP
            // flags make it start in its own task, with any activities above it in that task
            // cleared.
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.component = cmp
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.action = Intent.ACTION_VIEW
            context.startActivity(intent)
        }
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wx_pay_img_layout
    }

}
