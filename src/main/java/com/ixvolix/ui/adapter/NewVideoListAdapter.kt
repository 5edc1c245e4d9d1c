/*
 * Binds each VideoInfo to a list row that shows counters, like and feed icons, a cover and title,
 * a toggle for the send-dm controls, and a TextureView. convert fills the row and calls
 * bindTextureView, which installs a listener on the TextureView. When the texture becomes
 * available, that listener wraps it in a Surface, stores it in surfaceList at the row's position
 * and reports it to the OnSurfaceListener. On destruction it reports the position, clears the slot
 * if it still holds that Surface, and releases it. getSurface reads the same list.
 */
package com.ixvolix.ui.adapter

import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.StringUtils
import com.ixvolix.videoplayer.listener.OnSurfaceListener

class NewVideoListAdapter : BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_new_video_adapter_layout) {
    /**
     * Read when each callback fires, so surfaces that become available before initSurfaceListener
     * is called are never reported.
     */
    private var mOnSurfaceListener: OnSurfaceListener? = null
    /**
     * Surfaces are stored at their adapter position; positions without a live surface hold null.
     */
    private val surfaceList = ArrayList<Surface?>()

    init {
        // Clicks on these views are routed through the adapter's child-click listener.
        addChildClickViewIds(
            R.id.tv_like,
            R.id.tv_comment,
            R.id.tv_toushi,
            R.id.tv_share,
            R.id.tv_send_dm,
            R.id.tv_listen
        )
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        // Each counter shows its fixed label when the count is zero and the formatted count
        // otherwise.
        holder.setText(
            R.id.tv_like,
            if (item.likeNum == 0) "点赞" else StringUtils.formatNumber(item.likeNum)
        )
        holder.setText(
            R.id.tv_comment,
            if (item.commentNum == 0) "评论" else StringUtils.formatNumber(item.commentNum)
        )
        holder.setText(
            R.id.tv_toushi,
            if (item.feedNum == 0) "投食" else StringUtils.formatNumber(item.feedNum)
        )
        // The share counter falls back to a share label when the count is zero.
        holder.setText(
            R.id.tv_share,
            if (item.shareNum == 0) "分享" else StringUtils.formatNumber(item.shareNum)
        )
        val likeDrawable =
            context.resources.getDrawable(if (item.isLike) R.mipmap.item_video_zaned_icon else R.mipmap.item_video_zan_icon)
        // A positive myFeedNum selects the already-fed icon.
        var toushiDrawable: Drawable = context.resources
            .getDrawable(if (item.myFeedNum> 0)R.mipmap.item_video_toushied_icon else R.mipmap.item_video_toushi_icon)
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        val tvToushi = holder.getView<TextView>(R.id.tv_toushi)
        // The icons are placed above the text at their intrinsic size.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null)
        tvToushi.setCompoundDrawablesWithIntrinsicBounds(null, toushiDrawable, null, null)
        // The cover and name are set only when dramaInfoVo is present.
        if (item.dramaInfoVo != null) {
            GlideUtils.loadImageRound(
                context,
                holder.getView<ImageView>(R.id.iv_cover),
                item.dramaInfoVo.coverImgUrl,
                6,
                R.mipmap.ic_error_image
            )
            holder.setText(R.id.tv_name, item.dramaInfoVo.name)
        }
        holder.setText(R.id.tv_content,item.title)
        val openTag = holder.getView<ImageView>(R.id.iv_dm)
        val tvSendDm = holder.getView<TextView>(R.id.tv_send_dm)
        val viewDm = holder.getView<View>(R.id.view_dm)
        // The toggle uses tvSendDm's current visibility as its state, so viewDm and the icon
        // always follow it; each bind replaces the previous click listener.
        openTag.setOnClickListener {
            if (tvSendDm.visibility === View.VISIBLE) {
                tvSendDm.visibility = View.GONE
                viewDm.visibility = View.GONE
                openTag.setImageResource(R.mipmap.new_drama_play_dm_close_icon)
            } else {
                tvSendDm.visibility = View.VISIBLE
                viewDm.visibility = View.VISIBLE
                openTag.setImageResource(R.mipmap.new_drama_play_dm_open_icon)
            }
        }
        // absoluteAdapterPosition can be negative when the holder has no position, in which case
        // bindTextureView stores nothing in surfaceList.
        bindTextureView(
            holder.getView<TextureView>(R.id.textureView),
            holder.absoluteAdapterPosition
        )
    }

    private fun bindTextureView(mTextureView: TextureView, position: Int) {
        // Shared by this listener's available and destroyed callbacks, so destruction releases
        // only the Surface this listener created.
        var mSurface: Surface? = null
        mTextureView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                Log.e("----TextureView", "onSurfaceTextureAvailable")

                mSurface = Surface(surface)
                if (position >= 0) {
                    // Pads the list with nulls up to the position; for example, size 2 and
                    // position 4 add slots 2, 3 and 4 before slot 4 is set.
                    while (surfaceList.size <= position) surfaceList.add(null)
                    surfaceList[position] = mSurface
                }
                // The listener is notified even when the position is negative and nothing was
                // stored.
                if (mOnSurfaceListener != null) mOnSurfaceListener?.onSurfaceCreate(
                    position,
                    mSurface
                )
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Log.e("----TextureView", "onSurfaceTextureDestroyed")

                if (mOnSurfaceListener != null) mOnSurfaceListener?.onSurfaceDestroyed(position)
                // The identity check leaves the slot alone if another row has since stored a
                // different Surface at the same position.
                if (position in surfaceList.indices && surfaceList[position] === mSurface) {
                    surfaceList[position] = null
                }
                mSurface?.release()
                mSurface = null
                // Returning true lets the TextureView release the SurfaceTexture.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        })
    }

    /**
     * 设置 Surface 创建/销毁监听
     */
    fun initSurfaceListener(listener: OnSurfaceListener) {
        mOnSurfaceListener = listener
    }

    /**
     * Returns null when no live surface is held for the position.
     */
    fun getSurface(position: Int): Surface? {
        // Returns null for negative or out-of-range positions as well as for cleared slots.
        return surfaceList.getOrNull(position)
    }

}
