/*
 * Shows a centered popup with a caption and a rounded image loaded from a URL, letting the user
 * save the whole card to the photo album or close it. Views are bound in onCreate, once the layout
 * is inflated, and both buttons dismiss the popup.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class EwmImgPopup(context: Context, var url: String, var txtStr: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.ewm_img_layout

    lateinit var positiveCallBack: (Int) -> Unit
    /**
     * Lazy, so the lookup runs on the first save click, after the layout exists.
     */
    private val cl_qrc_bg: ConstraintLayout by lazy { findViewById(R.id.cl_qrc_bg) }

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


        tv1.text = txtStr
        GlideUtils.loadImageRound(context, iv_qr, url, 16)
        btn_save.setOnClickListener {

            // Captures the whole container, so the caption and background are saved along with the
            // image.
            val view2Bitmap = ImageUtils.view2Bitmap(cl_qrc_bg)//工具获得bitmap
            val saved = ImageUtils.save2Album(view2Bitmap, Bitmap.CompressFormat.JPEG)//保存图片到相册
            dismiss()
            // save2Album gives back the saved file, or null when saving fails.
            if (saved != null) {
                ToastUtils.showShort("已保存到相册")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
        iv_close.setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // A 1080 px wide screen gives 864 px.
        return (0.80f * ScreenUtil.getScreenWidth(context)).toInt()
    }

}
