/*
 * Hosts a vertically paged short-video list with an overlaid danmaku (scrolling comment) layer,
 * plus like, comment, share, tip and download actions for the video on screen. Each action first
 * checks login, then records the tapped video in currentBean and its row view in
 * currentVideoInteractiveComponent, then starts a popup or a RequestHomeModel call. Replies are
 * handled in the observers set up by createObserver. Those observers search episodeData for
 * entries whose videoId equals currentBean's, change their counters and redraw the row through
 * itemFresh. Danmaku come only from getBarrageList and sendBarrage results, and each one is placed
 * by the video's seek bar time.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.alivc.player.videolist.auivideolistcommon.listener.OnLoadDataListener
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.BarrageBean
import com.ixvolix.databinding.FragmentHomeVideoLayoutBinding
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
import java.io.File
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

class HomeChildVideoFragment : BaseFragment<BaseViewModel,FragmentHomeVideoLayoutBinding>(){

    /**
     * Built by a plain lazy constructor call, not through viewModels, so this instance is owned by
     * the fragment field rather than a ViewModelStore.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    private val requestHomeModel: RequestHomeModel by viewModels()
    /**
     * Stores the mode of the last getData call; list replies use their own isRefresh flag instead.
     */
    private var isFresh = true
    var currentBean: VideoInfo? = null
    /**
     * True from the moment a download starts until it succeeds, is cancelled, or its page is
     * released; cancel paths call cancelAll only while it is true.
     */
    private var isDownVideo = false
    /**
     * Row view of the last video that was liked, commented, shared or tipped; reply handlers
     * redraw this view even if the user has since paged away.
     */
    var currentVideoInteractiveComponent: AUIVideoInteractiveComponent? = null

    var mDanmakuView: IDanmakuView? = null
    private var mContext: DanmakuContext?  = null
    /**
     * Holds a copy of the barrage list last loaded for the selected page; it is cleared before
     * each reload.
     */
    var mBarrageList = ArrayList<BarrageBean>()
    /**
     * Its parse returns an empty Danmakus, so the view starts with no comments and every comment
     * is added later through addDanmaku.
     */
    private val parser: BaseDanmakuParser =
        object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // The interactive listener below repeats one pattern for each action: a logged-out user
        // gets a toast and the login screen, and nothing else happens.
        mDatabind.auiVideoListView.openLoopPlay(true)
        mDatabind.auiVideoListView.initInteractiveEventListener(object :
            OnInteractiveEventListener {
            override fun onClickLike(
                episodeVideoInfo: VideoInfo?,
                videoInteractiveComponent: AUIVideoInteractiveComponent
            ) {
                if (!CacheUtil.isLogin()){
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity,LoginActivity::class.java))
                    return
                }
                // Both fields must be set before the request, because videoLikeResult matches
                // entries by currentBean's videoId and redraws this component.
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                requestHomeModel.videoLike("${episodeVideoInfo?.videoId}")
            }

            override fun onClickComment(
                episodeVideoInfo: VideoInfo?,
                videoInteractiveComponent: AUIVideoInteractiveComponent
            ) {
                if (!CacheUtil.isLogin()){
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity,LoginActivity::class.java))
                    return
                }
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showCommentPopup()
            }

            override fun onClickShare(
                episodeVideoInfo: VideoInfo?,
                videoInteractiveComponent: AUIVideoInteractiveComponent
            ) {
                if (!CacheUtil.isLogin()){
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity,LoginActivity::class.java))
                    return
                }
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showVideoShare()
            }

            override fun onClickTouShi(
                episodeVideoInfo: VideoInfo?,
                videoInteractiveComponent: AUIVideoInteractiveComponent
            ) {
                if (!CacheUtil.isLogin()){
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(mActivity,LoginActivity::class.java))
                    return
                }
                currentBean = episodeVideoInfo
                currentVideoInteractiveComponent = videoInteractiveComponent
                showToushiPopup()
            }

        })
        mDatabind.auiVideoListView.initOnVideoPageListener(object :
            OnVideoPageListener{
            override fun onPageSelected(position: Int, iDanmakuView: IDanmakuView?, videoInfo: VideoInfo?, danmakuContext: DanmakuContext?) {
                currentBean = videoInfo
                // When videoInfo is null the template sends the text null as the id.
                requestHomeModel.getBarrageList("${currentBean?.videoId}")
                Log.e("----当前的视频",videoInfo?.title?:"onPageSelected")
            }

            override fun onPageRelease(position: Int, iDanmakuView: IDanmakuView?, videoInfo: VideoInfo?, danmakuContext: DanmakuContext?) {
                // This also overwrites currentBean with the released video, so whichever of select
                // or release runs last decides which video later replies match.
                currentBean = videoInfo
                Log.e("----释放的视频",videoInfo?.title?:"onPageSelected")
                //取消下载
                if (isDownVideo){
                    DownLoadManager.doDownLoadCancelAll()
                    mDatabind.clDownVideoTips.visibility = View.GONE
                    mDatabind.ivSuccess.visibility = View.GONE
                    mDatabind.tvTips.text = ""
                }
                isDownVideo = false
            }
        })

        // Cancel does the same teardown as a page release: downloads are stopped and the tip panel
        // is cleared only while one is running, but the flag is always reset.
        mDatabind.tvCancel.setOnClickListener {
            if (isDownVideo){
                DownLoadManager.doDownLoadCancelAll()
                mDatabind.clDownVideoTips.visibility = View.GONE
                mDatabind.ivSuccess.visibility = View.GONE
                mDatabind.tvTips.text = ""
            }
            isDownVideo = false
        }
        // Tapping the detail area opens the comment input only when the player state is anything
        // other than 4.
        mDatabind.auiVideoListView.initDetailEventListener {
            if (!CacheUtil.isLogin()){
                ToastUtils.showShort("您还没有登录哦~")
                startActivity(Intent(mActivity,LoginActivity::class.java))
                return@initDetailEventListener
            }
            currentBean = it
            Log.e("------播放状态", "${mDatabind.auiVideoListView.controller.currentPlayerState}")
            if (mDatabind.auiVideoListView.controller.currentPlayerState != 4) {
                showSendPop()
            }
        }
        mDatabind.auiVideoListView.setOnRefreshListener(object :
            OnLoadDataListener {
            override fun onRefresh() {
                getData(true)
            }

            override fun onLoadMore() {
                getData(false)
            }
        })
        getData(true)
        initDanmuku()

    }
    private fun initDanmuku(){
        // Keyed by danmaku type: type 1 may use at most 5 lines, and overlapping is allowed for
        // types 1 and 5.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 5 // 滚动弹幕最大显示5行
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true
        mDanmakuView = mDatabind.danmakuView
        // The context is created before the view is prepared, and addDanmaku returns early if it
        // is null.
        mContext = DanmakuContext.create()
        //步骤2：配置弹幕基础配置，如弹幕样式、字体描边粗细、滚动速度等
        mContext
            ?.setDanmakuStyle(2, 3f)
            ?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)
            ?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)
        //步骤3：初始化弹幕视图，设置监听器和弹幕解析器
        if (mDanmakuView != null) {
            // Every callback is empty, so nothing reacts to prepare or draw events and start is
            // called only when barrages arrive.
            mDanmakuView?.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {}
                override fun drawingFinished() {}
                override fun danmakuShown(danmaku: BaseDanmaku) {

                }
                override fun prepared() {
                }
            })
        }
        // The view must be prepared with the empty parser and the configured context before
        // isPrepared checks in onResume and onPause can pass.
        mDanmakuView?.prepare(parser, mContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * Starts list playback after the base class's lazy-load step.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mDatabind.auiVideoListView.startPlay()
    }

    /**
     * Opens the text input popup; on confirm, the text is stored in danmuContent and sent with the
     * video id and the seek bar position divided by 1000.
     */
    fun showSendPop(){
        var  mPop = InputEditPopup(mActivity)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(mPop)
            .show()
        // The callback is set after show, which works because it is read only when the user
        // confirms.
        mPop.positiveCallBack = {
            danmuContent = it
            requestHomeModel.sendBarrage(it,"${currentBean?.videoId}","${mDatabind.auiVideoListView.seekBar?.progress?.div(1000)}")
        }
    }

    /**
     * Opens the comment list for currentBean; each comment callback changes that video's count by
     * one in the local list.
     */
    private fun showCommentPopup(){
        var  mPop = CommentListPopup(mActivity,"${currentBean?.videoId}")
        XPopup.Builder(mActivity)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(mPop)
            .show()
        // True adds one and false removes one, for example 8 becomes 9 after a post, and the row
        // is redrawn.
        mPop.commentSuccess = {
            if(mDatabind.auiVideoListView.episodeData!=null){
                for (bean in mDatabind.auiVideoListView.episodeData.list) {
                    if (bean.videoId == currentBean?.videoId) {
                        if (it){
                            bean.commentNum += 1
                        }else{
                            bean.commentNum -= 1
                        }
                        currentVideoInteractiveComponent?.itemFresh(bean)
                    }
                }
            }
        }
    }

    /**
     * Opens the tip popup for currentBean's video.
     */
    private fun showToushiPopup(){
        var  mPop = VideoToushiPop(mActivity,"${currentBean?.videoId}")
        XPopup.Builder(mActivity)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(mPop)
            .show()
        // The amount tipped is added to both the total and the user's own count, for example
        // feedNum 100 and it 5 gives 105.
        mPop.feedSuccessCallBack = {
            if(mDatabind.auiVideoListView.episodeData!=null){
                for (bean in mDatabind.auiVideoListView.episodeData.list) {
                    if (bean.videoId == currentBean?.videoId) {
                        bean.feedNum += it
                        bean.myFeedNum += it
                        currentVideoInteractiveComponent?.itemFresh(bean)
                    }
                }
            }
        }
    }

    /**
     * Opens the share choice popup; choice 1 copies the link, and any other value downloads the
     * video.
     */
    private fun showVideoShare(){
        var  mPop = VideoSharePopup(mActivity)
        XPopup.Builder(mActivity)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(mPop)
            .show()
        mPop.clickCallBack = {
            if (it == 1){
                // A null share link copies an empty string.
                MySystemUtils.copyToClipboard(mActivity, currentBean?.shareLink?:"")
                ToastUtils.showShort("已复制链接")
                requestHomeModel.updateVideoShareNum("${currentBean?.videoId}")
            }else{//下载视频
                // Shows the download panel at 0% before the request so progress events have a
                // visible bar to update.
                mDatabind.clDownVideoTips.visibility = View.VISIBLE
                mDatabind.downProgressbar.visibility = View.VISIBLE
                mDatabind.tvTips.text = "正在保存到相册${0}%"
                mDatabind.downProgressbar.setProgress(0,false)
                isDownVideo = true
                requestHomeModel.downVideoToLocal(currentBean?.videoUrl?:"","${currentBean?.videoId}")
            }
        }
    }

    /**
     * Shows the poster popup for logged-in users with the current drama's cover and name; the
     * close callback dismisses it.
     */
    fun showSharePop(picUrl:String,shareDramaUrl:String){
         if (CacheUtil.isLogin()){
             var  mPop = ShowShareImgPopup(mActivity,picUrl,shareDramaUrl,currentBean?.dramaInfoVo?.coverImgUrl,currentBean?.dramaInfoVo?.name)
             XPopup.Builder(mActivity)
                 .isDestroyOnDismiss(true)
                 .asCustom(mPop)
                 .show()
             mPop.closeCallBack = {
                 mPop.dismiss()
             }
         }else{
             ToastUtils.showShort("您还没有登录~")
             startActivity(Intent(mActivity,LoginActivity::class.java))

         }
    }

    /**
     * Records the mode and asks the model for the list; true comes from pull-to-refresh and from
     * initView, false from load-more.
     */
    private fun getData(isFresh: Boolean) {
        this.isFresh = isFresh
        requestHomeModel.getVideoList(isFresh)
    }

    /**
     * Resumes video playback and pauses PlayManager so the two do not play together.
     */
    override fun onResume() {
        super.onResume()
        Log.e("----videoFragment", "onResume")
        mDatabind.auiVideoListView.controller.resumePlay()
        if(PlayManager.isPlaying()){
            PlayManager.playPause()
        }
        // Resume is only called on a view that is both prepared and paused.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared && mDanmakuView!!.isPaused) {
            mDanmakuView!!.resume()

        }
    }

    /**
     * Pausing the video and the danmaku together keeps the comment clock from running ahead while
     * the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        Log.e("----videoFragment", "onPause")
        mDatabind.auiVideoListView.controller.pausePlay()
        if (mDanmakuView != null && mDanmakuView!!.isPrepared) {
            mDanmakuView!!.pause()
        }
    }
    override fun onStart() {
        super.onStart()
        Log.e("----videoFragment", "onStart")

    }
    override fun onStop() {
        super.onStop()
        Log.e("----videoFragment", "onStop")

    }
    /**
     * Releasing and nulling the view makes every later mDanmakuView?. call do nothing and makes
     * addDanmaku return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDanmakuView != null) {
            mDanmakuView!!.release()
            mDanmakuView = null
        }
    }

    override fun createObserver() {
        super.createObserver()
        //下载成功事件
        eventViewModel.downVideoSuccessEvent.observe(this){
            // On success the file is copied into the album, the panel shows success, and after
            // 2000 ms it is hidden and reset.
            isDownVideo = false
            mDatabind.ivSuccess.visibility = View.VISIBLE
            mDatabind.downProgressbar.visibility = View.GONE
            ImageSaveUtils.saveNewVideoToAlbum(mActivity,File(it.path))
            mDatabind.tvTips.text = "保存成功"
            mDatabind.clDownVideoTips.postDelayed({
                mDatabind.clDownVideoTips.visibility = View.GONE
                mDatabind.ivSuccess.visibility = View.GONE
                mDatabind.tvTips.text = ""
            },2000)
        }
        // The text and bar both take the raw progress value, so 42 shows 42%.
        eventViewModel.downVideoProgressEvent.observe(this){
            mDatabind.tvTips.text = "正在保存到相册${it.progress}%"
            mDatabind.downProgressbar.setProgress(it.progress,false)
        }
        eventViewModel.videoOpenDanmuEvent.observe(this){
            // A value of 1 hides the danmaku layer, and any other value shows it.
            mDatabind.danmakuView.visibility = if (it == 1) View.GONE else View.VISIBLE
        }

        eventViewModel.videoPlayStatusEvent.observe(this){
          // The danmaku layer follows the player's state; any non-4 state also pauses PlayManager
          // before the layer resumes.
          if (it == 4){
              //暂停
              mDanmakuView?.pause()
          }else{
              //播放
              if(PlayManager.isPlaying()){
                  PlayManager.playPause()
              }
              mDanmakuView?.resume()
          }

        }
        // Both observers are registered with empty bodies.
        eventViewModel.videoSeekbarProgressEvent.observe(this){
        }
        eventViewModel.freshVideoListEvent.observe(this){
        }
        //分享视频 增加分享次数
        requestHomeModel.updateVideoShareNumResult.observe(this) {
            // On a true result, every entry with currentBean's id gets one more share and the last
            // component is redrawn.
            parseState(it, {
                if(it){
                    if(mDatabind.auiVideoListView.episodeData!=null){
                        for (bean in mDatabind.auiVideoListView.episodeData.list) {
                            if (bean.videoId == currentBean?.videoId) {
                                bean.shareNum += 1
                                currentVideoInteractiveComponent?.itemFresh(bean)
                            }

                        }
                    }
                }
            })
        }
        // Starts or stops the list player from an app-wide event, apart from the lifecycle calls.
        eventViewModel.videoIsPlayEvent.observe(this){
            if (it){
                mDatabind.auiVideoListView.controller.resumePlay()
            }else{
                mDatabind.auiVideoListView.controller.pausePlay()

            }

        }
        requestHomeModel.getBarrageListResult.observe(this){
            parseState(it, {
                //获取全部弹幕列表
                //先清空数据
                mBarrageList.clear()
                // The old comments are removed even when the new list is empty, so a video with no
                // barrages shows none.
                mDanmakuView?.removeAllDanmakus(true)
                if (it.isNotEmpty()){
                    // Start is called before the comments are added so the layer is running when
                    // they arrive.
                    mDanmakuView?.start()
                    mBarrageList.addAll(it)
                    setDanmuList(it)

                }
            })
        }
        requestHomeModel.sendBarrageResult.observe(this){
            // The reply carries no barrage data; the local comment is built from danmuContent, the
            // text last confirmed in showSendPop.
            parseState(it, {
                //发送弹幕
                if (mDanmakuView!=null){
                    // The start time is three seconds past the current second: progress 12500
                    // gives 12 + 3 = 15 seconds, which addDanmaku turns into 15000 ms.
                    val barrageBean = mDatabind.auiVideoListView.seekBar?.let { seekBar ->
                        BarrageBean(bulletScreenTime = seekBar.progress / 1000 + 3,content = danmuContent)
                    }
                    if (barrageBean != null) {
                        addDanmaku(false,barrageBean)
                        // Seeking the danmaku view to the current seek bar position keeps the
                        // danmaku clock in step with the video, so the new barrage draws when the
                        // clock reaches its start time.
                        mDatabind.auiVideoListView.seekBar?.let { mDanmakuView?.seekTo(it.progress.toLong()) }
                    }
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
        // Failed replies are ignored, and the list view gets the reply's isRefresh flag.
        requestHomeModel.getVideoListResult.observe(this){
            // The feed rows are handed to the list view as its videos (the same server objects).
            if (it.isSuccess) mDatabind.auiVideoListView.updateEpisodeData(AUIEpisodeData().apply {
                // Gson writes listData to JSON and reads it back as VideoInfo, so the list
                // receives new instances built from the JSON.
                list = Gson().fromJson(Gson().toJson(it.listData), object : TypeToken<List<VideoInfo>>() {}.type)
            }, it.isRefresh)
        }
        //视频集数点赞
        requestHomeModel.videoLikeResult.observe(this){
            // A false result changes nothing; a true one flips the like state of each matching
            // entry.
            parseState(it, {
                if(it){
                    if(mDatabind.auiVideoListView.episodeData!=null){
                        for (bean in mDatabind.auiVideoListView.episodeData.list) {
                            if (bean.videoId == currentBean?.videoId) {
                                // The count follows the new state: isLike false with likeNum 10
                                // becomes true with 11, and a second tap goes back to false with
                                // 10.
                                bean.isLike = !bean.isLike
                                if(bean.isLike){
                                    bean.likeNum += 1
                                }else{
                                    bean.likeNum -= 1
                                }
                                currentVideoInteractiveComponent?.itemFresh(bean)
                            }

                        }
                    }
                }
            })
        }
        // Builds the drama share link from the poster reply and opens showSharePop; the error
        // branch is empty.
        requestInviteModel.generatePosterImageData.observe(this){
            parseState(it,{
                //海报分享
                dismissLoading()
                // This throws if the poster URL is null. An empty URL or a null share link shows
                // nothing.
                val picUrl = it.url!!
                if (picUrl.isNotEmpty() && it.shareDramaUrl != null){
                    if (CacheUtil.isLogin()){
                        // The link is shareDramaUrl followed by the drama id and, when logged in,
                        // the invite id; for a dramaId 7 and invite id 3 the suffix is
                        // 7&invite_id=3.
                        showSharePop(picUrl,it.shareDramaUrl+"${currentBean?.dramaId}&invite_id=${CacheUtil.getInviteId()}")
                    }else{
                        showSharePop(picUrl,it.shareDramaUrl+"${currentBean?.dramaId}")
                    }
                }
            },{


            })
        }
    }

    /**
     * Written by showSendPop's confirm callback and read by the sendBarrage observer, so it holds
     * the text of the last confirmed input.
     */
    var danmuContent = ""

    /**
     * Adds each barrage in list order, all as non-live comments.
     */
    fun setDanmuList(mList: List<BarrageBean>) {
        for (barrage in mList) {
            addDanmaku(false, barrage)
        }
    }

    /**
     * Builds one type 1 comment with fixed white 36f text and schedules it at the barrage's time.
     */
    fun addDanmaku(islive: Boolean,barrage:BarrageBean) {
        //创建滚动弹幕
        val danmaku =  mContext?.mDanmakuFactory?.createDanmaku(1);
        // Nothing is added before initDanmuku has run or after onDestroy has released the view.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = barrage.content
        danmaku.padding = 2
        danmaku.priority = 0
        danmaku.isLive = islive
        //设置弹幕出现的时间
        danmaku.setTime(barrage.bulletScreenTime * 1000L)
        danmaku.textSize = 36f
        danmaku.textColor = Color.WHITE
        mDanmakuView?.addDanmaku(danmaku)

    }



}
