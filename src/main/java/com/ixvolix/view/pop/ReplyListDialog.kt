/*
 * Shows the replies under one comment in a bottom popup of the given height, and lets the user
 * like them or post replies. onCreate first wires the clicks, then requests the comment detail and
 * observes three results from the view model. The detail result fills the adapter, a like result
 * flips the row at currentPosition, and a reply result clears the input and reloads the detail.
 * Text typed in the bottom field replies to commentId. A row's reply button opens
 * InputCommentEditPopup, which replies to that row's comment instead.
 */
package com.ixvolix.view.pop

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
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
import com.ixvolix.ui.adapter.ReplyDialogAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup

class ReplyListDialog(val mActivity: AppCompatActivity, val mHeight: Int, val commentId: String) :
        BaseDialogViewModel<RequestHomeModel>(mActivity) {
    private val replyDialogAdapter: ReplyDialogAdapter by lazy { ReplyDialogAdapter() }
    private val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }
    private val ivCancel: ImageView by lazy { findViewById(R.id.iv_cancel) }
    private val ivReturn: ImageView by lazy { findViewById(R.id.iv_return) }
    private val tvSend: SuperTextView by lazy { findViewById(R.id.tv_send) }
    /**
     * Set by every item child click and read by the like observer, so the like result is applied
     * to the row clicked last.
     */
    private var currentPosition = 0
    private val etContent: EditText by lazy { findViewById(R.id.et_content) }

    override fun getPopupHeight(): Int {
        return mHeight
    }

    override fun getImplLayoutId() = R.layout.drama_reply_bottom_pop

    override fun onCreate() {
        super.onCreate()
        tvSend.setOnClickListener {
            // The text is trimmed first, so input made only of spaces counts as empty and shows
            // the toast instead of being sent.
            val content = etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入评论内容")
            } else {
                mViewModel.replyComment(commentId, content)
            }
        }
        ivCancel.setOnClickListener { dismiss() }
        ivReturn.setOnClickListener { dismiss() }
        rvList.init(LinearLayoutManager(mActivity), replyDialogAdapter)
        replyDialogAdapter.run {
            setEmptyView(R.layout.empty_layout)
            //监听Item按钮
            setNbOnItemChildClickListener { adapter, view, position ->
                currentPosition = position
                when (view.id) {
                    R.id.tv_likes -> {
                        //点赞
                        mViewModel.commentLike(data[position].commentId)
                    }
                    R.id.tv_reply -> {
                        //评论
                        val dramaId = data[position].commentId
                        val name = "回复${data[position].userName}"
                        // dramaId holds the row's own commentId, so this reply targets the clicked
                        // row rather than the comment the dialog was opened for.
                        showCommentPop(str = name, commentId = dramaId, type = 1)
                    }
                }

            }
            callBack = {
            }
        }
        //获取评论详情
        mViewModel.dramaCommentDetail(commentId)
        // This observer is tied to the dialog's lifecycle, like the other two,
        // so it stops receiving results once the dialog is dismissed.
        mViewModel.dramaCommentDetailResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // setList replaces the whole list, so the reload after a successful reply shows
                // the fetched replies rather than adding to the old ones.
                replyDialogAdapter.setList(it.replyList!!)
            })
        })

        // The view model is the activity's: the like result an earlier popup left there is not this list's.
        val earlierLike = mViewModel.commentLikeResult.value
        mViewModel.commentLikeResult.observe(this, Observer { resultState ->
            if (resultState === earlierLike) return@Observer
            parseState(resultState, {
                it?.let {
                    // A result of 1 marks the row liked and adds one, so 5 likes become 6; any
                    // other non-null value unmarks the row and subtracts one.
                    if (it == 1) {
                        replyDialogAdapter.data[currentPosition].likeCount += 1
                        replyDialogAdapter.data[currentPosition].isLink = 1
                        replyDialogAdapter.notifyItemChanged(currentPosition)
                    } else {
                        replyDialogAdapter.data[currentPosition].likeCount -= 1
                        replyDialogAdapter.data[currentPosition].isLink = 0
                        replyDialogAdapter.setData(
                            currentPosition,
                            replyDialogAdapter.data[currentPosition]
                        )
                    }
                    replyDialogAdapter.notifyItemChanged(currentPosition)
                }
            }, onError = {

            })
        })
        mViewModel.replyCommentResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // On success the field is emptied, the keyboard is hidden and the detail is
                // requested again, so the new reply appears once the list reloads.
                etContent.text =
                    Editable.Factory.getInstance().newEditable("")
                KeyboardUtils.hideSoftInput(etContent)
                ToastUtils.showShort("评论成功")
                //获取评论详情
                mViewModel.dramaCommentDetail(commentId)
                rvList.scrollToPosition(0)
            }, onError = {

            })
        })
    }

    fun showCommentPop(
        dramaSeriesId: String = "",
        str: String,
        commentId: String = "",
        type: Int
    ) {
        val popup = InputCommentEditPopup(mActivity, str)
        XPopup.Builder(mActivity).autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // The callback is assigned after show() and runs only when the popup's positive action
        // fires, with the text that is then passed to replyComment.
        popup.positiveCallBack = {
            // type 0 sends nothing; any other type replies to the comment
            if (type != 0) {
                mViewModel.replyComment(commentId, it)
            }
        }
    }

}
