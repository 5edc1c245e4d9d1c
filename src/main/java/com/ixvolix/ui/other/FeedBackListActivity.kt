/*
 * Shows a paged list of feedback items and lets the user post a reply to one through an input
 * popup. Loading goes through getData into requestHomeModel, whose list result is observed in
 * createObserver and handed to loadListData together with the adapter and the refresh layout. Both
 * item callbacks store the chosen item's id in the shared id field before opening the popup, and
 * the popup's send callback reads that field. A reply result of true reloads the list from the
 * start. The nested adapters bind reply rows and image thumbnails.
 */
package com.ixvolix.ui.other

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.ProblemFeedbackReplyBean
import com.ixvolix.databinding.ActivityFeedBackListBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.ProblemClassListAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class FeedBackListActivity : BaseActivity<BaseViewModel, ActivityFeedBackListBinding>(), View.OnClickListener {


    /**
     * Built directly with its constructor, so this activity holds its own instance, and both
     * LiveData results observed in createObserver come from it.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val problemClassListAdapter: ProblemClassListAdapter by lazy { ProblemClassListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this

        mDatabind.run {
            rvList.init(LinearLayoutManager(this@FeedBackListActivity), problemClassListAdapter)
            problemClassListAdapter.run {
                // The child-click path and positiveCallBack both set id first, because
                // showSendPop's callback reads id only when the reply is sent.
                setOnItemChildClickListener { _, _, position ->
                    id = data[position].id
                    showSendPop()
                }
                positiveCallBack = {
                    id = data[it].id
                    showSendPop()
                }
            }

            // The first page is requested before the refresh and load-more listeners are attached.
            getData(true)
            refresh.setOnLoadMoreListener {
                getData(false)
            }
            // Pull-to-refresh passes true and load-more passes false, so isRefesh tells the model
            // whether to start over or fetch the next page.
            refresh.setOnRefreshListener {
                getData(true)
            }
        }

    }

    /**
     * The id of the item chosen most recently, starting empty; later selections overwrite it.
     */
    var id = ""
    fun showSendPop() {
        XPopup.Builder(this@FeedBackListActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(InputEditPopup(this@FeedBackListActivity).apply {
                // Qualified with the activity label so that the activity's id field is read,
                // paired with the value the popup hands to its callback.
                positiveCallBack = {
                    requestHomeModel.problemFeedbackReplyContent(this@FeedBackListActivity.id, it)
                }
            }).show()
    }


    fun getData(isRefesh: Boolean) {
        requestHomeModel.problemFeedbackList(isRefesh)
    }

    override fun createObserver() {
        requestHomeModel.problemFeedbackReplyContentResult.observe(this,
            Observer { resultState ->
                parseState(resultState, {
                    // The list reloads from the start only when the result is true; the error
                    // handler is empty, so a failure changes nothing on screen.
                    if (it) getData(true)
                },{})
            })

        requestHomeModel.problemFeedbackListResult.observe(this, Observer {
            loadListData(it, problemClassListAdapter, mDatabind.refresh)

        })

    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }



    /**
     * Binds each ProblemFeedbackReplyBean to item_reply, setting avatar, time and content.
     */
    class ReplyAdapter : BaseQuickAdapter<ProblemFeedbackReplyBean, BaseViewHolder>(R.layout.item_reply) {
        override fun convert(helper: BaseViewHolder, item: ProblemFeedbackReplyBean) {
            // A memberId of "0" gets the bundled default icon; any other value loads the avatar of
            // the cached current user, not a value from the item.
            if (item.memberId == "0") {
                helper.setImageResource(R.id.iv_avatar, R.mipmap.user_default_icon)
            } else {
                GlideUtils.loadCircleAvatar(
                    context,
                    helper.getView(R.id.iv_avatar),
                    CacheUtil.getUser()?.avatar
                )
            }
            helper.setText(R.id.tv_time, item.createTime)
            helper.setText(R.id.tv_content, item.replyContent)
        }
    }

    class PicAdapter(private var type: String) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic_album) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // type "1" shows the image inside the video frame layout
            if (type == "1") {
                // With type "1", item_iv is hidden and fl_album_viedo shown, with the image loaded
                // into item_album_viedo; any other type reverses this and loads into item_iv.
                helper.setGone(R.id.item_iv, true)
                helper.setGone(R.id.fl_album_viedo, false)
                GlideUtils.loadImageRound(
                    context,
                    helper.getView(R.id.item_album_viedo),
                    item,
                    6
                )
            } else {
                helper.setGone(R.id.item_iv, false)
                helper.setGone(R.id.fl_album_viedo, true)
                GlideUtils.loadImageRound(
                    context,
                    helper.getView(R.id.item_iv),
                    item,
                    6
                )
            }

        }

    }

}
