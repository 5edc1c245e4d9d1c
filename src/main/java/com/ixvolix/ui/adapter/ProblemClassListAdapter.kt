/*
 * Binds feedback entries, each showing the cached current user's name and avatar, the feedback
 * text and time, a three-column grid of attached images or videos, and a list of replies. Nested
 * adapters are created on each bind, and the views for empty media or reply lists are hidden. Taps
 * on the reply count are routed as child clicks. Taps on a reply call positiveCallBack with the
 * row's position, so the host must assign that callback before any reply can be tapped.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.ext.init
import com.ixvolix.ui.other.FeedBackListActivity
import com.ixvolix.ui.other.PlayVideoActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

class ProblemClassListAdapter : BaseQuickAdapter<ProblemFeedbackBean, BaseViewHolder>(R.layout.item_feedback_list_layout),
    LoadMoreModule {
    /**
     * Receives the adapter position of the row whose reply was tapped. Because it is lateinit, it
     * must be set before the first such tap.
     */
    lateinit var positiveCallBack: (Int) -> Unit

    init {
        // Registering the count view lets the host's child-click listener receive taps on it.
        addChildClickViewIds(R.id.tv_comment_num)
    }

    override fun convert(holder: BaseViewHolder, item: ProblemFeedbackBean) {
        // The name and avatar come from the cached user rather than from the item, so every row
        // shows the same ones.
        holder.setText(R.id.tv_name, CacheUtil.getUser()?.userName)
        holder.setText(R.id.tv_content, item.detailContent)
        // The count is the reply list size turned into text, so three replies show "3".
        holder.setText(R.id.tv_comment_num, "" + item.replyVoList.size)
        holder.setText(R.id.tv_time, item.createTime)
        GlideUtils.loadCircleAvatar(context, holder.getView(R.id.iv_avater), CacheUtil.getUser()?.avatar)
        // Passing the emptiness flag both hides and re-shows these views, which matters when a
        // holder is reused.
        holder.setGone(R.id.rv_reply, item.replyVoList.isEmpty())
        holder.setGone(R.id.rv_img, item.imgList.isEmpty())
        //上传图片
        val picAdapter = FeedBackListActivity.PicAdapter(item.fileType.takeUnless { it.isNullOrEmpty() } ?: "0")
        val imgRv = holder.getView<RecyclerView>(R.id.rv_img)
        imgRv.init(GridLayoutManager(context, 3), picAdapter)
        // The holder's RecyclerView is reused, so the spacing is added only once
        if (imgRv.itemDecorationCount == 0) {
            imgRv.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DensityUtil.dip2px(context, 8f),
                    false
                )
            )
        }
        picAdapter.setOnItemClickListener { _, view, position ->
            if ((item.fileType.takeUnless { it.isNullOrEmpty() } ?: "0") == "0") {
                XPopup.Builder(view.context)
                    .asImageViewer(
                        view.findViewById<ImageView>(R.id.item_iv),
                        position,
                        item.imgList,
                        false,
                        true,
                        -1,
                        -1,
                        10,
                        true,
                        Color.rgb(32, 36, 46),
                        { _, _ ->
                        }, SmartGlideImageLoader(
                            true,
                            R.mipmap.ic_error_image
                        )
                    , null).show()
            } else {
                context.startActivity(Intent(context, PlayVideoActivity::class.java).apply {
                    putExtra("url", picAdapter.data[position])
                })
            }

        }
        picAdapter.setList(item.imgList)
        //数据加载
        val aBtn = holder.getView<RecyclerView>(R.id.rv_reply)
        val replyAdapter = FeedBackListActivity.ReplyAdapter()
        aBtn.init(LinearLayoutManager(context), replyAdapter)
        replyAdapter.setOnItemClickListener{_,_,_->
            positiveCallBack.invoke(holder.adapterPosition)
        }
        replyAdapter.setList(item.replyVoList)
    }
}
