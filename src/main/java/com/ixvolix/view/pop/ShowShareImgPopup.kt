/*
 * Shows a centered share card with a title, a rounded cover image, link text and a QR code, and
 * lets the user save the card to the album or copy a link. onCreate starts the invite-config
 * request and wires the buttons. The observer from createObserver receives the result string,
 * stores it in url_address and draws it as a rounded QR bitmap. Until that result arrives, copying
 * uses the url_address passed to the constructor.
 */
package com.ixvolix.view.pop

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestInviteModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ShowShareImgPopup(
    val activity: AppCompatActivity,
    private var img_url: String,
    var url_address: String = "",
    val coverUrl: String? = "",
    val titleName: String? = ""
) :
    BaseCenterDialogViewModel<BaseViewModel>(activity) {
    /**
     * Lazily created on first use in onCreate; the observer in createObserver reads this same
     * instance.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    open override fun getImplLayoutId(): Int {
        return R.layout.show_share_popup_layout
    }

    private val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvLink: TextView by lazy { findViewById<TextView>(R.id.tv_link) }
    private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val ivQrc: ImageView by lazy { findViewById<ImageView>(R.id.iv_qrc) }
    private val ivCancel: ImageView by lazy { findViewById<ImageView>(R.id.iv_cancel) }

    private val clContent: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_content) }

    private val tvCopyLink: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_copy_link) }
    private val tvSaveAlbum: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_save_album) }
    lateinit var closeCallBack: (() -> Unit)
    override fun onCreate() {
        super.onCreate()
        // Only starts the request; the result reaches ivQrc and url_address through the observer.
        requestInviteModel.getInviteUserConfig()

        ivCancel.setOnClickListener {
            dismiss()
        }
        tvName.text = titleName
        GlideUtils.loadImageRound(context, ivCover, coverUrl, 16)
        // The displayed link comes from CacheUtil.h5, not from url_address, so the two can differ.
        tvLink.text = CacheUtil.h5.toString()
        tvSaveAlbum.setOnClickListener {
            // Captures clContent as currently drawn, so the QR code is in the image only if the
            // request finished before the tap.
            val bitmap = ImageUtils.view2Bitmap(clContent)
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                ToastUtils.showShort("已保存到相册")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
        tvCopyLink.setOnClickListener {
            // When the user is not logged in nothing is copied, but the dialog still closes.
            if (CacheUtil.isLogin()) {
                MySystemUtils.copyToClipboard(context, url_address)
                Toast.makeText(context, "已复制推广链接", Toast.LENGTH_LONG).show()
            }
            dismiss()
        }

    }

    override fun createObserver() {
        super.createObserver()
        requestInviteModel.getInviteUserConfigResult.observe(this, Observer { inviteConfig ->
            parseState(inviteConfig, { result ->
                this.url_address = result
                // The QR bitmap side is 68dp converted to pixels for this screen.
                var bitmap = QRCodeEncoder.syncEncodeQRCode(
                    result,
                    ScreenUtil.dip2px(context, 68.0f)
                )
                // Rounds the QR bitmap with an 8dp corner radius before it is shown.
                bitmap = com.ixvolix.utils.ImageUtils.getRoundedCornerBitmap(
                    bitmap,
                    ScreenUtil.dip2px(context, 8.0f)
                )
                ivQrc.setImageBitmap(bitmap)
            })
        })
    }


}
