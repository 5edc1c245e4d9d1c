/*
 * Shows comic reader pages in a list, with each row's image loaded into its RelativeLayout through
 * ImageUtil using a reader config built from the item's image path. preloadImageSizes fills a
 * URL-keyed size cache asynchronously with Glide bitmap loads, so that loadImage can size an image
 * view and its container to the screen width before the image arrives. setLP does that
 * proportional sizing, and clearCache empties both caches.
 */
package com.ixvolix.ui.comic

import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ComicItemBean
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.ScaleImageView
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.util.LogUtils
import kotlin.math.min

class ComicReadAdapter : BaseQuickAdapter<ComicItemBean, BaseViewHolder>(R.layout.item_reader) {

    // 缓存图片的原始宽高
    private val imageSizeCache = mutableMapOf<String, Pair<Int, Int>>()

    // 手势检测器缓存
    private val gestureDetectorCache = mutableMapOf<BaseViewHolder, GestureDetector>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: ((Int,ComicItemBean) -> Unit)

    override fun convert(holder: BaseViewHolder, item: ComicItemBean) {
        val layout = holder.getView<RelativeLayout>(R.id.imageRelativeLayout)
        val imageView = holder.getView<ImageView>(R.id.imageView)

        ImageUtil.loadImage(ImageUtil.getReaderConfig(item.imagePath), layout)
    }

    /**
     * 加载图片，有缓存尺寸时先按尺寸设置布局
     */
    private fun loadImage(imageView: ScaleImageView, item: ComicItemBean, layout: RelativeLayout) {
        val imgUrl = item.imagePath

        // 检查缓存中是否已有尺寸信息
        val cachedSize = imageSizeCache[imgUrl]
        // Without a cached size the views keep their current layout params and Glide loads the
        // image unsized.
        if (cachedSize != null) {
            val (width, height) = cachedSize
            // FIT_XY stretches the bitmap into a box that setLP has already given the image's
            // aspect ratio, so it does not distort.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            setLP(imageView, width, height)
            setLP(layout, width, height)
        }

        // 直接加载图片，不获取尺寸
        GlideUtils.loadImageRound(context, imageView, imgUrl, 0, 0)
    }

    /**
     * 预加载图片的尺寸信息
     */
    fun preloadImageSizes(images: ArrayList<ComicItemBean>) {
        // Only the first ten entries are measured; a list of 3 measures 3.
        val preloadCount = min(10, images.size) // 预加载前10张
        for (i in 0 until preloadCount) {
            val imgUrl = images[i].imagePath
            // Null paths and URLs that are already cached are skipped, so calling this again does
            // not refetch them.
            if (imgUrl != null && !imageSizeCache.containsKey(imgUrl)) {
                Glide.with(context).asBitmap().load(imgUrl).into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        // Filled asynchronously, so a row bound before this callback runs still
                        // loads without a preset size.
                        imageSizeCache[imgUrl] = Pair(resource.width, resource.height)
                    }
                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
                })
            }
        }
    }

    /**
     * 按屏幕宽度等比设置布局参数
     */
    private fun setLP(v: View, width: Int, height: Int) {
        LogUtils.debugInfo("=====原始图片宽高", "width=$width ,height=$height")
        val realW = DensityUtil.getRealScreenWidth(context)
        // Keeps the aspect ratio at full screen width; an 800x1200 image on a 1080-wide screen
        // gives 1080x1620.
        val realH = height * realW / width
        val lp = v.layoutParams
        lp.width = realW
        lp.height = realH
        v.layoutParams = lp
        LogUtils.debugInfo("=====计算后图片宽高", "width=$realW ,height=$realH")
    }

    /**
     * 视图回收时清理对应缓存
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        // Removing the recycled holder's entry keeps the map from holding onto view holders that
        // are no longer bound.
        super.onViewRecycled(holder)
        // 移除对应的手势检测器
        gestureDetectorCache.remove(holder)
    }

    /**
     * 清空所有缓存数据
     */
    fun clearCache() {
        // Clearing sizes means later loadImage calls skip presizing until preloadImageSizes runs
        // again.
        imageSizeCache.clear()
        gestureDetectorCache.clear()
    }
}
