/*
 * Shows a centered dialog with a group number and a rounded QR image loaded from a URL. Save
 * renders the image view to a JPEG in the album and closes only on success; the copy icon puts the
 * number on the clipboard.
 */
package com.ixvolix.view.pop

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.utils.GlideUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class QQQrcPopup(val mActivity: AppCompatActivity, val qqStr: String, val qqUrlStr: String) :
    BaseCenterDialogViewModel<BaseViewModel>(mActivity) {


    /**
     * Lazy lookup defers each findViewById until first use inside onCreate.
     */
    private val ivQrc: ImageView by lazy { findViewById(R.id.iv_qrc) }
    private val ivCopy: ImageView by lazy { findViewById(R.id.iv_copy) }
    private val tvQQ: TextView by lazy { findViewById(R.id.tv_wx) }
    private val tvSave: SuperTextView by lazy { findViewById(R.id.tv_save) }


    override fun onCreate() {
        super.onCreate()
        GlideUtils.loadImageRound(mActivity, ivQrc, qqUrlStr, 6)
        tvQQ.text = "QQ福利群：$qqStr"
        tvSave.setOnClickListener {
            // The bitmap comes from the view as currently drawn, so it holds whatever the view
            // shows at that moment; a null result counts as failure and leaves the dialog open.
            if (ImageUtils.save2Album(ImageUtils.view2Bitmap(ivQrc), Bitmap.CompressFormat.JPEG) != null) {
                dismiss()
                ToastUtils.showShort("已保存到相册")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
        ivCopy.setOnClickListener {
            ClipboardUtils.copyText(qqStr)
            ToastUtils.showShort("复制成功")
        }
    }


    /**
     * Supplies the layout resource, which must define every id looked up above.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mine_fragment_qq_qrc_layout
    }
}
