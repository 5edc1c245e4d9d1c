/*
 * Shows a comic chapter as a vertical list of images, each stretched to the full screen width with
 * its height scaled to keep the image's aspect ratio. When a row is bound, the adapter looks up
 * the image's pixel size in a cache keyed by image name. If the size is missing, it first decodes
 * the bitmap once with Glide to measure it, and only then loads it for display and resizes the
 * view and its parent. preloadImageSizes can fill the cache early for the first rows. Each view
 * holder reuses one gesture detector that reports single taps through clickListener, and recycling
 * or clearCache drops cached entries.
 */
package com.ixvolix.ui.comic

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaSeriesImgVos
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.ScaleImageView
import com.luck.picture.lib.utils.DensityUtil

import me.hgj.jetpackmvvm.util.LogUtils

class ComicNewReadAdapter :
    BaseQuickAdapter<DramaSeriesImgVos, BaseViewHolder>(
        R.layout.item_new_comic_reader,
        null
    ) {
    
    /**
     * Receives the tapped row's layout position and its item; it must be assigned before the first
     * confirmed single tap, because reading an unset lateinit property throws.
     */
    lateinit var clickListener: (Int, DramaSeriesImgVos) -> Unit
    
    // 图片尺寸缓存，避免重复获取
    private val imageSizeCache = mutableMapOf<String, Pair<Int, Int>>()
    
    // 手势检测器缓存，避免重复创建
    private val gestureDetectorCache = mutableMapOf<BaseViewHolder, GestureDetector>()
    
    override fun convert(
        holder: BaseViewHolder,
        item: DramaSeriesImgVos
    ) {
        // Both views are recycled across items, so every step below must overwrite whatever an
        // earlier bind left on them.
        val imageView = holder.getView<ScaleImageView>(R.id.imageView)
        val imageRelativeLayout = holder.getView<RelativeLayout>(R.id.imageRelativeLayout)
        
        // 优化：使用缓存避免重复获取图片尺寸
        imageRelativeLayout.tag = item.imgName
        // Items without an image name get no image load and no resize, but they still get the tap
        // handling below.
        item.imgName?.let { imgName ->
            val cachedSize = imageSizeCache[imgName]
            // A cache hit loads and sizes the row right away; a miss waits for a full bitmap
            // decode just to learn the width and height.
            if (cachedSize != null) {
                // 使用缓存的尺寸
                loadImage(imageView, item, imageRelativeLayout)
            } else {
                // 第一次加载，获取图片尺寸并缓存
                Glide.with(context).asBitmap()
                    .load(imgName)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            imageSizeCache[imgName] = Pair(resource.width, resource.height)
                            // The holder may be rebound to another image before this decode
                            // finishes; the tag check keeps a late result from resizing the wrong
                            // row, while the size is still cached for later binds.
                            if (imageRelativeLayout.tag == imgName) {
                                loadImage(imageView, item, imageRelativeLayout)
                            }
                        }
                        
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
        
        // 优化：缓存 GestureDetector，避免重复创建
        val gestureDetector = gestureDetectorCache.getOrPut(holder) {
            // The listener reads holder.layoutPosition at tap time rather than capturing the item,
            // so the cached detector still resolves the right row after the holder is rebound.
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Consuming double taps makes the detector wait out the double-tap timeout, so
                    // onSingleTapConfirmed fires only for taps with no second tap after them.
                    return true
                }
                
                override fun onLongPress(e: MotionEvent) {
                }
                
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val position = holder.layoutPosition
                    // layoutPosition can be -1 or past the end while the list is changing, so
                    // out-of-range taps are dropped.
                    if (position >= 0 && position < data.size) {
                        clickListener.invoke(position, data[position])
                    }
                    return true
                }
            })
        }
        
        // 设置触摸监听器
        imageView.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }
    }
    
    /**
     * 加载图片并设置尺寸
     */
    private fun loadImage(
        imageView: ScaleImageView, 
        item: DramaSeriesImgVos, 
        imageRelativeLayout: RelativeLayout
    ) {
        item.imgName?.let { imgName ->
            GlideUtils.loadImageRound(context, imageView, imgName, 0)
            // FIT_XY stretches the image to the view's bounds; setLP gives those bounds the
            // image's own ratio, so the picture fills the width without visible distortion.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            
            val size = imageSizeCache[imgName]
            if (size != null) {
                setLP(imageView, size.first, size.second)
            }
        }
    }
    
    /**
     * 预加载图片尺寸到缓存
     */
    fun preloadImageSizes(images: ArrayList<DramaSeriesImgVos>) {
        // 只预加载前 10 张图片的尺寸
        val preloadCount = minOf(10, images.size)
        // This only fills the size cache and touches no views, so rows bound after the decodes
        // finish take the cache-hit path in convert.
        for (i in 0 until preloadCount) {
            val item = images[i]
            item.imgName?.let { imgName ->
                if (!imageSizeCache.containsKey(imgName)) {
                    Glide.with(context).asBitmap()
                        .load(imgName)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                imageSizeCache[imgName] = Pair(resource.width, resource.height)
                            }
                            
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            }
        }
    }

    private fun setLP(
        imageView: View,
        imageWidth: Int,
        imageHeight: Int
    ){
        // 调试日志
        LogUtils.debugInfo("=====原始图片宽高", "width=$imageWidth ,height=$imageHeight")
        
        // 保持宽高比
        val maxWidth: Int = DensityUtil.getRealScreenWidth(context)
        //计算在maxWidth下保持宽高比下,让图片宽度占满屏幕,等比变换之后的高度值
        val h: Int = maxWidth * imageHeight / imageWidth
        
        // 设置 ImageView 的宽高
        var layoutParams = imageView.getLayoutParams()
        layoutParams.width = maxWidth
        layoutParams.height = h
        imageView.setLayoutParams(layoutParams)
        
        // 同时设置父容器的宽高
        val parent = imageView.getParent()
        // The wrapping RelativeLayout gets the same size so the row's container matches the scaled
        // image.
        if (parent is RelativeLayout) {
            var parentLayoutParams = parent.getLayoutParams()
            parentLayoutParams.width = maxWidth
            parentLayoutParams.height = h
            parent.layoutParams = parentLayoutParams
            
            LogUtils.debugInfo("=====设置父布局宽高", "width=$maxWidth ,height=$h")
        }
        
        LogUtils.debugInfo("=====计算后图片宽高", "width=$maxWidth ,height=$h")
        
        // 强制刷新布局
        imageView.post {
            imageView.requestLayout()
            imageView.invalidate()
            
            // 调试：检查实际测量的高度
            val measuredHeight = imageView.measuredHeight
            LogUtils.debugInfo("=====实际高度", "height=$measuredHeight")
        }
    }

    /**
     * 清理该 holder 的手势检测器缓存
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The next bind of this holder builds a fresh detector through getOrPut.
        gestureDetectorCache.remove(holder)
    }
    
    /**
     * 清理所有缓存
     */
    fun clearCache() {
        // After this, every row measures its image again on its next bind.
        imageSizeCache.clear()
        gestureDetectorCache.clear()
    }

}
