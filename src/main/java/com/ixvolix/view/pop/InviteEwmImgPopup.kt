/*
 * Shows a dialog with a QR code built from the given link plus a timestamp, and lets the user save
 * the code image to the album or copy the link. Views are bound in onCreate, the stamped link is
 * encoded once, and both buttons use that same stamped link. Each button closes the dialog before
 * showing its toast.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class InviteEwmImgPopup(context: Context,private var url:String) : CenterPopupView(context) {
    lateinit var btn_save: SuperTextView
    lateinit var btn_save1: SuperTextView

    lateinit var iv_qr: ImageView

    lateinit var positiveCallBack: ((Int) -> Unit)

    override fun getImplLayoutId(): Int {
        return R.layout.ewm_img_layout1
    }

    override fun onCreate() {
        super.onCreate()
        btn_save=findViewById(R.id.btn_save)
        btn_save1=findViewById(R.id.btn_save1)
        iv_qr=findViewById(R.id.iv_qr)

        // The parameter is overwritten, so the copy button later copies the stamped link, not the
        // one passed in; each opening encodes a new time value.
        url= "$url&t=${System.currentTimeMillis()}"

        // 205 dp is converted to pixels for the code's side length, e.g. 615 px at density 3.
        val mBitmap: Bitmap? = QRCodeEncoder.syncEncodeQRCode(url,ScreenUtil.dip2px(context, 205f))
        iv_qr.setImageBitmap(mBitmap)

        btn_save.setOnClickListener {
            // Captures the ImageView as rendered rather than the encoded bitmap; a null result
            // from the album save is reported as failure.
            val saved = ImageUtils.save2Album(ImageUtils.view2Bitmap(iv_qr), Bitmap.CompressFormat.JPEG)
            dismiss()
            ToastUtils.showShort(if (saved != null) "已保存到相册" else "保存失败")
        }

        btn_save1.setOnClickListener {
            MySystemUtils.copyToClipboard(context, url)
            dismiss()
            ToastUtils.showShort("已复制推广链接")
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the dialog at 80 percent of screen width, e.g. 1080 px gives 864 px.
        return (ScreenUtil.getScreenWidth(context) * .8f).toInt()
    }

}
