/*
 * Runs the player screen for one drama's episodes. The header binding holds the episode strip,
 * seek bar, transport buttons and a danmaku overlay, and it scrolls as the header of the paged
 * comment list. Picking an episode always goes through chooseSeriesV2, which checks login and
 * isAllowPlay. It then either jumps to the episode in PlayManager's existing queue or rebuilds the
 * queue in addLocalPlayList, and a locked episode opens the VIP and purchase popups instead.
 * Server results come back on requestHomeModel LiveData and player changes on eventViewModel
 * events and onProgressUpdate. The fields dramaSeriesId, playPosition, jumpPosition and
 * isHandTouchSeek carry state between these paths.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.databinding.DramaSeriesPlayHeaderLayoutBinding
import com.ixvolix.databinding.DramaSeriesPlayLayout3Binding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.CommentAdapter
import com.ixvolix.ui.adapter.DramaSeriesAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.HttpApiService
import com.ixvolix.view.pop.BuyDramaBottomPopup1
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.CountDownPopup
import com.ixvolix.view.pop.InputCommentEditPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.view.pop.PlayPathPopup
import com.ixvolix.view.pop.SeriesListBottomPop
import com.ixvolix.view.pop.SpeedPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import kotlin.collections.HashMap
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Serves as the click listener for both the activity layout (mDatabind.click) and the inflated
 * header (setClick). It is also a PlayProgressListener: it registers with MusicPlayerService in
 * initView and unregisters in onDestroy.
 */
class DramaSeriesPlay3Activity : BaseActivity<BaseViewModel, DramaSeriesPlayLayout3Binding>(), View.OnClickListener,
    PlayProgressListener {
    /**
     * Updated on every comment child click, before the action for the clicked view runs, so it
     * always names the row last tapped.
     */
    var currentPosition = 0 //操作评论索引
    /**
     * Mirrors the seek bar's value. The forward and back buttons treat this scale as milliseconds,
     * moving it 15 * 1000 per step.
     */
    private var currentProgress = 0L //当前播放进度

    lateinit var dramaSeriesPlayHeaderLayoutBinding: DramaSeriesPlayHeaderLayoutBinding
    private var isDownLoading: Boolean = false //是否下载
    /**
     * While true, onProgressUpdate leaves the seek bar and time labels alone. It is set by a user
     * drag, by an episode-strip tap and by play/pause, and it is cleared only when
     * seekbarCompleteEvent reports true.
     */
    private var isHandTouchSeek: Boolean = false //是否拖动进度
    /**
     * Holds the index handed to PlayManager.play. chooseSeriesV2 fills it from the player's queue
     * and addLocalPlayList from the adapter rows. If no row matches, it keeps its previous value.
     */
    private var jumpPosition: Int = 0 //跳转索引
    private var mContext: DanmakuContext? = null
    var mDanmakuView: IDanmakuView? = null
    /**
     * chooseSeriesV2 stores the 1-based episode number passed to it here, and showPlayPathPop
     * turns it back into a row index with playPosition - 1.
     */
    var playPosition: Int = 0 //当前播放器位置
    /**
     * Holds the episode treated as current. chooseSeriesV2 sets it, and metaChangedEvent sets it
     * by matching the track's mid. It becomes null when the new track's mid is not among the
     * adapter rows.
     */
    var radioDramaSeriesBean: RadioDramaSeriesBean? = null
    private var setSeekErrorNum = 0


    val requestHomeModel: RequestHomeModel by lazy(RequestHomeModelProvider)


    val commentAdapter: CommentAdapter by lazy(CommentAdapterInitializer)

    val dramaSeriesAdapter: DramaSeriesAdapter by lazy(DramaSeriesAdapterProvider)

    var dramaSeriesId: String = ""
    var dramaId: String = ""
    var dramaStatus: String = "0" //连载状态
    var coverImgUrl: String = ""
    var totalSeriesStr: String = ""
    var state: String = ""
    /**
     * Built as dramaId + name in chooseSeriesV2 and showPlayPathPop, and passed as the third
     * argument of PlayManager.play when a new queue is started.
     */
    private var pid = ""
    /**
     * When it equals "history", the next queued play resumes from the saved watch time instead of
     * zero. chooseSeriesV2 clears it afterwards, so only the first pick restores progress.
     */
    private var from = ""//来自历史

    /**
     * When it is 2, the VIP popup is labelled "SVIP"; any other value shows "VIP". The value is
     * also passed unchanged to BuyDramaBottomPopup1.
     */
    var mlistenPermission = 1
    /**
     * The next and previous buttons index this list with PlayManager.position(), so its order has
     * to match the player's queue. It is also the list shown by showSeriesPop.
     */
    val dramaSeriesList = ArrayList<RadioDramaSeriesBean>()

    /**
     * Stays true until the comment list has scrolled at least once. This stops the white toolbar
     * background from being applied on first load, while the scroll total is still zero.
     */
    private var isFirstComing: Boolean = true
    /**
     * Given to the danmaku view in prepare. Every item shown afterwards is added one by one
     * through addDanmaku.
     */
    private val parser: BaseDanmakuParser = DanmakuParser()

    var memberIdentity = 1 //1非会员 2会员 3svip
    private var orderMethod = "0" //0：最热, 1：最新

    /**
     * Toggled by the iv_dm button. It also gates the send-barrage popup, so no barrage can be sent
     * while the overlay is hidden.
     */
    private var isDmOpen = true //是否打开弹幕
    /**
     * Keeps the text of the last barrage submitted from showSendPop.
     */
    var content: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        //状态栏字体白色
        val linImgBar = ImmersionBar.with(this, false)
        linImgBar.statusBarDarkFont(false)
        linImgBar.titleBar(mDatabind.toolbar)
        linImgBar.init()

        // The header is inflated with no parent and then attached as the comment adapter's header.
        // This is why the player controls scroll away together with the comments inside rvComment.
        dramaSeriesPlayHeaderLayoutBinding = DramaSeriesPlayHeaderLayoutBinding.bind(
            View.inflate(this, R.layout.drama_series_play_header_layout, null)
        ).apply {
            setClick(this@DramaSeriesPlay3Activity)
        }
        mDatabind.click = this

        // A missing extra becomes an empty string, and that empty id is still sent to the detail,
        // comment and barrage requests below.
        dramaSeriesId = intent.getStringExtra("dramaSeriesId") ?: ""
        from = intent.getStringExtra("from") ?: ""//来自历史播放
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        dramaSeriesPlayHeaderLayoutBinding.tvChange.text = if (CacheUtil.getPlayPath() == 1) "线路1" else "线路2"

        //设置评论列表
        mDatabind.rvComment.init(LinearLayoutManager(this), commentAdapter).apply {
            commentAdapter.setHeaderView(dramaSeriesPlayHeaderLayoutBinding.root)
            // Keeps the header, and with it the whole player, visible when the comment list is
            // empty and the empty view is shown.
            commentAdapter.headerWithEmptyEnable = true
            commentAdapter.setEmptyView(R.layout.empty_layout)

        }

        //初始化弹幕
        initDanmuku()
        dramaSeriesPlayHeaderLayoutBinding.rvSeries.init(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            dramaSeriesAdapter
        ).apply {
            // A strip tap passes the 1-based episode number (position + 1) to chooseSeriesV2. It
            // also sets isHandTouchSeek, which freezes progress updates until seekbarCompleteEvent
            // clears it.
            dramaSeriesAdapter.setNbOnItemClickListener { adapter, view, position ->
                dramaSeriesId = dramaSeriesAdapter.data[position].dramaSeriesId ?: ""
                playPosition = position //当前播放位置
                isHandTouchSeek = true
                chooseSeriesV2(dramaSeriesAdapter.data[position], position + 1)
            }

        }
        //剧集详情
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)

        //获取评论列表
        getCommentList(true, dramaSeriesId)
        //设置空状态
        commentAdapter.setEmptyView(R.layout.empty_layout)
        // Load-more asks for the next page with isFresh false. The observer appends it with
        // addData and then ends or completes the load-more state.
        commentAdapter.loadMoreModule.setOnLoadMoreListener {
            getCommentList(false, dramaSeriesId)
        }
        commentAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            currentPosition = position
            when (view.id) {
                // Opens a confirm popup; confirming there sends deleteComment for this comment's
                // id.
                R.id.iv_more -> showCommentDelPopup(commentId = commentAdapter.data[position].commentId)
                R.id.tv_count -> {
                    startActivity(
                        Intent(
                            this@DramaSeriesPlay3Activity,
                            CommentDetailActivity::class.java
                        ).putExtra(
                            "commentId",
                            commentAdapter.data[position].commentId
                        )
                    )
                }

                R.id.iv_zan -> {
                    requestHomeModel.commentLike(commentId = commentAdapter.data[position].commentId)
                }

                // Tapping either the reply icon or the comment text opens the input popup in reply
                // mode (type 1), prefilled with the author's name.
                R.id.iv_com, R.id.tv_content -> {
                    showCommentPop(
                        str = "回复${commentAdapter.data[position].userName}",
                        commentId = commentAdapter.data[position].commentId,
                        type = 1
                    )
                }
            }
        }

        // The adapter reports a comment through this callback, and it gets the same reply popup as
        // a row tap.
        commentAdapter.callBack = {
            showCommentPop(
                str = "回复${it.userName}",
                commentId = it.commentId,
                type = 1
            )
        }

        //设置Toolbar 动画
        mDatabind.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of dy for the list. It is updated only after the colour logic below,
            // so each pass styles the toolbar from the total before the current scroll.
            var lastScrollY = 0 // 初始状态为0
            // h is half the real screen width. Scrolling that far gives the toolbar a fully opaque
            // background.
            private val h = DensityUtil.getRealScreenWidth(this@DramaSeriesPlay3Activity) / 2
            // The translucent colour has its alpha byte masked off, so the alpha can be set from
            // the scroll distance.
            private val color = ContextCompat.getColor(
                this@DramaSeriesPlay3Activity,
                R.color.translucent
            ) and 0x00ffffff
            private var mScrollY = 0 // 实时滚动距离

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The styling only runs while the total is below h. Past that point the toolbar
                // keeps the colour from its last pass below h.
                if (this.lastScrollY < h) {
                    this.lastScrollY = lastScrollY.coerceAtMost(h) // 滚动距离小于等于h
                    mScrollY = this.lastScrollY.coerceAtMost(h) // 滚动距离小于等于h
                    // shl and or bind more loosely than arithmetic, so this is (mScrollY * 255 /
                    // h) shl 24 or color. For example, with h = 540 and mScrollY = 270, the alpha
                    // is 127, so the background is half opaque.
                    mDatabind.toolbar.setBackgroundColor(mScrollY * 255 / h shl 24 or color)
                    // Past half of h the background is light enough for dark icons, so the back
                    // arrow, title and status-bar text switch to dark.
                    if (this.lastScrollY > h / 2) {
                        // 高度大于h/2 字体变成黑色
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_black_return)
                        mDatabind.tvDramaName.setTextColor(resources.getColor(R.color.color_0b1526))
                        //设置状态栏字体黑色
                        val linImgBar = ImmersionBar.with(this@DramaSeriesPlay3Activity, false)
                        linImgBar.statusBarDarkFont(true)
                        linImgBar.init()

                    } else {
                        // 否则 字体变成白色
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_white_return)
                        mDatabind.tvDramaName.setTextColor(resources.getColor(R.color.white))

                        //设置状态栏字体白色
                        val linImgBar = ImmersionBar.with(this@DramaSeriesPlay3Activity, false)
                        linImgBar.statusBarDarkFont(false)
                        linImgBar.init()

                        //滚动过后回到顶部时，标题栏背景设为白色
                        if (!isFirstComing && this.lastScrollY == 0) {
                            mDatabind.toolbar.setBackgroundColor(resources.getColor(R.color.white))
                        }

                    }
                }
                this.lastScrollY += dy // 实时滚动距离
                if (lastScrollY != 0) {
                    isFirstComing = false
                }
            }
        })

        //添加进度条监听
        MusicPlayerService.addProgressListener(this)
        dramaSeriesPlayHeaderLayoutBinding.progressSb.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes too: setting progress in onProgressUpdate refreshes
            // tvPb1 here. Only a user drag sets isHandTouchSeek and moves the danmaku clock.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentProgress = progress.toLong()
                dramaSeriesPlayHeaderLayoutBinding.tvPb1.text = FormatUtil.formatTime(currentProgress)
                if (fromUser) {
                    isHandTouchSeek = true
                    //弹幕的时间也要调整
                    mDanmakuView?.seekTo(currentProgress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                dramaSeriesPlayHeaderLayoutBinding.vPbTime.visibility = View.VISIBLE
            }

            // The player seeks only when the finger lifts, so a drag produces one seek rather than
            // one per move.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                dramaSeriesPlayHeaderLayoutBinding.vPbTime.visibility = View.GONE

                if (seekBar != null) {
                    PlayManager.seekTo(seekBar.progress)
                }

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Free listening time is requested again on every resume, and its result goes to
        // FreeDurationObserverPlay3.
        requestHomeModel.freeDuration()

        //设置定时
        if (MainActivity.countDownTime > 0) {
            dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.visibility = View.VISIBLE
            dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.text =
                FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
        } else {
            dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.visibility = View.GONE
        }


        // The overlay resumes only if it is prepared and paused, and only while the header's play
        // button shows playing, so returning to a paused player leaves the barrages still.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared && mDanmakuView!!.isPaused) {
            if (dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isPlaying) {
                mDanmakuView?.resume()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The overlay is paused on every pause, whatever the player is doing. onResume decides
        // whether to start it again.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared) {
            mDanmakuView!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The danmaku view is released and set to null, so the null checks elsewhere skip it after
        // destruction.
        MusicPlayerService.removeProgressListener(this)
        dramaSeriesPlayHeaderLayoutBinding.subtitleView.destroy()
        if (mDanmakuView != null) {
            mDanmakuView!!.release()
            mDanmakuView = null
        }

    }

    /**
     * Scrolling barrages are limited to 5 lines, and overlap prevention is on for both scrolling
     * and top-fixed types. The prepared callback then loads the barrage list for the current
     * episode.
     */
    private fun initDanmuku() {
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 //滚动弹幕最大显示5行
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmakuView = dramaSeriesPlayHeaderLayoutBinding.danmakuView
        mContext = DanmakuContext.create()
        mContext?.setDanmakuStyle(2, 3f)?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)?.setMaximumLines(maxLinesPair)
            ?.preventOverlapping(overlappingEnablePair)?.setDanmakuMargin(40)
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun drawingFinished() {

            }

            override fun danmakuShown(danmaku: BaseDanmaku) {

            }

            // The barrage list is requested only once the view is ready to accept items. The
            // result is then added through getBarrageListResult.
            override fun prepared() {
                requestHomeModel.getBarrageList(dramaSeriesId)
            }

            override fun updateTimer(timer: DanmakuTimer) {

            }

        })
        mDanmakuView?.prepare(parser, mContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    override fun createObserver() {
        // This is the only place that clears isHandTouchSeek, and clearing it lets
        // onProgressUpdate drive the seek bar again.
        eventViewModel.seekbarCompleteEvent.observeInActivity(this){
            if(it){
                isHandTouchSeek = false //拖动完成
            }
        }
        // A finished download marks every matching strip row as cached with downStatus 2 (1 is set
        // while downloading). The same event is then re-posted on popupDownDramaStatusEvent.
        eventViewModel.downDramaStatusEvent.observeInActivity(this) { event ->
            dramaSeriesAdapter.data.forEach {
                if (it.dramaSeriesId == event.dramaSeriesId) {
                    it.isCacheLocal = true
                    it.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            eventViewModel.popupDownDramaStatusEvent.value = event

            // If the finished episode is the current one, the header download icon switches to the
            // downloaded state.
            if (event.dramaSeriesId == radioDramaSeriesBean?.dramaSeriesId) {
                radioDramaSeriesBean?.downStatus = 2
                event.isCacheLocal = true
                dramaSeriesPlayHeaderLayoutBinding.ivDown.setImageResource(R.mipmap.new_drama_play_areadly_down_icon)
            }
        }
        //评论列表
        requestHomeModel.dramaCommentListResult.observe(this) {
            // The count badge is hidden when total is empty or at most 0.
            dramaSeriesPlayHeaderLayoutBinding.tvCommentNum.visibility =
                if (it.total == "" || it.total.toInt() <= 0) View.GONE else View.VISIBLE
            dramaSeriesPlayHeaderLayoutBinding.tvCommentNum.text = it.total
            if (it.isSuccess) {
                // A first page with no data still goes through setList, so an earlier list is
                // replaced and the empty view shows under the header.
                if (it.isFirstEmpty) {
                    commentAdapter.setList(it.listData)
                    commentAdapter.setEmptyView(R.layout.empty_layout)
                } else {
                    if (it.isRefresh) {
                        commentAdapter.setList(it.listData)
                    } else {
                        commentAdapter.addData(it.listData)
                        if (!it.hasMore) {
                            commentAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            commentAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            } else {
                // A failed refresh leaves the current list as it is, while a failed next page
                // marks load-more as failed.
                if (!it.isRefresh) {
                    commentAdapter.loadMoreModule.loadMoreFail()
                }
            }

        }

        //剧集列表
        requestHomeModel.dramaSeriesDetailResult.observe(this) {
            // The loading state is dismissed on both branches before the shown handler runs with
            // the data or the error.
            parseState(it, { data ->
                dismissLoading()
                DramaSeriesObserverPlay3(this)(data)
            }, {
                dismissLoading()
                DramaSeriesErrorObserverPlay3(this)(it)
            })
        }

        //剧详情
        requestHomeModel.dramaDetailResult.observe(this) {
            // Each of the following results goes through parseState to a success handler and an
            // error handler. The handlers built with this receive the activity.
            parseState(it, DramaDetailLoadObserver(this), DramaDetailLoadErrorHandler)
        }

        requestHomeModel.getBarrageListResult.observe(this) {
            parseState(it, BarrageListObserverPlay3(this), BarrageErrorHandler)
        }
        //查询收藏状态
        requestHomeModel.collectQueryResult.observe(this) {
            parseState(it, CollectStateObserverPlay3(this), CollectErrorHandler)
        }
        //收藏或取消收藏
        requestHomeModel.saveOrCancelCollectResult.observe(this) {
            parseState(it, CollectStateObserverB(this), CollectErrorHandlerB)
        }
        //免费时长
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(it, FreeDurationObserverPlay3(this), FreeDurationErrorHandler)
        }

        // The play button shows its loading state until the player reports that it is prepared.
        // updatePlayStatus then syncs the icon, overlay and subtitles.
        eventViewModel.statusChangedEvent.observeInActivity(this) { event ->
            dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isLoading = !event?.isPrepared!!
            updatePlayStatus(event.isPlaying)
            LogUtils.debugInfo("StatusChangedEvent")

        }

        // Runs when the player changes track. If the new mid matches a playable strip row, the
        // download icon, comments and barrages all switch to that episode.
        eventViewModel.metaChangedEvent.observeInActivity(this) { music ->
            radioDramaSeriesBean = dramaSeriesAdapter.data.find { it.dramaSeriesId == music?.mid.orEmpty() }
            if (radioDramaSeriesBean != null && radioDramaSeriesBean!!.isAllowPlay) {
                dramaSeriesPlayHeaderLayoutBinding.ivDown.setImageResource(
                    if (radioDramaSeriesBean?.downStatus == 2) R.mipmap.new_drama_play_areadly_down_icon else R.mipmap.new_drama_play_down_icon
                )
                dramaSeriesId = music?.mid.orEmpty()
                getCommentList(true, dramaSeriesId)
                dramaSeriesAdapter.notifyDataSetChanged()
                requestHomeModel.getBarrageList(dramaSeriesId)
            } else {
                // If the row is found but not playable, chooseSeriesV2 is called with the stored
                // playPosition. For a logged-in user this opens the VIP popup. If no row matches,
                // nothing happens.
                radioDramaSeriesBean?.let { chooseSeriesV2(it, playPosition) }
            }

        }
        //发送弹幕
        requestHomeModel.sendBarrageResult.observe(this) {
            parseState(it, { data ->
                ToastUtils.showShort("弹幕发送成功~")
                InputEditPopup.contChange = true
                // The just-sent barrage is added at once, without re-fetching the list.
                DanmakuSeekObserver(this)(data)
                // When the player is idle the overlay is paused again, so the new barrage stays in
                // place instead of scrolling.
                if (!PlayManager.isPlaying()) {
                    mDanmakuView?.pause()
                }
            }, ErrorToastObserver())
        }

        //回复评论
        requestHomeModel.replyCommentResult.observe(this) {
            parseState(it, { data ->
                ToastUtils.showShort("回复成功")
                InputCommentEditPopup.contChange = true
                ReplyAddedObserver(this)(data)
                // After a reply, the first page is reloaded, so the list shows the updated comment
                // order and the new reply.
                getCommentList(true, dramaSeriesId)
            }, { e ->
                ReplyErrorObserver()(e)
                ToastUtils.showShort(e.errorMsg)
            })
        }
        //添加评论
        requestHomeModel.addCommentResult.observe(this) {
            parseState(it, { data ->
                ToastUtils.showShort("评论成功")
                InputCommentEditPopup.contChange = true
                CommentPostedObserver(this)(data)
            }, { e ->
                CommentPostErrorObserver()(e)
                ToastUtils.showShort(e.errorMsg)
            })
        }
        //删除评论
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, { data ->
                ToastUtils.showShort("删除成功")
                CommentDeletedObserver(this)(data)
                // After a deletion, the first page is reloaded, which also moves currentPosition's
                // row out of view.
                getCommentList(true, dramaSeriesId)
            }, { e ->
                CommentDeleteErrorObserver()(e)
                ToastUtils.showShort(e.errorMsg)
            })
        }

        //点赞评论
        requestHomeModel.commentLikeResult.observe(this) {
            parseState(it, CommentLikeObserverPlay3(this), { e ->
                CommentLikeErrorObserverPlay3()(e)
                ToastUtils.showShort(e.errorMsg)
            })
        }

        //连载状态
        requestHomeModel.dramaResult.observe(this) {
            parseState(it, PlaceOrderObserverPlay3(this), PlaceOrderErrorObserver)
        }
    }

    //设置弹幕
    fun setDanmuList(mList: List<BarrageBean>) {
        // Each barrage is added as non-live. Its place on the timeline comes from its own
        // bulletScreenTime, not from when it is added.
        mList.forEach {
            addDanmaku(false, it)
        }
    }

    fun addDanmaku(islive: Boolean, barrageBean: BarrageBean) {
        // Returns without adding anything if the context or its factory is null, or if the view
        // has already been released in onDestroy.
        val danmaku: BaseDanmaku = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            ?: return
        if (mDanmakuView == null) return

        danmaku.text = barrageBean.content
        danmaku.padding = 2
        danmaku.priority = 0
        danmaku.isLive = islive
        // bulletScreenTime is in seconds and the danmaku clock is in milliseconds. For example, 12
        // becomes 12000, so the item appears 12 s into the episode. showSendPop sends seconds in
        // the same way.
        danmaku.setTime(barrageBean.bulletScreenTime * 1000L)
        danmaku.textSize = 36f
        danmaku.textColor = Color.WHITE
        mDanmakuView?.addDanmaku(danmaku)
    }


    override fun onClick(v: View) {
        // Every button in the header and toolbar goes through this login check, transport controls
        // included. A logged-out tap opens LoginActivity and does nothing else.
        if (!CacheUtil.isLogin()) {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        when (v.id) {
            R.id.play_mode_view -> {
                updateMode(true)
            }

            R.id.forward_view -> {
                if (PlayManager.isPlaying()) {
                    // Forward only works while playing. A seek bar at 60000 ms seeks both the
                    // player and the overlay to 75000.
                    var seekProgress = dramaSeriesPlayHeaderLayoutBinding.progressSb.progress + 15 * 1000
                    PlayManager.seekTo(seekProgress)
                    //弹幕的时间也要调整
                    mDanmakuView?.seekTo(seekProgress.toLong())
                }
            }

            R.id.back_view -> {
                if (PlayManager.isPlaying()) {
                    // Within the first 15 s the back button does nothing, because the target would
                    // be negative.
                    if (dramaSeriesPlayHeaderLayoutBinding.progressSb.progress > 15 * 1000) {
                        var seekProgress = dramaSeriesPlayHeaderLayoutBinding.progressSb.progress - 15 * 1000
                        PlayManager.seekTo(seekProgress)

                        //弹幕的时间也要调整
                        mDanmakuView?.seekTo(seekProgress.toLong())
                    }
                }
            }

            // Toggling only works while playing. It hides or shows the overlay view, but the
            // danmaku engine keeps its own running or paused state.
            R.id.iv_dm -> { if (!PlayManager.isPlaying()){
                return
            }
                if (isDmOpen) {
                    dramaSeriesPlayHeaderLayoutBinding.ivDm.setImageResource(R.mipmap.new_drama_play_dm_close_icon)
                    dramaSeriesPlayHeaderLayoutBinding.danmakuView.visibility = View.GONE
                    isDmOpen = false
                } else {
                    dramaSeriesPlayHeaderLayoutBinding.ivDm.setImageResource(R.mipmap.new_drama_play_dm_open_icon)
                    dramaSeriesPlayHeaderLayoutBinding.danmakuView.visibility = View.VISIBLE
                    isDmOpen = true
                }

            }

            R.id.tv_open_dm -> {
                if (!PlayManager.isPlaying()){
                 return
                }
                if (isDmOpen) {
                    showSendPop()
                }
            }

            R.id.et_content, R.id.v_send_comment, R.id.iv_emoji -> {
                // Opens the input in new-comment mode (type 0) for the current episode id.
                showCommentPop(dramaSeriesId, type = 0)

            }

            R.id.iv_collect -> {
                // Collecting uses the drama id, not the episode id, so it applies to the whole
                // series.
                requestHomeModel.saveOrCancelCollect(dramaId)
            }

            R.id.iv_dingshi -> {
                showCountDownPopup()
            }

            R.id.iv_down -> {
                // Downloading is offered only for a playable current episode that is not already
                // downloaded (downStatus 2).
                if (radioDramaSeriesBean != null && radioDramaSeriesBean!!.isAllowPlay) {
                    if (radioDramaSeriesBean!!.downStatus != 2) {
                        downLoadTipsDialog(radioDramaSeriesBean!!)
                    }
                }
            }

            R.id.playPauseIv -> {
                // When the button shows playing, this tap pauses, and isHandTouchSeek becomes
                // true, freezing seek bar updates. When it shows paused, the flag becomes false.
                isHandTouchSeek = dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isPlaying
                PlayManager.playPause()
            }

            R.id.tv_hot -> {
                dramaSeriesPlayHeaderLayoutBinding.tvHot.solid = resources.getColor(R.color.white)
                dramaSeriesPlayHeaderLayoutBinding.tvTime.solid = resources.getColor(R.color.transparent)
                orderMethod = "0" //0：最热,
                getCommentList(true, dramaSeriesId)
            }

            R.id.tv_time -> {
                dramaSeriesPlayHeaderLayoutBinding.tvTime.solid = resources.getColor(R.color.white)
                dramaSeriesPlayHeaderLayoutBinding.tvHot.solid = resources.getColor(R.color.transparent)
                orderMethod = "1"//1：最新,
                getCommentList(true, dramaSeriesId)
            }

            //上传问题
            R.id.tv_upload_question -> {
                startActivity(Intent(this, FeedBackActivity::class.java))
            }

            R.id.next_view -> {
                if (!PlayManager.isPlaybackServiceConnected()) {
                    ToastUtils.showShort("初始化未完成")
                    return
                }
                val position = PlayManager.position()
                if (PlayQueueManager.getPlayModeId() == 0) {
                    // In play mode 0 the next index wraps around. For example, with 10 episodes,
                    // position 9 goes to 0. A locked target goes through chooseSeriesV2 with its
                    // 1-based number instead of PlayManager.next.
                    val nextPosition = if (position == dramaSeriesList.size - 1) 0 else position + 1
                    val seriesBean = dramaSeriesList[nextPosition]
                    if (seriesBean.isAllowPlay) {
                        PlayManager.next()
                    } else {
                        chooseSeriesV2(seriesBean, nextPosition + 1)
                    }
                } else if (PlayQueueManager.getPlayModeId() == 1) {
                    PlayManager.next()
                }
            }

            R.id.previous_view -> {
                if (!PlayManager.isPlaybackServiceConnected()) {
                    ToastUtils.showShort("初始化未完成")
                    return
                }
                val position = PlayManager.position()
                if (PlayQueueManager.getPlayModeId() == 0) {
                    // Mirrors next_view: from position 0 the target wraps to the last episode, and
                    // a locked target goes to chooseSeriesV2.
                    val nextPosition = if (position == 0) dramaSeriesList.size - 1 else position - 1
                    val seriesBean = dramaSeriesList[nextPosition]
                    if (seriesBean.isAllowPlay) {
                        PlayManager.prev()
                    } else {
                        chooseSeriesV2(seriesBean, nextPosition + 1)
                    }
                } else if (PlayQueueManager.getPlayModeId() == 1) {
                    PlayManager.prev()
                }

            }

            R.id.play_mode_music -> {
                showSeriesPop()
            }

            R.id.tv_change -> {
                // Only identities "2" and "3" may open the line picker; all others get a toast.
                if (CacheUtil.getMemberIdentity() == "2" || CacheUtil.getMemberIdentity() == "3") {
                    showPlayPathPop()
                } else {
                    ToastUtils.showShort("VIP可以切换线路")
                }

            }
        }
    }

    fun showPlayPathPop() {
        val playPath = CacheUtil.getPlayPath()
        PlayPathPopup(this, if (playPath == 1) 1f else 2f).let {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            // Example: playPosition 3 gives seriesIndex 2, the third strip row. Both 0 and 1 give
            // row 0.
            it.positiveCallBack = {
                if (it.valueF == 1f) {
                    CacheUtil.setPlayPath(1)
                } else {
                    CacheUtil.setPlayPath(2)
                }
                dramaSeriesPlayHeaderLayoutBinding.tvChange.text = it.name
                // After the line changes a playable current episode is replayed through
                // addLocalPlayList, which rebuilds the queue with the other URL; other cases go
                // through chooseSeriesV2. The bounds check guards an empty or shorter list.
                val seriesIndex = (playPosition - 1).coerceAtLeast(0)
                if (dramaSeriesAdapter.data.size > 0 && seriesIndex < dramaSeriesAdapter.data.size) {
                    val bean = dramaSeriesAdapter.data[seriesIndex]
                    if (CacheUtil.isLogin() && bean.isAllowPlay) {
                        dramaSeriesId = bean.dramaSeriesId ?: ""
                        pid = bean.dramaId + bean.name
                        addLocalPlayList()
                    } else {
                        chooseSeriesV2(bean, seriesIndex + 1)
                    }
                }
            }
        }
    }

    fun showCountDownPopup() {
        CountDownPopup(this).let {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            // After the popup confirms, MainActivity.countDownTime is read again using the same
            // show/hide rule as onResume.
            it.positiveCallBack = {
                if (MainActivity.countDownTime > 0) {
                    dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.visibility = View.VISIBLE
                    dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.text =
                        FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
                } else {
                    dramaSeriesPlayHeaderLayoutBinding.tvDingshiTime.visibility = View.GONE
                }
            }

        }
    }

    //加入下载
    private fun downLoadTipsDialog(radioDramaSeriesBean: RadioDramaSeriesBean) {
        // An existing download record for this mid counts as already queued, so only a toast is
        // shown.
        val bean = ObjectBox.queryDownMusicList().find { it.mid == radioDramaSeriesBean.dramaSeriesId }

        if (bean == null) {
            saveDownDramaToLocal(radioDramaSeriesBean)
            // return@forEach ends only the current lambda call, so the loop still visits and marks
            // every row with a matching id.
            dramaSeriesAdapter.data.forEach {
                if (it.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                    it.downStatus = 1 //下载中
                    return@forEach
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            // The download service is started only after the storage permission check passes. The
            // record is already saved before this point.
            if (!isDownLoading) {
                getReadPermission()
            }
        } else {
            ToastUtils.showShort("下载中...")
        }
    }

    //保存记录
    private fun saveDownDramaToLocal(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val mid = radioDramaSeriesBean.dramaSeriesId
        val url = radioDramaSeriesBean.url
        val localURl = radioDramaSeriesBean.localURl
        val name = radioDramaSeriesBean.name
        // The artist field takes the drama name shown in the toolbar, and both cover fields are
        // set from the same coverImgUrl.
        val artist: String = mDatabind.tvDramaName.text.toString()
        val id = radioDramaSeriesBean.dramaId
        val coverImg = radioDramaSeriesBean.coverImgUrl
        val coverImgUrl = radioDramaSeriesBean.coverImgUrl
        val m3u8 = radioDramaSeriesBean.m3u8
        val listenPermission = radioDramaSeriesBean.listenPermission
        val allowPlay: Boolean = radioDramaSeriesBean.isAllowPlay
        val downMusicBean = DownMusicBean(
            "online",
            0,
            mid,
            null,
            name,
            null,
            artist,
            null,
            id,
            0,
            0,
            false,
            false,
            url,
            localURl,
            m3u8,
            coverImg,
            coverImgUrl,
            null,
            0,
            null,
            0,
            false,
            false,
            null,
            0,
            listenPermission = listenPermission,
            1,
            isAllowPlay = allowPlay,
        )
        // This saved record is what downLoadTipsDialog later finds by mid to treat the episode as
        // queued.
        ObjectBox.saveDownMusicList(downMusicBean)
    }

    private fun getReadPermission() {
        // From API 33 on, audio access is asked for with READ_MEDIA_AUDIO in place of
        // READ_EXTERNAL_STORAGE. Both branches still ask for WRITE_EXTERNAL_STORAGE as well.
        if (Build.VERSION.SDK_INT >= 33) {
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_AUDIO
                )
            ) {
                downDrama()
            } else {
                XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // The download starts only when every requested permission is granted.
                            // On a denial the row stays at downStatus 1 with its record saved.
                            if (allGranted) {
                                downDrama()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            Log.e("-----------", "拒绝了权限")
                        }
                    })

            }
        } else {
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            ) {
                downDrama()
            } else {
                XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                downDrama()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        }
                    })
            }
        }
    }

    //去下载音频
    private fun downDrama() {
        // The service is started only when the download connection flag is false. Otherwise this
        // method does nothing more.
        if (!HttpApiService.downServiceConnection) { //连接断开了
            startDownService()
        }
    }

    private fun startDownService() {
        startService(Intent(this, DramaDownService::class.java))
    }

    private fun getCommentList(isFresh: Boolean, dramaSeriesId: String) {
        // Every comment request carries the current orderMethod, so the hot/latest chip choice
        // applies to refreshes and later pages alike.
        requestHomeModel.dramaCommentList(isFresh, dramaSeriesId, orderMethod)
    }

    fun showSendPop() {
        InputEditPopup(this).let {
            XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            // The position is sent in whole seconds. For example, a seek bar at 75500 ms sends
            // "75", which addDanmaku later turns back into 75000 ms.
            it.positiveCallBack = {
                content = it
                requestHomeModel.sendBarrage(
                    content,
                    dramaSeriesId,
                    (dramaSeriesPlayHeaderLayoutBinding.progressSb.progress / 1000).toString() //当前进度（秒）
                )
            }
        }
    }

    fun showSeriesPop() {
        SeriesListBottomPop(
            this,
            dramaSeriesList,
            dramaSeriesPlayHeaderLayoutBinding.tvTotal.text.toString(),
            memberIdentity,
            mDatabind.tvDramaName.text.toString()
        ).let {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            // The chosen bean is matched to an adapter row by id. If none matches, position stays
            // 0 and episode number 1 is passed on.
            it.positiveCallBack = {
                var position = 0
                dramaSeriesAdapter.data.forEachIndexed { index, radioDramaSeriesBean ->
                    if (it.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                        position = index
                        return@forEachIndexed
                    }
                }
                dramaSeriesId = it.dramaSeriesId ?: ""
                chooseSeriesV2(it, position + 1)

            }
            it.downCallBack = SeriesPopItemListener
            it.buyVipCallBack = SeriesPopSelectListener
        }
    }

    fun showSpeedPop(speed: Float) {
        SpeedPopup(this, speed).let {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            // Speed changes only while playing. The change is posted 200 ms later on tvBeishu, and
            // the label updates only if setSpeed reports success.
            it.positiveCallBack = {
                if (PlayManager.isPlaying()) {
                    dramaSeriesPlayHeaderLayoutBinding.tvBeishu.postDelayed({
                        val success = MusicPlayerService.getInstance().setSpeed(it.valueF)
                        if (success) setSpeedIcon(it.valueF)
                    }, 200)
                }
            }
        }
    }

    fun updatePlayStatus(isPlaying: Boolean) {

        //播放
        if (isPlaying && !dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isPlaying) {
            dramaSeriesPlayHeaderLayoutBinding.playPauseIv.play()
            if(mDanmakuView!=null)mDanmakuView?.resume()
            dramaSeriesPlayHeaderLayoutBinding.subtitleView.visibility=View.VISIBLE
            return
        }
        //暂停
        if (!isPlaying && dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isPlaying) {
            dramaSeriesPlayHeaderLayoutBinding.playPauseIv.pause()
            if(mDanmakuView!=null)mDanmakuView?.pause()
            dramaSeriesPlayHeaderLayoutBinding.subtitleView.visibility=View.GONE
        }
    }

    private fun setSpeedIcon(it: Float) {
        dramaSeriesPlayHeaderLayoutBinding.tvBeishu.text = "倍数$it"
    }

    fun updateMode(isChange: Boolean) {
        dramaSeriesPlayHeaderLayoutBinding.playModeView.updatePlayMode(isChange)

    }

    //切换剧集
    fun chooseSeriesV2(seriesBean: RadioDramaSeriesBean, position: Int) {
        // A logged-out user is sent to login. A locked episode opens the VIP popup with the given
        // 1-based number.
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay) {
                radioDramaSeriesBean = seriesBean
                if (seriesBean.downStatus == 2) {
                    dramaSeriesPlayHeaderLayoutBinding.ivDown.setImageResource(R.mipmap.new_drama_play_areadly_down_icon)
                } else {
                    dramaSeriesPlayHeaderLayoutBinding.ivDown.setImageResource(R.mipmap.new_drama_play_down_icon)
                }
                dramaSeriesId = seriesBean.dramaSeriesId ?: ""
                playPosition = position
                //获取评论列表
                requestHomeModel.dramaCommentList(true, seriesBean.dramaSeriesId ?: "")
                // The whole player queue is scanned for the episode's mid. If it appears more than
                // once, the last match sets jumpPosition.
                var isSame = false
                if (PlayManager.getPlayList() != null) {
                    for (index in PlayManager.getPlayList().indices) {
                        if (PlayManager.getPlayList()[index].mid == dramaSeriesId) {
                            isSame = true
                            jumpPosition = index
                        }
                    }
                }
                if (isSame) { //已经添加过了 跳转到该item
                    // Outside history mode the saved position and the drama's watch record are
                    // reset to 0, so the episode starts from the beginning.
                    if (from != "history") {
                        CacheUtil.savePosition(0)
                        //记录播放时间
                        val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
                        if (watch != null) {
                            watch.currentPlayTime = 0
                            ObjectBox.saveOrUpdateWatch(watch)
                        }
                        PlayManager.play(jumpPosition)
                    } else {
                        //记录播放时间
                        val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
                        // In history mode the saved watch time is stored as the start position
                        // before the queued episode is played.
                        if (watch != null) {
                            LogUtils.debugInfo("----播放进度：",watch.currentPlayTime!!.toInt().toString())
                            CacheUtil.savePosition(watch.currentPlayTime!!)
                            PlayManager.play(jumpPosition)
                        } else {
                            CacheUtil.savePosition(0)

                            //记录播放时间
                            val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
                            if (watch != null) {
                                watch.currentPlayTime = 0
                                ObjectBox.saveOrUpdateWatch(watch)
                            }
                            PlayManager.play(jumpPosition)
                        }


                    }
                } else {
                    // Loading is shown here, and addLocalPlayList dismisses it at its end.
                    showLoading("")
                    pid = seriesBean.dramaId + seriesBean.name
                    addLocalPlayList()

                }
                // Cleared after the first pick, so any later episode change starts at 0 even when
                // the screen was opened from history.
                from = ""
                //添加播放记录
                requestHomeModel.addPlayRecord(seriesBean.dramaSeriesId!!)

            } else {
                showOpenVipDialog(seriesBean, position)
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    //添加本地播放列表
    private fun addLocalPlayList() {
        // One Music is built for each strip row, in the same order. This is why the matching row
        // index in jumpPosition is also a valid index into the new queue.
        playMusicList.clear()
        val playPath = CacheUtil.getPlayPath() //1 主线路 2 备用线路

        for (index in dramaSeriesAdapter.data.indices) {
            if (dramaSeriesAdapter.data[index].dramaSeriesId == dramaSeriesId) {
                jumpPosition = index
            }
            val mid = dramaSeriesAdapter.data[index].dramaSeriesId
            val url = if (playPath == 1) dramaSeriesAdapter.data[index].url else dramaSeriesAdapter.data[index].spareUrl
            val name = dramaSeriesAdapter.data[index].name
            val artist: String = ""
            val id = dramaSeriesAdapter.data[index].dramaId
            val coverImg = dramaSeriesAdapter.data[index].coverImgUrl
            val coverImgUrl = dramaSeriesAdapter.data[index].coverImgUrl
            val m3u8 = dramaSeriesAdapter.data[index].m3u8
            val listenPermission = dramaSeriesAdapter.data[index].listenPermission
            val allowPlay: Boolean = dramaSeriesAdapter.data[index].isAllowPlay
            playMusicList.add(
                Music(
                    "online",
                    0,
                    mid,
                    null,
                    name,
                    null,
                    artist,
                    null,
                    id,
                    0,
                    0,
                    false,
                    false,
                    url,
                    null,
                    m3u8,
                    coverImg,
                    coverImgUrl,
                    null,
                    0,
                    null,
                    0,
                    false,
                    false,
                    null,
                    0,
                    listenPermission = listenPermission,
                    isAllowPlay = allowPlay,
                )
            )
        }
        // The list is saved to ObjectBox before playback starts with it, and it is started with
        // pid as the queue's key.
        ObjectBox.saveMusicList(playMusicList)
        if (from != "history") {
            CacheUtil.savePosition(0)
            //记录播放时间
            val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
            if (watch != null) {
                watch.currentPlayTime = 0
                ObjectBox.saveOrUpdateWatch(watch)
            }
            PlayManager.play(jumpPosition, playMusicList, pid)
        } else {
            //记录播放时间
            val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
            if (watch != null) {
                LogUtils.debugInfo("----addLocalPlayList播放进度：",watch.currentPlayTime!!.toInt().toString())
                CacheUtil.savePosition(watch.currentPlayTime!!)
                PlayManager.play(jumpPosition, playMusicList, pid)
            } else {
                CacheUtil.savePosition(0)
                //记录播放时间
                val watch = ObjectBox.getWatchList().find { it.dramaId == dramaId }
                if (watch != null) {
                    watch.currentPlayTime = 0
                    ObjectBox.saveOrUpdateWatch(watch)
                }
                PlayManager.play(jumpPosition, playMusicList, pid)
            }

        }
        // The flag is set to 1 on every rebuild, whichever branch above started playback.
        MainActivity.isLoadPlayList = 1
        dismissLoading()
    }

    /**
     * This list is reused across rebuilds and cleared at the start of each addLocalPlayList call.
     */
    private val playMusicList: MutableList<Music> = mutableListOf()

    private fun showOpenVipDialog(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {
        OpenVipPopup(this, if (mlistenPermission == 2) "SVIP" else "VIP").let {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .isViewMode(true)
                .asCustom(it).show()
            // Choosing the alternative in the VIP popup opens the purchase popup for the same
            // episode number.
            it.zhudouCallBack = { showBuyDramaPopup(seriesBean, dramaNub) }
        }
    }

    fun showBuyDramaPopup(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {
        // An episode with no price opens no purchase popup at all.
        if (seriesBean.price == null) return
        BuyDramaBottomPopup1(
            this,
            mDatabind.tvDramaName.text.toString(),
            coverImgUrl,
            dramaNub,
            mlistenPermission,
            totalSeriesStr,
            seriesBean.dramaSeriesId,
            state
        ).let {
            XPopup.Builder(this@DramaSeriesPlay3Activity)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()
            it.buyZhudouCallBack = BuyDramaPopupListener(seriesBean, this)

            // The purchase popup can reopen the VIP popup, so the user can move back and forth
            // between the two.
            it.openVipCallBack = {
                showOpenVipDialog(seriesBean, dramaNub)
            }
        }

    }

    fun showCommentPop(dramaSeriesId: String = "", str: String = "", commentId: String = "", type: Int) {
        InputCommentEditPopup(this, str).let {
            XPopup.Builder(this@DramaSeriesPlay3Activity)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()

            // Type 0 posts a new comment on dramaSeriesId and type 1 replies to commentId. The
            // unused parameter defaults to an empty string.
            it.positiveCallBack = CommentPopListener(type, this, dramaSeriesId, commentId)
        }
    }

    //删除评论
    fun showCommentDelPopup(commentId: String) {
        CommentDelPopup(this).let {
            XPopup.Builder(this@DramaSeriesPlay3Activity)
                .isDestroyOnDismiss(true)
                .asCustom(it)
                .show()

            it.positiveCallBack = {
                requestHomeModel.deleteComment(commentId)
            }
        }
    }

    /**
     * Skipped while isHandTouchSeek is true. Otherwise the bar's max and progress take the
     * player's millisecond values as Int, and setting progress also refreshes tvPb1 through
     * onProgressChanged.
     */
    override fun onProgressUpdate(progress: Long, max: Long) {
        //未拖动时刷新界面进度
        if (!isHandTouchSeek) {
            dramaSeriesPlayHeaderLayoutBinding.progressSb.max = max.toInt()
            dramaSeriesPlayHeaderLayoutBinding.progressSb.progress = progress.toInt()
            dramaSeriesPlayHeaderLayoutBinding.progressTv.text = FormatUtil.formatTime(progress)
            dramaSeriesPlayHeaderLayoutBinding.durationTv.text = FormatUtil.formatTime(max)
            dramaSeriesPlayHeaderLayoutBinding.tvPb2.text = FormatUtil.formatTime(max)
        }
    }


}
