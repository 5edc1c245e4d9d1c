/*
 * Binds one reply in a feedback thread into a row showing name, content, time, avatar and an
 * optional grid of attachments. When the reply has files, each bind builds a new three-column
 * nested list for them. Tapping a file opens an image-viewer popup for jpg/jpeg/png paths and
 * starts PlayVideoActivity for anything else. The name and avatar come from the cached current
 * user, not from the reply.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedbackReplyBean
import com.ixvolix.ext.init
import com.ixvolix.ui.other.FeedBackListActivity
import com.ixvolix.ui.other.PlayVideoActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

class FeedBackReplyListAdapter :
    BaseQuickAdapter<ProblemFeedbackReplyBean, BaseViewHolder>(R.layout.item_feed_back_details_list_layout) {
    override fun convert(holder: BaseViewHolder, item: ProblemFeedbackReplyBean) {
        // A memberId of exactly "0" shows the fixed label "平台回复". Any other id shows the cached
        // user's name, which is null when no user is cached.
        holder.setText(
            R.id.tv_name,
            if (item.memberId == "0") "平台回复" else CacheUtil.getUser()?.userName
        )
        holder.setText(R.id.tv_content, item.replyContent)
        holder.setText(R.id.tv_time, item.createTime)
        // The avatar is always the cached user's, including on rows labelled as platform replies.
        GlideUtils.loadCircleAvatar(context, holder.getView(R.id.iv_avater), CacheUtil.getUser()?.avatar)
        // A reply shows either its text or its attachments, never both.
        holder.setGone(R.id.tv_content, !item.fileList.isNullOrEmpty())
        if (!item.fileList.isNullOrEmpty()) {
            holder.setVisible(R.id.rv_img, true)
            // The kind is judged only from the first file, by substring. For ["a.png", "b.mp4"]
            // the whole adapter gets "0".
            val suffix = item.fileList[0]
            val type = if (suffix.contains(".jpg") ||
                suffix.contains(".jpeg") ||
                suffix.contains(".png")
            ) {
                "0"
            } else {
                "1"
            }
            val picAdapter = FeedBackListActivity.PicAdapter(type)
            val recyclerView: RecyclerView = holder.getView(R.id.rv_img)
            val layoutManger = GridLayoutManager(context, 3)
            recyclerView.init(layoutManger, picAdapter)
            // The kind is checked again for the tapped entry. In a mixed list, each file therefore
            // opens in the viewer that matches its own extension.
            picAdapter.setOnItemClickListener { _, view, position ->
                val type1 = if (picAdapter.data[position].contains(".jpg") ||
                    picAdapter.data[position].contains(".jpeg") ||
                    picAdapter.data[position].contains(".png")
                ) {
                    "0"
                } else {
                    "1"
                }
                if (type1 == "0") {
                    XPopup.Builder(view.context)
                        .asImageViewer(
                            view.findViewById(R.id.item_iv),
                            position,
                            picAdapter.data,
                            false,
                            true,
                            -1,
                            -1,
                            10,
                            true,
                            Color.rgb(32, 36, 46),
                            { popupView, _ ->
                            },
                            SmartGlideImageLoader(true, R.mipmap.ic_error_image),
                            null
                        )
                        .show()
                } else {
                    // Non-image files are passed to the player as a path under the "url" extra.
                    context.startActivity(
                        Intent(context, PlayVideoActivity::class.java)
                            .putExtra("url", picAdapter.data[position])
                    )
                }
            }
            // The list is filled after the click listener is attached.
            picAdapter.setList(item.fileList)
        } else {
            // Rows are recycled, so a row without files must hide a grid that an earlier bind may
            // have shown.
            holder.setGone(R.id.rv_img, true)
        }
    }
}
