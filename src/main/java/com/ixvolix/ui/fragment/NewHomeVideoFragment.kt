/*
 * Shows a vertical, one-item-per-page video feed loaded from RequestHomeModel, with like, comment,
 * share and open-detail actions on each item. A PagerSnapHelper reports each page the user settles
 * on; that index becomes currentPos, is passed to playPosition, and near the end of the list
 * triggers loading more. Taps also set currentPos and videoListDataBean, and the like and comment
 * callbacks change counts on that bean, then refresh the item at currentPos. Feed results,
 * share-image paths and like results come back through LiveData observers registered in
 * createObserver.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.databinding.NewFragmentHomeVideoLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.adapter.VideoListAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ShareUtil
import com.ixvolix.view.pop.CommentListPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

class NewHomeVideoFragment : BaseFragment<BaseViewModel, NewFragmentHomeVideoLayoutBinding>() {

    private val requestHomeModel by viewModels<RequestHomeModel>()

    private var isFresh = true

    /**
     * Index of the last snapped-to or tapped item. Like and comment updates refresh the adapter at
     * this index, so it must match videoListDataBean.
     */
    var currentPos = 0 // 当前位置

    private val newVideoListAdapter: VideoListAdapter by lazy {
        VideoListAdapter()
    }

    /**
     * Item of the last tap. Like, comment and share use it, and the later like and comment results
     * change this bean, whichever item was tapped last when they arrive.
     */
    var videoListDataBean: VideoListDataBean? = null

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.rvList.init(
            LinearLayoutManager(mActivity),
            newVideoListAdapter
        )
        object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // The snap helper's own target, taken as is. The override only adds side effects.
                val targetSnapPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                playPosition(targetSnapPosition)
                currentPos = targetSnapPosition
                // Loads the next page when the snap target is third from the end. For example,
                // with 10 items, landing on index 7 calls getData(false).
                if (targetSnapPosition == newVideoListAdapter.data.size - 3) {
                    getData(false)
                }
                return targetSnapPosition
            }

        }.attachToRecyclerView(mDatabind.rvList)

        //如果已经是登录状态刷新列表
        if(CacheUtil.isLogin()){
            getData(true)
        }

        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }

        newVideoListAdapter.setNbOnItemClickListener { _, _, position ->
            videoListDataBean = newVideoListAdapter.data[position]
            currentPos = position
        }
        newVideoListAdapter.setNbOnItemChildClickListener { _, view, position ->
            videoListDataBean = newVideoListAdapter.data[position]
            currentPos = position
            when (view.id) {
                R.id.tv_like -> {
                    // A null bean or videoId sends an empty id.
                    requestHomeModel.videoLike(videoListDataBean?.videoId ?: "")
                }

                R.id.tv_comment -> {
                    showCommentPopup()
                }

                // Rebuilt for the tapped item; videoId goes with coverImgUrl.
                R.id.tv_share -> {
                    // The tapped video's cover is downloaded; downShareImageResult shares it.
                    requestHomeModel.downShareImage(
                        videoListDataBean?.dramaInfoVo?.coverImgUrl ?: "",
                        videoListDataBean?.videoId ?: "")
                }

                // Taps on item_v open DramaDetailActivity with the item's dramaId as the "dramaId"
                // extra, or an empty string when it is missing.
                R.id.item_v -> {
                    startActivity(
                        Intent(mActivity, DramaDetailActivity::class.java).putExtra(
                            "dramaId",
                            videoListDataBean?.dramaId ?: ""
                        )
                    )
                }
            }
        }
    }

    private fun showCommentPopup() {
        val commentListPopup = CommentListPopup(mActivity, videoListDataBean?.videoId ?: "")
        XPopup.Builder(mActivity).enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(commentListPopup)
            .show()
        // true from the popup adds one to commentNum and false takes one away. The changed item is
        // then refreshed with currentPos as a string payload.
        commentListPopup.commentSuccess = {
            if (it) {
                videoListDataBean?.apply {
                    commentNum += 1
                }
            } else {
                videoListDataBean?.apply {
                    commentNum -= 1
                }
            }

            newVideoListAdapter.notifyItemChanged(
                currentPos,
                currentPos.toString()
            )

        }
    }

    /**
     * 获取视频列表
     */
    private fun getData(isFresh: Boolean) {
        // Callers pass true from pull-to-refresh, the login check and the login event, and false
        // from the near-end prefetch.
        this.isFresh = isFresh
        requestHomeModel.getVideoList(isFresh)
    }

    override fun createObserver() {
        super.createObserver()
        // A later successful login reloads the feed from the start, the same as the check in
        // initView.
        eventViewModel.loginSuccess.observeInFragment(this) {
            if (it) {
                getData(true)
            }
        }
        requestHomeModel.getVideoListResult.observe(this) {
            // The list result, adapter and refresh layout all go to loadListData, which fills the
            // adapter.
            loadListData(
                it,
                newVideoListAdapter,
                mDatabind.refresh
            )
        }
        requestHomeModel.downShareImageResult.observe(this) {
            // The downloaded file path is turned into a content Uri through FileProvider so
            // ShareUtil can pass it to the share chooser.
            val imageUri: Uri = FileProvider.getUriForFile(mActivity, "com.keke888.fm.fileprovider", File(it))
            ShareUtil.shareImage(mActivity, imageUri, "分享至")
        }
        requestHomeModel.videoLikeResult.observe(this) { list ->
            parseState(list, {
                // On a true result, isLike is flipped and likeNum follows the new state. For
                // example, false with likeNum 5 becomes true with 6, and true with 6 goes back to
                // false with 5.
                if (it) {
                    videoListDataBean?.apply {
                        isLike = !isLike
                    }
                    if (videoListDataBean?.isLike == true) {
                        videoListDataBean?.apply {
                            likeNum += 1
                        }
                    } else {
                        videoListDataBean?.apply {
                            likeNum -= 1
                        }
                    }
                    newVideoListAdapter.notifyItemChanged(
                        currentPos,
                        currentPos.toString()
                    )

                }

            })
        }
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        // Runs playPosition on the first item when the fragment lazily loads.
        playPosition(0)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Only when PlayManager reports playing, playPause is called, then
        // playPosition(currentPos) runs 50 ms later.
        if (PlayManager.isPlaying()) {
            PlayManager.playPause()
            mDatabind.rvList.postDelayed(Runnable { playPosition(currentPos) }, 50)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 延时获取当前位置的视频控件
     */
    private fun playPosition(position: Int) {
        // Posts to the RecyclerView with a 50 ms delay, then asks the adapter for the video_view
        // child of the item at position.
        mDatabind.rvList.postDelayed(Runnable {
            newVideoListAdapter.getViewByPosition(position, R.id.video_view)
        }, 50)

    }

}
