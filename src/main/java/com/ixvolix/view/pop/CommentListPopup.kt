/*
 * Shows a popup with the comments of one drama series, sorted as hot or newest, with paging,
 * liking, replying, posting and deleting. onCreate wires the list and the click handlers that send
 * requests through RequestHomeModel, and createObserver applies each result to the adapter. The
 * index of the last tapped row is kept in currentPosition, which the like, reply and delete
 * observers all read, so each result lands on whichever row was tapped last. New text comes from
 * InputCommentEditPopup and delete confirmation from CommentDelPopup, and their callbacks send the
 * requests.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.adapter.CommentAdapter
import com.ixvolix.ui.drama.CommentDetailActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@SuppressLint("ViewConstructor")
class CommentListPopup(val mContext: AppCompatActivity, val dramaSeriesId: String) :
    BaseDialogViewModel<BaseViewModel>(mContext) {
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val commentAdapter: CommentAdapter by lazy { CommentAdapter() }

    /**
     * Must be assigned before any add, reply or delete result arrives, or reading it throws; it
     * gets true after an add or reply and false after a delete.
     */
    lateinit var commentSuccess: (Boolean) -> Unit
    /**
     * Written by the item child click handler and read by the like, reply and delete observers
     * when the asynchronous result comes back.
     */
    private var currentPosition = 0
    /**
     * Every list request after the first passes this value, so reloads and later pages keep the
     * chosen sort.
     */
    private var type = "0" //0,最热;1,最新

    private val tvHot: TextView by lazy { findViewById(R.id.tv_hot) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val ivCancel: ImageView by lazy { findViewById(R.id.iv_cancel) }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val etContent: EditText by lazy { findViewById(R.id.et_content) }
    private val tvNum: TextView by lazy { findViewById(R.id.tv_num) }
    private val tvSend: TextView by lazy { findViewById(R.id.tv_send) }
    private val ivEmoji: ImageView by lazy { findViewById(R.id.iv_emoji) }
    private val tvBg: TextView by lazy { findViewById(R.id.tv_bg) }
    override fun onCreate() {
        super.onCreate()
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = commentAdapter
        // The first load passes no sort value, while tab switches, added comments and load-more
        // requests all pass type.
        requestHomeModel.dramaCommentList(true, dramaSeriesId)

        // The background strip, emoji icon and input box each open the input popup with type 0,
        // which posts a new top-level comment on this series.
        tvBg.setOnClickListener {
            showCommentPop(type = 0, dramaSeriesId = dramaSeriesId)
        }
        ivEmoji.setOnClickListener {
            showCommentPop(type = 0, dramaSeriesId = dramaSeriesId, isEmoji = true)
        }
        etContent.setOnClickListener {
            showCommentPop(type = 0, dramaSeriesId = dramaSeriesId)
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
        // Restyles both tabs, stores the sort value, then asks for the first page again (true) so
        // the observer replaces the list instead of appending.
        tvHot.setOnClickListener {
            tvHot.setTextColor(mContext.getColor(R.color.color_080808))
            tvHot.paint.isFakeBoldText = true
            tvTime.paint.isFakeBoldText = false
            tvTime.setTextColor(mContext.getColor(R.color.color_848484))
            type = "0"
            requestHomeModel.dramaCommentList(true, dramaSeriesId, type)
        }
        tvTime.setOnClickListener {
            tvHot.setTextColor(mContext.getColor(R.color.color_848484))
            tvHot.paint.isFakeBoldText = false
            tvTime.paint.isFakeBoldText = true
            tvTime.setTextColor(mContext.getColor(R.color.color_080808))
            type = "1"
            requestHomeModel.dramaCommentList(true, dramaSeriesId, type)
        }
        commentAdapter.setEmptyView(R.layout.empty_layout)
        commentAdapter.loadMoreModule.setOnLoadMoreListener {
            // Pages load with the same sort value as the first page of the chosen tab.
            requestHomeModel.dramaCommentList(false, dramaSeriesId, type)
        }
        // Records the row first so that like, reply and delete results, which arrive later, update
        // this row.
        commentAdapter.setNbOnItemChildClickListener { _, view, position ->
            currentPosition = position
            when (view.id) {
                // The icon and the text both open a reply input prefixed with the commenter's
                // name; type 1 sends it as a reply to this commentId.
                R.id.iv_com -> {
                    showCommentPop(
                        type = 1, str = "回复" + commentAdapter.data[position].userName,
                        commentId = commentAdapter.data[position].commentId
                    )
                }
                R.id.tv_content -> {
                    showCommentPop(
                        type = 1, str = "回复" + commentAdapter.data[position].userName,
                        commentId = commentAdapter.data[position].commentId
                    )
                }
                // The reply count opens the detail screen, passing this comment's id under the key
                // "commentId".
                R.id.tv_count -> {
                    mContext.startActivity(
                        Intent(mContext, CommentDetailActivity::class.java)
                            .putExtra("commentId", commentAdapter.data[position].commentId)
                    )
                }
                // Sends only the comment id; the result says whether the comment is now liked or
                // unliked.
                R.id.iv_zan -> {
                    requestHomeModel.commentLike(commentAdapter.data[position].commentId)
                }
                R.id.iv_more -> {
                    showCommentDelPopup(commentAdapter.data[position].commentId)

                }
            }
        }
        commentAdapter.callBack = {

        }
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.dramaCommentListResult.observe(this) {
            // The title shows the total count before success is checked.
            tvTitle.text = "评论（" + it.total + "）"
            if (it.isSuccess) {
                // A first page with no data, a refreshed first page and a later page are handled
                // in that order; only later pages are appended and update the load-more footer.
                if (it.isFirstEmpty) {
                    commentAdapter.setList(it.listData)
                    commentAdapter.setEmptyView(R.layout.empty_layout)
                }
                else if (it.isRefresh) commentAdapter.setList(it.listData)
                else {
                    commentAdapter.addData(it.listData)
                    // hasMore false marks the end, so no further load-more calls are made.
                    if (!it.hasMore) commentAdapter.loadMoreModule.loadMoreEnd()
                    else commentAdapter.loadMoreModule.loadMoreComplete()
                }
            } else if (!it.isRefresh) {
                // A failed refresh leaves the current list as it is; only a failed later page
                // marks the footer failed.
                commentAdapter.loadMoreModule.loadMoreFail()
            }
        }
        requestHomeModel.commentLikeResult.observe(this) {
            // isLike 1 counts a like, for example 5 becoming 6 with isLink set to 1; any other
            // value takes one off and sets isLink to 0.
            parseState(it, { isLike ->
                if (isLike == 1) {
                    commentAdapter.data[currentPosition].likeCount++
                    commentAdapter.data[currentPosition].isLink = 1
                    commentAdapter.notifyItemChanged(currentPosition)
                } else {
                    commentAdapter.data[currentPosition].likeCount--
                    commentAdapter.data[currentPosition].isLink = 0
                    commentAdapter.setData(currentPosition, commentAdapter.data[currentPosition])
                }
            }, {

            })
        }

        requestHomeModel.addCommentResult.observe(this) {
            parseState(it, {
                commentSuccess(true)
                // Reloads from the first page with the current sort so the new comment shows,
                // instead of inserting it locally.
                requestHomeModel.dramaCommentList(true, dramaSeriesId, type)
            }, {

            })
        }
        requestHomeModel.replyCommentResult.observe(this) {
            parseState(it, {
                commentSuccess(true)
                // Appends the returned reply to the tapped row and raises its reply count; a row
                // whose replyList is null makes this throw.
                commentAdapter.data[currentPosition].replyList!!.add(it)
                commentAdapter.data[currentPosition].replyNum++
                commentAdapter.setData(currentPosition, commentAdapter.data[currentPosition])
            }, {

            })
        }
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, {
                commentSuccess(false)
                // Removes the tapped row, then resets the index to 0 until the next tap sets it.
                commentAdapter.removeAt(currentPosition)
                currentPosition = 0
            }, {

            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_list_layout
    }

    override fun getPopupHeight(): Int {
        // Takes 85 percent of the screen height, for example 2000 px gives 1700.
        return (DensityUtil.getScreenHeight(mContext) * 0.85f).toInt()
    }

    /**
     * type 0 posts under dramaSeriesId and ignores commentId; any other type replies to commentId
     * and ignores dramaSeriesId; str is handed to the input popup.
     */
    fun showCommentPop(
        dramaSeriesId: String = "",
        str: String = "",
        commentId: String = "",
        type: Int,
        isEmoji: Boolean = false
    ) {
        val editPop = InputCommentEditPopup(mContext, str)
        XPopup.Builder(mContext)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(editPop)
            .show()
        // Set after show(); it receives the entered text and chooses the request by type.
        editPop.positiveCallBack = {
            if (type == 0) {
                requestHomeModel.addComment(dramaSeriesId, it)
            } else {
                requestHomeModel.replyComment(commentId, it)
            }
        }
    }

    fun showCommentDelPopup(commentId: String) {
        val editPop = CommentDelPopup(mContext)
        XPopup.Builder(mContext)
            .isDestroyOnDismiss(true)
            .asCustom(editPop)
            .show()
        // The delete request is sent only from the confirmation popup's positive callback.
        editPop.positiveCallBack = {
            requestHomeModel.deleteComment(commentId)
        }
    }
}
