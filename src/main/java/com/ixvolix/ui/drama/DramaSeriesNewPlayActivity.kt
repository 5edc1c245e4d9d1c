/*
 * Runs the playback screen for one podcast series: it asks for the series detail, the comment
 * count and the playback-line list, shows the episodes in a horizontal list, and mirrors player
 * progress on a seek bar. A danmaku view shows barrages timed to the audio. Socket "join" messages
 * wait in a queue and are animated one at a time. Click handlers cover play and pause, previous
 * and next with wrap-around, 15 s jumps, speed, downloads, and the VIP and buy popups.
 * dramaSeriesId, playPosition and isHandTouchSeek are shared by the progress callback, the
 * observers and the click paths. onDestroy undoes the listener, timers, forever-observer and
 * danmaku view set up in initView and createObserver.
 */
package com.ixvolix.ui.drama

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.CdnSelectList
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.SocketMessageBean
import com.ixvolix.bean.StatusChangedBean
import com.ixvolix.databinding.DramaNewPlayLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.PlayerEngineType
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.DramaSeriesNewAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FileUtils
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.RxTimer
import com.ixvolix.utils.SP
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.utils.SdkVersionUtils
import com.ixvolix.utils.SystemUtils
import com.ixvolix.utils.TimeUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.utils.permissionx.PermissionX
import com.ixvolix.view.pop.BuyDramaBottomPopup1
import com.ixvolix.view.pop.CommentListDialog
import com.ixvolix.view.pop.CountDownPopup
import com.ixvolix.view.pop.GetPermissionPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.view.pop.PlayerModelSuccessPopup
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.view.pop.SeriesListBottomPop
import com.ixvolix.view.pop.SpeedPopup
import com.ixvolix.view.pop.UpdatePlayChannelPopup
import com.ixvolix.view.pop.UpdatePlayerModelPopup
import com.ixvolix.viewmodel.music.DramaDetailModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup

import java.lang.reflect.Type

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * <pre>
 *     desc   : 播客 - 系列 -- 播放页
 * </pre>
 */
class DramaSeriesNewPlayActivity :
    BaseActivity<DramaDetailModel, DramaNewPlayLayoutBinding>(),
    View.OnClickListener,
    PlayProgressListener {

    /**
     * Episode the screen is working on. It starts from the intent extra and is overwritten by item
     * clicks, the series popup, previous/next and chooseSeriesV2. Barrage, comment and
     * send-barrage requests read it.
     */
    var dramaSeriesId: String = ""

    /**
     * Series-level id used for detail refresh, like and collect requests, and for finding the
     * history entry in ObjectBox's watch list.
     */
    var dramaId: String = ""

    /**
     * Built in chooseSeriesV2 as dramaId plus the episode name, then passed with a freshly built
     * list to PlayManager.play.
     */
    private var pid: String = ""

    var coverImgUrl: String = ""

    var content: String = ""

    /**
     * Passed to the series popup and stored in the year field of each saved download record.
     */
    var stateFlag: String = ""

    /**
     * Only the value 2 changes what showOpenVipDialog shows ("SVIP" instead of "VIP"); the raw
     * value is also handed to the buy popup.
     */
    var mlistenPermission: Int = -1 //vip权限类型，1：vip免费，2：svip免费 3：购买 4:能量

    /**
     * Replaced by the user-info result; the episode list is made visible only when it equals 1.
     */
    var memberIdentity: Int = 1 //1：普通用户 2：vip用户 3：Svip用户

    /**
     * Index of the playing episode. It usually points into dramaSeriesAdapter.data, but
     * chooseSeriesV2 sets it from PlayManager's play list, so both lists must keep the same order.
     * updatePlayStatus indexes the adapter with it, and the comment dialog and list scrolling also
     * use it.
     */
    var playPosition: Int = 0

    /**
     * 是否改变过线路
     */
    var isChangePlayChannel = false

    /**
     * The only write shown is the reset to false in onDestroy.
     */
    var requestUserInfo = false

    var radioDramaSeriesBean: RadioDramaSeriesBean? = null

    var radioDramaBean: RadioDramaBean? = null

    /**
     * Read from the "history" extra. While true, the first episode played resumes from the
     * watch-list time instead of 0; chooseSeriesV2 clears it after one use.
     */
    private var isFromHistory: Boolean = false

    internal val requestHomeModel: RequestHomeModel by lazy(DramaSeriesNewPlayRequestHomeModelFactory)

    internal val requestUserModel: RequestUserModel by lazy(DramaSeriesNewPlayRequestUserModelFactory)

    //系列集数适配器
    internal val dramaSeriesAdapter: DramaSeriesNewAdapter by lazy(DramaSeriesNewPlayDramaSeriesAdapterFactory)

    /**
     * Created in initView, restarted by setDanmuDingshi and cancelled in onDestroy.
     */
    var danmuRxTimer: RxTimer? = null

    /**
     * 按住滑动状态，避免与滑动进度条逻辑冲突
     */
    private var isHandTouchSeek: Boolean = false

    /**
     * Assigned in initDanmuku and set to null in onDestroy after release, so later safe calls
     * through it do nothing.
     */
    var mDanmakuView: IDanmakuView? = null

    private var mContext: DanmakuContext? = null

    private val parser: BaseDanmakuParser = DramaSeriesNewPlayDanmakuParser()

    /**
     * Registered with observeForever, so it outlives the activity's lifecycle unless onDestroy
     * removes it.
     */
    private val networkStatusObserver = Observer(IgnoreBoolean::invoke)

    /**
     * FIFO of "join" socket messages. Index 0 is the entry on screen; it is removed only when its
     * exit animation ends.
     */
    private val messageList = ArrayList<SocketMessageBean>()

    //弹幕数据
    internal val barrageList =
        ArrayList<BarrageBean>()

    private var rxTimer: RxTimer? = null

    /**
     * Latest progress from the player, stored even while a drag blocks the UI updates.
     */
    private var currentProgress: Long = 0L

    //控件距离底部的高度
    private var distanceBottom: Int = 0

    /**
     * translationX of the user-image group captured once after layout; every exit animation
     * restores it.
     */
    private var initialX: Float = 0f

    //可切换的线路
    val cdnList = arrayListOf<CdnSelectList>()

    /**
     * Starts at "1". The line popup replaces it; it is matched against each CdnSelectList.lineId
     * and sent to switchCdn.
     */
    var xianluId = "1"

    /**
     * Sets up the bars, list, seek bar, timers and danmaku, then fires the first detail, comment
     * and line requests. The progress listener added here must be removed in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val mImmersionBar: ImmersionBar = ImmersionBar.with(this, false)
        mImmersionBar.statusBarDarkFont(false)
        mImmersionBar.titleBar(mDatabind.toolbar)
        mImmersionBar.init()

        //设置规则
        mDatabind.rvSeries.init(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            dramaSeriesAdapter
        )

        // A missing extra becomes "", and that empty id is still sent to the detail and comment
        // requests below.
        dramaSeriesId = intent.getStringExtra("dramaSeriesId") ?: ""
        isFromHistory = intent.getBooleanExtra("history", false)

        mDatabind.toolbar.setContentInsetsAbsolute(0, 0)

        mDatabind.click = this

        //注册监听播放进度监听器
        MusicPlayerService.addProgressListener(this)

        // The series detail result, handled in createObserver, drives most later state.
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)

        // The comment-list result only fills tvCommentNum here.
        requestHomeModel.dramaCommentList(true, dramaSeriesId)

        // The danmaku view must be prepared before any barrage is added; addDanmaku checks
        // mContext and the view for null.
        initDanmuku()

        mDatabind.progressSb.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes from onProgressUpdate as well as user drags. Only user
            // drags raise isHandTouchSeek, so incoming progress cannot pull the thumb back
            // mid-drag.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mDatabind.tvPb.text =
                    FormatUtil.formatTime(progress.toLong()) + "/" + FormatUtil.formatTime(
                        seekBar?.max?.toLong() ?: 0
                    )
                if (fromUser) {
                    isHandTouchSeek = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mDatabind.tvPb.visibility = View.VISIBLE
            }

            // Player and danmaku are sent to the same position so barrages stay in step with the
            // audio. isHandTouchSeek is not cleared here; the seekbarCompleteEvent observer clears
            // it.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mDatabind.tvPb.visibility = View.GONE
                seekBar?.let {
                    val progress = seekBar.progress
                    LogUtils.debugInfo("=======onStopTrackingTouch", progress.toString())
                    PlayManager.seekTo(progress)
                    //弹幕处理
                    mDanmakuView?.seekTo(progress.toLong())
                }
            }

        })

        //item点击事件
        dramaSeriesAdapter.setNbOnItemClickListener { _, _, position ->
            dramaSeriesId = dramaSeriesAdapter.data[position].dramaSeriesId ?: ""
            // Set before chooseSeriesV2, which resets it and finds the index again. position + 1
            // is the 1-based episode number shown in the VIP and buy popups.
            playPosition = position
            chooseSeriesV2(dramaSeriesAdapter.data[position], position + 1)
        }

        // Only cancelled in onDestroy in this class.
        rxTimer = RxTimer()

        danmuRxTimer = RxTimer()

        //图片初始Y坐标
        mDatabind.ivImage.post {
            // The post defers measuring until layout is done. Example: screen height 2400 and
            // image top 900 give distanceBottom 1500.
            val location = IntArray(2)
            mDatabind.ivImage.getLocationOnScreen(location)

            //imageTop：图片顶部到屏幕顶部的距离
            val imageTop = location[1]

            val screenHeight = ScreenUtil.getScreenHeight(this)
            //计算控件Y坐标到屏幕底部的距离
            distanceBottom = screenHeight - imageTop

            LogUtils.debugInfo(
                "-----图片Y",
                "distance=$distanceBottom,imageTop=$imageTop,screenHeight=$screenHeight"
            )
        }

        //初始化用户图标的初始X坐标
        mDatabind.clUserImage.post {
            // Read after layout, so any translation from the layout is kept as the value to
            // restore.
            initialX = mDatabind.clUserImage.translationX
        }

        // The result fills cdnList through CdnListObserver, which the line popup then shows.
        requestHomeModel.getCdnList()

    }

    /**
     * Cancelling first keeps only one interval running. Each restart creates a new lock object
     * that is shared only with that callback.
     */
    internal fun setDanmuDingshi() {
        danmuRxTimer?.cancel()
        val lock = Any()
        // Every 50 ms the next batch of up to 100 barrages is handed to the danmaku view.
        danmuRxTimer?.interval(50, DanmuTimerCallback(lock, this))
    }

    /**
     * 获取当前播放进度
     * @param progress 当前进度
     * @param max 总进度
     */
    override fun onProgressUpdate(progress: Long, max: Long) {
        // Stored before the drag check so currentProgress always tracks the player.
        currentProgress = progress
        if (!isHandTouchSeek) {
            // Max is set before progress, so a progress larger than the old max is not clamped.
            mDatabind.progressSb.max = max.toInt()
            // toInt is safe up to Int.MAX_VALUE, 2147483647 ms, about 596 hours.
            mDatabind.progressSb.progress = progress.toInt()
            mDatabind.progressTv.text = FormatUtil.formatTime(progress)
            mDatabind.durationTv.text = FormatUtil.formatTime(max)
            mDatabind.tvPb.text =
                FormatUtil.formatTime(progress) + "/" + FormatUtil.formatTime(max)
        }
    }

    /**
     * 初始化弹幕
     */
    private fun initDanmuku() {

        // 设置最大显示行数
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        // Caps scrolling barrages at five rows; other types have no entry and keep the library's
        // default.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        // Maps the scroll and fix-top types to true for preventOverlapping below.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        //配置DanmakuView
        mDanmakuView = mDatabind.danmakuView
        //配置DanmakuContext
        mContext = DanmakuContext.create()
        // A SpannedCacheStuffer is used, the chain configures the shared context, and that context
        // goes to prepare on the view.
        mContext?.setCacheStuffer(SpannedCacheStuffer(), null) // 图文混排使用SpannedCacheStuffer
            ?.setDanmakuStyle(-1, 3f)
            ?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)
            ?.setScaleTextSize(1.2f)
            ?.setMaximumLines(maxLinesPair)
            ?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)
        //配置DrawHandler
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {

            }

            override fun drawingFinished() {

            }

            override fun danmakuShown(danmaku: BaseDanmaku) {

            }

            // start is called only once the view reports it is prepared; the prepare call below
            // triggers this.
            override fun prepared() {
                mDanmakuView?.start()
            }
        })
        mDanmakuView?.prepare(parser, mContext)
        // The drawing cache is enabled right after prepare.
        mDanmakuView?.enableDanmakuDrawingCache(true)
    }

    /**
     * 设置加人动画
     */
    private fun animation() {

        //用户头像view初始位置X坐标
        val location = IntArray(2)
        mDatabind.ivOne.getLocationOnScreen(location)
        // The screen x of ivOne is read when the animation starts, so it follows any layout change
        // since the last cycle.
        val endX: Float = location[0].toFloat()

        //设置平移动画
        val translationX = ObjectAnimator.ofFloat(mDatabind.clUserImage, "translationX", 0f, endX)

        //设置透明度动画
        val alpha = ObjectAnimator.ofFloat(mDatabind.clUserImage, "alpha", 1f, 0f)

        // 创建动画集合
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationX, alpha)
        animatorSet.duration = 1000 // 设置动画执行时间为1秒

        // 添加动画监听器
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Restores position, drops the shown entry and shows the next one. The alpha stays 0
            // until loopAnimation sets it back to 1.
            override fun onAnimationEnd(animator: Animator) {
                mDatabind.clUserImage.translationX = initialX
                if (messageList.isNotEmpty()) {
                    messageList.removeAt(0)
                }
                loopAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * Shows messageList[0] and does nothing when the list is empty, which stops the cycle. The
     * socket observer restarts it when an add makes the size 1.
     */
    private fun loopAnimation() {
        if (messageList.isNotEmpty()) {
            val item = messageList[0]
            mDatabind.clUserImage.alpha = 1f
            mDatabind.tvUserNum.text = item.onlineNum.toString() + "人\n在听"
            val msg = "欢迎 ${item.username}\n进来一起听，弹幕飞起来~"
            val spannableString = SpannableStringBuilder(msg)
            // The span runs from index 2 to 3 + username length and covers the space plus the
            // name. Example: username "Tom" (3 chars) colours [2, 6), with "欢迎" at 0–1 and a space
            // at 2.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.color_EE6B70
                    )
                ), 2, 3 + item.username.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mDatabind.tvWelcome.text = spannableString

            // ivFour always shows the joining user, whatever the size of onlineUsers.
            GlideUtils.loadImageRound(this, mDatabind.ivFour, item.avatar, 0)
            // Up to three online avatars are shown in reverse order: with 2 users ivOne gets [1]
            // and ivTwo gets [0]. With 5 users only indexes 2, 1 and 0 appear, in ivOne, ivTwo and
            // ivThree.
            when (item.onlineUsers.size) {
                0 -> {
                    mDatabind.ivOne.visibility = View.GONE
                    mDatabind.ivTwo.visibility = View.GONE
                    mDatabind.ivThree.visibility = View.GONE
                }

                1 -> {
                    mDatabind.ivOne.visibility = View.VISIBLE
                    mDatabind.ivTwo.visibility = View.GONE
                    mDatabind.ivThree.visibility = View.GONE
                    GlideUtils.loadImageRound(this, mDatabind.ivOne, item.onlineUsers[0], 0)
                }

                2 -> {
                    mDatabind.ivOne.visibility = View.VISIBLE
                    mDatabind.ivTwo.visibility = View.VISIBLE
                    mDatabind.ivThree.visibility = View.GONE
                    GlideUtils.loadImageRound(this, mDatabind.ivOne, item.onlineUsers[1], 0)
                    GlideUtils.loadImageRound(this, mDatabind.ivTwo, item.onlineUsers[0], 0)
                }

                else -> {
                    mDatabind.ivOne.visibility = View.VISIBLE
                    mDatabind.ivTwo.visibility = View.VISIBLE
                    mDatabind.ivThree.visibility = View.VISIBLE
                    GlideUtils.loadImageRound(this, mDatabind.ivOne, item.onlineUsers[2], 0)
                    GlideUtils.loadImageRound(this, mDatabind.ivTwo, item.onlineUsers[1], 0)
                    GlideUtils.loadImageRound(this, mDatabind.ivThree, item.onlineUsers[0], 0)
                }
            }

            // Each entry shows for 3 s, then the animation runs; onAnimationEnd removes the head
            // entry and calls loopAnimation again, so the queue drains one message per cycle.
            mDatabind.clUserImage.postDelayed({
                animation()
            }, 3000)
        }
    }


    /**
     * Links request results and app-wide events to the UI. Most results go through parseState,
     * with an observer class or lambda for success and, where given, an error handler.
     */
    override fun createObserver() {
        requestHomeModel.getCdnListResult.observe(this) {
            // A copy of the list, as a MutableList, is handed to CdnListObserver.
            parseState(it, { list -> CdnListObserver(this)(list.toMutableList()) })
        }
        requestHomeModel.switchCdnResult.observe(this) {
            if (it) {
                ToastUtil.customToast("切换成功")
                // The detail reload after a line switch lets the episode list come back with URLs
                // for the new line.
                isChangePlayChannel = true
                requestHomeModel.dramaDetail(dramaId) // 刷新数据
            }
        }
        //websocket接受消息
        eventViewModel.socketMessageEvent.observeInActivity(this) {
            // "hello" frames are skipped; everything else is parsed as a SocketMessageBean.
            if (it != "hello") {
                val type: Type = object : TypeToken<SocketMessageBean?>() {}.type
                val beans: SocketMessageBean = Gson().fromJson(it, type)
                // A join adds to the queue; the animation starts only when this add makes the size
                // 1. If a cycle is running, the new entry is picked up when earlier entries drain.
                if (beans.type == "join") {
                    messageList.add(beans)
                    if (messageList.size == 1) {
                        loopAnimation()
                    }
                } else {
                    // Messages other than joins only refresh the listener count.
                    mDatabind.tvUserNum.text = beans.onlineNum.toString() + "人\n在听"
                }
            }
        }

        // Paired with removeObserver in onDestroy.
        eventViewModel.networkStatusEvent.observeForever(networkStatusObserver)

        // The 500 ms delay lets the player settle at the new position before progress updates
        // drive the bar again.
        eventViewModel.seekbarCompleteEvent.observeInActivity(this) {
            if (it) {
                mDatabind.progressSb.postDelayed({
                    isHandTouchSeek = false
                }, 500L)
            }

        }

        //获取播客系列详情
        requestHomeModel.dramaSeriesDetailResult.observe(this) {
            parseState(it, DramaSeriesObserver(this), DramaSeriesErrorObserver(this))
        }

        //获取播客详情
        requestHomeModel.dramaDetailResult.observe(this) {
            parseState(it, DramaSeriesNewPlayRadioDramaObserver(this), {
                ToastUtil.customToast(it.errorMsg)
                DramaSeriesNewPlayRadioDramaErrorHandler(it)
            })
        }

        // Like and collect queries each have their own state observer and a shared error handler
        // object.
        requestHomeModel.likeQueryResult.observe(this) { resultState ->
            parseState(
                resultState,
                DramaSeriesNewPlayLikeStateObserver(this),
                DramaSeriesNewPlayLikeErrorHandler
            )
        }

        requestHomeModel.collectQueryResult.observe(this) { resultState ->
            parseState(
                resultState,
                DramaSeriesNewPlayCollectStateObserver(this),
                DramaSeriesNewPlayCollectErrorHandler
            )
        }

        requestHomeModel.saveOrCancelLikeDramaResult.observe(this) {
            parseState(it, { state ->
                // The icon and the shown count follow the server's answer: 0 unliked, else liked.
                DramaSeriesNewPlayLikeCountObserver(this)(state)
                // Any non-zero state counts as liked for the toast.
                if (state != 0) {
                    ToastUtils.showShort("点赞成功")
                } else {
                    ToastUtils.showShort("取消点赞成功")
                }
            })
        }

        requestHomeModel.saveOrCancelCollectResult.observe(this, Observer { respond ->
            parseState(respond, { state ->
                CollectStateObserverNewPlay(this)(state)
                // The collect toast reads state.state, a field of the result, unlike the like
                // result, which is checked directly.
                if (state.state != 0) {
                    ToastUtils.showShort("收藏成功")
                } else {
                    ToastUtils.showShort("取消收藏成功")
                }

            }, {
                ToastUtil.customToast(it.errorMsg)
                CollectErrorObserverNewPlay(it)
            })
        })

        // After the observer consumes the user info, only memberIdentity 1 forces the episode list
        // visible; other values leave its visibility as it was.
        requestUserModel.userInfoData.observe(this) {
            parseState(it, {
                UserInfoObserver(this)(it)
                memberIdentity = it.memberIdentity
                if (memberIdentity == 1) {
                    mDatabind.rvSeries.visibility = View.VISIBLE
                }
            })
        }

        //获取弹幕列表
        requestHomeModel.getBarrageListResult.observe(this) {
            parseState(it, {
                // Replaces the whole list, clears the shown danmaku and restarts the timer that
                // feeds the new list to the view.
                BarrageListObserver(this)(it.toMutableList())

                //设置弹幕开关状态
                if (isDmOpen) {
                    mDatabind.ivDanmu.setImageResource(R.mipmap.drama_play_new_open_danmu_icon)
                    mDanmakuView?.show()
                    mDatabind.tvOpenDanmu.visibility = View.VISIBLE
                } else {
                    mDatabind.ivDanmu.setImageResource(R.mipmap.drama_play_new_close_danmu_icon)
                    mDatabind.tvOpenDanmu.visibility = View.GONE
                    mDanmakuView?.hide()
                }

                //设置弹幕按钮成功发射状态
                mDatabind.ivOpenDanmu.setImageResource(R.mipmap.drama_new_play_open_danmu_icon)
            })
        }

        requestHomeModel.freeDurationResult.observe(this) {
            // The free duration is cached before the observer sees it.
            parseState(it, {
                CacheUtil.setFreeDuration(it)
                FreeDurationObserverNewPlay(this)(it)
            }, {
                ToastUtil.customToast(it.errorMsg)
                FreeDurationErrorObserver(it)
            })
        }

        //有音乐切换
        eventViewModel.metaChangedEvent.observeInActivity(this) { music: Music ->
            if (music.isAllowPlay) {
                dramaSeriesAdapter.data.forEachIndexed { index, radioDramaSeriesBean ->
                    if (radioDramaSeriesBean.dramaSeriesId == music.mid) {
                        playPosition = index
                    }
                }
                dramaSeriesAdapter.notifyDataSetChanged()
                // The scroll is posted so it runs after the data-set change is laid out.
                mDatabind.rvSeries.post {
                    mDatabind.rvSeries.scrollToPosition(playPosition)
                }
            }
            return@observeInActivity
        }

        //播放状态发生变化
        eventViewModel.statusChangedEvent.observeInActivity(this) { bean: StatusChangedBean ->
            mDatabind.playPauseIv.setLoading(!bean.isPrepared)
            updatePlayStatus(bean.isPlaying)
            LogUtils.debugInfo("StatusChangedEvent")
            return@observeInActivity
        }

        //发射弹幕
        requestHomeModel.sendBarrageResult.observe(this) { resultState ->
            parseState(resultState, {
                //查询视频信息
                requestHomeModel.getBarrageList(dramaSeriesId)
                ToastUtils.showShort("弹幕发射成功")
                DanmakuSendObserver(this)(it)
            }, {
                ToastUtil.customToast(it.errorMsg)
                DanmakuErrorObserver(it)
            })
        }

        //下载完成后更新剧集的下载状态
        eventViewModel.downDramaStatusEvent.observeInActivity(this) { downBean: RadioDramaSeriesBean ->
            dramaSeriesAdapter.data.forEach { radioDramaSeriesBean ->
                if (radioDramaSeriesBean.dramaSeriesId == downBean.dramaSeriesId) {
                    // downStatus 2 is the value loopList treats as already downloaded.
                    radioDramaSeriesBean.isCacheLocal = true
                    radioDramaSeriesBean.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            //通知弹窗更新下载状态
            eventViewModel.popupDownDramaStatusEvent.value = downBean
        }

        requestHomeModel.dramaResult.observe(this) {
            // Order placement success goes to PlaceOrderObserverNewPlay; errors are toasted and
            // passed to the error handler.
            parseState(it, PlaceOrderObserverNewPlay(this), {
                ToastUtil.customToast(it.errorMsg)
                PlaceOrderErrorObserver(it)
            })
        }

        //支付成功刷新
        eventViewModel.paySuccess.observeInActivity(this) {
            // Payment success and unlock both reload the detail so locked episodes can become
            // playable.
            if (it) {
                //刷新数据
                requestHomeModel.dramaDetail(dramaId)
            }
        }

        requestHomeModel.unlockDramaResult.observe(this) {
            if (it) {
                //刷新数据
                requestHomeModel.dramaDetail(dramaId)
            }
        }

        requestHomeModel.dramaCommentListResult.observe(this) {
            // An empty total is shown as "0".
            mDatabind.tvCommentNum.text = it.total.ifEmpty { "0" }
        }

    }

    /**
     * On TIRAMISU and above, all-files access is checked and the tips popup appears without it.
     * Below that, read and write storage are requested at runtime. Every allowed path ends in
     * loopList.
     */
    private fun checkPermission() {
        if (SdkVersionUtils.isTIRAMISU()) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTips()
            } else {
                loopList()
            }
        } else {
            if (PermissionX.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                loopList()
            } else {
                PermissionX.request(
                    this@DramaSeriesNewPlayActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE),
                ) { allGranted, _ ->
                    if (!allGranted) {
                        ToastUtils.showShort("请打开存储权限")
                    } else {
                        loopList()
                    }
                }
            }
        }
    }

    private fun downDrama() {
        // The download service is started only when the shared connection flag is false.
        if (HttpApiService.downServiceConnection == false) {
            startDownService()
        }
    }

    private fun startDownService() {
        val intent = Intent(this, DramaDownService::class.java)
        startService(intent)
    }

    /**
     * Queues for download every playable episode whose downStatus is not 2 and that has no saved
     * DownMusicBean with the same mid, using its adapter index as trackNumber. The toast and
     * downDrama run even when nothing new was queued.
     */
    private fun loopList() {
        val downMusicList =
            ObjectBox.queryDownMusicList()
        dramaSeriesAdapter.data.forEachIndexed { index, radioDramaSeriesBean ->
            if (radioDramaSeriesBean.isAllowPlay && radioDramaSeriesBean.downStatus != 2) {
                val downMusicBean = downMusicList.find {
                    it.mid == radioDramaSeriesBean.dramaSeriesId
                }
                if (downMusicBean == null) {
                    saveDownDramaToLocal(
                        radioDramaSeriesBean,
                        index
                    )
                }
            }
        }
        ToastUtils.showShort("已添加到下载队列")
        downDrama()
    }

    private fun saveDownDramaToLocal(
        radioDramaSeriesBean: RadioDramaSeriesBean,
        index: Int = 0
    ) {
        // Field mapping that readers of the download table rely on: coverBig holds m3u8, lyric and
        // coverUri hold the cover URL, year holds stateFlag, and hasMv holds the series' episode
        // count.
        ObjectBox.saveDownMusicList(
            DownMusicBean(
                "online",
                mid = radioDramaSeriesBean.dramaSeriesId,
                uri = radioDramaSeriesBean.url,
                fileName = radioDramaSeriesBean.localURl,
                title = radioDramaSeriesBean.name,
                album = mDatabind.tvTitle.text.toString(),
                albumId = radioDramaSeriesBean.dramaId,
                trackNumber = index,
                coverBig = radioDramaSeriesBean.m3u8,
                lyric = radioDramaSeriesBean.coverImgUrl,
                coverUri = radioDramaSeriesBean.coverImgUrl,
                year = stateFlag,
                date = System.currentTimeMillis(),
                listenPermission = radioDramaSeriesBean.listenPermission,
                isAllowPlay = radioDramaSeriesBean.isAllowPlay,
                hasMv = dramaSeriesAdapter.data.size
            )
        )
    }


    private fun showPermissionTips() {
        val permissionPopup = GetPermissionPopup(this)
        XPopup.Builder(this).asCustom(permissionPopup).show()
        // The callback is attached after show; it is set before any user tap can reach it.
        permissionPopup.clickCallBack = PermissionTipsCallback
    }

    /**
     * Uses exact float matches. A speed outside the six listed values, such as 1.3f, leaves the
     * current icon unchanged.
     */
    private fun setSpeedIcon(speed: Float) {
        when (speed) {
            1.75f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_175_icon)
            }

            2f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_2_icon)
            }

            0.5f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_05_icon)
            }

            1f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_one_icon)
            }

            1.25f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_125_icon)
            }

            1.5f -> {
                mDatabind.ivBeishu.setImageResource(R.mipmap.drama_new_play_beishu_15_icon)
            }
        }
    }

    /**
     * 更新播放状态
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        // Acts only when the requested state differs from the button's own state, so repeated
        // status events do not restart danmaku or subtitles.
        if (isPlaying && !mDatabind.playPauseIv.isPlaying) {
            mDatabind.playPauseIv.play()
            mDanmakuView?.resume()
            mDatabind.subtitleView.visibility = View.VISIBLE
            // For the engine checked by name here, the speed comes from CacheUtil. Any other
            // engine's player instance is cast to MediaPlayer and its playbackParams speed is
            // read.
            if (PlayManager.getCurrentPlayerEngine().name == "TENCENT") {
                setSpeedIcon(CacheUtil.getSpeed())
            } else {
                val speed =
                    MusicPlayerService.getInstance().getmPlayer().getPlayerInstance() as MediaPlayer
                setSpeedIcon(speed.playbackParams.speed)
            }

            // The subtitle of the episode at playPosition is bound after a 1 s delay, and only
            // when that episode has a subtitleFileUrl.
            if (dramaSeriesAdapter.data.isNotEmpty()) {
                val data = dramaSeriesAdapter.data[playPosition]
                data.subtitleFileUrl?.let {
                    mDatabind.subtitleView.postDelayed({
                        mDatabind.subtitleView.reset()
                        mDatabind.subtitleView.bindToMediaPlayer()
                        mDatabind.subtitleView.setSubtitlePath(data.subtitleFileUrl)
                    }, 1000)
                }
            }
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
     * Needs login and a playable episode; otherwise it goes to login or the VIP popup. If the
     * episode is already in PlayManager's list, that index is played. If not, a new list is built
     * from the adapter. Barrages, comments and the play record are requested in both cases.
     */
    fun chooseSeriesV2(
        seriesBean: RadioDramaSeriesBean,
        position: Int
    ) {
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay) {
                dramaSeriesId = seriesBean.dramaSeriesId ?: ""
                requestHomeModel.getBarrageList(seriesBean.dramaSeriesId ?: "")
                requestHomeModel.dramaCommentList(true, seriesBean.dramaSeriesId ?: "")

                // Reset, then searched in PlayManager's list; the last entry with the same mid
                // wins.
                playPosition = 0
                var isShowView = false
                //是否能够play
                PlayManager.getPlayList()?.forEachIndexed { index, it ->
                    if (it.mid == seriesBean.dramaSeriesId!!) {
                        isShowView = true
                        playPosition = index
                    }
                }
                if (isShowView) {
                    if (isFromHistory) {
                        //从历史记录进来的
                        val watchBean = ObjectBox.getWatchList().find {
                            it.dramaId == dramaId
                        }
                        if (watchBean != null) {
                            // The start position is saved before play is called: the watch-list
                            // time when coming from history, 0 otherwise.
                            CacheUtil.savePosition(watchBean.currentPlayTime ?: 0L)
                            PlayManager.play(playPosition)
                        } else {
                            CacheUtil.savePosition(0L)
                            PlayManager.play(playPosition)
                        }
                    } else {
                        CacheUtil.savePosition(0L)
                        PlayManager.play(playPosition)
                    }
                } else {
                    // The loading dialog shown here is dismissed at the end of addLocalPlayList.
                    showLoading("")
                    pid = seriesBean.dramaId!! + seriesBean.name
                    addLocalPlayList()
                    // addLocalPlayList already matched on the dramaSeriesId set above, so this
                    // assignment leaves the value the same.
                    this.dramaSeriesId = seriesBean.dramaSeriesId!!
                }
                // Cleared on both paths, so only the first episode chosen resumes from history.
                isFromHistory = false
                requestHomeModel.addPlayRecord(seriesBean.dramaSeriesId!!)
            } else {
                showOpenVipDialog(seriesBean, position)
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * zhudouCallBack opens the buy dialog, and that dialog's openVipCallBack reopens this one, so
     * the user can move between the two.
     */
    private fun showOpenVipDialog(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {
        val openVipPopup = OpenVipPopup(
            this,
            if (mlistenPermission == 2) "SVIP" else "VIP"
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .enableDrag(false)
            .isViewMode(true)
            .asCustom(openVipPopup).show()
        openVipPopup.zhudouCallBack = {
            showBuyDramaDialog(seriesBean, dramaNub)
        }
    }

    private fun showBuyDramaDialog(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {
        // An episode without a price shows no buy dialog.
        if (seriesBean.price == null) {
            return
        }
        val buyDramaPopup = BuyDramaBottomPopup1(
            this,
            mDatabind.tvTitle.text.toString(),
            coverImgUrl,
            dramaNub,
            mlistenPermission, "${radioDramaBean?.stateFlag}-共${radioDramaBean?.dramaSeriesTotal}集",
            seriesBean.dramaSeriesId,
            radioDramaBean?.state ?: "0"
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(buyDramaPopup).show()

        // Buying places the order; the order result then reloads the detail.
        buyDramaPopup.buyZhudouCallBack = BuyDramaHandler(seriesBean, this)

        buyDramaPopup.openVipCallBack = {
            showOpenVipDialog(seriesBean, dramaNub)
        }
    }

    /**
     * 添加到列表，播放本集
     */
    private fun addLocalPlayList() {
        // Turns the whole adapter list into the play queue, with playPosition set to the episode
        // whose id equals dramaSeriesId. The uri is url when playPath is 1 and spareUrl for any
        // other value, so playPath 2 picks spareUrl.
        val localMusicList: ArrayList<Music> = arrayListOf()
        val playPath = CacheUtil.getPlayPath()
        dramaSeriesAdapter.data.forEachIndexed { index, radioDramaSeriesBean ->
            if (radioDramaSeriesBean.dramaSeriesId == dramaSeriesId) {
                playPosition = index
            }
            localMusicList.add(
                Music(
                    "online",
                    mid = radioDramaSeriesBean.dramaSeriesId,
                    uri = if (playPath == 1) radioDramaSeriesBean.url else radioDramaSeriesBean.spareUrl,
                    title = radioDramaSeriesBean.name,
                    albumId = radioDramaSeriesBean.dramaId,
                    coverBig = radioDramaSeriesBean.m3u8,
                    coverUri = radioDramaSeriesBean.coverImgUrl,
                    coverSmall = radioDramaSeriesBean.coverImgUrl,
                    listenPermission = radioDramaSeriesBean.listenPermission,
                    isAllowPlay = radioDramaSeriesBean.isAllowPlay
                )
            )
        }
        //保存播放队列
        ObjectBox.saveMusicList(localMusicList)
        //播放中
        mDatabind.rvSeries.scrollToPosition(playPosition)
        if (isFromHistory) {
            //从历史记录进来的
            val watchBean = ObjectBox.getWatchList().find {
                it.dramaId == dramaId
            }
            if (watchBean != null) {
                CacheUtil.savePosition(watchBean.currentPlayTime ?: 0L)
                PlayManager.play(playPosition, localMusicList, pid)
                // The danmaku view is moved to the history time; playback itself starts from the
                // position saved just above.
                mDanmakuView?.seekTo(watchBean.currentPlayTime)
            } else {
                CacheUtil.savePosition(0L)
                PlayManager.play(playPosition, localMusicList, pid)
            }
        } else {
            CacheUtil.savePosition(0L)
            PlayManager.play(playPosition, localMusicList, pid)
        }

        // This static flag on MainActivity is set after every list rebuild.
        MainActivity.isLoadPlayList = 1
        dismissLoading()
    }

    /**
     * 赋值弹幕数据
     */
    internal fun setDanmuList(mList: MutableList<BarrageBean>) {
        // Every barrage in the list is added as live.
        for (data in mList) {
            addDanmaku(true, data)
        }
    }

    /**
     * 添加弹幕
     */
    internal fun addDanmaku(islive: Boolean, barrageBean: BarrageBean) {
        // Each barrage becomes a right-to-left scrolling item. bulletScreenTime is in seconds and
        // becomes milliseconds: 12 gives 12000. memberIdentity 2 and 3 get their own colours and
        // any other value is white. Nothing is added while the context or the view is null.
        val danmaku = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && mDanmakuView != null) {
            danmaku.text = barrageBean.content
            danmaku.padding = 2
            danmaku.priority = 0 // 1:可能会被各种过滤器过滤并隐藏显示, 0:一定会显示
            danmaku.isLive = islive
            danmaku.setTime(barrageBean.bulletScreenTime * 1000L)
            // The multiplier of 1f leaves the size at 36.
            danmaku.textSize = 36f * 1f
            danmaku.textColor =
                if (barrageBean.memberIdentity == 2) {
                    ContextCompat.getColor(this, R.color.color_EE6B70)
                } else if (barrageBean.memberIdentity == 3) {
                    ContextCompat.getColor(this, R.color.color_fff068)
                } else {
                    ContextCompat.getColor(this, R.color.white)
                }

            mDanmakuView?.addDanmaku(danmaku)
        }
    }

    /**
     * Barrages start switched on; iv_danmu flips this value, and each barrage reload applies it
     * again.
     */
    private var isDmOpen = true

    /**
     * Back works without login; every other button sends a logged-out user to LoginActivity. The
     * login checks inside the previous and next branches repeat this gate.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
            return
        }
        if (!CacheUtil.isLogin()) {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.playPauseIv -> {
                // Pausing a playing track holds seek-bar updates; pressing play clears the hold.
                // The toggle runs 200 ms later.
                isHandTouchSeek = mDatabind.playPauseIv.isPlaying
                mDatabind.playPauseIv.postDelayed({
                    PlayManager.playPause()
                }, 200)
            }

            R.id.previous_view -> {
                if (CacheUtil.isLogin()) {
                    //上一集会更新播放集数
                    val playPosition = PlayManager.position()
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        var currentPosition = playPosition
                        if (playPosition == 0) {
                            currentPosition = dramaSeriesAdapter.data.size
                        }
                        this.playPosition = currentPosition - 1
                        if (dramaSeriesAdapter.data.isNotEmpty()) {
                            val series = dramaSeriesAdapter.data[this.playPosition]
                            if (series.isAllowPlay) {
                                dramaSeriesId = series.dramaSeriesId ?: ""
                                requestHomeModel.dramaCommentList(
                                    true,
                                    series.dramaSeriesId ?: ""
                                )
                                requestHomeModel.getBarrageList(series.dramaSeriesId ?: "")
                                PlayManager.prev()
                            } else {
                                chooseSeriesV2(
                                    series,
                                    this.playPosition + 1
                                )
                            }
                        }
                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.prev()
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }

            R.id.next_view -> {
                if (CacheUtil.isLogin()) {
                    val playPosition = PlayManager.position()
                    if (PlayQueueManager.getPlayModeId() == 0) {
                        var currentPosition = playPosition
                        // Wraps forward: with 5 episodes, position 4 becomes -1, so the target is
                        // 0.
                        if (playPosition == (dramaSeriesAdapter.data.size - 1)) {
                            currentPosition = -1
                        }
                        this.playPosition = currentPosition + 1
                        if (dramaSeriesAdapter.data.isNotEmpty()) {
                            val series = dramaSeriesAdapter.data[this.playPosition]
                            if (series.isAllowPlay) {
                                dramaSeriesId = series.dramaSeriesId ?: ""
                                requestHomeModel.dramaCommentList(
                                    true,
                                    series.dramaSeriesId ?: ""
                                )
                                requestHomeModel.getBarrageList(series.dramaSeriesId ?: "")
                                PlayManager.next()
                            } else {
                                chooseSeriesV2(
                                    series,
                                    this.playPosition + 1
                                )
                            }
                        }


                    } else if (PlayQueueManager.getPlayModeId() == 1) {
                        PlayManager.next()
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }

            R.id.back_view -> {
                //快退15s
                if (PlayManager.isPlaying()) {
                    val pos = mDatabind.progressSb.progress
                    // Rewinds only when more than 15 s in: at 10000 nothing happens, at 40000 both
                    // seek to 25000.
                    if (pos > 15 * 1000) {
                        PlayManager.seekTo(pos - 15 * 1000)
                        //弹幕处理
                        mDanmakuView?.seekTo((pos - 15 * 1000).toLong())
                    }
                }
            }

            R.id.forward_view -> {
                //快进15s
                if (PlayManager.isPlaying()) {
                    val pos = mDatabind.progressSb.progress
                    // The target is not capped here: at 50000 both the player and the danmaku seek
                    // to 65000.
                    PlayManager.seekTo(pos + 15 * 1000)
                    //弹幕处理
                    mDanmakuView?.seekTo((pos + 15 * 1000).toLong())
                }
            }

            R.id.iv_dingshi -> {
                showCountDownPopup()
            }

            R.id.tv_xianlu -> {
                showChangePlayChannelDialog()
            }

            R.id.iv_more,
            R.id.tv_down_txt,
            R.id.iv_down -> {
                showSeriesPop()
            }

            R.id.tv_comment,
            R.id.tv_comment_num -> {
                showCommentDialog()
            }

            R.id.play_mode_view -> {
                updateMode(true)
            }

            R.id.tv_collect -> {
                requestHomeModel.saveOrCancelCollect(dramaId)
            }

            R.id.tv_likes -> {
                requestHomeModel.saveOrCancelLikeDrama(dramaId)
            }

            R.id.iv_danmu -> {
                //弹幕开关按钮处理
                if (isDmOpen) {
                    mDatabind.ivDanmu.setImageResource(R.mipmap.drama_play_new_close_danmu_icon)
                    mDanmakuView?.hide()
                    mDatabind.tvOpenDanmu.visibility = View.GONE
                } else {
                    mDatabind.ivDanmu.setImageResource(R.mipmap.drama_play_new_open_danmu_icon)
                    mDanmakuView?.show()
                    mDatabind.tvOpenDanmu.visibility = View.VISIBLE
                }
                // The icon and visibility change first, then the flag flips to the new state.
                isDmOpen = !isDmOpen
            }

            R.id.tv_open_danmu -> {
                // The send popup opens only during playback, because the send time comes from the
                // live seek-bar position.
                if (PlayManager.isPlaying()) {
                    showSendPop()
                }
            }

            R.id.iv_beishu -> {
                // The popup starts from the cached speed, not the player's current speed.
                showSpeedPop(CacheUtil.getSpeed())
            }

            R.id.tv_player_model -> {
                showChangePlayerModel()
            }

            R.id.tv_upload_question -> {
                startActivity(Intent(this, FeedBackActivity::class.java))
            }
        }
    }

    private fun showChangePlayerModel() {
        val updatePlayerModelPopup = UpdatePlayerModelPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(updatePlayerModelPopup).show()
        updatePlayerModelPopup.changeCallBack = {
            showChangePlayerModelSuccessDialog()
        }
    }

    private fun showChangePlayerModelSuccessDialog() {
        val playerModelSuccessPopup = PlayerModelSuccessPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(playerModelSuccessPopup).show()
        // Restarting the app is the only action after a successful engine change.
        playerModelSuccessPopup.openAppCallBack = {
            SystemUtils.restartApp(this)
        }
    }

    /**
     * 切换播放线路
     */
    private fun showChangePlayChannelDialog() {
        val changePlayChannelPopup =
            UpdatePlayChannelPopup(this, cdnList)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(changePlayChannelPopup).show()
        // Marks only the matching lineId as chosen, updates the label and asks for the switch.
        // switchCdnResult then shows a toast and reloads the detail.
        changePlayChannelPopup.xianluCallBack = {
            xianluId = it
            this.cdnList.forEach { cdn ->
                cdn.isChoose = cdn.lineId == xianluId
            }
            mDatabind.tvXianlu.text = "线路${xianluId}"
            requestHomeModel.switchCdn(xianluId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The danmaku view must be prepared and paused, and the button must show playing.
        mDanmakuView?.let {
            // Resumes danmaku paused in onPause, only while playback is running.
            if (it.isPrepared && it.isPaused && mDatabind.playPauseIv.isPlaying) {
                it.resume()
            }
        }
        // The free duration is requested on every resume.
        requestHomeModel.freeDuration()
        // The timer icon and remaining time come from the static MainActivity.countDownTime, so
        // changes made elsewhere show on return.
        mDatabind.ivDingshi.setImageResource(
            if (MainActivity.countDownTime > 0
            ) R.mipmap.drama_new_play_dingshied_icon
            else R.mipmap.drama_new_play_dingshi_icon
        )
        if (MainActivity.countDownTime > 0) {
            mDatabind.tvDingshi.visibility = View.VISIBLE
            mDatabind.tvDingshi.text =
                FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
        } else {
            mDatabind.tvDingshi.visibility = View.GONE
        }

        if (mDanmakuView?.isPrepared == true) {
            if (mDanmakuView?.isPaused == true) {
                if (mDatabind.playPauseIv.isPlaying) {
                    mDanmakuView?.resume()
                }
            }
        }
        // Maps the cached engine to a label; any engine not listed falls back to the SYSTEM label.
        when (CacheUtil.getPlayerEngineType().name) {
            PlayerEngineType.SYSTEM.name -> mDatabind.tvPlayerModel.text = "原生播放器"
            PlayerEngineType.TENCENT.name -> mDatabind.tvPlayerModel.text = "智能播放器"
            PlayerEngineType.ALIYUN.name -> mDatabind.tvPlayerModel.text = "智能播放器"
            else -> mDatabind.tvPlayerModel.text = "原生播放器"
        }
    }

    fun showSpeedPop(speed: Float) {
        val speedPop = SpeedPopup(this, speed)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(speedPop).show()
        // The choice is applied only during playback, after 700 ms. The icon changes only when
        // setSpeed returns true.
        speedPop.positiveCallBack = {
            if (PlayManager.isPlaying()) {
                mDatabind.ivBeishu.postDelayed({
                    if (MusicPlayerService.getInstance().setSpeed(it.valueF)) {
                        setSpeedIcon(it.valueF)
                    }
                }, 700)
            }
        }
    }

    fun showSendPop() {
        //发射弹幕
        val inputEditPopup = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true) //如果只是使用Input的弹窗，可以设置这个自动弹出软键盘的属性
            .autoFocusEditText(true) //如果只是使用Input的弹窗，可以设置这个输入框自动获取焦点的属性
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(inputEditPopup).show()
        // The send time is whole seconds, the reverse of addDanmaku's × 1000: progress 65432 sends
        // "65".
        inputEditPopup.positiveCallBack = { it ->
            //发送弹屏数据
            content = it
            requestHomeModel.sendBarrage(
                content,
                dramaSeriesId,
                (mDatabind.progressSb.progress / 1000).toString()
            )
        }
    }

    private fun showQuestionDialog() {
        // This popup is kept after dismiss.
        val scanCodePopup = QuestionSubmitPopup(this, "3", "play")
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .enableDrag(false)
            .asCustom(scanCodePopup).show()
    }

    override fun initData() {

    }

    fun showCountDownPopup() {
        val countDownPopup = CountDownPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(countDownPopup).show()
        // Shares the timer icon and label logic with onResume.
        countDownPopup.positiveCallBack = {
            mDatabind.ivDingshi.setImageResource(if (MainActivity.countDownTime > 0) R.mipmap.drama_new_play_dingshied_icon else R.mipmap.drama_new_play_dingshi_icon)
            if (MainActivity.countDownTime > 0) {
                mDatabind.tvDingshi.visibility = View.VISIBLE
                mDatabind.tvDingshi.text =
                    FormatUtil.distime(MainActivity.countDownTime, "HH:mm")
            } else {
                mDatabind.tvDingshi.visibility = View.GONE
            }
        }
    }

    fun showSeriesPop() {
        // The popup receives the adapter's list itself, cast to ArrayList.
        val pop = SeriesListBottomPop(
            this,
            dramaSeriesAdapter.data as ArrayList<RadioDramaSeriesBean>,
            stateFlag,
            3,
            mDatabind.tvTitle.text.toString()
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(pop).show()
        // Selection in the popup follows the same path as a tap on the episode list.
        pop.positiveCallBack = {
            var position = 0
            dramaSeriesAdapter.data.forEachIndexed { index, episodesBean ->
                if (it.dramaSeriesId == episodesBean.dramaSeriesId) {
                    position = index
                }
            }
            dramaSeriesId = it.dramaSeriesId ?: ""
            playPosition = position
            chooseSeriesV2(it, position + 1)
        }

        // A single download is saved only when no record with that mid exists. The passed bean is
        // marked downStatus 1 and stored with its adapter index; the list is then refreshed and
        // the service started.
        pop.downCallBack = { it2 ->
            val downMusicBean = ObjectBox.queryDownMusicList().find {
                it.mid == it2.dramaSeriesId
            }
            if (downMusicBean == null) {
                var positions = 0
                dramaSeriesAdapter.data.forEachIndexed { index, radioDramaSeriesBean ->
                    if (it2.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                        it2.downStatus = 1
                        positions = index
                    }
                }
                saveDownDramaToLocal(it2, positions)
                dramaSeriesAdapter.notifyDataSetChanged()
                ToastUtils.showShort("正在下载中")
                downDrama()
            } else {
                ToastUtils.showShort("已添加到下载队列")
            }
        }

        pop.buyVipCallBack = SeriesPopSelectAction

        // Downloading everything goes through the storage checks before loopList.
        pop.downAllCallBack = {
            checkPermission()
        }
    }

    private fun showCommentDialog() {
        // The comment dialog uses the measured distanceBottom and the current episode id and
        // position.
        val emotionsPopup =
            CommentListDialog(this, distanceBottom, dramaSeriesId, playPosition = playPosition)
        XPopup.Builder(this)
            .enableDrag(false)
            .hasShadowBg(false) // 移除黑色背景，意味着Popup里的内容要添加阴影等，用于原生效果
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .asCustom(emotionsPopup)
            .show()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // The danmaku view pauses only when prepared; onResume resumes it only while playback
        // runs.
        mDanmakuView?.let {
            if (it.isPrepared) {
                mDanmakuView?.pause()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops progress callbacks from reaching this destroyed activity.
        MusicPlayerService.removeProgressListener(this)
        mDatabind.subtitleView.destroy()
        rxTimer?.cancel()
        danmuRxTimer?.cancel()
        requestUserInfo = false
        // Needed because the observer was added with observeForever.
        eventViewModel.networkStatusEvent.removeObserver(networkStatusObserver)

        // Released before being set to null, so any later safe call through it does nothing.
        mDanmakuView?.release()
        mDanmakuView = null
    }
}
