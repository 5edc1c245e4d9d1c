/*
 * Hosts the player screen for one drama episode. initView reads the episode id, requests its
 * detail, barrages, free duration and first comment page, and wires three lists and a seek bar.
 * createObserver handles each request result, mostly through parseState, along with shared player
 * events that drive the play button, buffer bar and episode reload. Choosing an episode always
 * ends in chooseSeriesV2, which plays it from the queue, asks the server to queue it, or opens a
 * purchase popup. Several methods share dramaSeriesId, playPosition and currentPosition. The
 * progress listener added in initView is removed in onDestroy.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.DramaDetail
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.ReplyUserBean
import com.ixvolix.databinding.DramaSeriesPlayLayout1Binding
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
import com.ixvolix.ui.adapter.CommentAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaSeriesAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Also serves as the click handler for every data-bound view (mDatabind.click) and as the player's
 * progress listener, so onClick and onProgressUpdate are called from outside this class.
 */
class DramaSeriesPlayActivity : BaseActivity<DramaDetailModel, DramaSeriesPlayLayout1Binding>(), View.OnClickListener,
    PlayProgressListener {


    /**
     * Episode whose comments, barrages and path switch apply. It is read from the intent, then
     * replaced whenever chooseSeriesV2 asks to queue a drama not yet in the play list.
     */
    var dramaSeriesId: String = ""

    /**
     * Row index in commentAdapter of the comment whose child view was last tapped. The
     * commentChange observer writes the changed item back at this index.
     */
    var currentPosition: Int = 0

    /**
     * Cover passed to both purchase popups.
     */
    internal var coverImgUrl: String = ""

    /**
     * Passed to SeriesListBottomPop. It starts at 1 and is not set anywhere in this class.
     */
    internal var memberIdentity: Int = 1

    /**
     * Both purchase popups take this first argument. 1 goes with the whole-drama popup (buyAll)
     * and 0 with the single-episode one (buySingle).
     */
    var buyAll: Int = 1

    var buySingle = 0
    /**
     * onDestroy sets this to true before cancelling job, so the flag is already true when the
     * cancellation completes the flow.
     */
    var isUserCanale: Boolean = false
    /**
     * Countdown job. onDestroy cancels it if it is non-null.
     */
    var job: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // Must run before the requests below, since all of them use the id. The !! throws if the
        // intent has no "dramaSeriesId" extra.
        dramaSeriesId = intent.getStringExtra("dramaSeriesId")!!
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.model = mViewModel
        mDatabind.click = this
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)
        requestHomeModel.getBarrageList(dramaSeriesId)
        // Registers this activity for onProgressUpdate. onDestroy removes it, so the service holds
        // no reference after the screen closes.
        MusicPlayerService.addProgressListener(this)
        requestHomeModel.freeDuration()

        // The line label follows the cached path. 1 shows the first label and any other value
        // shows the second, the same split showPlayPathPop uses.
        mDatabind.tvChange.text = if (CacheUtil.getPlayPath() == 1) "线路1" else "线路2"
        mDatabind.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This runs for every change, including those set by onProgressUpdate, so the
                // floating time label always matches the bar.
                mDatabind.tvPb1.text = FormatUtil.formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mDatabind.vPbTime.visibility = View.VISIBLE
            }

            // The player seeks only when the drag ends, not on each step of it, so a drag produces
            // one seekTo.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mDatabind.vPbTime.visibility = View.GONE
                seekBar?.run {
                    PlayManager.seekTo(progress)
                }
            }
        })
        //猜你喜欢列表
        mDatabind.rvLike.init(GridLayoutManager(this, 3), dramaHorizontalAdapter)
        // Opening another drama finishes this screen, so only one player screen stays on the back
        // stack from this path.
        dramaHorizontalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java).putExtra(
                    "dramaId", dramaHorizontalAdapter.data[position].dramaId
                )
            )
            finish()
        }
        //剧集列表
        mDatabind.rvSeries.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), dramaSeriesAdapter)
        // playPosition records the tapped index, so a later path switch replays this episode.
        // chooseSeriesV2 takes the 1-based episode number, so index 2 becomes 3.
        dramaSeriesAdapter.setNbOnItemClickListener { adapter, view, i ->
            playPosition = i
            dramaSeriesAdapter.data[i].run {
                chooseSeriesV2(this, i + 1)
            }
        }
        //评论列表
        mDatabind.rvComment.init(LinearLayoutManager(this), commentAdapter)
        commentAdapter.run {
            setEmptyView(R.layout.empty_layout)
            // Asks for the next page, not a refresh. The result arrives in dramaCommentListResult
            // and goes down the append branch.
            loadMoreModule.setOnLoadMoreListener {
                requestHomeModel.dramaCommentList(false, dramaSeriesId)
            }
            setNbOnItemChildClickListener { adapter, view, i ->
                currentPosition = i
                when (view.id) {
                    R.id.tv_content -> {
                        //评论和回复
                        showCommentPop(commentId = commentAdapter.data[i].commentId, str = "回复" + commentAdapter.data[i].userName, type = 1)
                    }

                    R.id.tv_count -> {
                        //回复列表
                        startActivity(Intent(this@DramaSeriesPlayActivity, CommentDetailActivity::class.java).putExtra("commentId", commentAdapter.data[i].commentId))
                    }

                    R.id.iv_com -> {
                        //评论和回复
                        showCommentPop(commentId = commentAdapter.data[i].commentId, str = "回复" + commentAdapter.data[i].userName, type = 1)
                    }

                    R.id.iv_zan -> {
                        //点赞
                        requestHomeModel.commentLike(commentAdapter.data[i].commentId)
                    }

                    R.id.iv_more -> {
                        //删除评论
                        showCommentDelPopup(commentAdapter.data[i].commentId)
                    }
                }
            }
            // Reply entry from inside the adapter. It opens the same reply popup as tapping the
            // text, with the reply prompt built from the user name.
            callBack = {
                showCommentPop(commentId = it.commentId, str = "回复${it.userName}", type = 1)
            }
        }
        // Loads the first page (refresh = true) for the starting episode.
        requestHomeModel.dramaCommentList(true, dramaSeriesId)

    }

    override fun createObserver() {
        // Replaces the row at currentPosition. It depends on the last child click having been on
        // the comment this change is for.
        eventViewModel.commentChange.observeInActivity(this) {
            commentAdapter.setData(currentPosition, it)
        }
        //评论列表
        requestHomeModel.dramaCommentListResult.observe(this) {
            mDatabind.tvCommentCount.run {
                // The counter is hidden when the total is zero or missing (a failed load).
                visibility = if ((it.total.toIntOrNull() ?: 0) > 0)
                    View.VISIBLE
                else
                    View.GONE
            }
            mDatabind.tvCommentCount.text = it.total

            // On success, a first empty page shows the empty view, a refresh replaces the list,
            // and any other page is appended. An empty appended page ends load-more and a
            // non-empty one lets it continue. On failure only a load-more is marked failed, and a
            // failed refresh leaves the list unchanged.
            if (it.isSuccess) {
                when {
                    it.isFirstEmpty -> {
                        commentAdapter.setEmptyView(R.layout.empty_layout)
                    }
                    it.isRefresh -> {
                        commentAdapter.setList(it.listData)
                    }
                    else -> {
                        commentAdapter.addData(it.listData)
                        if (it.listData.isEmpty()) {
                            commentAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            commentAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            } else if (!it.isRefresh) {
                commentAdapter.loadMoreModule.loadMoreFail()
            }
        }
        requestHomeModel.addCommentResult.observe(this) {
            // parseState hands a success to the first handler and an error to the second. The
            // observers below follow the same pattern.
            parseState(it, DramaSeriesPlayActivityCommentPosted(this), DramaSeriesPlayActivityCommentPostError)
        }
        requestHomeModel.replyCommentResult.observe(this) {
            parseState(it, DramaSeriesPlayActivityReplyAdded(this), DramaSeriesPlayActivityReplyError)
        }
        //删除评论
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, DramaSeriesPlayActivityCommentDeleted(this), DramaSeriesPlayActivityCommentDeleteError)
        }
        //点赞
        requestHomeModel.commentLikeResult.observe(this) {
            parseState(it, DramaSeriesPlayActivityCommentLiked(this), DramaSeriesPlayActivityCommentLikeError)
        }
        //剧集详情
        requestHomeModel.dramaSeriesDetailResult.observe(this) {
            parseState(it, DramaSeriesPlayActivitySeriesLoaded(this), DramaSeriesPlayActivitySeriesLoadError(this))
        }
        requestHomeModel.dramaDetailResult.observe(this) {
            parseState(it, OnDramaLoaded(this), OnDramaLoadError)
        }
        //查询是否 收藏
        requestHomeModel.collectQueryResult.observe(this) {
            parseState(it, CollectIconSetter(this), OnCollectError(this))
        }
        //收藏取消
        requestHomeModel.saveOrCancelCollectResult.observe(this) {
            parseState(it, OnCollectStateChanged(this), CollectStateError)
        }
        //弹幕列表
        requestHomeModel.getBarrageListResult.observe(this) {
            parseState(it, BarrageAppender(this), BarrageLoadError)
        }
        requestHomeModel.todayViewAdNumResult.observe(this) {
            parseState(it, DurationTipsShower(this), AdNumError)
        }
        requestHomeModel.freeDurationResult.observe(this) {
            // The free-duration handler runs first. Then the ad entry is hidden for memberIdentity
            // of 2 or more and shown otherwise, including when no user is cached, which defaults
            // to 1.
            parseState(it, {
                FreeDurationHandler(this)(it)
                val memberIdentity = CacheUtil.getUser()?.memberIdentity ?: 1
                mDatabind.tvAd.visibility = if (memberIdentity >= 2) View.GONE else View.VISIBLE
            }, FreeDurationError)
        }
        requestHomeModel.sendBarrageResult.observe(this) {
            parseState(it, {
                ToastUtils.showShort("发送成功")
            }, ToastError)
        }
        eventViewModel.metaChangedEvent.observeInActivity(this) {
            // Reloads detail for the episode the player moved to. The !! throws if the event has
            // no mid.
            requestHomeModel.dramaSeriesDetail(it.mid!!)
        }
        eventViewModel.statusChangedEvent.observeInActivity(this) {
            // The button shows loading until the player reports it is prepared.
            mDatabind.playPauseIv.isLoading = !it.isPrepared
            updatePlayStatus(it.isPlaying)
            // percent is 0–100 and is scaled to the bar's max. For example, percent 40 with max
            // 300000 gives a secondary progress of 120000.
            mDatabind.progressSb?.setSecondaryProgress((it.percent.toDouble() * mDatabind.progressSb.max / 100).toInt())
            LogUtils.debugInfo("StatusChangedEvent")
        }
        eventViewModel.vipPauseEvent.observeInActivity(this) {
            // listenPermission 2 opens DurationPopup1 and any other value opens DurationPopup with
            // type 0.
            showDurationTips(if (it.listenPermission == 2) "2" else "1")
        }
        requestHomeModel.dramaAllListResult.observe(this) {
            loadListData(it, dramaHorizontalAdapter)
        }
        requestInviteModel.generatePosterImageData.observe(this) {
            parseState(it, DramaSeriesPlayActivityPosterLoaded(this), DramaSeriesPlayActivityPosterError)
        }
        //请求剧集
        this.requestHomeModel.dramaResult.observe(this) {
            parseState(it, DramaSeriesPlayActivityOrderPlaced(this), DramaSeriesPlayActivityOrderError)
        }
    }

    fun showSharePop(picUrl: String, shareDramaUrl: String) {
        // Sharing needs a logged-in user. Otherwise a toast is shown and the login screen opens.
        if (CacheUtil.isLogin()) {
            ShowShareImgPopup(this, picUrl, shareDramaUrl).run {
                XPopup.Builder(this@DramaSeriesPlayActivity).isDestroyOnDismiss(true).asCustom(this).show()
                // The callback is attached right after show(), so it is in place before the user
                // can close the popup.
                closeCallBack = DismissSharePopAction(this)
            }
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer icon is refreshed on every resume because the countdown lives in
        // MainActivity.countDownTime and may change while this screen is hidden.
        mDatabind.ivTimeDown.setImageResource(
            if (MainActivity.countDownTime > 0)
                R.drawable.ic_time_down_img1
            else
                R.drawable.ic_time_down_img
        )
        // The ad entry is updated only when a user is cached. With no user, the visibility set
        // earlier is kept.
        if (CacheUtil.getUser() != null) {
            val memberIdentity = CacheUtil.getUser()?.memberIdentity ?: 1
            mDatabind.tvAd.visibility = if (memberIdentity >= 2) View.GONE else View.VISIBLE
        }
    }

    /**
     * Index into dramaSeriesAdapter of the last tapped episode, 0 by default. showPlayPathPop
     * replays the episode at this index.
     */
    internal var playPosition: Int = 0
    var d_classId = ""
    /**
     * Drama used for the share poster, collect toggle and whole-drama order.
     */
    var dramaId = ""
    internal val requestHomeModel: RequestHomeModel by lazy(RequestHomeModelFactory)
    var mBarrageList = arrayListOf<BarrageBean>()
    var tagList = arrayListOf<String>()
    /**
     * Text of the last barrage sent through showSendPop.
     */
    var content = ""
    var isDmOpen = true
    /**
     * Built as dramaId followed by the episode name just before addPlayList is requested.
     */
    var pid = ""

    private var mScrollY = 0
    private val dramaHorizontalAdapter: DramaHorizontalAdapter by lazy(DramaHorizontalAdapterFactory)
    internal val dramaSeriesAdapter: DramaSeriesAdapter by lazy(DramaSeriesAdapterFactory)
    internal val commentAdapter: CommentAdapter by lazy(CommentAdapterFactory)
    private val tagAdapter: DramaTagAdapter by lazy(DramaSeriesPlayTagAdapterFactory)
    private val requestInviteModel: RequestInviteModel by lazy(RequestInviteModelFactory)

    /**
     * Permission level the purchase popups receive and openVipCallBack maps to a VIP type. It
     * starts at -1, which maps to empty type and status.
     */
    internal var mlistenPermission = -1


    /**
     * 可播放则直接播放或加入播放列表，否则弹出单集购买
     */
    fun chooseSeriesV2(seriesBean: RadioDramaSeriesBean, position: Int) {
        // Handles episode selection from the series list, the series popup, prev/next and path
        // switching. position is 1-based and is used only as the episode number in the
        // single-episode purchase popup.
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay) {
                var isContain = false
                var listPosition = 0
                // Scans the whole queue without stopping early, so if the id appears twice the
                // last index wins. A null play list counts as not queued.
                PlayManager.getPlayList()?.apply {
                    forEachIndexed { index, music ->
                        if (music.mid == seriesBean.dramaSeriesId!!) {
                            isContain = true
                            listPosition = index
                        }
                    }
                }
                if (isContain) {
                    // Resets the saved position to 0 before jumping, so the episode starts from
                    // the beginning.
                    CacheUtil.savePosition(0)
                    PlayManager.play(listPosition)
                } else {
                    // The loading view stays up until the addPlayList result handler dismisses it.
                    // dramaSeriesId is switched at once, so comments and barrages sent next refer
                    // to the new episode.
                    showLoading("")
                    pid = seriesBean.dramaId!! + seriesBean.name
                    requestHomeModel.addPlayList(seriesBean.dramaId!!)
                    dramaSeriesId = seriesBean.dramaSeriesId!!
                }
            } else {
                // Locked episodes open the single-episode purchase popup instead of playing.
                showBuySingle(seriesBean, position)
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    /**
     * 选中的播放,试听或者剧集
     */
    fun chooseSeries(seriesBean: RadioDramaSeriesBean) {
        // Older selection path keyed on listenPermission. 0 plays at once, 1 needs
        // MyApplication.hasDuration, and 2 needs memberIdentity "3". Otherwise the matching
        // duration popup opens. Any other value does nothing. Every branch that plays also reloads
        // the first comment page.
        if (CacheUtil.isLogin()) {
            when (seriesBean.listenPermission) {
                0 -> {
                    var isContain = false
                    var listPosition = 0
                    PlayManager.getPlayList()?.apply {
                        forEachIndexed { index, music ->
                            if (music.mid == seriesBean.dramaSeriesId!!) {
                                isContain = true
                                listPosition = index
                            }
                        }
                    }
                    if (isContain) {
                        CacheUtil.savePosition(0)
                        PlayManager.play(listPosition)
                    } else {
                        showLoading("")
                        pid = seriesBean.dramaId!! + seriesBean.name
                        requestHomeModel.addPlayList(seriesBean.dramaId!!)
                        dramaSeriesId = seriesBean.dramaSeriesId!!
                    }
                    // The refresh uses dramaSeriesId after it may have been replaced above, so
                    // comments follow the newly chosen episode.
                    requestHomeModel.dramaCommentList(true, dramaSeriesId)
                }

                1 -> {
                    if (!MyApplication.hasDuration) {
                        showDurationTips()
                    } else {
                        var isContain = false
                        var listPosition = 0
                        PlayManager.getPlayList()?.apply {
                            forEachIndexed { index, music ->
                                if (music.mid == seriesBean.dramaSeriesId!!) {
                                    isContain = true
                                    listPosition = index
                                }
                            }
                        }
                        if (isContain) {
                            CacheUtil.savePosition(0)
                            PlayManager.play(listPosition)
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
                    if (CacheUtil.getMemberIdentity() != "3") {
                        showDurationTips("2")
                    } else {
                        var isContain = false
                        var listPosition = 0
                        PlayManager.getPlayList()?.apply {
                            forEachIndexed { index, music ->
                                if (music.mid == seriesBean.dramaSeriesId!!) {
                                    isContain = true
                                    listPosition = index
                                }
                            }
                        }
                        if (isContain) {
                            CacheUtil.savePosition(0)
                            PlayManager.play(listPosition)
                        } else {
                            showLoading("")
                            pid = seriesBean.dramaId!! + seriesBean.name
                            requestHomeModel.addPlayList(seriesBean.dramaId!!)
                            dramaSeriesId = seriesBean.dramaSeriesId!!
                        }
                        requestHomeModel.dramaCommentList(true, dramaSeriesId)
                    }
                }
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    /**
     * 倒计时，每秒回调一次剩余数
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Each stage wraps the matching callback. The null-defaulted onStart and onFinish are
        // passed as they are, so the handlers see null when none is given. The returned Job is
        // launched in a new Main scope not tied to this activity, so the caller must keep and
        // cancel it.
        return flow(CountDownEmitter(total)).flowOn(Dispatchers.Main)
            .onStart(CountDownStartHandler(onStart))
            .onCompletion(CountDownFinishHandler(onFinish))
            .onEach(CountDownTickHandler(onTick))
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun onProgressUpdate(progress: Long, duration: Long) {
        mDatabind.progressSb.run {
            // max is set before progress because a SeekBar clamps progress to its current max.
            // Setting progress first could cut it to the previous episode's length.
            max = duration.toInt()
            this.progress = progress.toInt()
        }
        mDatabind.progressTv.text = FormatUtil.formatTime(progress)
        mDatabind.durationTv.text = FormatUtil.formatTime(duration)
        mDatabind.tvPb2.text = FormatUtil.formatTime(duration)
        for (barrageBean in mBarrageList) {
            if (barrageBean.bulletScreenTime > 0) {
                barrageBean.bulletScreenTime / (progress / (1000 + 90))
            }
        }
    }

    /**
     * Only "1" opens DurationPopup with type 0. Every other string opens DurationPopup1.
     */
    fun showDurationTips(type: String = "1") {
        if (type == "1") {
            showDurationTipsPop(0)
        } else {
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(DurationPopup1(this))
                .show()

        }
    }

    fun showDurationTipsPop(type: Int = 0) {
        DurationPopup(this, type).run {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            // The callback is assigned after show(), so it is in place before the user can
            // confirm.
            positiveCallBack = OnDurationSelected
        }
    }

    /**
     * play() or pause() is called only when the view's state differs, so repeated status events
     * with the same flag change nothing.
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        when {
            isPlaying -> {
                if (!mDatabind.playPauseIv.isPlaying) {
                    mDatabind.playPauseIv.play()
                }
            }
            else -> {
                if (mDatabind.playPauseIv.isPlaying) {
                    mDatabind.playPauseIv.pause()
                }
            }
        }
    }

    fun updateMode(isChange: Boolean) {
        mDatabind.playModeView.updatePlayMode(isChange)
    }

    /**
     * 问题弹窗
     */
    private fun showQuestionDialog() {
        // The last two arguments are passed to the popup unchanged. Unlike the other popups here,
        // this one is not destroyed on dismiss.
        val popup = QuestionSubmitPopup(
            this,"3","play"
        )
        XPopup.Builder(this).isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .enableDrag(false)
            .asCustom(popup).show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.playPauseIv -> {
                if (CacheUtil.isLogin()) {
                    PlayManager.playPause()
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.play_mode_view -> {
                updateMode(true)
            }
            R.id.previous_view -> {
                if (CacheUtil.isLogin()) {
                    // Mode 0 checks whether the target episode is unlocked before moving. Other
                    // modes call prev() directly. This assumes the queue index matches the adapter
                    // index.
                    var currentPosition = PlayManager.position()
                    when (PlayQueueManager.getPlayModeId()) {
                        0 -> {
                            // This wraps from the first to the last episode. With 10 episodes,
                            // current 0 gives position 10, which checks data[9] and passes episode
                            // number 10. Current 3 checks data[2] as number 3.
                            val position = if (currentPosition == 0) dramaSeriesAdapter.data.size else currentPosition
                            dramaSeriesAdapter.data[position - 1].run {
                                if (this.isAllowPlay) {
                                    PlayManager.prev()
                                } else {
                                    chooseSeriesV2(this, position)
                                }
                            }
                        }
                        1 -> {
                            PlayManager.prev()
                        }
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.next_view -> {
                if (CacheUtil.isLogin()) {
                    var currentPosition = PlayManager.position()
                    when (PlayQueueManager.getPlayModeId()) {
                        0 -> {
                            // This wraps from the last to the first episode. With 10 episodes,
                            // current 9 gives position 0, which checks data[0] and passes episode
                            // number 1. Current 4 checks data[5] as number 6.
                            val position = if (currentPosition == dramaSeriesAdapter.data.size - 1) 0 else currentPosition + 1
                            dramaSeriesAdapter.data[position].run {
                                if (this.isAllowPlay) {
                                    PlayManager.next()
                                } else {
                                    chooseSeriesV2(this, position + 1)
                                }
                            }
                        }
                        1 -> {
                            PlayManager.next()
                        }
                    }
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.ll_upload_question -> {
                showQuestionDialog()
            }
            R.id.btn_send -> {
                // Barrages can be sent only while audio is playing. Otherwise the tap does
                // nothing.
                if (PlayManager.isPlaying()) {
                    showSendPop()
                }
            }
            R.id.tv_ad -> {
                if (CacheUtil.isLogin()) {
                    showDurationTips()
                } else {
                    ToastUtils.showShort("您还没有登录哦~")
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            R.id.back_view -> {
                if (PlayManager.isPlaying()) {
                    // Jumps back 15000 seek-bar units, the same scale as the player position set
                    // in onProgressUpdate. This happens only while playing and only when more than
                    // 15000 has elapsed, so it never seeks below 0.
                    if (mDatabind.progressSb.progress > 15000) {
                        PlayManager.seekTo(mDatabind.progressSb.progress - 15000)
                    }
                }
            }
            R.id.forward_view -> {
                if (PlayManager.isPlaying()) {
                    // Jumps forward 15000 units, but only while playing.
                    PlayManager.seekTo(mDatabind.progressSb.progress + 15000)
                }
            }
            R.id.btn_time -> {
                showCountDownPopup()
            }
            R.id.tv_more -> {
                showSeriesPop()
            }
            R.id.iv_share -> {
                showLoading("")
                requestInviteModel.generatePosterImage(dramaId)
            }
            R.id.btn_collect -> {
                //收藏
                requestHomeModel.saveOrCancelCollect(dramaId)
            }
            R.id.tv_like_more -> {
                requestHomeModel.dramaAllList(true, pageSize = 12, isRecommend = true)
            }
            R.id.btn_like -> {
                // These two branches switch the lower tab. Each shows the views of one tab and
                // hides all the views of the other.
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
            R.id.tv_comment_hot -> {
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_ff4374))
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                // The third argument picks the sort: "0" here and "1" for the time tab. Both
                // reload from the first page and recolour the two labels to mark the active one.
                requestHomeModel.dramaCommentList(true, dramaSeriesId, "0")
            }
            R.id.tv_comment_time -> {
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_ff4374))
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                requestHomeModel.dramaCommentList(true, dramaSeriesId, "1")
            }

            R.id.v_send_comment -> {
                //评论
                showCommentPop(dramaSeriesId, type = 0)
            }
            R.id.btn_change -> {
                // Only memberIdentity "2" or "3" may open the path picker. Others get a toast.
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
        // The popup is preselected with 1f for path 1 and 2f for any other cached value.
        PlayPathPopup(this, if (playPath == 1) 1f else 2f).run {
            XPopup.Builder(this@DramaSeriesPlayActivity).isDestroyOnDismiss(true).asCustom(this).show()
            // Saves the choice, updates the label and replays the episode at playPosition, which
            // is the first episode if none was tapped. It needs a non-empty series list.
            positiveCallBack = {
                if (it.valueF == 1f) {
                    CacheUtil.setPlayPath(1)
                } else {
                    CacheUtil.setPlayPath(2)
                }
                mDatabind.tvChange.text = it.name
                chooseSeriesV2(dramaSeriesAdapter.data[playPosition], playPosition + 1)
            }
        }
    }

    /**
     * type 0 is used for a new comment on dramaSeriesId. type 1 is used for a reply, with
     * commentId and a reply prompt in str. The submitted text goes to OnCommentSubmitted with
     * these values.
     */
    fun showCommentPop(dramaSeriesId: String = "", str: String = "", commentId: String = "", type: Int) {
        InputCommentEditPopup(this, str).apply {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            positiveCallBack = OnCommentSubmitted(type, this@DramaSeriesPlayActivity, dramaSeriesId, commentId)
        }
    }


    fun showCommentDelPopup(commentId: String) {
        CommentDelPopup(this).apply {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            // The delete request goes out only when the user confirms. The result arrives in
            // deleteCommentResult.
            positiveCallBack = {
                requestHomeModel.deleteComment(commentId)
            }
        }
    }

    fun showCountDownPopup() {
        CountDownPopup(this).apply {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            // After the popup confirms, the icon is refreshed from MainActivity.countDownTime. Any
            // value above 0 shows the active icon.
            positiveCallBack = {
                if (MainActivity.countDownTime > 0) {
                    mDatabind.ivTimeDown.setImageResource(R.drawable.ic_time_down_img1)
                } else {
                    mDatabind.ivTimeDown.setImageResource(R.drawable.ic_time_down_img)
                }
            }
        }
    }

    fun showSeriesPop() {
        // Passes the adapter's own list, not a copy, together with the total and title text
        // currently shown.
        var listData = dramaSeriesAdapter.data as ArrayList<RadioDramaSeriesBean>
        val seriesNum = mDatabind.tvTotal.text.toString()
        val memberIdentity = memberIdentity
        SeriesListBottomPop(this, listData, seriesNum, memberIdentity, mDatabind.tvTitle.text.toString()).run {
            XPopup.Builder(this@DramaSeriesPlayActivity).isDestroyOnDismiss(true).asCustom(this).show()
            // Turns the chosen bean back into a 1-based number. The second episode gives 2. A bean
            // not in the list gives -1 + 1 = 0.
            positiveCallBack = {
                chooseSeriesV2(it, dramaSeriesAdapter.data.indexOf(it) + 1)
            }
            downCallBack = OnSeriesSelected
        }
    }

    fun showSpeedPop(speed: Float) {
        SpeedPopup(this, speed).run {
            XPopup.Builder(this@DramaSeriesPlayActivity).isDestroyOnDismiss(true).asCustom(this).show()
            positiveCallBack = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PlayManager.isPlaying()) {
                        mDatabind.tvSpeed.postDelayed({
                            if (MusicPlayerService.getInstance().setSpeed(it.valueF)) {
                                mDatabind.tvSpeed.text = it.valueF.toString() + "倍"
                            }
                        }, 700)
                    }
                }
            }
        }
    }

    fun showSendPop() {
        InputEditPopup(this).apply {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            positiveCallBack = {
                content = it
                requestHomeModel.sendBarrage(content, dramaSeriesId, (mDatabind.progressSb.progress / 1000).toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in initView.
        MusicPlayerService.removeProgressListener(this)
        mDatabind.subtitleView.destroy()
        job?.run {
            isUserCanale = true
            cancel()
        }
    }

    override fun initData() {
    }

    fun showBuyDramaPopup() {  //全集购买
        // Needs the drama detail and its series list to be loaded, or the !! calls throw. The
        // popup gets the count of locked episodes and their summed price.
        BuyDramaBottomPopup(this, buyAll, mDatabind.tvTitle.text.toString(),
            coverImgUrl, getPayDramaAmount(mViewModel.detail.get()!!.dramaSeriesList!!), getAllZhudouPrice(mViewModel.detail.get()!!.dramaSeriesList!!),
            mlistenPermission).run {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            // "1" opens the coin purchase screen. Any other value orders the whole drama by
            // dramaId with an empty series id.
            buyZhudouCallBack = {
                if (it == "1") { //跳转购买金豆
                    startActivity(Intent(this@DramaSeriesPlayActivity, BambooBuyActivity::class.java))
                } else {
                    requestHomeModel.dramaPlaceOrder("", dramaId)
                }
            }
            // mlistenPermission 1 maps to type "VIP" with status "0", and 2 maps to "SVIP" with
            // status "1". Any other value sends empty strings.
            openVipCallBack = {
                var type = ""
                var status = ""
                if (mlistenPermission == 1) {
                    type = "VIP"
                    status = "0"
                } else if (mlistenPermission == 2) {
                    type = "SVIP"
                    status = "1"
                }
                startActivity(Intent(this@DramaSeriesPlayActivity, VipBuyActivity::class.java).putExtra("type", type).putExtra("status", status))
            }
        }
    }

    fun showBuySingle(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {  //单集购买
        // Wraps the one episode in a list, so getAllZhudouPrice gives its price only if it is
        // locked, and 0 otherwise.
        val arrayListOf = ArrayList<RadioDramaSeriesBean>()
        arrayListOf.add(seriesBean)
        BuyDramaBottomPopup(this, buySingle, mDatabind.tvTitle.text.toString(),
            coverImgUrl, dramaNub, getAllZhudouPrice(arrayListOf),
            mlistenPermission).run {
            XPopup.Builder(this@DramaSeriesPlayActivity)
                .isDestroyOnDismiss(true)
                .asCustom(this)
                .show()
            buyZhudouCallBack = {
                if (it == "1") { //跳转购买金豆
                    startActivity(Intent(this@DramaSeriesPlayActivity, BambooBuyActivity::class.java))
                } else {
                    // Orders the single episode by its series id with an empty drama id, the
                    // reverse of the whole-drama order. The !! throws if the id is null.
                    val seriesId = seriesBean.dramaSeriesId
                    requestHomeModel.dramaPlaceOrder(seriesId!!, "")
                }
            }
            openVipCallBack = {
                var type = ""
                var status = ""
                if (mlistenPermission == 1) {
                    type = "VIP"
                    status = "0"
                } else if (mlistenPermission == 2) {
                    type = "SVIP"
                    status = "1"
                }
                startActivity(Intent(this@DramaSeriesPlayActivity, VipBuyActivity::class.java).putExtra("type", type).putExtra("status", status))
            }
        }
    }


    /**
     * 所需金豆
     */
    private fun getAllZhudouPrice(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Double {
        // Sums only locked episodes and multiplies each price by 100. A null price counts as 0.
        // For example, locked prices "1.5" and "2" give 150 + 200 = 350. A null list gives 0.0,
        // and a non-numeric price throws.
        dramaSeriesList ?: return 0.0
        var price = 0.0
        for (index in 0 until dramaSeriesList.size) {
            if (!dramaSeriesList[index].isAllowPlay) {//是否可以播放;1-可以，0-不可以
                price += (dramaSeriesList[index].price ?: "0.0").toDouble() * 100
            }
        }
        return price
    }

    /**
     *需要解锁的数量
     */
    private fun getPayDramaAmount(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Int {
        // Counts the locked episodes. Three unplayable out of ten gives 3, and a null list gives
        // 0.
        dramaSeriesList ?: return 0
        val isAllowPlay = arrayListOf<RadioDramaSeriesBean>()
        for (index in 0 until dramaSeriesList.size) {
            if (!dramaSeriesList[index].isAllowPlay) {// 是否可以播放;1-可以，0-不可以
                isAllowPlay.add(dramaSeriesList[index])
            }
        }
        return isAllowPlay.size
    }

    private fun isAllFree(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Boolean {
        // True for a null list or when every episode is playable. The loop stops at the first
        // locked one.
        dramaSeriesList ?: return true
        var isAllAllowPlay = true
        for (index in 0 until dramaSeriesList.size) {
            if (!dramaSeriesList[index].isAllowPlay!!) {// 是否可以播放;1-可以，0-不可以
                isAllAllowPlay = false
                break
            }
        }
        return isAllAllowPlay
    }

    /**
     * Binds each tag string into tv_tag. It backs the tagAdapter field.
     */
    class DramaTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drama_tag_layout1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_tag, item)
        }
    }
}
