/*
 * Shows one feedback item with its replies and lets the user post a new reply to it. initView
 * reads the "id" extra, sets up the reply list and requests the details from RequestHomeModel.
 * createObserver renders each details result into the header, the reply list and a three-column
 * attachment grid. A successful reply post triggers a new details request for the same id, so the
 * page redraws with the new reply.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ProblemDetailsLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.ProblemReplyListAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 问题详情
 */
class ProblemDetailsActivity : BaseActivity<BaseViewModel, ProblemDetailsLayoutBinding>() {

    private var id: String = ""

    private val replyAdapter by lazy { ProblemReplyListAdapter() }
    /**
     * One instance is shared by initView, showSendPop and createObserver, so every request sent
     * here reports back through the LiveData observed below.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            titleBar(mDatabind.toolbar)
            statusBarDarkFont(true)
        }.init()

        // If the extra is absent, the concatenation yields the text "null" rather than an empty
        // string.
        id = "" + intent.getStringExtra("id")


        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.rvReply.init(
            LinearLayoutManager(this),
            replyAdapter
        )
        mDatabind.rvReply.isNestedScrollingEnabled = true

        requestHomeModel.getFeedBackDetails(id)

        mDatabind.tvReplyProblem.setOnClickListener {
            showSendPop()
        }
    }

    fun showSendPop() {


        val edPop = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(edPop)
            .show()

        // Assigned after show(); the callback gets the entered text and posts it against the same
        // id, and the outcome arrives through problemFeedbackReplyContentResult.
        edPop.positiveCallBack = {
            requestHomeModel.problemFeedbackReplyContent(id, it)
        }
    }

    override fun createObserver() {
        requestHomeModel.problemFeedbackReplyContentResult.observe(this) {
            parseState(it, {
                // Only a true success value reloads the details; a false value or an error leaves
                // the page as it is.
                if (it)
                    requestHomeModel.getFeedBackDetails(id)
            }, {

            })
        }


        requestHomeModel.getFeedBackDetailsResult.observe(this) {
            parseState(it, {
                // Name and avatar come from the cached current user, not from the details
                // response.
                mDatabind.tvName.text = CacheUtil.getUser()?.userName
                mDatabind.tvContent.text = it.detailContent
                mDatabind.tvTime.text = it.createTime
                GlideUtils.loadCircleAvatar(this, mDatabind.ivAvatar, CacheUtil.getUser()?.avatar)
                replyAdapter.setList(it.replyVoList)
                mDatabind.rvReply.visibility =
                    if (it.replyVoList.isEmpty()) View.GONE else View.VISIBLE

                mDatabind.rvImg.visibility =
                    if (it.imgList.isNotEmpty()) View.VISIBLE else View.GONE


                // A null or empty fileType falls back to "0", which matches the image-viewer
                // branch of the click handler below.
                val mAdapter =  FeedBackListActivity.PicAdapter(if (it.fileType != null && it.fileType != "") it.fileType else "0")

                // This runs on every details result, including the reload after a reply, so a
                // fresh adapter replaces the previous one each time.
                mDatabind.rvImg.init(GridLayoutManager(this, 3), mAdapter)
                // Without this check each reload would add another spacing decoration and widen
                // the gaps in the grid.
                if(mDatabind.rvImg.itemDecorationCount<=0){
                    mDatabind.rvImg.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            DensityUtil.dip2px(this, 12f), false
                        )
                    )
                }

                // A fileType of "0", null or empty opens the image viewer; any other value plays
                // the tapped item as a video URL.
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    if(it.fileType == null || it.fileType == "" || it.fileType=="0"){
                        XPopup.Builder(view.context)
                            .asImageViewer(
                                view.findViewById(R.id.item_iv),
                                position, it.imgList,
                                false, true, -1, -1, 10,true, Color.rgb(32, 36, 46),
                                { _, _ -> }, SmartGlideImageLoader(true,R.mipmap.ic_error_image), null
                            ).show()
                    }
                    else{
                        // The tapped grid item itself is sent as the "url" extra, so this branch
                        // expects string items.
                        startActivity(
                            Intent(this, PlayVideoActivity::class.java)
                                .putExtra("url", mAdapter.data[position] as String)
                        )
                    }

                }

                // Items are set after the click listener, and the listener's closure uses this
                // same details result.
                mAdapter.setList(it.imgList)
            })
        }

    }
}
