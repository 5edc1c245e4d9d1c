/*
 * Shows one drama comment with its replies, loading the detail by the "commentId" intent extra and
 * letting the user like, reply to, or delete replies. Each action calls RequestHomeModel, and its
 * result comes back on LiveData observed in createObserver. Like and delete results patch
 * commentBean and the adapter in place, while a successful reply reloads the whole detail. The
 * click handlers set currentPosition and zanType before a request, and the observers read them
 * when the result arrives, so the results assume one request at a time. On destroy the latest
 * commentBean is posted to eventViewModel.commentChange.
 */
package com.ixvolix.ui.drama

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.databinding.ActivityCommentDetailBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.InputCommentEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class CommentDetailActivity : BaseActivity<BaseViewModel, ActivityCommentDetailBinding>(), View.OnClickListener {
    val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    val commentAdapter: CommentAdapter by lazy { CommentAdapter() }
    var commentId: String = ""
    /**
     * Selects which like the next commentLikeResult applies to: 1 means the reply row at
     * currentPosition, 0 means the header comment.
     */
    var zanType=0
    /**
     * Filled only by dramaCommentDetailResult; the like and delete observers dereference it with
     * !!, so a like or delete result that arrives before the detail loads throws.
     */
    var commentBean: DramaCommentBean?=null

    override fun onDestroy() {
        super.onDestroy()
        // Posts whatever commentBean holds, including null if the detail never loaded, with its
        // patched like count and reply list for screens observing commentChange.
        eventViewModel.commentChange.value = commentBean
        mDatabind.ivRefresh.clearAnimation()
    }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).let { immersionBar ->
            immersionBar.statusBarDarkFont(true)
            immersionBar.titleBar(mDatabind.toolbar)
            immersionBar.init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        // The !! throws if the activity was started without a "commentId" extra.
        commentId = intent.getStringExtra("commentId")!!
        requestHomeModel.dramaCommentDetail(commentId)

        mDatabind.rvReply.init(LinearLayoutManager(this), commentAdapter)
        commentAdapter.setNbOnItemChildClickListener { adapter, view, i ->
            currentPosition = i
            when (view.id) {
                R.id.iv_zan -> {
                    zanType=1
                    requestHomeModel.commentLike(commentAdapter.data[i].commentId)
                }

                R.id.tv_content,R.id.iv_com -> {
                    // Replies to a reply use that reply's commentId with type 1, so showCommentPop
                    // routes the text to replyComment.
                    showCommentPop(str = "回复"+commentAdapter.data[i].userName, commentId = commentAdapter.data[i].commentId, type = 1)
                }

                R.id.iv_more -> {
                    showCommentDelPopup(commentAdapter.data[i].commentId)
                }
            }
        }
    }

    /**
     * Adapter index of the last tapped reply row; it is reset to 0 after a delete so it never
     * points past the shortened list.
     */
    var currentPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        requestHomeModel.replyCommentResult.observe(this) {
            parseState(it, {
                //评论成功
                requestHomeModel.dramaCommentDetail(commentId)
                mDatabind.rvReply.scrollToPosition(0)
            }, {
            })
        }
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, {
                // The same index is removed from commentBean.replyList and from the adapter, so
                // the list posted in onDestroy matches what is shown.
                commentBean!!.replyList!!.removeAt(currentPosition)
                commentAdapter.removeAt(currentPosition)
                currentPosition = 0
            }, {
            })
        }
        requestHomeModel.commentLikeResult.observe(this) {
            parseState(it, {
                // A result of 1 means the comment is now liked, and anything else means unliked.
                // For example, a reply with likeCount 5 becomes 6 with isLink 1, and a second tap
                // brings it back to 5 with isLink 0.
                if (it == 1) {
                    if(zanType==1){
                        commentAdapter.data[currentPosition].likeCount = commentAdapter.data[currentPosition].likeCount + 1
                        commentAdapter.data[currentPosition].isLink=1
                        commentAdapter.notifyItemChanged(currentPosition)
                    }else{
                        commentBean!!.isLink=1
                        commentBean!!.likeCount = commentBean!!.likeCount + 1
                        mDatabind.tvZanCount.text = commentBean!!.likeCount.toString()
                    }
                } else {
                    if(zanType==1){
                        commentAdapter.data[currentPosition].likeCount = commentAdapter.data[currentPosition].likeCount - 1
                        commentAdapter.data[currentPosition].isLink=0
                        // setData puts the modified item back at the same index and refreshes that
                        // row, like notifyItemChanged in the liked branch.
                        commentAdapter.setData(currentPosition,commentAdapter.data[currentPosition])
                    }else{
                        commentBean!!.isLink=0
                        commentBean!!.likeCount = commentBean!!.likeCount - 1
                        mDatabind.tvZanCount.text = commentBean!!.likeCount.toString()
                    }
                }
                // Always redrawn from commentBean, so after a reply-row like the header icon just
                // keeps its current state.
                mDatabind.ivZan.setImageResource(if(commentBean?.isLink==1) R.mipmap.popup_comment_zaned_icon else R.mipmap.popup_comment_zan_icon)
            }, {
            })
        }
        requestHomeModel.dramaCommentDetailResult.observe(this) {
            parseState(it, {
                commentBean = it
                mDatabind.tvName.text = it.userName
                mDatabind.tvContent.text = it.content
                // createTime is parsed in the "yyyy-MM-dd HH:mm:ss" pattern, and only month and
                // day are shown.
                val time = TimeUtils.string2Millis(it.createTime, "yyyy-MM-dd HH:mm:ss")
                mDatabind.tvTime.text = TimeUtils.millis2String(time, "MM-dd")
                mDatabind.tvZanCount.text = it.likeCount.toString()
                mDatabind.tvCommentCount.text = it.replyNum.toString()
                GlideUtils.loadCircleAvatar(this, mDatabind.itemIv, it.avatar)
                mDatabind.ivZan.setImageResource(if(it.isLink==1) R.mipmap.popup_comment_zaned_icon else R.mipmap.popup_comment_zan_icon)

                commentAdapter.setList(it.replyList)
            }, {
            })
        }

    }

    /**
     * Binds each reply row and reports taps on the registered child views to the listener set in
     * initView.
     */
    class CommentAdapter : BaseQuickAdapter<DramaCommentBean, BaseViewHolder>(R.layout.item_comment_layout1),
        LoadMoreModule {
        init {
            // Child clicks are reported only for these ids.
            addChildClickViewIds(R.id.tv_content, R.id.iv_zan, R.id.iv_more)
        }

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: DramaCommentBean) {
            holder.setText(R.id.tv_name, item.userName)
            holder.setText(R.id.tv_content, item.content)
            // replyLevel "2" marks a reply to another reply; it shows an extra line prefixed with
            // the replied-to member's username, and other levels hide that line.
            if(item.replyLevel=="2"){
                holder.setGone(R.id.tv_content1,false)
                holder.setText(R.id.tv_content1,"回复"+item.replyMemberUsername+":")
            }else{
                holder.setGone(R.id.tv_content1,true)
            }
            val time = TimeUtils.string2Millis(item.createTime, "yyyy-MM-dd HH:mm:ss")
            holder.setText(R.id.tv_time, TimeUtils.millis2String(time, "MM-dd"))
            holder.setText(R.id.tv_zan_count, item.likeCount.toString())
            // The more button is only shown on the current user's own replies
            holder.setGone(R.id.iv_more, item.memberId != CacheUtil.getUser()?.memberId.toString())
            GlideUtils.loadCircleAvatar(context, holder.getView(R.id.item_iv), item.avatar)
            holder.setImageResource(R.id.iv_zan, if(item.isLink==1) R.mipmap.popup_comment_zaned_icon else R.mipmap.popup_comment_zan_icon)
        }
    }

    /**
     * A type of 0 posts a new top-level comment under dramaSeriesId, and any other type replies to
     * commentId; every call in this class passes 1. The callback runs with the entered text when
     * the popup confirms.
     */
    fun showCommentPop(dramaSeriesId: String = "",str:String="",commentId: String = "", type: Int) {
        val commentPop = InputCommentEditPopup(this,str)
        XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).isDestroyOnDismiss(true)
            .asCustom(commentPop)
            .show()
        commentPop.positiveCallBack = {
            if (type == 0)
                requestHomeModel.addComment(dramaSeriesId, it)
            else
                requestHomeModel.replyComment(commentId, it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Taps on the input bar reply to the header comment with no hint text.
            R.id.v_send_comment,R.id.iv_emoji,R.id.et_content,-> {
                showCommentPop(commentId = commentId, type = 1)
            }

            R.id.iv_zan -> {
                // Marks the coming like result as belonging to the header comment.
                zanType=0
                requestHomeModel.commentLike(commentId)
            }

            R.id.iv_com -> {
                showCommentPop(commentId = commentId, type = 1)
            }
            R.id.iv_refresh->{
                // Spins the refresh icon once while the detail reloads.
                autoRotate()
                requestHomeModel.dramaCommentDetail(commentId)
            }
        }
    }

    /**
     * Asks for confirmation first; the row index to remove was already stored in currentPosition
     * by the row tap.
     */
    fun showCommentDelPopup(commentId: String) {
        val commentDelPopup = CommentDelPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(commentDelPopup)
            .show()
        commentDelPopup.positiveCallBack = {
            requestHomeModel.deleteComment(commentId)
        }
    }
    var mRotateAnimation: RotateAnimation? = null

    private fun autoRotate() {
        // Turns the icon one full 360-degree rotation about its own centre over 1000 ms without
        // repeating. Each call builds a new animation that replaces the last one, and onDestroy
        // clears it.
        mRotateAnimation = RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        mRotateAnimation!!.duration = 1000
        mRotateAnimation?.repeatCount = 0
        mDatabind.ivRefresh.startAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }
}
