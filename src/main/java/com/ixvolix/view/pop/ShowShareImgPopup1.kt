/*
 * Shows a centered popup that previews an image from img_url and offers four actions: close, save
 * the image to the album, share it, or copy an invite text. The preview is loaded straight into
 * iv_share by Glide. Save and share both call downloadImage, which fetches the image file on a
 * background thread and then posts back through iv_share to the main thread to save it. After a
 * successful save it either shares the image or shows a toast. Each outcome of downloadImage,
 * whether success, save failure or load exception, ends with dismiss().
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.ixvolix.R
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ImageSaveUtils
import com.ixvolix.utils.MySystemUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.io.File

import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.utils.ShareUtil

/**
 * The view fields are lateinit and are assigned in onCreate, so they must not be touched before
 * the popup is created.
 */
class ShowShareImgPopup1(context: Context, private var img_url: String, private var url_address: String = "") : CenterPopupView(context) {
    lateinit var iv_share: ImageView
    lateinit var btn_close: LinearLayout
    lateinit var btn_pic: LinearLayout
    lateinit var btn_share: LinearLayout
    lateinit var btn_link: LinearLayout

    override fun getImplLayoutId(): Int {
        return R.layout.show_img_share_pop_layout
    }

    /**
     * The width is capped at 80% of the screen width; for example, 1080 px gives 864.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * .8f).toInt()
    }

    /**
     * The height is 70% of the screen height; for example, 2400 px gives 1680.
     */
    override fun getPopupHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        iv_share = findViewById(R.id.iv_share)
        btn_close = findViewById(R.id.btn_close)
        btn_pic = findViewById(R.id.btn_pic)
        btn_share = findViewById(R.id.btn_share)
        btn_link = findViewById(R.id.btn_link)

        Glide.with(context).load(img_url).into(iv_share)
        btn_close.setOnClickListener {
            dismiss()
        }
        btn_pic.setOnClickListener {
            downloadImage(img_url)
        }
        btn_link.setOnClickListener {
            // When the user is not logged in, nothing is copied and no toast appears, but the
            // popup still closes.
            if (CacheUtil.isLogin()) {
                // The copied text is a fixed promotional sentence followed by an address in
                // brackets. If a cached invite URL exists, the address is that URL plus
                // "?invite_id=" and the invite id. Otherwise it is a fixed default address
                // carrying the same invite id.
                MySystemUtils.copyToClipboard(
                    context, "宝藏广播剧APP-蛙趣FM，全网热播高能广播剧都在这里，快来跟我一起听吧！网页地址：【" + (if (CacheUtil.getInviteUrl() != null) CacheUtil.getInviteUrl() + "?invite_id=" + CacheUtil.getInviteId() + "】" else "https://www.invite-site.example/#/?invite_id=" + CacheUtil.getInviteId() + "】")
                )
                Toast.makeText(context, "已复制推广链接", Toast.LENGTH_LONG).show()
            }
            dismiss()
        }
        btn_share.setOnClickListener {
            downloadImage(img_url, 1)

        }

    }

    // type > 0 shares the saved image, otherwise it is only saved to the album
    fun downloadImage(url: String, type: Int = 0) {
        // A plain thread is used because future.get() blocks until the file is downloaded, which
        // must not happen on the main thread.
        Thread(Runnable {
            var future: FutureTarget<File>? = null
            try {
                future = Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit()
                // Any load failure throws here; the catch reports it and closes the popup.
                val file = future!!.get();
                // Posting through iv_share moves the save, share, toast and dismiss steps back
                // onto the UI thread.
                iv_share.post {
                    ImageSaveUtils.saveBmpToAlbum(context, file, object : ImageSaveUtils.SaveCallBack {
                        override fun saveSuccess(path: String) {
                            if (type > 0) {
                                // The share uses a content URI built from the saved path, with the
                                // app name as the share title.
                                ShareUtil.shareImage(
                                    context,
                                    ImageSaveUtils.getImageContentUri(context, File(path)),
                                    context.getString(R.string.app_name)
                                )
                            } else {

                                ToastUtils.showShort(context.getString(com.keke888.fm.R.string.xpopup_saved_to_gallery));
                            }
                            dismiss()
                        }

                        override fun saveFail(path: String) {
                            ToastUtils.showShort(context.getString(com.keke888.fm.R.string.xpopup_saved_fail));
                            dismiss()
                        }
                    })
                    Glide.with(context).clear(future)
                }

            } catch (e: Exception) {
                e.printStackTrace();
                iv_share.post {
                    // future stays null if Glide threw before submit() returned, so there is no
                    // request to clear in that case.
                    if (future != null) {
                        Glide.with(context).clear(future)
                    }
                    ToastUtils.showShort(context.getString(com.keke888.fm.R.string.xpopup_saved_fail));
                    dismiss()
                }
            }
        }).start()
    }
}
