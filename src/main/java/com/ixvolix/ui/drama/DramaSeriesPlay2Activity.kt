/*
 * Plays one drama episode and surrounds it with playback controls, a scrolling bullet-comment
 * layer, an episode strip, comments, recommendations, downloads and purchase popups. initView
 * reads the episode id, wires the adapters and sends the first requests. createObserver then
 * reacts to RequestHomeModel and RequestInviteModel results and app-wide events, and many results
 * chain into further requests. Playback goes through PlayManager: choosing an episode either jumps
 * within the current queue or rebuilds the whole queue from the adapter list via addLocalPlayList.
 * The dramaSeriesId field is shared by episode clicks, comments, barrages, downloads and orders,
 * so each path that switches episode assigns it before sending requests.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.databinding.DramaSeriesPlayLayout2Binding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.CommentAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaSeriesAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.HttpApiService
import com.ixvolix.view.pop.BuyDramaBottomPopup
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.CountDownPopup
import com.ixvolix.view.pop.DurationPopup
import com.ixvolix.view.pop.DurationPopup1
import com.ixvolix.view.pop.InputCommentEditPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.PlayPathPopup
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.view.pop.SeriesListBottomPop
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.view.pop.SpeedPopup
import com.ixvolix.viewmodel.music.DramaDetailModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.util.DensityUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Implements View.OnClickListener for every view bound through mDatabind.click, and
 * PlayProgressListener so the player service can push position and duration into onProgressUpdate.
 */
class DramaSeriesPlay2Activity : BaseActivity<DramaDetailModel, DramaSeriesPlayLayout2Binding>(),
    View.OnClickListener, PlayProgressListener {

    /**
     * Only cancelled in onDestroy, and isUserCanale is raised to true immediately before that
     * cancel.
     */
    var job: Job? = null
    /**
     * Index of the comment row last tapped. The commentChange observer writes the updated comment
     * back into this row, so it must be set before a reply or detail screen changes that comment.
     */
    var currentPosition = 0
    var isUserCanale = false
    private var isDownLoading = false


    /**
     * Taken from the binding in initDanmuku and set to null after release in onDestroy or
     * onBackPressed, which is why every use goes through a null check or a safe call.
     */
    internal var mDanmakuView: IDanmakuView? = null
    /**
     * Style settings built in initDanmuku; addDanmaku needs its factory and does nothing while it
     * is still null.
     */
    private var mContext: DanmakuContext? = null
    private var mParser: BaseDanmakuParser? = null
    private var mScrollY = 0
    /**
     * Latest playback position in milliseconds, as last delivered to onProgressUpdate.
     */
    internal var currentProgress: Long = 0

    /**
     * Id of the episode the screen currently works on. Comment, barrage, download and order
     * requests all read it, so every episode switch assigns it first; it starts from the required
     * intent extra.
     */
    var dramaSeriesId = ""
    var d_classId = ""
    /**
     * Drama id used by share, collect, whole-drama orders and detail reloads; it stays empty until
     * the drama detail arrives.
     */
    var dramaId = ""
    internal val requestHomeModel: RequestHomeModel by lazy(DramaSeriesPlay2ActivityRequestHomeModelFactory)

    var mBarrageList = ArrayList<BarrageBean>()
    var tagList = ArrayList<String>()
    /**
     * Text of the last bullet comment submitted from showSendPop.
     */
    var content = ""
    /**
     * Toggled by iv_dm. When false the bullet layer and send button are hidden, but a send result
     * still arrives and only adds a toast.
     */
    var isDmOpen = true
    /**
     * Queue id passed to PlayManager.play, built by joining the drama id and the episode name,
     * e.g. drama "12" and episode "Ep1" give "12Ep1".
     */
    var pid = ""
    private val dramaHorizontalAdapter: DramaHorizontalAdapter by lazy(DramaSeriesPlay2ActivityDramaHorizontalAdapterFactory)
    internal val dramaSeriesAdapter: DramaSeriesAdapter by lazy(DramaSeriesPlay2ActivityDramaSeriesAdapterFactory)
    internal val commentAdapter: CommentAdapter by lazy(CommentAdapterFactory)
    private val tagAdapter: DramaTagAdapter by lazy(DramaSeriesPlay2ActivityTagAdapterFactory)

    private val requestInviteModel: RequestInviteModel by lazy(DramaSeriesPlay2ActivityRequestInviteModelFactory)
    internal var coverImgUrl = ""

    /**
     * Mode values handed to BuyDramaBottomPopup: buySingle (0) comes from showBuySingle, buyAll
     * (1) from showBuyDramaPopup.
     */
    var buySingle = 0
    var buyAll =1
    /**
     * Starts at -1. openVipCallBack maps 1 to VIP with status "0" and 2 to SVIP with status "1";
     * any other value, including -1, sends empty strings.
     */
    internal var mlistenPermission = -1
    /**
     * Passed unchanged to SeriesListBottomPop; starts at 1.
     */
    internal var memberIdentity = 1
    /**
     * Zero-based index into dramaSeriesAdapter.data of the chosen episode. downDramaResult and
     * showPlayPathPop index the list with it, so it must stay within the loaded list.
     */
    internal var playPosition = 0

    /**
     * Episodes queued for download while this screen lives. It is used only to reject a second
     * request for the same dramaSeriesId.
     */
    private var downDramaList = ArrayList<RadioDramaSeriesBean>()

    /**
     * Handed to prepare in initDanmuku. Bullets are not parsed from it; they are added one by one
     * through addDanmaku once the barrage list arrives.
     */
    private val parser: BaseDanmakuParser = DramaSeriesPlay2ActivityEmptyDanmakuParser()

    /**
     * Order matters here. The intent extra must be read before any request uses dramaSeriesId, and
     * initDanmuku runs last so its prepared callback asks for barrages of that id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this@DramaSeriesPlay2Activity, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // Throws if the extra is missing, because of the non-null assertion.
        dramaSeriesId = intent.getStringExtra("dramaSeriesId")!!

        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.model = mViewModel
        mDatabind.click = this@DramaSeriesPlay2Activity

        // Episode detail and free duration are requested before any view wiring; their results are
        // handled in createObserver.
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)
        // Registers this screen for progress callbacks. onDestroy removes it, so the two calls
        // must stay paired.
        MusicPlayerService.addProgressListener(this)
        requestHomeModel.freeDuration()
        // The label follows the stored play line: 1 shows the first label, and any other stored
        // value shows the second.
        mDatabind.tvChange.text = if(CacheUtil.getPlayPath() == 1) "线路1" else "线路2"

        // While dragging, each change updates the time label and moves the bullet layer. The
        // player itself only seeks when the finger lifts, so playback does not jump on every tick.
        mDatabind.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mDatabind.tvPb1.text = FormatUtil.formatTime(progress.toLong())
                if (fromUser) {
                    // Only user drags move the bullets. Progress set by onProgressUpdate also
                    // fires this callback, but with fromUser false.
                    mDanmakuView?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mDatabind.vPbTime.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mDatabind.vPbTime.visibility = View.GONE
                if (seekBar != null) {
                    PlayManager.seekTo(seekBar.progress)
                }
            }
        })
        // Recommendation grid with three columns.
        mDatabind.rvLike.init(GridLayoutManager(this, 3), dramaHorizontalAdapter)

        // Opening another drama replaces this screen instead of stacking on top of it.
        dramaHorizontalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java)
                    .putExtra("dramaId", dramaHorizontalAdapter.data[position].dramaId)

            )
            finish()
        }

        mDatabind.rvSeries.init(
            LinearLayoutManager(
                this@DramaSeriesPlay2Activity,
                LinearLayoutManager.HORIZONTAL,
                false
            ), dramaSeriesAdapter
        )

        // position is zero-based. chooseSeriesV2 receives position + 1 as the episode number for
        // the purchase popup, e.g. the third item is episode 3.
        dramaSeriesAdapter.setNbOnItemClickListener { adapter, view, position ->
            dramaSeriesId = dramaSeriesAdapter.data[position].dramaSeriesId ?: ""
            playPosition = position
            chooseSeriesV2(dramaSeriesAdapter.data[position],position+1)
        }
        dramaSeriesAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_download -> {
                    if (CacheUtil.isLogin()) {
                        val bean = dramaSeriesAdapter.data[position]
                        dramaSeriesId = bean.dramaSeriesId ?: ""
                        // Download starts only for playable episodes whose downStatus is 0. A row
                        // already queued (1) or done (2) is ignored, and a locked one opens the
                        // single-episode purchase instead.
                        if (bean.isAllowPlay) {
                            if (bean.downStatus == 0)
                                downLoadTipsDialog(bean)
                        } else {
                            showBuySingle(bean,position)
                        }
                    } else {
                        ToastUtils.showShort("您还没有登录哦~")
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
                else -> {}
            }
        }
        mDatabind.rvComment.init(LinearLayoutManager(this), commentAdapter)
        commentAdapter.run {
            setEmptyView(R.layout.empty_layout)
            // Load-more passes false, asking for the next page rather than the first.
            loadMoreModule.setOnLoadMoreListener {
                requestHomeModel.dramaCommentList(false, dramaSeriesId)
            }
        }
        // currentPosition is stored before any branch, so a later commentChange event updates this
        // row.
        commentAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            currentPosition = position
            when (view.id) {
                R.id.iv_com, R.id.tv_content -> {
                    val id = commentAdapter.data[position].commentId
                    // The popup hint is a fixed prefix followed by the commenter's name.
                    val name = "回复${commentAdapter.data[position].userName}"
                    showCommentPop(str = name, commentId = id, type = 1)
                }
                R.id.iv_more -> {
                    showCommentDelPopup(commentAdapter.data[position].commentId)
                }
                R.id.iv_zan -> {
                    requestHomeModel.commentLike(commentAdapter.data[position].commentId)
                }
                R.id.tv_count -> {
                    startActivity(
                        Intent(
                            this@DramaSeriesPlay2Activity,
                            CommentDetailActivity::class.java
                        )
                            .putExtra("commentId", commentAdapter.data[position].commentId)

                    )
                }
            }
        }
        commentAdapter.callBack = {
            val id = it.commentId
            val name = "回复${it.userName}"
            showCommentPop(str = name, commentId = id, type = 1)
        }
        // First page of comments for the opening episode.
        requestHomeModel.dramaCommentList(true, dramaSeriesId)
        initDanmuku()
    }



    /**
     * Queues one episode for download. If the same dramaSeriesId is already queued it only shows a
     * toast. Otherwise it records the episode in memory and in ObjectBox with downStatus 1, marks
     * the matching rows, and goes through the permission check to start the download service.
     */
    private fun downLoadTipsDialog(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val bean = downDramaList.firstOrNull { item ->
            item.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId
        }
        if (bean == null) {
            downDramaList.add(radioDramaSeriesBean)
            saveDownDramaToLocal(radioDramaSeriesBean)
            for (item in dramaSeriesAdapter.data) {
                if (item.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                    item.downStatus = 1
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()

            // The permission check and service start run only while isDownLoading is false.
            if (!isDownLoading) {
                getReadPermission()
            }
        } else {
            ToastUtils.showShort("已添加到下载队列")
        }
    }

    /**
     * Maps the episode onto a DownMusicBean. The artist is the title text currently on screen,
     * both cover fields hold coverImgUrl, fileName takes localURl, and coverBig carries the m3u8
     * value.
     */
    private fun saveDownDramaToLocal(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val dramaSeriesId = radioDramaSeriesBean.dramaSeriesId
        val url = radioDramaSeriesBean.url
        val localURl = radioDramaSeriesBean.localURl
        val name = radioDramaSeriesBean.name
        val artistName = mDatabind.tvTitle.text.toString()
        val mDramaId = radioDramaSeriesBean.dramaId
        val albumName = radioDramaSeriesBean.coverImgUrl
        val mCoverImgUrl = radioDramaSeriesBean.coverImgUrl
        val m3u8 = radioDramaSeriesBean.m3u8
        val listenPermission = radioDramaSeriesBean.listenPermission
        val isAllowPlay = radioDramaSeriesBean.isAllowPlay
        ObjectBox.saveDownMusicList(
            DownMusicBean(
                type = "online",
                mid = dramaSeriesId,
                title = name,
                artist = artistName,
                albumId = mDramaId,
                coverUri = albumName,
                coverSmall = mCoverImgUrl,
                listenPermission = listenPermission,
                downStatus = 1,
                isAllowPlay = isAllowPlay,
                uri = url,
                fileName = localURl,
                coverBig = m3u8
            )
        )
    }

    /**
     * On API 33 and above this asks for WRITE_EXTERNAL_STORAGE plus READ_MEDIA_AUDIO; below that,
     * for WRITE plus READ_EXTERNAL_STORAGE. downDrama runs at once when both are already granted,
     * or from the callback only when allGranted is true. A partial grant or a denial starts
     * nothing.
     */
    private fun getReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_AUDIO
                )
            ) {
                downDrama()
            } else {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .request(object : OnPermissionCallback {

                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            if (allGranted) {
                                downDrama()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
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
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {

                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            if (allGranted) {
                                downDrama()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                        }
                    })

            }
        }
    }

    private fun startDownService() {
        val downIntent = Intent(this, DramaDownService::class.java)
        startService(downIntent)
    }

    /**
     * Starts DramaDownService only when HttpApiService.downServiceConnection is false; while that
     * flag is true, no start is issued.
     */
    private fun downDrama() {
        if (!HttpApiService.downServiceConnection) {
            startDownService()
        }
    }

    /**
     * Scrolling bullets are capped at 5 lines, and overlap prevention is turned on for the
     * right-to-left and top-fixed types.
     */
    private fun initDanmuku() {
        //测量在不同模式下的最大行数
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5

        //测量在不同模式下是否重叠弹幕
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        mDanmakuView = mDatabind.danmakuView
        mContext = DanmakuContext.create()
        // Stroke style with width 3, duplicate texts not merged, scroll speed and text scale of
        // 1.2, and a margin of 40 between bullets.
        mContext?.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3F)?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)
            ?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            // The barrage list is requested only once the view is ready, because addDanmaku needs
            // a prepared view and context. The detail observers request it again for later
            // episodes.
            override fun prepared() {
                requestHomeModel.getBarrageList(dramaSeriesId)
            }
        })
        mDanmakuView?.prepare(parser, mContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * Results often chain here: the episode detail handler leads to the drama detail, whose
     * handler leads to further queries. Several observers also set homeChangeDateEvent so other
     * screens learn of the change.
     */
    override fun createObserver() {
        // A successful unlock reloads the drama detail for the current dramaId; a false result
        // does nothing.
        requestHomeModel.unlockDramaResult.observe(this,{
            if(it){
                requestHomeModel.dramaDetail(dramaId)
            }

        })
        //下载完成后的事件处理
        eventViewModel.downDramaStatusEvent.observeInActivity(this, Observer {
            // Download-finished event. Every row with that episode id is marked as cached with
            // downStatus 2, and the same event is passed on through popupDownDramaStatusEvent.
            for (item in dramaSeriesAdapter.data) {
                if (item.dramaSeriesId == it.dramaSeriesId) {
                    item.isCacheLocal = true
                    item.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            eventViewModel.popupDownDramaStatusEvent.value = it

        })
        // Does the same marking as the event above. It also starts playback when the finished
        // episode is the one at playPosition, which requires the list to be loaded.
        requestHomeModel.downDramaResult.observe(this, Observer {
            for (item in dramaSeriesAdapter.data) {
                if (item.dramaSeriesId == it.dramaSeriesId) {
                    item.isCacheLocal = true
                    item.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            val bean = dramaSeriesAdapter.data[playPosition]
            //直接播放
            if (it.dramaSeriesId == bean.dramaSeriesId) {
                chooseSeriesV2(bean,playPosition+1)
            }
        })

        eventViewModel.commentChange.observeInActivity(this, Observer {
            // Replaces the comment at currentPosition with the changed comment.
            commentAdapter.setData(currentPosition, it)
        })
        // 剧集评论回调
        requestHomeModel.dramaCommentListResult.observe(this) {
            // The count is hidden for an empty total or a value of 0 or less. A non-numeric total
            // throws from parseInt.
            mDatabind.tvCommentCount.visibility =
                if (it.total == "" || Integer.parseInt(it.total) <= 0) View.GONE else View.VISIBLE
            mDatabind.tvCommentCount.text = it.total
            // isFirstEmpty replaces the list and resets the empty view. A refresh replaces the
            // list. A later page is appended and load-more is then closed or reopened based on
            // hasMore. On failure, load-more is marked failed only when it was not a refresh.
            if (it.isSuccess) {
                if (it.isFirstEmpty) {
                    commentAdapter.setList(it.listData)
                    commentAdapter.setEmptyView(R.layout.empty_layout)
                } else if (it.isRefresh) {//刷新数据进行覆盖
                    commentAdapter.setList(it.listData)
                } else {//加载更多数据
                    commentAdapter.addData(it.listData)
                    if (!it.hasMore) {
                        commentAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        commentAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else {
                if (!it.isRefresh) {
                    commentAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
        requestHomeModel.addCommentResult.observe(this, Observer { it ->
            parseState(it, {
                CommentPosted(this)(it)
                // On a successful post, homeChangeDateEvent is set to true.
                eventViewModel.homeChangeDateEvent.value = true

            }, IgnoreCommentError)
        })

        // Reply, delete and like all reload the first page of comments on success; reply and
        // delete also raise homeChangeDateEvent.
        requestHomeModel.replyCommentResult.observe(this, Observer { it ->
            parseState(it, {
                DramaSeriesPlay2ActivityReplyAdded(this)(it)
                requestHomeModel.dramaCommentList(true, dramaSeriesId)
                eventViewModel.homeChangeDateEvent.value = true

            }, DramaSeriesPlay2ActivityReplyError)
        })
        requestHomeModel.deleteCommentResult.observe(this, Observer { it ->
            parseState(it, {
                DramaSeriesPlay2ActivityCommentDeleted(this)(it)
                requestHomeModel.dramaCommentList(true, dramaSeriesId)
                eventViewModel.homeChangeDateEvent.value = true

            }, DramaSeriesPlay2ActivityCommentDeleteError)
        })
        requestHomeModel.commentLikeResult.observe(this, Observer { it ->
            parseState(it, {
                DramaSeriesPlay2ActivityCommentLiked(this)(it)
                requestHomeModel.dramaCommentList(true, dramaSeriesId)
            }, DramaSeriesPlay2ActivityCommentLikeError)
        })

        requestHomeModel.dramaSeriesDetailResult.observe(this, Observer { it ->
            parseState(it, {
                // The title joins the drama name and the episode name with two spaces.
                mDatabind.tvTitle.text = it.dramaInfoVo?.name + "  " + it.name
                mDatabind.tvDramaName.text = it.dramaInfoVo?.name

                // Barrages are requested again with the current dramaSeriesId every time an
                // episode detail arrives.
                requestHomeModel.getBarrageList(dramaSeriesId)
                coverImgUrl = it.coverImgUrl ?: ""
                // Sets cover, VIP badge and series state, and requests the drama detail.
                DramaSeriesInfoHandler(this)(it)

            }, DramaSeriesErrorHandler(this))

        })
        requestHomeModel.dramaDetailResult.observe(this, Observer { it ->
            parseState(it, {
                // The detail is stored in the view model before the handler runs;
                // showBuyDramaPopup later reads its dramaSeriesList from there.
                mViewModel.detail.set(it)
                requestHomeModel.getBarrageList(dramaSeriesId)
                // Sets dramaId, state, episodes and total, then asks the recommend list and the
                // collect state.
                DramaDetailLoadedHandler(this)(it)
                // A detail response without the label list is treated like an empty one.
                tagAdapter.setList(it.dramaLabelNameList)
            }, DramaDetailIgnoreErrorHandler)

        })



        // The success and error paths both update the collect icon; only the error path also
        // raises homeChangeDateEvent.
        requestHomeModel.collectQueryResult.observe(this) {
            parseState(it, CollectIconOnState(this), {
                CollectIconOnError(this)(it)
                eventViewModel.homeChangeDateEvent.value = true
            })
        }

        requestHomeModel.saveOrCancelCollectResult.observe(this) {
            parseState(it, { it ->
                CollectIconOnStateRefresh(this)(it)
                eventViewModel.homeChangeDateEvent.value = true
                // Any state other than 0 takes the first toast, and 0 takes the second.
                if (it.state != 0) {
                    ToastUtils.showShort("收藏成功")
                } else {
                    ToastUtils.showShort("已取消收藏")
                }

            }, IgnoreCollectError)
        }

        requestHomeModel.getBarrageListResult.observe(this, Observer {
            parseState(it, BarrageListLoaded(this), IgnoreBarrageListError)

        })
        requestHomeModel.todayViewAdNumResult.observe(this, Observer {
            parseState(it, AdNumLoaded(this), IgnoreAdNumError)

        })

        requestHomeModel.freeDurationResult.observe(this, Observer {
            parseState(it, {
                FreeDurationLoaded(this)(it)
                // curTime is in seconds. The warning shows only when duration is enabled and
                // couponEndTime is set and already passed, e.g. end 1000 with now 1001 warns, and
                // end 0 never does.
                val curTime = System.currentTimeMillis() / 1000
                if (MyApplication.hasDuration && (curTime > MyApplication.couponEndTime && MyApplication.couponEndTime != 0L)) {
                    ToastUtils.showShort("句点时长已到期,请联系客服")
                }

            }, IgnoreFreeDurationError)

        })

        requestHomeModel.sendBarrageResult.observe(this, Observer {
            parseState(it, {
                // The toast only adds a notice while bullets are hidden; BarrageSent runs in
                // either case.
                if (!isDmOpen) {
                    ToastUtils.showShort("弹幕是关闭状态，无法显示")
                }
                BarrageSent(this)(it)
            }, ToastBarrageError)

        })

        eventViewModel.metaChangedEvent.observeInActivity(this, Observer {

            // When the player switches track, the screen reloads episode detail and barrages for
            // the new mid, which must not be null.
            requestHomeModel.dramaSeriesDetail(it.mid!!)
            requestHomeModel.getBarrageList(it.mid!!)
        })


        eventViewModel.statusChangedEvent.observeInActivity(this, Observer {
            // Shows loading until the player reports prepared. The buffered percent is scaled to
            // the bar's millisecond max as its secondary progress.
            mDatabind.playPauseIv.setLoading(!it.isPrepared)
            updatePlayStatus(it.isPlaying)
            // For example, a percent of 40 with a max of 180000 gives a secondary progress of
            // 72000.
            mDatabind.progressSb.secondaryProgress = (it.percent * mDatabind.progressSb.max / 100).toInt()
            LogUtils.debugInfo("StatusChangedEvent")
        })

        eventViewModel.vipPauseEvent.observeInActivity(this, Observer {
            // listenPermission 2 leads to the DurationPopup1 variant; any other value leads to
            // DurationPopup.
            showDurationTips(if (it.listenPermission == 2) "2" else "1")
        })

        requestHomeModel.dramaAllListResult.observe(this, Observer {
            // The recommendation page from tv_like_more fills the grid through loadListData.
            loadListData(it, dramaHorizontalAdapter)
        })

        requestInviteModel.generatePosterImageData.observe(this, Observer {
            // Poster result for the share button; iv_share shows loading before requesting it.
            parseState(it, PosterImageLoaded(this), IgnorePosterImageError)

        })

        requestHomeModel.dramaResult.observe(this, Observer { it ->
            parseState(it, {
                // Loading is closed on every successful order result, but the toast and
                // PlaceOrderDone follow only when isUnlock is true.
                dismissLoading()
                if(it.isUnlock){
                    ToastUtils.showShort("解锁成功")
                    PlaceOrderDone(this)(it)
                }

            }, IgnorePlaceOrderError)

        })
    }


    /**
     * Copies the current constraints of vContent1, reconnects the bottom of iv_bg to the bottom of
     * cl_vip, and applies the set back. The margin is 0 for VIP and 36dp otherwise, e.g. 108 px at
     * density 3.
     */
    internal fun setVipLayout(isVip: Boolean) {
        val set = ConstraintSet()
        set.clone(mDatabind.vContent1)
        if (isVip) {
            set.connect(
                R.id.iv_bg,
                ConstraintSet.BOTTOM,
                R.id.cl_vip,
                ConstraintSet.BOTTOM,
                0
            )
        } else {
            set.connect(
                R.id.iv_bg,
                ConstraintSet.BOTTOM,
                R.id.cl_vip,
                ConstraintSet.BOTTOM,
                DensityUtil.dip2px(this, 36f)
            )
        }
        set.applyTo(mDatabind.vContent1)
    }

    /**
     * Adds each barrage as a non-live item. Each item's own time, not its list order, decides when
     * it appears.
     */
    internal fun setDanmuList(mList: List<BarrageBean>) {
        mList.forEach {
            addDanmaku(false, it)
        }
    }


    /**
     * Requires login. The popup is destroyed on dismiss, and its close callback is attached right
     * after show.
     */
    fun showSharePop(picUrl: String,shareDramaUrl: String) {
        if (CacheUtil.isLogin()) {
            val popup = ShowShareImgPopup(this, picUrl, shareDramaUrl)
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
            popup.closeCallBack = DramaSeriesPlay2ActivitySharePopDismiss(popup)

        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()

        // The timer icon reflects whether MainActivity.countDownTime is still positive.
        mDatabind.ivTimeDown.setImageResource(if (MainActivity.countDownTime > 0) R.drawable.ic_time_down_img1 else R.drawable.ic_time_down_img)

        // The ad entry is visible for identities below 2, and a missing identity counts as 1. With
        // no user at all, the visibility is left as it was.
        if (CacheUtil.getUser() != null) {
            mDatabind.tvAd.visibility =
                if ((CacheUtil.getUser()?.memberIdentity ?: 1) < 2) View.VISIBLE else View.GONE
        }
        // Bullets resume only if the view is prepared, currently paused, and the play button shows
        // playing. Returning to a paused player therefore keeps them still.
        if (mDanmakuView != null && mDanmakuView!!.isPrepared && mDanmakuView!!.isPaused && mDatabind.playPauseIv.isPlaying) {
            mDanmakuView!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mDanmakuView != null && mDanmakuView!!.isPrepared) {
            mDanmakuView!!.pause()
        }
    }


    /**
     * position is the 1-based episode number, used only for the single-episode purchase popup. The
     * local position declared in the playable branch shadows it and holds the queue index.
     */
    fun chooseSeriesV2(seriesBean: RadioDramaSeriesBean,position: Int) {
        if(CacheUtil.isLogin()){
            if(seriesBean.isAllowPlay){
                // Loads the first comment page of the chosen episode before deciding how to play
                // it.
                requestHomeModel.dramaCommentList(true, seriesBean.dramaSeriesId?:"")
                var isFind = false
                var position = 0
                // Scans the current queue for the episode's id; if there are duplicates, the last
                // match wins. A hit plays the episode in place, and a miss rebuilds the queue.
                PlayManager.getPlayList()?.run {
                    for (i in indices) {
                        if (PlayManager.getPlayList()[i].mid == seriesBean.dramaSeriesId!!) {
                            isFind = true
                            position = i
                        }
                    }
                }
                if (isFind) {
                    // The stored position is reset to 0 before jumping to another queue item.
                    CacheUtil.savePosition(0)
                    PlayManager.play(position)
                } else {
                    showLoading("")
                    pid = seriesBean.dramaId!! + seriesBean.name
                    // dramaSeriesId is set before addLocalPlayList runs, so it looks up the
                    // starting index of the chosen episode.
                    dramaSeriesId = seriesBean.dramaSeriesId!!
                    addLocalPlayList()
                }
            }else{
                //购买单集
                showBuySingle(seriesBean,position)
            }
        }else{
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    /**
     * Builds a queue of every episode in adapter order, so a queue index equals the adapter index.
     * Playback starts at the last row whose id equals dramaSeriesId, or at 0 when none does.
     */
    private fun addLocalPlayList() {
        val list: MutableList<Music> = mutableListOf()
        var position = 0
        val playPath = CacheUtil.getPlayPath()
        val mDramaSeriesList = dramaSeriesAdapter.data
        for (i in mDramaSeriesList.indices) {
            if (mDramaSeriesList[i].dramaSeriesId == dramaSeriesId) {
                position = i
            }
            val dramaSeriesId = mDramaSeriesList[i].dramaSeriesId
            val url = if (playPath == 1) mDramaSeriesList[i].url else mDramaSeriesList[i].spareUrl
            val title = mDramaSeriesList[i].name
            val mDramaId = mDramaSeriesList[i].dramaId
            val mLocalCoverImgUrl = mDramaSeriesList[i].coverImgUrl
            val albumName = mDramaSeriesList[i].coverImgUrl
            val m3u8 = mDramaSeriesList[i].m3u8
            val listenPermission = mDramaSeriesList[i].listenPermission
            val isAllowPlay = mDramaSeriesList[i].isAllowPlay
            list.add(
                Music(
                    type = "online",
                    mid = dramaSeriesId,
                    title = title,
                    albumId = mDramaId,
                    coverUri = albumName,
                    coverSmall = mLocalCoverImgUrl,
                    listenPermission = listenPermission,
                    isAllowPlay = isAllowPlay,
                    coverBig = m3u8,
                    uri = url
                )
            )
        }
        // The queue is saved to ObjectBox before PlayManager starts it at the found index under
        // pid.
        ObjectBox.saveMusicList(list)
        PlayManager.play(position, list, pid)
        // Set to 1 once the queue has been handed to the player.
        MainActivity.isLoadPlayList = 1
        dismissLoading()

    }

    /**
     * Chooses by listenPermission. 0 plays directly; 1 needs MyApplication.hasDuration, else shows
     * the default duration tip; 2 needs member identity "3", else shows tip type "2". Other values
     * do nothing. A queue miss asks the server to add the drama instead of building the queue
     * locally.
     */
    fun chooseSeries(seriesBean: RadioDramaSeriesBean) {
        if(CacheUtil.isLogin()){
            when (seriesBean.listenPermission) {
                0 -> {
                    var isFind = false
                    var position = 0
                    PlayManager.getPlayList()?.run {
                        for (i in indices) {
                            if (PlayManager.getPlayList()[i].mid == seriesBean.dramaSeriesId!!) {
                                isFind = true
                                position = i
                            }
                        }
                    }
                    if (isFind) {
                        CacheUtil.savePosition(0)
                        PlayManager.play(position)
                    } else {
                        showLoading("")
                        pid = seriesBean.dramaId!! + seriesBean.name
                        requestHomeModel.addPlayList(seriesBean.dramaId!!)
                        dramaSeriesId = seriesBean.dramaSeriesId!!
                    }
                    requestHomeModel.dramaCommentList(true, dramaSeriesId)
                }
                1 -> {
                    if (!MyApplication.hasDuration) {
                        showDurationTips()
                    } else {
                        var isFind = false
                        var position = 0
                        PlayManager.getPlayList()?.run {
                            for (i in indices) {
                                if (PlayManager.getPlayList()[i].mid == seriesBean.dramaSeriesId!!) {
                                    isFind = true
                                    position = i
                                }
                            }
                        }
                        if (isFind) {
                            CacheUtil.savePosition(0)
                            PlayManager.play(position)
                        } else {
                            showLoading("")
                            pid = seriesBean.dramaId!! + seriesBean.name
                            requestHomeModel.addPlayList(seriesBean.dramaId!!)
                            dramaSeriesId = seriesBean.dramaSeriesId!!
                        }
                        requestHomeModel.dramaCommentList(true, dramaSeriesId)
                    }
                }
                2 -> {
                    if (CacheUtil.getMemberIdentity() == "3") {
                        var isFind = false
                        var position = 0
                        PlayManager.getPlayList()?.run {
                            for (i in indices) {
                                if (PlayManager.getPlayList()[i].mid == seriesBean.dramaSeriesId!!) {
                                    isFind = true
                                    position = i
                                }
                            }
                        }
                        if (isFind) {
                            CacheUtil.savePosition(0)
                            PlayManager.play(position)
                        } else {
                            showLoading("")
                            pid = seriesBean.dramaId!! + seriesBean.name
                            requestHomeModel.addPlayList(seriesBean.dramaId!!)
                            dramaSeriesId = seriesBean.dramaSeriesId!!
                        }
                        requestHomeModel.dramaCommentList(true, dramaSeriesId)
                    } else {
                        showDurationTips("2")
                    }
                }
            }
        }else{
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    // Emits the remaining seconds on the main thread until the count reaches zero
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow { emitCountDown(total) }.flowOn(Dispatchers.Main)
            .onStart { runOnStart(onStart) }
            .onCompletion { runOnFinish(it, onFinish) }
            .onEach { notifyTick(it, onTick) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }


    /**
     * Type "1" shows DurationPopup with type 0; any other string shows DurationPopup1.
     */
    fun showDurationTips(type: String = "1") {
        if (type == "1") {
            showDurationTipsPop()
        } else {
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(DurationPopup1(this)).show()
        }
    }

    /**
     * The confirm callback is attached after show and comes from a shared handler.
     */
    fun showDurationTipsPop(type:Int = 0) {
        val popup = DurationPopup(this,type)
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = DramaSeriesPlay2ActivityDurationTipsIgnored

    }


    /**
     * Acts only when the value differs from the button's own state, so repeated status events with
     * the same value do nothing.
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        if (isPlaying && !mDatabind.playPauseIv.isPlaying) {
            mDatabind.playPauseIv.play()
            mDanmakuView?.resume()
            mDatabind.subtitleView.visibility = View.VISIBLE
            if (mViewModel.series.get() != null && mViewModel.series.get()!!.subtitleFileUrl != null)
                // The subtitle reload waits 1000 ms, then resets the view and loads the current
                // episode's subtitle file. Without a subtitle URL the view is shown but nothing is
                // loaded.
                mDatabind.subtitleView.postDelayed({
                    mDatabind.subtitleView.reset()
                    mDatabind.subtitleView.setSubtitlePath(mViewModel.series.get()!!.subtitleFileUrl)
                }, 1000)
        } else if (!isPlaying && mDatabind.playPauseIv.isPlaying) {
            mDatabind.playPauseIv.pause()
            mDanmakuView?.pause()
            mDatabind.subtitleView.visibility = View.GONE
        }
    }

    fun updateMode(isChange: Boolean) {
        // play_mode_view passes true here.
        mDatabind.playModeView.updatePlayMode(isChange)
    }

    private fun showQuestionDialog() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .enableDrag(false)
            .asCustom(
                QuestionSubmitPopup(
                    this,
                    "3", "play"
                )
            )
            .show()
    }

    /**
     * Play, previous, next and the ad entry require login, and open LoginActivity otherwise.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.playPauseIv -> {
                if (CacheUtil.isLogin()) {
                    PlayManager.playPause()
                }else{
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this,LoginActivity::class.java))
                }

            }
            R.id.play_mode_view -> {
                updateMode(true)
            }
            R.id.previous_view -> {
                if (CacheUtil.isLogin()) {
                    val position = PlayManager.position()
                    // Mode 0 checks the neighbouring episode before moving, and the index wraps,
                    // e.g. with 10 episodes, previous from 0 is 9. This relies on the queue index
                    // matching the adapter index, as addLocalPlayList builds it. Mode 1 moves
                    // without a check, and other modes do nothing.
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        val prevPosition =
                            if (position == 0) dramaSeriesAdapter.data.size - 1 else position - 1
                        val bean = dramaSeriesAdapter.data[prevPosition]
                        // A locked neighbour opens the purchase flow through chooseSeriesV2
                        // instead of moving.
                        if (bean.isAllowPlay){
                            requestHomeModel.dramaCommentList(true, bean.dramaSeriesId?:"")
                            PlayManager.prev()
                        }else{
                            //购买单集
                            chooseSeriesV2(bean,prevPosition+1)
                        }
                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.prev()
                    }
                }else{
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this,LoginActivity::class.java))
                }

            }
            R.id.next_view -> {
                if (CacheUtil.isLogin()) {
                    val position = PlayManager.position()
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        val prevPosition =
                            if (position == dramaSeriesAdapter.data.size - 1) 0 else position + 1
                        val bean = dramaSeriesAdapter.data[prevPosition]
                        if (bean.isAllowPlay){
                            requestHomeModel.dramaCommentList(true, bean.dramaSeriesId?:"")
                            PlayManager.next()
                        }else{
                            //购买单集
                            chooseSeriesV2(bean,prevPosition+1)
                        }

                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.next()
                    }
                }else{
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this,LoginActivity::class.java))
                }

            }

            R.id.ll_upload_question -> {
                showQuestionDialog()

            }
            R.id.btn_send -> {
                // Bullet input opens only while playing.
                if (PlayManager.isPlaying()) {
                    showSendPop()
                }

            }
            R.id.tv_ad -> {
                if(CacheUtil.isLogin()){
                    showDurationTips()
                }else{
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this,LoginActivity::class.java))
                }
            }

            R.id.back_view -> {
                if (PlayManager.isPlaying()) {
                    val curPosition = mDatabind.progressSb.progress
                    // Steps back 15 seconds only past the 15000 ms mark, e.g. 20000 seeks to 5000
                    // and 10000 does nothing. The bullet layer seeks to the same time.
                    if ((curPosition > 15000)) {
                        PlayManager.seekTo(curPosition - 15000)
                        mDanmakuView?.seekTo((curPosition - 15000).toLong())
                    }
                }
            }
            R.id.forward_view -> {
                if (PlayManager.isPlaying()) {
                    val curPosition = mDatabind.progressSb.progress
                    // No bound is applied here, e.g. 170000 asks for 185000 whatever the duration.
                    PlayManager.seekTo(curPosition + 15000)
                    mDanmakuView?.seekTo((curPosition + 15000).toLong())
                }
            }

            R.id.btn_speed -> {
            }
            R.id.btn_time -> {
                showCountDownPopup()
            }
            R.id.iv_dm -> {
                // Hiding bullets also hides the send button; the bullet view itself keeps running.
                if (isDmOpen) {
                    mDatabind.ivDm.setImageResource(R.drawable.ic_dm_close)
                    mDatabind.danmakuView.visibility = View.GONE
                    mDatabind.btnSend.visibility = View.GONE
                    isDmOpen = false
                } else {
                    mDatabind.ivDm.setImageResource(R.drawable.ic_dm_open)
                    mDatabind.danmakuView.visibility = View.VISIBLE
                    mDatabind.btnSend.visibility = View.VISIBLE
                    isDmOpen = true
                }
            }
            R.id.tv_more -> {
                showSeriesPop()
            }

            R.id.iv_share -> {
                // Loading is shown before the poster request.
                showLoading("")
                requestInviteModel.generatePosterImage(dramaId)

            }
            R.id.btn_collect -> {
                requestHomeModel.saveOrCancelCollect(dramaId)
            }
            R.id.tv_like_more -> {
                requestHomeModel.dramaAllList(
                    true,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    12,
                    true
                )
            }
            // The two tabs exclude each other: each shows its own header, list and extras and
            // hides the other's.
            R.id.btn_like -> {
                mDatabind.vTab1.visibility = View.VISIBLE
                mDatabind.rvLike.visibility = View.VISIBLE
                mDatabind.tvLikeMore.visibility = View.VISIBLE
                mDatabind.vTab2.visibility = View.GONE
                mDatabind.rvComment.visibility = View.GONE
                mDatabind.vCommentMore.visibility = View.GONE
                mDatabind.vSendComment.visibility = View.GONE
            }
            R.id.btn_comment -> {
                mDatabind.vTab1.visibility = View.GONE
                mDatabind.rvLike.visibility = View.GONE
                mDatabind.tvLikeMore.visibility = View.GONE
                mDatabind.vTab2.visibility = View.VISIBLE
                mDatabind.rvComment.visibility = View.VISIBLE
                mDatabind.vCommentMore.visibility = View.VISIBLE
                mDatabind.vSendComment.visibility = View.VISIBLE

            }
            // Hot order passes "0" and time order passes "1" to the comment request, which
            // restarts from the first page. The chosen label is highlighted.
            R.id.tv_comment_hot -> {
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_ff4374))
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                requestHomeModel.dramaCommentList(true, dramaSeriesId, "0")
            }
            R.id.tv_comment_time -> {
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_ff4374))
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                requestHomeModel.dramaCommentList(true, dramaSeriesId, "1")
            }
            R.id.v_send_comment -> {
                // A new comment, type 0, on the current episode.
                showCommentPop(dramaSeriesId, "", "", 0)
            }
            R.id.btn_change -> {
                // Line switching is offered only to identities "2" and "3".
                if (CacheUtil.getMemberIdentity() == "2" || CacheUtil.getMemberIdentity() == "3") {
                    showPlayPathPop()
                } else {
                    ToastUtils.showShort("VIP可以切换线路")
                }
            }

            R.id.cl_vip -> {
                startActivity(
                    Intent(this, VipBuyActivity::class.java).putExtra("type", "VIP")
                        .putExtra("status", "1")
                )
            }
        }
    }

    fun showPlayPathPop() {
        val playPath = CacheUtil.getPlayPath()
        val popup = PlayPathPopup(this,if(playPath==1)  1f else 2f)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = { it ->
            if(it.valueF == 1f){
                CacheUtil.setPlayPath(1)
            }else{
                CacheUtil.setPlayPath(2)
            }
            mDatabind.tvChange.text = it.name
            // A playable episode rebuilds the queue so the new line's URLs take effect. Other
            // cases go through chooseSeriesV2.
            val bean = dramaSeriesAdapter.data[playPosition]
            if (CacheUtil.isLogin() && bean.isAllowPlay) {
                pid = bean.dramaId!! + bean.name
                dramaSeriesId = bean.dramaSeriesId!!
                addLocalPlayList()
            } else {
                chooseSeriesV2(bean,playPosition+1)
            }
        }
    }


    /**
     * Empty input is dropped. Input over 50 characters is cut to its first 50 with a toast, e.g.
     * 60 characters send 50. Type 0 posts a new comment on dramaSeriesId, type 1 replies to
     * commentId, and other types send nothing.
     */
    fun showCommentPop(dramaSeriesId: String = "", str: String = "", commentId: String = "", type: Int) {
        val popup = InputCommentEditPopup(
            this,
            str
        )
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = { it ->
            if (it.isNotEmpty()) {
                var content = it
                if (it.length > 50) {
                    content = it.substring(0, 50)
                    ToastUtils.showShort("输入内容超过最大限制字数")
                }
                if (type == 0) {  //新增评论
                    DramaSeriesPlay2ActivityCommentSender(type, this, dramaSeriesId, commentId)(content)
                } else if (type == 1) { //回复评论
                    // When replying, the truncated text is sent whether or not the input contains
                    // the reply prefix.
                    if (it.contains("回复")) {
                        DramaSeriesPlay2ActivityCommentSender(type, this, dramaSeriesId, commentId)(content)
                    } else {
                        DramaSeriesPlay2ActivityCommentSender(type, this, dramaSeriesId, commentId)(content)
                    }

                }
            }
        }
    }

    fun showCommentDelPopup(commentId: String) {
        val popup = CommentDelPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // Deletion is requested only when the popup confirms; its result then triggers a comment
        // reload.
        popup.positiveCallBack = { it ->
            requestHomeModel.deleteComment(commentId)
        }
    }

    fun showCountDownPopup() {
        val popup = CountDownPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // After the timer is set, the icon is refreshed from MainActivity.countDownTime, just as
        // onResume does.
        popup.positiveCallBack = { it ->
            mDatabind.ivTimeDown.setImageResource(if (MainActivity.countDownTime > 0) R.drawable.ic_time_down_img1 else R.drawable.ic_time_down_img)
        }
    }

    /**
     * Hands the popup the adapter's own list cast to ArrayList, plus the total, identity and title
     * text. Choosing an episode finds its index with indexOf, which depends on the bean's
     * equality, and passes index + 1 as the episode number.
     */
    fun showSeriesPop() {
        val pop = SeriesListBottomPop(
            this,
            dramaSeriesAdapter.data as ArrayList<RadioDramaSeriesBean>,
            mDatabind.tvTotal.text.toString(),
            memberIdentity,
            mDatabind.tvTitle.text.toString()
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
        pop.positiveCallBack = { it ->
            playPosition = dramaSeriesAdapter.data.indexOf(it)
            chooseSeriesV2(it,dramaSeriesAdapter.data.indexOf(it)+1)
        }
        // Download from the popup follows the same dedupe, save and permission steps as
        // downLoadTipsDialog.
        pop.downCallBack = {
            val bean = downDramaList.firstOrNull { item ->
                item.dramaSeriesId == it.dramaSeriesId
            }
            if (bean == null) {
                downDramaList.add(it)
                saveDownDramaToLocal(it)
                for (item in dramaSeriesAdapter.data) {
                    if (it.dramaSeriesId == item.dramaSeriesId) {
                        it.downStatus = 1
                    }
                }
                dramaSeriesAdapter.notifyDataSetChanged()
                if (!isDownLoading) {
                    getReadPermission()
                }
            } else {
                ToastUtils.showShort("已添加到下载队列")
            }
        }
        pop.buyVipCallBack = { radioDramaSeriesBean: RadioDramaSeriesBean, i: Int ->
            showBuySingle(radioDramaSeriesBean,i)
        }
    }

    /**
     * Speed changes only on API 23 and above, and only while playing. It is applied after 700 ms,
     * and the label is updated only if setSpeed reports success.
     */
    fun showSpeedPop(speed: Float) {
        val popup = SpeedPopup(
            this,
            speed
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = { it ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PlayManager.isPlaying()) {
                    mDatabind.tvSpeed.postDelayed({
                        if (MusicPlayerService.getInstance().setSpeed(it.valueF)) {
                            mDatabind.tvSpeed.text = "${it.valueF}倍"
                        }
                    }, 700)
                }
            }
        }
    }

    fun showSendPop() {
        val popup = InputEditPopup(
            this
        )
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = { it ->
            content = it
            requestHomeModel.sendBarrage(
                content,
                dramaSeriesId,
                (mDatabind.progressSb.progress / 1000).toString()
            )
        }
    }

    /**
     * Unregisters from progress updates, destroys the subtitle view, cancels job, and releases the
     * bullet view. Nulling mDanmakuView turns later safe calls into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicPlayerService.removeProgressListener(this)
        mDatabind.subtitleView.destroy()
        if (job != null) {
            isUserCanale = true
            job?.cancel()
        }
        if (mDanmakuView != null) {
            mDanmakuView?.release()
            mDanmakuView = null
        }

    }

    /**
     * Releases the bullet view after the default back handling; the null check keeps onDestroy
     * from releasing it a second time.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (mDanmakuView != null) {
            mDanmakuView?.release()
            mDanmakuView = null
        }
    }

    /**
     * max is set before progress because a SeekBar clamps progress to its current max, e.g. 200000
     * for a new episode would otherwise be cut to an old max of 180000. Values are milliseconds
     * narrowed to Int.
     */
    override fun onProgressUpdate(progress: Long, max: Long) {
        currentProgress = progress
        mDatabind.progressSb.max = max.toInt()
        mDatabind.progressSb.progress = progress.toInt()
        mDatabind.progressTv.text = FormatUtil.formatTime(progress)
        mDatabind.durationTv.text = FormatUtil.formatTime(max)
        mDatabind.tvPb2.text = FormatUtil.formatTime(max)
        mBarrageList.forEach {
        }
    }






    /**
     * Whole-drama purchase. It counts the episodes not allowed to play and sums their price from
     * the stored detail, which must already be loaded with a non-null dramaSeriesList.
     */
    fun showBuyDramaPopup() {
        val popup = BuyDramaBottomPopup(
            this,
            buyAll,
            mDatabind.tvTitle.text.toString(),
            coverImgUrl,
            getPayDramaAmount(mViewModel.detail.get()!!.dramaSeriesList!!),
            getAllZhudouPrice(mViewModel.detail.get()!!.dramaSeriesList!!),
            mlistenPermission
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // Callback value "1" opens BambooBuyActivity. Anything else orders the whole drama with an
        // empty episode id.
        popup.buyZhudouCallBack = {
            if (it == "1") {
                startActivity(
                    Intent(this, BambooBuyActivity::class.java)
                )
            } else {
                requestHomeModel.dramaPlaceOrder("",dramaId)
            }
        }
        popup.openVipCallBack = {
            var str = ""
            var type = ""
            when (mlistenPermission) {
                1 -> {
                    str = "VIP"
                    type = "0"
                }
                2 -> {
                    str = "SVIP"
                    type = "1"
                }
            }

            startActivity(
                Intent(this, VipBuyActivity::class.java).putExtra("type", str)
                    .putExtra("status", type)
            )
        }
    }

    /**
     * dramaNub is the 1-based number, passed as the popup's count argument. The price comes from
     * this one episode, so a playable episode yields 0.
     */
    fun showBuySingle(seriesBean: RadioDramaSeriesBean,dramaNub:Int) {
        val popup = BuyDramaBottomPopup(
            this,
            buySingle,
            mDatabind.tvTitle.text.toString(),
            coverImgUrl,
            dramaNub,
            getAllZhudouPrice(arrayListOf(seriesBean)),
            mlistenPermission
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.buyZhudouCallBack = {
            if (it == "1") {
                startActivity(
                    Intent(this, BambooBuyActivity::class.java)
                )
            } else {
                // Single orders send the episode id with an empty drama id, the reverse of the
                // whole-drama order.
                val dramaSeriesId = seriesBean.dramaSeriesId
                requestHomeModel.dramaPlaceOrder(dramaSeriesId!!,"")
            }
        }
        // Unlock sends only dramaSeriesId; a true unlockDramaResult then reloads the drama detail.
        popup.jiesuoCallBack = {
            val map = HashMap<String, String>()
            map["dramaSeriesId"] = seriesBean.dramaSeriesId ?: ""
            requestHomeModel.unlockDrama(map)
        }
        popup.openVipCallBack = {
            var str = ""
            var type = ""
            when (mlistenPermission) {
                1 -> {
                    str = "VIP"
                    type = "0"
                }
                2 -> {
                    str = "SVIP"
                    type = "1"
                }
            }

            startActivity(
                Intent(this, VipBuyActivity::class.java).putExtra("type", str)
                    .putExtra("status", type)
            )
        }
    }

    private fun getAllZhudouPrice(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Double {
        if (dramaSeriesList == null) return 0.0
        val list = ArrayList<RadioDramaSeriesBean>()
        for (item in dramaSeriesList) {
            if (!item.isAllowPlay) {
                list.add(item)
            }
        }
        var sumPrice = 0.0
        for (item in list) {
            val price = item.price ?: "0.0"
            sumPrice += price.toDouble() * 100
        }
        return sumPrice
    }


    /**
     * Number of episodes not allowed to play; a null list gives 0.
     */
    private fun getPayDramaAmount(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Int {
        if (dramaSeriesList == null) return 0
        val list = ArrayList<RadioDramaSeriesBean>()
        for (item in dramaSeriesList) {
            if (!item.isAllowPlay) {
                list.add(item)
            }
        }
        return list.size
    }


    /**
     * True for a null or empty list; false as soon as one episode is not allowed to play.
     */
    private fun isAllFree(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Boolean {
        if (dramaSeriesList == null) return true
        for (i in dramaSeriesList) {
            if (!i.isAllowPlay) {
                return false
            }
        }
        return true
    }


    /**
     * Builds a right-to-left bullet, and returns quietly while the context, its factory or the
     * view is missing.
     */
    internal fun addDanmaku(islive: Boolean, barrageBean: BarrageBean) {
        val danmaku = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku == null || mDanmakuView == null) {
            return
        }
        danmaku.text = barrageBean.content
        danmaku.padding = 2
        danmaku.priority = 0
        danmaku.isLive = islive
        // bulletScreenTime is in seconds, e.g. 83 places the bullet at 83000 ms on the view's
        // timeline.
        danmaku.time = barrageBean.bulletScreenTime * 1000L
        danmaku.textSize = 36F
        danmaku.textColor = Color.WHITE
        mDanmakuView?.addDanmaku(danmaku)
    }



    override fun initData() {

    }

    /**
     * Multiplies by the font scale and adds 0.5 without truncating, e.g. 12 at scaledDensity 2
     * returns 24.5. Callers must drop the fraction themselves to get rounding.
     */
    fun sp2px(spValue: Float): Float {
        val fontScale = resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }


    /**
     * Binds each label string to tv_tag; the drama detail observer fills it from
     * dramaLabelNameList.
     */
    class DramaTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drama_tag_layout1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_tag, item)


        }

    }
}
