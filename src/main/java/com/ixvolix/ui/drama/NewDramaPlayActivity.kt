/*
 * Drives an episode player screen. It loads one episode's details by the id passed in the
 * launching intent, mirrors playback progress from MusicPlayerService onto a seek bar and a
 * danmaku overlay, and sends taps to PlayManager and to pop-ups. Network results arrive as
 * LiveData observed in createObserver, where parseState hands each success or error to a handler
 * built with this activity, so those handlers and the methods here share state such as dramaId,
 * dramaSeriesId and dramaSeriesList. Order matters: initView registers the progress listener and
 * requests the episode detail, and initDanmuku prepares the overlay, whose prepared callback
 * requests the barrages; onDestroy unregisters the listener and releases the overlay. Seek bar
 * values, player positions and danmaku times are all handled as milliseconds.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.databinding.NewDramaPlayLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.view.pop.CommentListPopup
import com.ixvolix.view.pop.CountDownPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.SeriesListBottomPop
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.view.pop.SpeedPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils
import kotlin.jvm.internal.Ref

/**
 * Serves as the click handler for the bound layout through mDatabind.click, and as a
 * PlayProgressListener that MusicPlayerService calls with position and duration while registered.
 */
class NewDramaPlayActivity : BaseActivity<BaseViewModel, NewDramaPlayLayoutBinding>(),
    View.OnClickListener, PlayProgressListener {
    /**
     * Created lazily by the NewDramaPlayRequestHomeFactory initializer, so the first access in
     * initView builds it.
     */
    internal val requestHomeModel: RequestHomeModel by lazy(NewDramaPlayRequestHomeFactory)
    private val requestInviteModel: RequestInviteModel by lazy(NewDramaPlayRequestInviteFactory)
    /**
     * Id of the episode now shown. It starts from the intent extra and is replaced on track
     * changes, on a choice in the series pop-up and when chooseSeriesV2 builds a new queue.
     * Barrage, comment and send requests read it.
     */
    private var dramaSeriesId = ""
    /**
     * Empty until the series detail result fills it, so collect, subscribe, share and pay-refresh
     * calls made before then send an empty id.
     */
    internal var dramaId = ""
    internal var radioDramaSeriesBean: RadioDramaSeriesBean? = null
    internal var coverImgUrl = ""
    /**
     * Episode list in display order. Next and previous treat PlayManager.position() as an index
     * into it, which matches the queue that addLocalPlayList builds in the same order.
     */
    internal val dramaSeriesList = ArrayList<RadioDramaSeriesBean>()
    /**
     * Passed to SeriesListBottomPop plus one, so the default of -1 reaches the pop-up as 0.
     */
    internal var mlistenPermission = -1
    internal var totalSeriesStr = ""//全部集数
    internal var dramaStatus = "0"
    /**
     * Set to the bound view in initDanmuku and nulled on destroy or back, after which every ?.
     * call on it does nothing.
     */
    internal var mDanmakuView: IDanmakuView? = null
    private var mContext: DanmakuContext? = null
    var mBarrageList = ArrayList<BarrageBean>()
    /**
     * Handed to prepare; barrages are then added one at a time through addDanmaku rather than
     * parsed in bulk.
     */
    private val parser: BaseDanmakuParser = NewDramaPlayParser()
    var buySingle = 0
    var buyAll = 1
    /**
     * Stays true until the first progress update with a non-zero position, which schedules the
     * one-time position marker.
     */
    private var isFirstComing = true
    /**
     * Tracks whether the overlay, its backdrop and the send button are shown; iv_dm flips it.
     */
    private var isDmOpen = true
    /**
     * Text of the last barrage the user submitted, set in the send pop-up callback.
     */
    internal var content = ""
    /**
     * Playlist key built in chooseSeriesV2 from the drama id and episode name, then passed to
     * PlayManager.play in addLocalPlayList, so it must be set before that call.
     */
    private var pid = ""
    /**
     * Last known position in milliseconds, written by both the seek bar listener and
     * onProgressUpdate.
     */
    private var currentProgress = 0L

    /**
     * Reads the episode id before anything that needs it: the detail request here and the barrage
     * request fired later from the danmaku prepared callback both use dramaSeriesId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .titleBar(mDatabind.clToolbar)
            .init()
        mDatabind.click = this
        // A missing extra becomes an empty string, which is still sent to dramaSeriesDetail.
        dramaSeriesId = intent.getStringExtra("dramaSeriesId")?:""
        // Paired with removeProgressListener in onDestroy; the service calls onProgressUpdate for
        // as long as this activity is registered.
        MusicPlayerService.addProgressListener(this)
        mDatabind.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for user drags and also for the programmatic progress sets in
                // onProgressUpdate, so tvPb1 follows playback either way.
                currentProgress = progress.toLong()
                mDatabind.tvPb1.text = FormatUtil.formatTime(progress.toLong())
                // Only user drags move the danmaku timeline; programmatic updates during playback
                // leave it alone.
                if (fromUser) {
                    mDanmakuView?.seekTo(progress.toLong())//弹幕进度跟随seekbar拖动同步
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The time bubble is visible only while a finger is on the bar.
                mDatabind.vPbTime.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mDatabind.vPbTime.visibility = View.GONE
                // The player seeks once, on release, to the final thumb value rather than on every
                // drag step; dragging from 10000 to 70000 ms issues a single seekTo(70000).
                seekBar?.let { PlayManager.seekTo(it.progress) }
            }
        })
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)
        initDanmuku()
    }

    /**
     * Both branches write the same views; the first branch also watches for the first non-zero
     * position to place the resume marker once. Updates at 0 while the player prepares keep
     * isFirstComing true.
     */
    override fun onProgressUpdate(progress: Long, max: Long) {
        currentProgress = progress
        if (isFirstComing) {
            // The Long duration is narrowed to Int because SeekBar max and progress are Int.
            mDatabind.progressSb.max = max.toInt()
            mDatabind.progressSb.progress = progress.toInt()
            mDatabind.progressTv.text = FormatUtil.formatTime(progress)
            mDatabind.durationTv.text = FormatUtil.formatTime(max)
            mDatabind.tvPb2.text = FormatUtil.formatTime(max)
            if (progress != 0L) {
                isFirstComing = false
                // Waits one second for play state to settle; if the play button already shows
                // playing by then, no marker is shown.
                mDatabind.playPauseIv.postDelayed({
                    if (!mDatabind.playPauseIv.isPlaying) {
                        resetXy(progress, max)
                    }
                }, 1000)
            }
        } else {
            mDatabind.progressSb.max = max.toInt()
            mDatabind.progressSb.progress = progress.toInt()
            mDatabind.progressTv.text = FormatUtil.formatTime(progress)
            mDatabind.durationTv.text = FormatUtil.formatTime(max)
            mDatabind.tvPb2.text = FormatUtil.formatTime(max)
        }
    }


    /**
     * Places ivCurrentPos above the seek bar thumb through constraint margins. x is the thumb
     * position minus 25 dp and y is the bar's top minus 44 dp, both measured from the start and
     * top of clRoot.
     */
    private fun resetXy(progress: Long, max: Long) {
        val totalW = mDatabind.progressSb.width.toFloat()
        val left = (totalW * (progress.toFloat() / max)).toInt()
        Log.e("-----progress", "${progress.toFloat()},x=$left")
        val op = BitmapFactory.Options()
        val bitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.seekbar_current_pos_icon, op)
        val bw = op.outWidth
        val x =
            getThumbPosition(mDatabind.progressSb).x - DensityUtil.dip2px(this, 25f)
        val y =
            (mDatabind.progressSb.y - DensityUtil.dip2px(this, 44f)).toFloat()
        mDatabind.ivCurrentPos.visibility = View.VISIBLE
        // Cloning first keeps every other constraint in clRoot; applyTo then commits only the two
        // changed connections for the marker.
        var set = ConstraintSet()
        set.clone(mDatabind.clRoot)
        val marginLeft = x
        set.connect(
            R.id.iv_current_pos,
            ConstraintSet.START,
            R.id.cl_root,
            ConstraintSet.START,
            marginLeft
        )
        val marginTop = y
        set.connect(
            R.id.iv_current_pos,
            ConstraintSet.TOP,
            R.id.cl_root,
            ConstraintSet.TOP,
            marginTop.toInt()
        )
        set.applyTo(mDatabind.clRoot)
    }

    /**
     * Derives the thumb's left edge from the progress ratio. Requires max above zero, since the
     * integer division by max throws on zero. Example: width 600, progress 30000, max 120000 gives
     * 150; thumbOffset 20 serves as both padding and thumb width, so 150 + 20 − 10 = 160.
     */
    fun getThumbXPosition(seekBar: SeekBar): Int {
        val pos = seekBar.progress
        val max = seekBar.max
        var padding = 0
        var thumbWidth = seekBar.thumbOffset
        // When thumbOffset is zero, the drawable's intrinsic width stands in as the thumb width.
        if (thumbWidth == 0) {
            val thumb = seekBar.thumb
            if (thumb != null) thumbWidth = thumb.intrinsicWidth
        }
        val width = seekBar.width
        var thumbXPos = width * pos / max
        if (Build.VERSION.SDK_INT >= 16) {
            padding = seekBar.thumbOffset
        }
        thumbXPos += padding
        if (thumbWidth > 0) {
            thumbXPos -= thumbWidth / 2
        }
        return thumbXPos
    }

    /**
     * Uses the track width minus start and end padding and a whole-number percent, so the result
     * moves in 1% steps. Example: width 1000 with 40 padding each side gives 920; progress 30000
     * of 120000 gives 25; offset 20 and a 40 px thumb give 20 + 230 − 20 = 230. Returns (0, 0)
     * when there is no thumb or it has no width.
     */
    fun getThumbPosition(seekBar: SeekBar): Point {
        val offset = seekBar.thumbOffset
        val thumb = seekBar.thumb

        return if (thumb != null && thumb.intrinsicWidth != 0) {
            val width = seekBar.width - seekBar.paddingStart - seekBar.paddingEnd
            val percent = seekBar.progress * 100 / seekBar.max
            Point(
                (offset + (width / 100f * percent).toInt() - thumb.intrinsicWidth / 2f).toInt(), 0
            )
        } else {
            Point(0, 0)
        }
    }

    /**
     * Refreshes the timer label and the collect state, then resumes the overlay only when it is
     * prepared, paused and the play button shows playing.
     */
    override fun onResume() {
        super.onResume()
        // Mirrors positiveCallBack in showCountDownPopup, so the label is right after returning
        // from other screens.
        if (MainActivity.countDownTime > 0) {
            mDatabind.tvDingshiTime.visibility = View.VISIBLE
            mDatabind.tvDingshiTime.text =
                FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
        } else {
            mDatabind.tvDingshiTime.visibility = View.GONE
        }
        requestHomeModel.collectQuery(dramaId)
        mDanmakuView?.let {
            // This return leaves onResume itself; it is the last step, so nothing else is skipped.
            if (!it.isPrepared || !it.isPaused) return
            if (mDatabind.playPauseIv.isPlaying) {
                it.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mDanmakuView?.let {
            // Pausing an overlay that is not yet prepared is skipped.
            if (!it.isPrepared) return
            it.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before releasing views, so no later progress callback reaches this activity.
        MusicPlayerService.removeProgressListener(this)
        mDatabind.subtitleView.destroy()
        // Nulling the field after release turns the remaining ?. calls into no-ops.
        mDanmakuView?.release()
        mDanmakuView = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Releases early on back; the later onDestroy finds the field null and skips a second
        // release.
        mDanmakuView?.release()
        mDanmakuView = null
    }

    override fun initData() {
    }

    /**
     * Configures the overlay: stroked text, no merging of duplicates, a 1.2 speed and text scale,
     * at most 5 rows of scrolling items, overlap prevention for scrolling and top items, and a 40
     * margin. The same context later supplies the danmaku factory used by addDanmaku.
     */
    private fun initDanmuku() {
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmakuView = mDatabind.danmakuView
        mContext = DanmakuContext.create()
        mContext?.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)//设置弹幕样式为描边
            ?.setDuplicateMergingEnabled(false)//设置是否启用合并重复弹幕
            ?.setScrollSpeedFactor(1.2f)//设置弹幕滚动速度系数,只对滚动弹幕有效
            ?.setScaleTextSize(1.2f)      //设置字体缩放
            ?.setMaximumLines(maxLinesPair)
            ?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku) {}
            // Barrages are requested only once the view is ready to accept them.
            override fun prepared() {
                requestHomeModel.getBarrageList(dramaSeriesId)
            }
        })
        mDanmakuView?.prepare(parser, mContext)
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * Wires every LiveData result: parseState passes success to the first handler and errors to
     * the second, and most error paths also show the server's message as a toast.
     */
    override fun createObserver() {
        eventViewModel.paySuccess.observeInActivity(this){
            if(it){
                // Reloads the drama detail for the current dramaId after a payment success event.
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        eventViewModel.dramaSeekbarProgressEvent.observe(this) {
        }
        requestHomeModel.dramaSeriesDetailResult.observe(this) { resultState ->
            parseState(resultState, {
                // Set before the handler runs, so it and later collect, subscribe and share calls
                // use the drama id from this detail.
                dramaId = it.dramaId ?: ""
                // Shows cover and names, asks the drama detail and stores the episode.
                DramaSeriesHandler(this)(it)
            }, NewDramaPlaySeriesErrorHandler(this))
        }
        requestHomeModel.dramaDetailResult.observe(this) { resultState ->
            parseState(resultState, DramaDetailHandler(this), {
                DramaDetailErrorHandler(it)
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.collectQueryResult.observe(this) { resultState ->
            parseState(resultState, DramaCollectStateHandler(this), DramaCollectErrorHandler(this))
        }
        // After a toggle, re-queries the collect state so the view ends up showing the state the
        // server reports.
        requestHomeModel.saveOrCancelCollectResult.observe(this) { resultState ->
            parseState(resultState, {
                DramaCollectToggleHandler(this)(it)
                requestHomeModel.collectQuery(dramaId)
            }, {
                DramaCollectToggleErrorHandler(it)
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestInviteModel.generatePosterImageData.observe(this) { resultState ->
            parseState(resultState, NewDramaPlayShareObserver(this), {
                NewDramaPlayShareErrorHandler(it)
                ToastUtils.showShort(it.errorMsg)
            })
        }
        // On a track change, shows the new episode's name if it is in dramaSeriesList, adopts its
        // id when non-null and loads that episode's barrages.
        eventViewModel.metaChangedEvent.observeInActivity(this) {
            // Matches the playing item's mid against the episode ids.
            val item = dramaSeriesList.firstOrNull { s -> s.dramaSeriesId == it.mid }
            if (item != null) {
                mDatabind.tvSetName.text = item.name
            }
            dramaSeriesId = it.mid ?: dramaSeriesId
            requestHomeModel.getBarrageList(it.mid!!)
        }
        requestHomeModel.getBarrageListResult.observe(this) { resultState ->
            parseState(resultState, NewDramaPlayBarrageObserver(this), {
                NewDramaPlayBarrageErrorHandler(it)
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.sendBarrageResult.observe(this) { resultState ->
            parseState(resultState, DramaDanmakuSeekHandler(this), DramaDanmakuErrorHandler)
        }
        // Shows loading until prepared, syncs play and pause only on real transitions, and draws
        // buffered progress.
        eventViewModel.statusChangedEvent.observeInActivity(this) {
            mDatabind.playPauseIv.setLoading(!it.isPrepared)
            updatePlayStatus(it.isPlaying)
            // Converts a buffer percent to bar units in Long so percent times max stays in range
            // before dividing; 40% of max 200000 gives 80000.
            mDatabind.progressSb.secondaryProgress = (it.percent.toLong() * mDatabind.progressSb.max / 100).toInt()
            LogUtils.debugInfo("StatusChangedEvent")
        }
        requestHomeModel.dramaResult.observe(this) { resultState ->
            parseState(resultState, DramaPlaceOrderHandler(this), {
                DramaPlaceOrderErrorHandler(it)
                ToastUtils.showShort(it.errorMsg)
            })
        }
        // Flips the subscribe button locally, then lets the handler react to the result.
        requestHomeModel.saveOrCancelSubscribeResult.observe(this) { resultState ->
            parseState(resultState, {
                mDatabind.tvDingyue.isSelected = !mDatabind.tvDingyue.isSelected
                DramaSubscribeHandler(this)(it)
            })
        }
        requestHomeModel.querySubscribeResult.observe(this) { resultState ->
            parseState(resultState, DramaSubscribeStateHandler(this))
        }
    }

    /**
     * Adds each barrage in list order as a non-live item.
     */
    internal fun setDanmuList(mList: List<BarrageBean>) {
        for (i in mList.indices) {
            addDanmaku(false, mList[i])
        }
    }

    /**
     * Returns silently when the danmaku context or view is missing, which is the case before
     * initDanmuku and after release.
     */
    internal fun addDanmaku(islive: Boolean, barrageBean: BarrageBean) {
        val danmaku = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku ?: return
        mDanmakuView ?: return
        danmaku.text = barrageBean.content
        danmaku.padding = 2
        danmaku.priority = 0 // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = islive
        // Barrage times come in seconds and the overlay works in milliseconds, so 12 becomes
        // 12000.
        danmaku.time = barrageBean.bulletScreenTime * 1000L
        danmaku.textSize = 36f
        danmaku.textColor = Color.WHITE
        mDanmakuView?.addDanmaku(danmaku)
    }

    /**
     * Acts only when the requested state differs from the button's, so repeated events with the
     * same state do not replay the animation or resume the overlay again. Subtitles are visible
     * only while playing.
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        if (isPlaying && !mDatabind.playPauseIv.isPlaying) {
            mDatabind.playPauseIv.play()
            mDanmakuView?.resume()
            mDatabind.subtitleView.visibility = View.VISIBLE
        } else if (!isPlaying && mDatabind.playPauseIv.isPlaying) {
            mDatabind.playPauseIv.pause()
            mDanmakuView?.pause()
            mDatabind.subtitleView.visibility = View.GONE
        }
    }

    fun updateMode(isChange: Boolean) {
        mDatabind.playModeView.updatePlayMode(isChange)
    }

    /**
     * Navigation, play and pop-up actions are gated on login where shown; skip and overlay actions
     * are not.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_return -> finish()
            // Needs login and a connected playback service. In play mode 0 it looks ahead to the
            // next episode, wrapping from the last to the first; in mode 1 it simply calls next.
            // Other modes do nothing.
            R.id.next_view -> {
                if (CacheUtil.isLogin()) {
                    if (!PlayManager.isPlaybackServiceConnected()) {
                        ToastUtils.showShort("初始化未完成")
                        return
                    }
                    val positionAt = PlayManager.position()
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        // Wraps at the end: with 10 episodes and position 9 the next index is 0,
                        // and with position 3 it is 4.
                        val dramaNub = if (positionAt == (dramaSeriesList.size - 1)) 0 else positionAt + 1
                        val item = dramaSeriesList.getOrNull(dramaNub) ?: return
                        // A locked episode goes through chooseSeriesV2 with a 1-based number
                        // instead of advancing the player.
                        if (item.isAllowPlay) {
                            PlayManager.next()
                        } else {
                            chooseSeriesV2(item, dramaNub + 1)
                        }
                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.next()
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.playPauseIv -> {
                // Any play or pause tap hides the resume marker placed by resetXy.
                mDatabind.ivCurrentPos.visibility = View.GONE
                if (CacheUtil.isLogin()) {
                    PlayManager.playPause()
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.previous_view -> {
                if (CacheUtil.isLogin()) {
                    if (!PlayManager.isPlaybackServiceConnected()) {
                        ToastUtils.showShort("初始化未完成")
                        return
                    }
                    val positionAt = PlayManager.position()
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        // The trailing − 1 applies to the whole if expression, so position 0 with
                        // 10 episodes wraps to 9 and position 4 gives 3.
                        val dramaNub = if (positionAt == 0) {
                            dramaSeriesList.size
                        } else {
                            positionAt
                        } - 1
                        val item = dramaSeriesList.getOrNull(dramaNub) ?: return
                        if (item.isAllowPlay) {
                            PlayManager.prev()
                        } else {
                            chooseSeriesV2(item, dramaNub + 1)
                        }
                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.prev()
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            // Only visibility and the icon change; the overlay is neither paused nor cleared.
            R.id.iv_dm -> {
                if (isDmOpen) {
                    mDatabind.ivDm.setImageResource(R.mipmap.new_drama_play_dm_close_icon)
                    mDatabind.danmakuView.visibility = View.GONE
                    mDatabind.viewDm.visibility = View.GONE
                    mDatabind.tvSendDm.visibility = View.GONE
                    isDmOpen = false
                    mDatabind.danmakuView.visibility = View.GONE
                } else {
                    mDatabind.ivDm.setImageResource(R.mipmap.new_drama_play_dm_open_icon)
                    mDatabind.danmakuView.visibility = View.VISIBLE
                    mDatabind.tvSendDm.visibility = View.VISIBLE
                    mDatabind.viewDm.visibility = View.VISIBLE
                    isDmOpen = true
                    mDatabind.danmakuView.visibility = View.VISIBLE
                }
            }
            // Jumps 15000 ms ahead, and only while playing; from 30000 the player and overlay both
            // seek to 45000.
            R.id.forward_view -> {
                if (PlayManager.isPlaying()) {
                    val progress = mDatabind.progressSb.progress + 1000 * 15
                    PlayManager.seekTo(progress)
                    mDanmakuView?.seekTo(progress.toLong())//弹幕进度跟随seekbar拖动同步
                }
            }
            R.id.back_view -> {
                // Requires more than 15000 ms played, so the target stays positive: 20000 goes to
                // 5000, and 15000 or less does nothing.
                if (PlayManager.isPlaying() && mDatabind.progressSb.progress > 1000 * 15) {
                    val progress = mDatabind.progressSb.progress - 1000 * 15
                    PlayManager.seekTo(progress)
                    mDanmakuView?.seekTo(progress.toLong())//弹幕进度跟随seekbar拖动同步
                }
            }
            R.id.tv_collect -> {
                requestHomeModel.saveOrCancelCollect(dramaId)
            }
            R.id.tv_comment -> {
                showCommentPopup()
            }
            R.id.tv_dingshi -> {
                showCountDownPopup()
            }
            R.id.tv_dingyue -> {
                val map = HashMap<String, String>()
                map["dramaId"] = dramaId
                requestHomeModel.saveOrCancelSubscribe(map)
            }
            R.id.tv_send_dm -> {
                // Sending needs playback running, because the barrage timestamp is taken from the
                // bar's current position.
                if (PlayManager.isPlaying()) {
                    showSendPop()
                }
            }
            R.id.iv_share -> {
                // The loading indicator started here stays up until the poster result is handled.
                showLoading("")
                requestInviteModel.generatePosterImage(dramaId)
            }
            R.id.iv_current_pos -> {
                mDatabind.ivCurrentPos.visibility = View.GONE
            }
            R.id.play_mode_view -> {
                updateMode(true)
            }
            // The play mode music button opens the episode list pop-up rather than changing modes.
            R.id.play_mode_music -> {
                showSeriesPop()
            }
        }
    }

    /**
     * Shows comments for the current episode id; the success listener is attached right after
     * show().
     */
    private fun showCommentPopup() {
        val commentListPopup = CommentListPopup(this, dramaSeriesId)
        XPopup.Builder(this)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true) //对于只用显示一次就销毁的对话框，可以调用这个方法，比如广告弹窗等
            .asCustom(commentListPopup).show()
        commentListPopup.commentSuccess = NewDramaPlayCommentPopupListener
    }

    fun showCountDownPopup() {
        val countDownPopup = CountDownPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只用显示一次就销毁的对话框，可以调用这个方法，比如广告弹窗等
            .asCustom(countDownPopup).show()
        // Updates the timer label the same way onResume does, once the user confirms a countdown.
        countDownPopup.positiveCallBack = {
            if (MainActivity.countDownTime > 0) {
                mDatabind.tvDingshiTime.visibility = View.VISIBLE
                mDatabind.tvDingshiTime.text = FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
            } else {
                mDatabind.tvDingshiTime.visibility = View.GONE
            }
        }
    }

    /**
     * Applies the chosen speed only if playback is running, after a 700 ms delay, and updates the
     * icon only when setSpeed reports success.
     */
    fun showSpeedPop(speed: Float) {
        val speedPopup = SpeedPopup(this, speed)
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(speedPopup).show()
        speedPopup.positiveCallBack = {
            if(PlayManager.isPlaying()){
                mDatabind.tvBeishu.postDelayed({
                    if(MusicPlayerService.getInstance().setSpeed(it.valueF)){
                        setSpeedIcon(it.valueF)
                    }
                },700)
            }
        }
    }


    /**
     * Matches exact float values for six speeds; any other value leaves the current icon
     * unchanged.
     */
    private fun setSpeedIcon(value: Float) {
        when (value) {
            0.5f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu05_icon),
                    null,
                    null
                );
            }
            2.0f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu20_icon),
                    null,
                    null
                );
            }
            1.75f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu175_icon),
                    null,
                    null
                );
            }
            1.5f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu15_icon),
                    null,
                    null
                );
            }
            1.25f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu125_icon),
                    null,
                    null
                );
            }
            1.0f -> {
                mDatabind.tvBeishu.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawable(R.mipmap.new_drama_play_beishu10_icon),
                    null,
                    null
                );
            }
        }
    }

    /**
     * Needs login. A playable episode plays from the current queue if its id is there; otherwise a
     * new queue is built from dramaSeriesList. A locked episode goes to showBuySingle with the
     * given 1-based number.
     */
    fun chooseSeriesV2(seriesBean: RadioDramaSeriesBean, position: Int) {
        var isContains = false
        var currentItemIndex = 0
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay) {
                requestHomeModel.dramaCommentList(true, seriesBean.dramaSeriesId ?: "")
                // Scans the whole queue, so when an id appears twice the last index wins.
                if (PlayManager.getPlayList() != null) {
                    for (i in 0 until PlayManager.getPlayList().size) {
                        val music = PlayManager.getPlayList()[i] as Music
                        if (music.mid == seriesBean.dramaSeriesId ?: "") {
                            isContains = true
                            currentItemIndex = i
                        }
                    }
                }
                if (isContains) {
                    // 已有listMusic数据
                    CacheUtil.savePosition(0)
                    PlayManager.play(currentItemIndex)
                } else {
                    // pid is set before addLocalPlayList needs it. That method locates the start
                    // index with the dramaSeriesId held before the assignment that follows it;
                    // showSeriesPop sets the id before calling here.
                    showLoading("")
                    pid = seriesBean.dramaId!! + seriesBean.name
                    requestHomeModel.addPlayList(seriesBean.dramaId!!)
                    addLocalPlayList()
                    dramaSeriesId = seriesBean.dramaSeriesId!!
                }
            } else {
                showBuySingle(seriesBean, position)
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }


    /**
     * Turns every episode into an online Music entry in list order, saves the list, and starts
     * playback with pid. The start index is the last episode whose id equals dramaSeriesId, or 0
     * if none does.
     */
    private fun addLocalPlayList() {
        val listMusic = ArrayList<Music>()
        val playPath = CacheUtil.getPlayPath()
        var currentPos = 0
        for (i in dramaSeriesList.indices) {
            if (dramaSeriesList[i].dramaSeriesId == dramaSeriesId) {
                currentPos = i
            }

            // Play path 1 uses the main url and any other value uses spareUrl.
            val url: String? = if (playPath == 1) {
                dramaSeriesList[i].url
            } else {
                dramaSeriesList[i].spareUrl
            }
            listMusic.add(
                    Music(
                        "online",
                        0,
                        dramaSeriesList[i].dramaSeriesId,
                        null,
                        dramaSeriesList[i].name,
                        null,
                        null,
                        null,
                        dramaSeriesList[i].dramaId,
                        0,
                        0,
                        false,
                        false,
                        url,
                        null,
                        dramaSeriesList[i].m3u8,
                        dramaSeriesList[i].coverImgUrl,
                        dramaSeriesList[i].coverImgUrl,
                        null,
                        0,
                        null,
                        0,
                        false,
                        false,
                        null,
                        0,
                        dramaSeriesList[i].listenPermission,
                        dramaSeriesList[i].isAllowPlay,
                        false,
                        false,
                        false,
                        0
                    )
            )
        }

        ObjectBox.saveMusicList(listMusic)
        PlayManager.play(currentPos, listMusic, pid)
        // Also closes the loading indicator that chooseSeriesV2 opened.
        MainActivity.isLoadPlayList = 1
        dismissLoading()
    }

    /**
     * Sums price × 100 over episodes that are not allowed to play; a null list gives 0 and a null
     * price adds 0. Locked prices 1.5 and 2 give 150 + 200 = 350.
     */
    private fun getAllZhudouPrice(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Double {
        var allPrice = 0.0
        if (dramaSeriesList == null) {
            return 0.0
        }
        for (i in dramaSeriesList.indices) {
            if (!dramaSeriesList[i].isAllowPlay) {

                allPrice += if (dramaSeriesList[i].price == null) {
                    "0.0".toDouble()
                } else {
                    dramaSeriesList[i].price?.toDouble()!! * 100
                }
            }
        }
        return allPrice
    }

    /**
     * Sends the typed text with the current position in whole seconds: 65432 ms is sent as "65".
     */
    fun showSendPop() {
        val inputEditPopup = InputEditPopup(this)
        XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).isDestroyOnDismiss(true).asCustom(inputEditPopup).show()
        inputEditPopup.positiveCallBack = {
            content = it
            requestHomeModel.sendBarrage(
                content,
                dramaSeriesId,
                (mDatabind.progressSb.progress / 1000).toString()
            )
        }
    }

    /**
     * Needs login; the pop-up gets the poster, share link, cover and drama name, and its close
     * callback receives the pop-up through a Ref holder.
     */
    fun showSharePop(picUrl: String,shareDramaUrl: String){
        if (CacheUtil.isLogin()) {
            var showShareImgPopup = ShowShareImgPopup(this, picUrl,shareDramaUrl, coverImgUrl, radioDramaSeriesBean?.dramaInfoVo?.name)
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(showShareImgPopup).show()
            showShareImgPopup.closeCallBack = NewDramaPlaySharePopDismisser(Ref.ObjectRef<ShowShareImgPopup?>().also { it.element = showShareImgPopup })
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }



    /**
     * Passes mlistenPermission plus one to the pop-up. On a pick it finds the episode's index (the
     * last match, 0 if none), shows its name and calls chooseSeriesV2 with the 1-based number.
     */
    fun showSeriesPop() {
        val seriesListBottomPop = SeriesListBottomPop(this, dramaSeriesList, totalSeriesStr, mlistenPermission + 1, "")
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(seriesListBottomPop).show()
        seriesListBottomPop.positiveCallBack = { data ->
            var dramaNub = 0
            for ((i, item) in dramaSeriesList.withIndex()) {
                if (data.dramaSeriesId == item.dramaSeriesId) {
                    dramaNub = i
                }
            }
            dramaSeriesId = data.dramaSeriesId ?: ""
            mDatabind.tvSetName.text = data.name
            chooseSeriesV2(data, dramaNub + 1)
        }
        seriesListBottomPop.downCallBack = NewDramaPlaySeriesPopListener
        seriesListBottomPop.buyVipCallBack = { radioDramaSeriesBean, i -> showBuySingle(radioDramaSeriesBean, i) }
    }

    fun showBuySingle(seriesBean: RadioDramaSeriesBean,dramaNub: Int){
    }

}
