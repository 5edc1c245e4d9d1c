/*
 * Shows one paged list of messages, whose kind comes from the "msgType" intent extra. That value
 * picks one of four adapters, a background colour and a title. Refresh and load-more both go
 * through getData, which asks RequestHomeModel for the list of that type. The single
 * getMsgListResult observer sends each result to the adapter chosen in initView, so both when
 * blocks must cover the same type values. Drama rows open a detail screen, and the button on
 * problem rows opens an input popup whose reply goes through the same model.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.MessageTypeListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.MessageCommentListAdapter
import com.ixvolix.ui.adapter.MessageDramaListAdapter
import com.ixvolix.ui.adapter.MessagePariseListAdapter
import com.ixvolix.ui.adapter.MessageProblemListAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MessageTypeListActivity : BaseActivity<BaseViewModel, MessageTypeListLayoutBinding>() {
    private val requestHomeModel: RequestHomeModel by viewModels()
    /**
     * Set once in initView from the intent, then read by getData and by the list observer, so
     * every request and every result uses the same type.
     */
    private var msgType = 0

    private val messageCommentListAdapter by lazy { MessageCommentListAdapter() }
    private val messagePariseListAdapter by lazy { MessagePariseListAdapter() }
    private val messageDramaListAdapter by lazy { MessageDramaListAdapter() }
    private val messageProblemListAdapter by lazy { MessageProblemListAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        // A missing extra gives 0, the comment list. A value outside 0, 1, 2, 3 and 5, such as 4,
        // attaches no adapter and leaves the title empty, and the observer then ignores its
        // results.
        msgType = intent.getIntExtra("msgType", 0)
        var title = ""
        when (msgType) {
            0 -> {
                mDatabind.rvList.init(LinearLayoutManager(this), messageCommentListAdapter)
                mDatabind.refresh.setBackgroundColor(resources.getColor(R.color.white))
                title = "评论反馈消息"
            }
            1 -> {
                mDatabind.rvList.init(LinearLayoutManager(this), messageProblemListAdapter)
                mDatabind.refresh.setBackgroundColor(resources.getColor(R.color.color_f6f8fa))
                title = "客服/问题反馈"
            }
            2 -> {
                mDatabind.rvList.init(LinearLayoutManager(this), messageDramaListAdapter)
                mDatabind.refresh.setBackgroundColor(resources.getColor(R.color.color_f6f8fa))
                title = "追剧更新消息"
            }
            3 -> {
                // Types 1 and 3 share the problem adapter and differ only in title and in the type
                // string sent with the request.
                mDatabind.rvList.init(LinearLayoutManager(this), messageProblemListAdapter)
                mDatabind.refresh.setBackgroundColor(resources.getColor(R.color.color_f6f8fa))
                title = "求剧/反馈"
            }
            5 -> {
                mDatabind.rvList.init(LinearLayoutManager(this), messagePariseListAdapter)
                mDatabind.refresh.setBackgroundColor(resources.getColor(R.color.white))
                title = "收到的赞"
            }
        }
        mDatabind.tvTitle.text = title
        // Loads the first page at once. Pull-to-refresh passes true to reload from the start, and
        // load-more passes false to fetch the next page.
        getData(true)
        mDatabind.refresh.setOnRefreshListener { this.getData(true) }
        mDatabind.refresh.setOnLoadMoreListener { this.getData(false) }

        messageDramaListAdapter.setNbOnItemClickListener { a, v, p ->
            val msgBean = messageDramaListAdapter.data[p]
            startActivity(
                Intent(this, DramaDetailActivity::class.java).putExtra("dramaId", msgBean.dramaId)
            )
        }

        // Registered for every type, but it only fires when the problem adapter is attached, which
        // is types 1 and 3.
        messageProblemListAdapter.setNbOnItemChildClickListener { a, v, p ->
            val msgBean = messageProblemListAdapter.data[p]
            when (v.id) {
                R.id.tv_btn -> {
                    //弹窗回复
                    showSendPop(msgBean.problemFeedbackId)
                }
            }
        }
    }

    fun showSendPop(problemId: String) {
        val pop = InputEditPopup(this)
        XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).hasShadowBg(false)
            .isDestroyOnDismiss(true).asCustom(pop).show()
        // Set after show(). The callback's argument is sent as the reply content for this
        // problemId.
        pop.positiveCallBack = {
            requestHomeModel.problemFeedbackReplyContent(problemId, it)
        }
    }

    override fun createObserver() {
        requestHomeModel.problemFeedbackReplyContentResult.observe(this, Observer {
            // A true result reloads the list from the first page. False or an error leaves the
            // list as it is.
            parseState(it, { b ->
                if (b)
                    this@MessageTypeListActivity.getData(true)
            })
        })
        requestHomeModel.getMsgListResult.observe(this, Observer { state ->
            when (msgType) {
                0 -> loadListData(state, messageCommentListAdapter, mDatabind.refresh)
                1 -> loadListData(state, messageProblemListAdapter, mDatabind.refresh)
                2 -> loadListData(state, messageDramaListAdapter, mDatabind.refresh)
                3 -> loadListData(state, messageProblemListAdapter, mDatabind.refresh)
                5 -> loadListData(state, messagePariseListAdapter, mDatabind.refresh)
            }
        })
    }

    fun getData(isFresh: Boolean) {
        // The type goes out as its decimal string, so type 5 is requested as "5".
        requestHomeModel.getMsgList(isFresh, msgType.toString())
    }
}
