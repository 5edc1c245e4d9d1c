/*
 * Shows the comments for one episode in a bottom popup, with hot and newest ordering, paged
 * loading, likes, replies, posting and deletion. onCreate first attaches the click handlers, then
 * requests the first page, then registers observers on the view model's results, and each observer
 * updates the adapter rows or the title. The row index saved in currentPosition is shared: the
 * item-click handler writes it and the like, reply and delete observers read it later. isComment
 * decides whether dramaSeriesId is sent as indexId or as the positional series argument.
 */
package com.ixvolix.view.pop

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.CommentDialogAdapter
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup

/**
 * mHeight is returned as the popup height and is reused for the reply list; playPosition is
 * zero-based and is shown plus one in the title.
 */
class CommentListDialog(val mActivity: AppCompatActivity, val mHeight: Int, val dramaSeriesId: String, val playPosition: Int, val isComment: Boolean = false) :
    BaseDialogViewModel<RequestHomeModel>(mActivity) {
    private val commentDialogAdapter by lazy {
        CommentDialogAdapter()
    }

    /**
     * Index of the row last tapped in the list; the like, reply and delete results are applied to
     * this row.
     */
    private var currentPosition = 0
    /**
     * Comment count shown in the title. It is parsed from each list result and raised locally
     * after a successful post.
     */
    private var total = 0
    private val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvHot: TextView by lazy { findViewById(R.id.tv_hot) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvSend: SuperTextView by lazy { findViewById(R.id.tv_send) }
    private val ivCancel: ImageView by lazy { findViewById(R.id.iv_cancel) }
    private val etContent: EditText by lazy { findViewById(R.id.et_content) }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    /**
     * Sent as orderMethod on every first-page and load-more request, so later pages keep the
     * ordering chosen by the tabs.
     */
    private var type = "0" //0,最热;1,最新

    override fun getImplLayoutId() = R.layout.drama_comment_bottom_pop

    override fun onCreate() {
        super.onCreate()
        ivCancel.setOnClickListener {
            dismiss()
        }

        tvSend.setOnClickListener {
            // The text is trimmed, so input that is only spaces counts as empty and nothing is
            // sent.
            val content = etContent.text.toString().trim();
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入评论内容");
                return@setOnClickListener;
            }
            // When isComment is true, dramaSeriesId is passed as indexId and the first argument is
            // left empty, which matches the arguments getCommentData uses.
            if (isComment) {
                mViewModel.addComment(content = content, indexId = dramaSeriesId)
            } else {
                mViewModel.addComment(dramaSeriesId, content)
            }
        }

        // Choosing a tab highlights it, greys the other one and reloads from the first page in the
        // new order.
        tvTime.setOnClickListener {
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_b1b4c3))
            tvTime.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0b1526))
            type = "1"
            getCommentData()
        }

        tvHot.setOnClickListener {
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0b1526))
            tvTime.setTextColor(ContextCompat.getColor(mActivity, R.color.color_b1b4c3))
            type = "0"
            getCommentData()
        }

        rvList.init(LinearLayoutManager(mActivity), commentDialogAdapter)
        commentDialogAdapter.setEmptyView(R.layout.empty_layout)
        commentDialogAdapter.loadMoreModule.setOnLoadMoreListener {
            // Pages load with the same arguments that getCommentData passes when isComment is
            // set.
            if (isComment) {
                mViewModel.dramaCommentList(false, orderMethod = type, indexId = dramaSeriesId)
            } else {
                mViewModel.dramaCommentList(false, dramaSeriesId, type)
            }
        }
        // The handler saves the tapped position before acting, because each request's result
        // arrives later and needs to know which row to update.
        commentDialogAdapter.setNbOnItemChildClickListener { _, view, position ->
            currentPosition = position
            when (view.id) {
                R.id.tv_likes -> {
                    val currentCommentId = commentDialogAdapter.data[position];
                    mViewModel.commentLike(currentCommentId.commentId)
                }
                R.id.tv_delete -> {
                    showCommentDelPopup(commentDialogAdapter.data[position].commentId)
                }
                R.id.tv_reply -> {
                    // type 1 is needed here, because showCommentPop sends the reply only when type
                    // is not 0.
                    showCommentPop(commentId = commentDialogAdapter.data[position].commentId, str = "回复${commentDialogAdapter.data[position].userName}", type = 1);
                }
            }
        }


        // The adapter's callback passes a comment, and the full reply list for that comment opens
        // in its own dialog.
        commentDialogAdapter.callBack = {
            showReplyDialog(it.commentId);
        }
        getCommentData()


        mViewModel.dramaCommentListResult.observe(this) { resultState ->

            total = if (resultState.total == "") {
                0
            } else {
                resultState.total.toInt()
            }
            // For example, playPosition 2 with total "14" shows episode 3 with 14 comments. The
            // raw total string is used here, not the parsed value.
            tvTitle.text = "第${playPosition + 1}集 评论（${resultState.total}）"
            if (resultState.isSuccess) {

                // An empty first page replaces the list and restores the empty view. A refresh
                // replaces the rows. Any other page is appended, then load-more is ended when
                // hasMore is false or completed so that the next page can load.
                if (resultState.isFirstEmpty) {
                    commentDialogAdapter.setList(resultState.listData)
                    commentDialogAdapter.setEmptyView(R.layout.empty_layout)
                } else {
                    if (resultState.isRefresh) {
                        commentDialogAdapter.setList(resultState.listData)
                    } else {
                        commentDialogAdapter.addData(resultState.listData)
                        if (!resultState.hasMore) {
                            commentDialogAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            commentDialogAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }


            } else if (!resultState.isRefresh) {
                commentDialogAdapter.loadMoreModule.loadMoreFail()
            }

        }
        mViewModel.commentLikeResult.observe(this) { resultState ->
            parseState(resultState, {
                // A result of 1 means the comment is now liked, so the count goes up and isLink
                // becomes 1; any other value undoes the like.
                if (it == 1) {
                    // For example, a row with 5 likes and a result of 1 becomes 6 likes with
                    // isLink 1; any other result turns it back to 5 with isLink 0.
                    commentDialogAdapter.data[currentPosition].likeCount += 1;
                    commentDialogAdapter.data[currentPosition].isLink = 1
                    commentDialogAdapter.notifyItemChanged(currentPosition)
                } else {
                    commentDialogAdapter.data[currentPosition].likeCount -= 1;
                    commentDialogAdapter.data[currentPosition].isLink = 0
                    commentDialogAdapter.setData(currentPosition, commentDialogAdapter.data[currentPosition])
                }
                commentDialogAdapter.notifyItemChanged(currentPosition)
            }, {
            })

        }
        mViewModel.addCommentResult.observe(this) { resultState ->
            parseState(resultState, {
                // After a successful post, the input is cleared, the keyboard is hidden, the title
                // count goes up by one, a global event is sent, and the first page is reloaded so
                // the new comment shows.
                etContent.text = Editable.Factory.getInstance().newEditable("");
                KeyboardUtils.hideSoftInput(etContent);
                ToastUtils.showShort("评论成功")
                total += 1
                tvTitle.text = "第${playPosition + 1}集 评论（${total}）"
                eventViewModel.sendCommentSuccessEvent.value = true
                getCommentData();
            }, {

            })
        }

        mViewModel.replyCommentResult.observe(this) { resultState ->
            parseState(resultState, {
                // The new reply is added to the tapped row's replyList, which must not be null
                // here. setData then redraws that row.
                commentDialogAdapter.data[currentPosition].replyList!!.add(it);
                commentDialogAdapter.setData(currentPosition, commentDialogAdapter.data[currentPosition])
            }, {

            })
        }

        // Deletion goes through the separately created requestHomeModel instead of
        // mViewModel, so only this observer sees its result.
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, {
                ToastUtil.customToast("删除成功");
                // The row at currentPosition is removed, which is the row whose delete button
                // opened the confirmation.
                commentDialogAdapter.removeAt(currentPosition);
            })
        }

    }


    /**
     * Passing true requests the first page, so the result is handled as a refresh that replaces
     * the list.
     */
    private fun getCommentData() {
        if (isComment) {
            mViewModel.dramaCommentList(true, orderMethod = type, indexId = dramaSeriesId)
        } else {
            mViewModel.dramaCommentList(true, dramaSeriesId, type)
        }
    }


    override fun getPopupHeight(): Int {
        return mHeight
    }

    /**
     * Opens an input popup with str as its prompt. When confirmed, it sends replyComment for
     * commentId only if type is not 0.
     */
    fun showCommentPop(dramaSeriesId: String = "", str: String = "", commentId: String = "", type: Int) {
        val inputCommentEditPopup = InputCommentEditPopup(this.mActivity, str)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(inputCommentEditPopup)
            .show()
        inputCommentEditPopup.positiveCallBack = {
            if (type != 0) {
                mViewModel.replyComment(commentId, it);
            }
        }
    }

    /**
     * 回复列表
     */
    private fun showReplyDialog(commentId: String) {
        // The reply list uses the same height as this dialog. Dragging and the shadow are turned
        // off, and the keyboard does not open by itself.
        var replyListDialog = ReplyListDialog(mActivity, mHeight, commentId);

        XPopup.Builder(mActivity)
            .enableDrag(false)
            .hasShadowBg(false)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .asCustom(replyListDialog)
            .show();
    }

    /**
     * 删除评论
     */
    fun showCommentDelPopup(commentId: String) {
        // The delete request for commentId is sent only when the confirmation popup's positive
        // action runs. The popup is destroyed on dismiss.
        val commentDelPopup = CommentDelPopup(mActivity)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(commentDelPopup)
            .show()

        commentDelPopup.positiveCallBack = {
            requestHomeModel.deleteComment(commentId);

        }

    }


}
