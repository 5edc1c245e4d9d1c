/*
 * A centered popup that shows one system notice: it inflates sys_notice_layout, sets the title
 * from the notice bean, and loads the cover image into the logo view. The Glide listener shows the
 * cancel button and hides the progress bar on both success and failure, so the popup can always be
 * closed. Tapping the image runs positiveCallBack and tapping cancel dismisses. The callback must
 * be assigned before the image is tapped.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.NoticeBean
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class SysNoticePopup(context: Context, var data: NoticeBean) : CenterPopupView(context) {

    lateinit var tv_content: TextView
    lateinit var btn_detail: SuperTextView
    lateinit var v_close: TextView
    lateinit var iv_cover: ImageView
    lateinit var iv_logo: ImageView
    lateinit var iv_cancel: ImageView
    lateinit var load_progress: ProgressBar
    lateinit var tv1: TextView
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so the image
     * click fails if the caller never sets it.
     */
    lateinit var positiveCallBack: () -> Unit

    override fun onCreate() {
        super.onCreate()

        tv_content = findViewById(R.id.tv_content)
        btn_detail = findViewById(R.id.btn_detail)
        v_close = findViewById(R.id.v_close)
        iv_cover = findViewById(R.id.iv_cover)
        iv_logo = findViewById(R.id.iv_logo)
        iv_cancel=findViewById(R.id.iv_cancel)
        load_progress=findViewById(R.id.load_progress)
        tv1=findViewById(R.id.tv1)
        tv1.text = data.noticeTitle
        val radius = ScreenUtil.dip2px(this.context, 16f)
        var options = RequestOptions().transform(RoundedCorners(radius))
        // This call replaces the single rounded-corners transform above, so the image is cropped
        // first and then rounded; rounding before cropping would let the crop cut the corners
        // away.
        options = options.transform(CenterCrop(), RoundedCorners(radius))
        Glide.with(context)
            .asBitmap()
            .load(data.coverImg)
            .apply(options)
            .listener(listener)
            .into(iv_logo)

        iv_logo.setOnClickListener {
            positiveCallBack()
        }

        iv_cancel.setOnClickListener {
            dismiss()
        }



    }

    // Once the cover has finished loading (or failed), show the close button and hide the progress bar
    val listener: RequestListener<Bitmap> = object : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            iv_cancel.visibility = View.VISIBLE
            load_progress.visibility = View.GONE

            // Returning false lets Glide carry on with its default failure handling for the target
            // instead of treating the event as consumed.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            iv_cancel.visibility = View.VISIBLE
            load_progress.visibility = View.GONE
            // Returning false lets Glide put the bitmap into iv_logo itself.
            return false
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.sys_notice_layout
    }

    /**
     * Subtracting 32dp leaves a 16dp margin on each side of the popup.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 32f)
    }

}
