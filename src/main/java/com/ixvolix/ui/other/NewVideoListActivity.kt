/*
 * Shows videos in a vertical list that snaps one item per page, starting from a bean passed in the
 * intent and appending more pages from RequestHomeModel as the user nears the end. Item taps and
 * child taps record the selected bean and position in videoListDataBean and currentPos, then fire
 * like, collect, comment or share requests. The observers in createObserver read those two fields
 * when each response arrives, change the bean's flags and counts in place, refresh that row with a
 * payload and post the bean to eventViewModel so other observers can sync. A selection must
 * therefore be recorded before its request is sent.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.databinding.NewHomeVideoListLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.VideoListAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ShareUtil
import com.ixvolix.view.pop.CommentListPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NewVideoListActivity : BaseActivity<BaseViewModel, NewHomeVideoListLayoutBinding>() {
    private var firstVideoListDataBean: VideoListDataBean? = null
    private var isFresh: Boolean = true
    internal val newVideoListAdapter: VideoListAdapter by lazy { VideoListAdapter() }
    private val requestHomeModel by viewModels<RequestHomeModel>()
    private var currentPos: Int = 0
    private var videoListDataBean: VideoListDataBean? = null
    private var shareImgPath: String = ""//分享图片路径
    
    override fun initView(savedInstanceState: Bundle?) {
        //状态栏透明和间距处理
        ImmersionBar.with(this, false).statusBarDarkFont(false).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        // The bean under the key "videoListDataBean" becomes the first row; without it the list
        // stays empty until a load returns.
        firstVideoListDataBean = intent.getParcelableExtra("videoListDataBean")//第一个数据

        mDatabind.rvList.init(LinearLayoutManager(this), newVideoListAdapter)
        if(firstVideoListDataBean != null){
            newVideoListAdapter.addData(firstVideoListDataBean!!)
            mDatabind.rvList.postDelayed({ playPosition(currentPos) }, 50)
        }
        
        // Overriding findTargetSnapPosition lets each page change both trigger the play step and
        // check whether to load more, since every fling passes through here.
        object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int,
            ): Int {
                val targetSnapPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                playPosition(targetSnapPosition)

                // Loading more fires when the snap enters the last three items from before them,
                // so with 10 items it fires once on reaching position 7 or later.
                if (targetSnapPosition >= newVideoListAdapter.data.size-3 && currentPos < newVideoListAdapter.data.size-3) {//加载更多
                    getData(false)
                }
                // currentPos is updated only after the load-more check, so that check compares
                // against the page the user came from; with 10 items, moving from 7 to 8 does not
                // request again because 7 is not below 7.
                currentPos = targetSnapPosition
                return targetSnapPosition
            }
        }.attachToRecyclerView(mDatabind.rvList)

        //已登录获取视频列表
        if (CacheUtil.isLogin()) getData(false)
        // A pull to refresh asks for the list from the start, and loadListData in createObserver
        // then resets the adapter instead of appending.
        mDatabind.refresh.setOnRefreshListener { getData(true) }
        
        //点击事件
        newVideoListAdapter.setNbOnItemClickListener { _, _, position ->
            videoListDataBean = newVideoListAdapter.data[position]
            currentPos = position
        }
        // The shared selection is set before any request, because the result observers update
        // whichever bean and row these fields hold when the response comes back.
        newVideoListAdapter.setNbOnItemChildClickListener { _, view, position ->
            videoListDataBean = newVideoListAdapter.data[position]
            currentPos = position
            when (view.id) {
                R.id.item_v -> startActivity(
                    Intent(this, DramaDetailActivity::class.java).putExtra("dramaId", videoListDataBean?.dramaId?:""))//去详情
                R.id.tv_like -> requestHomeModel.videoLike(videoListDataBean?.videoId?:"")//点赞调用
                R.id.tv_collect -> requestHomeModel.collectVideo(videoListDataBean?.videoId?:"")//收藏调用
                R.id.tv_comment -> showCommentPopup()
                R.id.tv_share -> {
                    requestHomeModel.downShareImage(
                        videoListDataBean?.dramaInfoVo?.coverImgUrl ?: "",
                        videoListDataBean?.videoId?:"")
                }
            }
        }
    }

    override fun createObserver() {
        // List results of both kinds, refresh and load more, arrive here, and loadListData passes
        // them to the adapter and ends the refresh layout state.
        requestHomeModel.getVideoListResult.observe(this) { resultState ->
            loadListData(resultState,
                baseQuickAdapter = newVideoListAdapter,
                refreshLayout = mDatabind.refresh)
        }

        requestHomeModel.videoLikeResult.observe(this) {
            parseState(it, {
                // The new count follows the flipped flag: with isLike false and likeNum 5, a
                // successful response gives true and 6, and the next one gives false and 5.
                if(it) {
                    if (videoListDataBean != null) {
                        videoListDataBean?.let { it.isLike = !it.isLike!! }
                        if (videoListDataBean?.isLike == true) {
                            videoListDataBean?.let { it.likeNum += 1 }//喜欢数+1
                        } else {
                            videoListDataBean?.let { it.likeNum -= 1 }//喜欢数-1
                        }
                    }
                    //本地刷新喜欢数量
                    eventViewModel.collectFreshVideoListEvent.value = (videoListDataBean)
                    // The string payload lets the adapter rebind just the changed row rather than
                    // the whole item.
                    newVideoListAdapter.notifyItemChanged(currentPos, currentPos.toString())
                }
            })
        }

        //收藏结果
        requestHomeModel.collectVideoResult.observe(this) {
            // Unlike the like result, the toggle here runs on any successful response without
            // checking the value it returns.
            parseState(it, {
                //收藏修改
                videoListDataBean?.let { it.isCollection = !it.isCollection!! }
                if (videoListDataBean?.isCollection == true) {
                    videoListDataBean?.let { it.collectionNum += 1 }//收藏数+1
                } else {
                    videoListDataBean?.let { it.collectionNum -= 1 }//收藏数-1
                }
                //本地刷新收藏数量
                eventViewModel.collectFreshVideoListEvent.value = (videoListDataBean)
                newVideoListAdapter.notifyItemChanged(currentPos, currentPos.toString())
            })
        }

        //分享图片的本地路径
        requestHomeModel.downShareImageResult.observe(this) {
            // The share count request is sent as soon as the image path arrives, before the share
            // sheet opens; its result is handled by the updateVideoShareNumResult observer below.
            requestHomeModel.updateVideoShareNum(videoListDataBean?.videoId.toString())//更新分享数量

            //去分享
            var imageUri: Uri
            // On API 30 and above the file is shared as a content URI from FileProvider, whose
            // authority string has to match a provider declared in the manifest; older versions
            // pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11及以上使用FileProvider
                imageUri =
                    FileProvider.getUriForFile(this, "com.keke888.fm.fileprovider", File(it))
            } else {
                imageUri = Uri.fromFile(File(it))
            }
            ShareUtil.shareImage(this, imageUri, "分享至")//分享图片
        }

        //更新分享数list变动上报
        requestHomeModel.updateVideoShareNumResult.observe(this) {
            parseState(it, {
                if(it) {
                    // The share count grows only when the server confirms with true, then the same
                    // row refresh and event post as for likes follow.
                    videoListDataBean?.let { it.shareNum += 1 }//分享数量+1
                    //本地刷新分享数
                    eventViewModel.collectFreshVideoListEvent.value = (videoListDataBean)
                    newVideoListAdapter.notifyItemChanged(currentPos, currentPos.toString())
                }
            })
        }
    }

    //show comment popup
    private fun showCommentPopup() {
        // A new popup is built for each tap because isDestroyOnDismiss releases it once closed.
        val popup = CommentListPopup(this, videoListDataBean?.videoId?:"")
        XPopup.Builder(this)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        //刷新视频列表回调(同步评论数量)
        popup.commentSuccess = {
            if(it){//评论
                // A true result adds one to commentNum and false takes one away, so a comment
                // posted and then deleted leaves the count unchanged.
                videoListDataBean?.let { it.commentNum += 1 }
            }else{//删除
                videoListDataBean?.let { it.commentNum -= 1 }
            }
            //本地刷新评论数量
            eventViewModel.collectFreshVideoListEvent.value = (videoListDataBean)
            newVideoListAdapter.notifyItemChanged(currentPos, currentPos.toString())
        }
    }
    //获取数据
    private fun getData(isFresh: Boolean) {
        this.isFresh = isFresh
        // The mode is passed on to the view model, which decides whether the request starts from
        // the first page or continues.
        requestHomeModel.getVideoList(isFresh)
    }
    //播放指定位置
    private fun playPosition(position: Int) {
        // The 50 ms delay gives the RecyclerView time to lay out the row before its video view is
        // looked up.
        mDatabind.rvList.postDelayed({
            newVideoListAdapter.getViewByPosition(position, R.id.video_view)
        }, 50)
    }

    /**
     * These lifecycle overrides only call the base class and add no behavior of their own.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
