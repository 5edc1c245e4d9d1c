/*
 * Shows one video, fetched by id, in a paged player list, with scrolling barrage (danmaku)
 * comments drawn over it and like, comment, share, feed and download actions. initView reads the
 * "videoId" extra, starts the details request, wires the list's click, page and refresh callbacks,
 * and then prepares the danmaku view. createObserver turns each request result or app-wide event
 * into updates of list items, the download tip bar or the danmaku view. currentBean and
 * currentVideoInteractiveComponent are written by each callback and read later by popups and
 * result observers, so a result is applied to whichever video was touched last. isDownVideo marks
 * a download in progress, so that a page release or a cancel can stop it.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.alivc.player.videolist.auivideolistcommon.listener.OnLoadDataListener
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.databinding.VideoListLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ImageSaveUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.videoplayer.AUIEpisodeData
import com.ixvolix.videoplayer.listener.OnInteractiveEventListener
import com.ixvolix.videoplayer.listener.OnVideoPageListener
import com.ixvolix.videoplayer.view.AUIVideoInteractiveComponent
import com.ixvolix.view.pop.CommentListPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.view.pop.VideoSharePopup
import com.ixvolix.view.pop.VideoToushiPop
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.lxj.xpopup.XPopup
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

class VideoDetailsActivity:BaseActivity<BaseViewModel, VideoListLayoutBinding>() {
    /**
     * The video the last callback was about; result observers match list items against its
     * videoId. When it is null, `videoId.toString()` yields the string "null", and that string is
     * what the requests receive.
     */
    var currentBean: VideoInfo? = null
    /**
     * Set only by the click callbacks; its itemFresh redraws the counters after a like, comment,
     * feed or share result changes an item.
     */
    var currentVideoInteractiveComponent: AUIVideoInteractiveComponent ?= null
    /**
     * Assigned in initDanmuku and set back to null in onDestroy, so every later use goes through
     * `?.` and becomes a no-op after destruction.
     */
    var mDanmakuView: IDanmakuView? = null
    /**
     * Holds the danmaku style settings and the factory that addDanmaku uses to create items; it
     * stays null until initDanmuku runs.
     */
    private var mContext: DanmakuContext? = null
    /**
     * Built directly rather than through viewModels, so it is not retained across configuration
     * changes; only its generatePosterImageData is observed here.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    private val requestHomeModel: RequestHomeModel  by viewModels<RequestHomeModel>()
    /**
     * True from the moment a download starts until the success event, the cancel button or a page
     * release clears it.
     */
    private var isDownVideo: Boolean = false
    /**
     * Passed to updateEpisodeData by the details observer. It starts as true, so the first details
     * result replaces the list; getData overwrites it.
     */
    var isFresh  = true
    private var videoId: String = "" //视频id

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(false) //状态栏字体使用浅色
            titleBar(mDatabind.toolbar)
            init()
        }

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // A missing extra becomes "", and the details request is still sent with that value.
        videoId =  intent.getStringExtra("videoId") ?: ""
        // The loading indicator is dismissed inside the success branch of the
        // getVideoDetailsResult observer.
        showLoading("")
        requestHomeModel.getVideoDetails(videoId)

        // Pauses the music player if it is playing, so its audio does not overlap the video.
        if (PlayManager.isPlaying()) PlayManager.playPause()
        mDatabind.auiVideoListView.openLoopPlay(true)
        //点赞、评论、转发、投食点击回调接口
        mDatabind.auiVideoListView.initInteractiveEventListener(object :
            OnInteractiveEventListener {
            // Every click callback stores the video and its component before acting, because the
            // popups and result observers read these fields later instead of receiving them as
            // arguments.
            override fun onClickLike(episodeVideoInfo: VideoInfo?, videoInteractiveComponent: AUIVideoInteractiveComponent) {
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                // Only sends the request; the videoLikeResult observer flips isLike and adjusts
                // likeNum once the server confirms.
                requestHomeModel.videoLike(currentBean?.videoId.toString())
            }

            override fun onClickComment(episodeVideoInfo: VideoInfo?, videoInteractiveComponent: AUIVideoInteractiveComponent) {
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showCommentPopup()
            }

            override fun onClickShare(episodeVideoInfo: VideoInfo?, videoInteractiveComponent: AUIVideoInteractiveComponent) {
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showVideoShare()
            }

            override fun onClickTouShi(episodeVideoInfo: VideoInfo?, videoInteractiveComponent: AUIVideoInteractiveComponent) {
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showToushiPopup()
            }
        })

        //视频页面切换回调：选中、释放
        mDatabind.auiVideoListView.initOnVideoPageListener(object : OnVideoPageListener {
            // Each newly selected page triggers a barrage fetch for that video; the
            // getBarrageListResult observer clears the previous video's danmakus before adding the
            // new ones.
            override fun onPageSelected(position: Int, iDanmakuView: IDanmakuView?, videoInfo: VideoInfo?, danmakuContext: DanmakuContext?) {
                currentBean = videoInfo
                requestHomeModel.getBarrageList(currentBean?.videoId.toString())
                Log.e("----当前的视频", videoInfo?.title ?: "onPageSelected")
            }

            // A download belongs to the page that started it, so releasing the page cancels every
            // running download and resets the tip bar.
            override fun onPageRelease(position: Int, iDanmakuView: IDanmakuView?, videoInfo: VideoInfo?, danmakuContext: DanmakuContext?) {
                currentBean = videoInfo
                Log.e("----释放的视频", videoInfo?.title ?: "onPageSelected")

                if (isDownVideo ==true){
                    DownLoadManager.doDownLoadCancelAll()
                    mDatabind.clDownVideoTips.visibility = View.GONE
                    mDatabind.ivSuccess.visibility = View.GONE
                    mDatabind.tvTips.text = ""
                }
                isDownVideo = false
            }
        })

        // The cancel button uses the same reset steps as a page release.
        mDatabind.tvCancel.setOnClickListener {
            if (isDownVideo ==true){
                DownLoadManager.doDownLoadCancelAll()
                mDatabind.clDownVideoTips.visibility = View.GONE
                mDatabind.ivSuccess.visibility = View.GONE
                mDatabind.tvTips.text = ""
            }
            isDownVideo = false
        }

        // The list's detail event opens the barrage input popup for that video.
        mDatabind.auiVideoListView.initDetailEventListener { videoInfo ->
            currentBean = videoInfo
            showSendPop()
        }

        // Pull-to-refresh and load-more both go through getData, which records whether the list
        // should be replaced or appended.
        mDatabind.auiVideoListView.setOnRefreshListener(object : OnLoadDataListener {
            override fun onRefresh() {
                getData(true)
            }
            override fun onLoadMore() {
                getData(false)
            }
        })
        // Playback starts before initDanmuku prepares the danmaku view.
        mDatabind.auiVideoListView.startPlay()
        initDanmuku()
    }
    /**
     * 弹幕显示设置
     */
    private fun initDanmuku() {
        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // Overlap prevention is turned on for right-to-left scrolling items and top-fixed items.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        mDanmakuView = mDatabind.danmakuView
        // The context is configured before prepare is called; prepare receives both the parser and
        // this context.
        mContext = DanmakuContext.create()
        mContext?.run {
            setDanmakuStyle(2, 3f)
            setDuplicateMergingEnabled(false)
            setScrollSpeedFactor(1.2f) //设置滚动速度
            setScaleTextSize(1.2f)
            setMaximumLines(maxLinesPair)//设置最大显示行数
            preventOverlapping(overlappingEnablePair)//设置弹幕滚动是否重叠
            setDanmakuMargin(40)//弹幕上下间距
        }
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku) {}
            override fun prepared() {  }
        })

        // The parser below returns an empty Danmakus, so the view starts with no items and every
        // item arrives later through addDanmaku.
        mDanmakuView?.prepare(parser, mContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    private val parser: BaseDanmakuParser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    /**
     * Stores the flag before the request so the stored value is the one used when the list is
     * updated.
     */
    private fun getData(isFresh: Boolean){
        this.isFresh = isFresh
        requestHomeModel.getVideoList(isFresh)
    }


    /**
     * Mirrors the last barrage list fetched for the selected video; it is cleared and refilled on
     * each fetch.
     */
    var mBarrageList: ArrayList<BarrageBean> = ArrayList()
    /**
     * Keeps the text that was sent, because the sendBarrageResult observer builds the local item
     * from it rather than from the server reply.
     */
    var danmuContent = ""
    fun showSendPop() {
        val inputEditPopup = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(inputEditPopup).show()

        // The position is sent as whole seconds: a seek bar at 15300 ms sends "15". If seekBar is
        // null, the chain yields null and toString() sends "null".
        inputEditPopup.positiveCallBack = {
            danmuContent = it
            requestHomeModel.sendBarrage(it,currentBean?.videoId.toString(),
                mDatabind.auiVideoListView.seekBar?.progress?.div(1000).toString()
            )
        }
    }

    private fun showCommentPopup(){
        // The popup is given the current video's id as a string.
        val commentListPop = CommentListPopup(this,currentBean?.videoId.toString())
        XPopup.Builder(this)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(commentListPop).show()
        // On each comment change, every list item with the current video's id gets commentNum
        // raised or lowered by 1 and is redrawn.
        commentListPop.commentSuccess = { isAdd ->
            if (mDatabind.auiVideoListView.episodeData != null) {
                for (item in mDatabind.auiVideoListView.episodeData!!.list) {
                    if (item.videoId == currentBean?.videoId){
                        if (isAdd) item.commentNum += 1 else item.commentNum -= 1
                        currentVideoInteractiveComponent?.itemFresh(item)
                    }
                }
            }
        }
    }

    /**
     * 投食
     */
    private fun showToushiPopup(){
        val pop = VideoToushiPop(this,currentBean?.videoId.toString())
        XPopup.Builder(this)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(pop).show()
        // The fed amount is added to both the total and the user's own count; for example, feedNum
        // 3 turns a feedNum of 10 into 13.
        pop.feedSuccessCallBack = { feedNum ->
            if (mDatabind.auiVideoListView.episodeData != null) {
                for (item in mDatabind.auiVideoListView.episodeData!!.list) {
                    if (item.videoId == currentBean?.videoId){
                        item.feedNum += feedNum
                        item.myFeedNum += feedNum
                        currentVideoInteractiveComponent?.itemFresh(item)
                    }
                }
            }
        }
    }


    private fun showVideoShare() {
        val videoSharePop = VideoSharePopup(this)
        XPopup.Builder(this)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(videoSharePop).show()

        // The value 1 copies the share link and reports the share; any other value starts saving
        // the video to the album.
        videoSharePop.clickCallBack = {
            if (it == 1) {
                MySystemUtils.copyToClipboard(this, currentBean?.shareLink?:"")
                ToastUtils.showShort("已复制链接")
                requestHomeModel.updateVideoShareNum(currentBean?.videoId.toString())
            } else {
                //下载视频到手机相册
                mDatabind.clDownVideoTips.visibility = View.VISIBLE
                mDatabind.downProgressbar.visibility = View.VISIBLE
                mDatabind.tvTips.text = "正在保存到相册0%"
                mDatabind.downProgressbar.setProgress(0, false)
                isDownVideo = true
                requestHomeModel.downVideoToLocal(currentBean?.videoUrl?:"" , currentBean?.videoId.toString())
            }
        }
    }

    /**
     * 显示分享海报
     * @param picUrl 海报图片地址
     * @param shareDramaUrl 分享短剧地址
     */
    fun showSharePop(picUrl: String,shareDramaUrl: String) {
        // Without a login, no poster is shown; the user gets a toast and is sent to LoginActivity.
        if (CacheUtil.isLogin()) {
            val showShareImgPopup = ShowShareImgPopup(
                this, picUrl,shareDramaUrl,
                currentBean?.dramaInfoVo?.coverImgUrl,currentBean?.dramaInfoVo?.name
            )
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(showShareImgPopup)
                .show()

            // The poster popup's close action dismisses it; isDestroyOnDismiss then frees it.
            showShareImgPopup.closeCallBack = {
                showShareImgPopup.dismiss()
            }
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun initData() {}


    override fun createObserver() {
        //下载视频到本地
        eventViewModel.downVideoSuccessEvent.observe(this, Observer {
            // Clearing the flag first means a later page release does not cancel a download that
            // has already finished.
            isDownVideo = false
            mDatabind.ivSuccess.visibility = View.VISIBLE
            mDatabind.downProgressbar.visibility = View.GONE
            //通知相册更新
            ImageSaveUtils.saveNewVideoToAlbum(this, File(it.path))
            mDatabind.tvTips.text = "保存成功"
            // The success tip stays for 2000 ms, after which the bar, the icon and the text are
            // hidden.
            mDatabind.clDownVideoTips.postDelayed({
                mDatabind.clDownVideoTips.visibility = View.GONE
                mDatabind.ivSuccess.visibility = View.GONE
                mDatabind.tvTips.text = ""
            }, 2000)
        })

        //下载视频记录进度
        eventViewModel.downVideoProgressEvent.observe(this, Observer {
            mDatabind.tvTips.text = "正在保存到相册${it.progress}%"
            mDatabind.downProgressbar.setProgress(it.progress, false)
        })

        //视频详情的播放/暂停情况
        eventViewModel.videoDetailsPlayEvent.observe(this, Observer {
            // Only true restarts playback; false is ignored here.
            if (it) mDatabind.auiVideoListView.startPlay()
        })

        //弹幕开关
        eventViewModel.videoOpenDanmuEvent.observe(this, Observer {
            // The value 1 hides the danmaku layer; any other value shows it.
            mDatabind.danmakuView.visibility = if (it == 1) View.GONE else View.VISIBLE
        })

        //播放器状态为4时暂停弹幕，否则继续
        eventViewModel.videoPlayStatusEvent.observe(this, Observer {
            // Status 4 pauses the danmakus; every other status resumes them, so they stay in step
            // with the player.
            when(it){
                4 -> {
                    mDanmakuView?.pause()
                }else -> {
                    mDanmakuView?.resume()
                }
            }
        })
        eventViewModel.videoSeekbarProgressEvent.observe(this, Observer {
        })
        //分享成功刷新视频的分享数量
        requestHomeModel.updateVideoShareNumResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The share count rises only when the server returns true, by 1 on each matching
                // item.
                if (it && mDatabind.auiVideoListView.episodeData != null) {
                    for (item in mDatabind.auiVideoListView.episodeData!!.list) {
                        if (item.videoId == currentBean?.videoId){
                            item.shareNum +=1
                            currentVideoInteractiveComponent?.itemFresh(item)
                        }
                    }
                }
            })
        })

        //首页视频列表的的播放/暂停情况
        eventViewModel.videoIsPlayEvent.observe(this, Observer {
            // Mirrors the shared play/pause event onto this list's controller.
            if (it) mDatabind.auiVideoListView.controller.resumePlay() else mDatabind.auiVideoListView.controller.pausePlay()
        })

        //根据ID获取视频详情
        requestHomeModel.getVideoDetailsResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                dismissLoading()
                // Only an id above 0 is shown. The single video is wrapped in an AUIEpisodeData
                // whose list holds just that one item.
                if (it.videoId > 0) {
                    val mMockPlayListData = AUIEpisodeData().apply {
                        val list = mutableListOf<VideoInfo>().apply {
                            add(it)
                        }
                        this.list = list
                    }
                    mDatabind.auiVideoListView.updateEpisodeData(
                        mMockPlayListData,
                        isFresh
                    )
                }
            })
        })

        //获取视频列表
        requestHomeModel.getVideoListResult.observe(this, Observer {
        })

        //点赞、取消点赞
        requestHomeModel.videoLikeResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Applied only on a true result. For example, isLike false with likeNum 7 becomes
                // isLike true with likeNum 8; the reverse toggle subtracts 1.
                if (it && mDatabind.auiVideoListView.episodeData != null) {
                    for (item in mDatabind.auiVideoListView.episodeData!!.list) {
                        if (item.videoId == currentBean?.videoId){
                            item.isLike = !item.isLike
                            if (item.isLike)  item.likeNum += 1 else item.likeNum -= 1
                            currentVideoInteractiveComponent?.itemFresh(item)
                        }
                    }
                }
            })
        })

        //生成海报
        requestInviteModel.generatePosterImageData.observe(this, Observer { resultState ->
            parseState(resultState, {
                dismissLoading()
                // url is asserted non-null; an empty url or a null share link shows no poster.
                it.url!!.let { url->
                    if (url.isNotEmpty() && it.shareDramaUrl != null){
                        val isLogin = CacheUtil.isLogin()
                        if (isLogin) {
                            // A logged-in user's link is shareDramaUrl followed by the drama id
                            // and then "&invite_id=" with the cached invite id; otherwise the
                            // invite part is left out.
                            showSharePop(url, it.shareDramaUrl + currentBean?.dramaId + "&invite_id=" + CacheUtil.getInviteId())
                        }else{
                            showSharePop(url, it.shareDramaUrl + currentBean?.dramaId )
                        }
                    }
                }
            }, {
            })
        })

        //获取弹幕列表
        requestHomeModel.getBarrageListResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The list and the view are emptied even when the new result is empty, so the
                // barrage of the previous video never carries over; start runs only when there are
                // items.
                mBarrageList.clear()
                mDanmakuView?.removeAllDanmakus(true)
                val collection = it
                if (!collection.isNullOrEmpty()) {
                    mDanmakuView?.start()
                    mBarrageList.addAll(collection)
                    setDanmuList(it)
                }
            })
        })

        //发送弹幕成功
        requestHomeModel.sendBarrageResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (mDanmakuView != null) {
                    // The local item is placed 2 s past the seek bar's whole-second position;
                    // without a seek bar, nothing is added.
                    val mBarrage: BarrageBean? = mDatabind.auiVideoListView.seekBar?.let { seekBar ->
                        BarrageBean(content = danmuContent, bulletScreenTime = seekBar.progress / 1000 + 2)
                    }
                    if (mBarrage != null) {
                        addDanmaku(false, mBarrage)
                        // The send result carries no position, so the new item is placed 2 s past
                        // the seek bar (progress is in ms; e.g. 15300 ms becomes 15 + 2 = 17 s).
                        // Seeking to the current playback position keeps the view aligned with the video.
                        mDatabind.auiVideoListView.seekBar?.let { mDanmakuView?.seekTo(it.progress.toLong()) }
                    }
                }
            }, {
                // Shows the error message from the failed send.
                ToastUtils.showShort(it.errorMsg)
            })
        })

    }

    override  fun onResume() {
        super.onResume()
        // Resumes the video each time the activity returns to the front.
        mDatabind.auiVideoListView.controller.resumePlay()
        //resume the player if in front
        mDanmakuView?.let {
            // Resumes the danmakus only if they are prepared and paused, so a view that never
            // finished preparing is left alone.
            if (it.isPrepared() && it.isPaused()) {
                it.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video whenever the activity leaves the front.
        mDatabind.auiVideoListView.controller.pausePlay()
        //pause the player if  go to back
        mDanmakuView?.let {
            // Pauses the danmakus only once the view is prepared.
            if (it.isPrepared()) {
                it.pause()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the danmaku view's resources; clearing the field afterwards lets any late
        // observer or callback skip it through `?.`.
        mDanmakuView?.release()
        mDanmakuView = null
    }

    //设置弹幕
    fun setDanmuList(mList: List<BarrageBean>) {
        // Adds the items in list order; each item's own time decides when it appears.
        for (item in mList) {
            addDanmaku(false, item)
        }
    }

    /**
     * 添加弹幕
     * isLive  是否为直播弹幕
     */
    fun addDanmaku(islive: Boolean, barrageBean: BarrageBean) {
        val danmaku: BaseDanmaku? = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && mDanmakuView != null) {
            val textPadding = 2
            danmaku.text = barrageBean.content
            danmaku.padding = textPadding
            danmaku.priority = 0
            danmaku.isLive = islive
            // bulletScreenTime is in seconds and setTime takes milliseconds, so 17 becomes 17000
            // ms.
            danmaku.setTime(barrageBean.bulletScreenTime * 1000L)
            // The text size works out to 36f.
            danmaku.textSize = 12 * 3f
            danmaku.textColor = Color.WHITE
            mDanmakuView?.addDanmaku(danmaku)
        }
    }
}
