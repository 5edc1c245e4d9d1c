/*
 * Shows the current playback item (cover, title, play/pause with progress, previous/next, play
 * mode, playlist button) in a full-width bottom popup, and counts down the remaining free
 * listening time. onCreate wires the clicks, registers the popup as a progress listener with
 * MusicPlayerService, requests the free time, play list and user info, and fills the views from
 * PlayManager. createObserver handles those responses and app-wide events from eventViewModel.
 * Free-time state is shared through MyApplication.hasDuration, and the job and isUserCanale fields
 * control the countdown coroutine. When the countdown runs out, it pauses playback of restricted
 * items.
 */
package com.ixvolix.view.pop

import android.animation.ObjectAnimator
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseAttachDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.Music
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.DramaSeriesPlay2Activity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.view.PlayPauseView
import com.ixvolix.view.PlayerBgView
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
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
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * 播放器底部的播放面板
 */
class MusicBottomPop1(context: AppCompatActivity) : BaseAttachDialogViewModel<BaseViewModel>(context),
    PlayProgressListener {
    lateinit var positiveCallBack: ((Boolean) -> Unit)

    /**
     * 视图Id
     */
    override fun getImplLayoutId(): Int {
        return R.layout.music_bottom_pop
    }

    override fun getPopupWidth(): Int {
        // The multiplier of 1 leaves the width equal to the screen width, so the popup spans the
        // whole screen.
        return ScreenUtil.getScreenWidth(context)*1
    }
    /**
     * Holds the item last passed to updateNowPlaying. While it is null, clicks on the cover and
     * the title do nothing.
     */
    var currentMusic: Music? =null
    /************************************ 接口 ************************************/
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel by lazy { RequestUserModel() }

    override fun onCreate() {
        super.onCreate()

        // Both sets copy the initial constraints of clRoot. mCsReset is never changed, so
        // playViewExpansion can restore the original layout, while playViewShrink edits mCsApply.
        // These copies must be taken before either method runs.
        mCsApply.clone(clRoot)
        mCsReset.clone(clRoot)
        // Registers for onProgressUpdate callbacks. onDismiss removes this same listener, so each
        // popup instance registers once.
        MusicPlayerService.addProgressListener(this)
        // Opens the series screen for the current item's mid, passed as "dramaSeriesId". The
        // transition scales up from the centre of the cover, starting at zero width and height.
        iv_cover.setOnClickListener {
            if(currentMusic!=null){
                val intent = Intent(getContext(), DramaSeriesPlay2Activity::class.java)
                intent.putExtra("dramaSeriesId", currentMusic!!.mid)
                val options = ActivityOptionsCompat.makeScaleUpAnimation(
                    iv_cover,
                    iv_cover.width / 2, iv_cover.height / 2,
                    0, 0
                )
                // 开启动画
                getContext().startActivity(intent, options.toBundle())
            }

        }
        // Does the same as the cover click, and also uses iv_cover as the animation source.
        tv_title.setOnClickListener {
            if(currentMusic!=null){
                val intent = Intent(getContext(), DramaSeriesPlay2Activity::class.java)
                intent.putExtra("dramaSeriesId", currentMusic!!.mid)
                val options = ActivityOptionsCompat.makeScaleUpAnimation(
                    iv_cover,
                    iv_cover.width / 2, iv_cover.height / 2,
                    0, 0
                )
                // 开启动画
                getContext().startActivity(intent, options.toBundle())
            }
        }
        // The same gate applies to the previous, play/pause and next buttons. A user who is not
        // logged in gets a toast and the login screen. A logged-in user gets nothing when no item
        // is playing. Otherwise listenPermission decides: 0 always acts; 1 acts only while
        // MyApplication.hasDuration is true, else DurationPopup opens; 2 acts only for member
        // identity "3", else DurationPopup1 opens. Any other permission value does nothing.
        previous_view.setOnClickListener {
            if(CacheUtil.isLogin()){
                if(PlayManager.getPlayingMusic()!=null){
                    when (PlayManager.getPlayingMusic().listenPermission) {
                        0 -> {
                            PlayManager.prev()
                        }
                        1 -> {
                            if (!MyApplication.hasDuration) {
                                showDurationTips()
                            } else {
                                PlayManager.prev()
                            }
                        }
                        2 -> {
                            if (CacheUtil.getMemberIdentity() == "3") {
                                PlayManager.prev()
                            } else {
                                showDurationTips("2")
                            }
                        }
                    }
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        play_mode_view.setOnClickListener {

        }
        // Toggles play/pause through the same login and permission gate as the previous button.
        playPauseIv.setOnClickListener {
            if(CacheUtil.isLogin()){
                if(PlayManager.getPlayingMusic()!=null){
                    when (PlayManager.getPlayingMusic().listenPermission) {
                        0 -> {
                            PlayManager.playPause()
                        }
                        1 -> {
                            if (!MyApplication.hasDuration) {
                                showDurationTips()
                            } else {
                                PlayManager.playPause()
                            }
                        }
                        2 -> {
                           if (CacheUtil.getMemberIdentity()=="3"){
                               PlayManager.playPause()
                           }else{
                               showDurationTips("2")
                           }
                        }
                    }
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        // Skips to the next item through the same login and permission gate as the previous
        // button.
        next_view.setOnClickListener {
            if(CacheUtil.isLogin()){
                if(PlayManager.getPlayingMusic()!=null){
                    when (PlayManager.getPlayingMusic().listenPermission) {
                        0 -> {
                            PlayManager.next()
                        }
                        1 -> {
                            if (!MyApplication.hasDuration) {
                                showDurationTips()
                            } else {
                                PlayManager.next()
                            }
                        }
                        2 -> {
                            if (CacheUtil.getMemberIdentity()=="3"){
                                PlayManager.next()
                            }else{
                                showDurationTips("2")
                            }
                        }
                    }
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        //底部播放列表展示
        show_list_view.setOnClickListener {
            // Builds a new playlist popup on each click. Drag is enabled so it can be swiped away.
            val musicListPopup=PlayListBottomPop(context)
            XPopup.Builder(getContext())
                .enableDrag(true)
                .asCustom(musicListPopup)
                .show()
        }
        // The play mode button passes isClick = true to the updatePlayMode extension, while the
        // refreshes in onCreate and createObserver pass false.
        play_mode_view.setOnClickListener {
            updateMode(true)
        }
        //获取可用时长
        requestHomeModel.freeDuration()
        requestHomeModel.getPlayList()
        tv_time.setOnClickListener {

        }
        // The views are filled from PlayManager here because player events sent before this popup
        // existed were not observed.
        updateNowPlaying(PlayManager.getPlayingMusic())

        updatePlayStatus(PlayManager.isPlaying())

        updateMode(false)
        // On success, the response's userName is stored through CacheUtil.setMId.
        requestUserModel.getUserInfo1()
    }

    /**
     * Applies the expanded or shrunk layout and records the state in the shared
     * MainActivity.isExpansion flag.
     */
    private fun playExpansionStatusSwitch(isExpansion: Boolean) {
        if (isExpansion) {
            playViewExpansion()
        } else {
            playViewShrink()
        }
        MainActivity.isExpansion = isExpansion
    }

    /**
     * 展开播放界面
     */
    private fun playViewExpansion() {
        // The delayed transition must begin before applyTo so that the constraint change is
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(clRoot)
        mCsReset.applyTo(clRoot)
    }

    /**
     * 缩小播放界面
     */
    private fun playViewShrink() {
        TransitionManager.beginDelayedTransition(clRoot)
        // These visibility changes are written into mCsApply itself, so they stay in place for
        // every later shrink.
        mCsApply.setVisibility(R.id.v_music, View.GONE)
        mCsApply.setVisibility(R.id.v_top, View.GONE)
        mCsApply.applyTo(clRoot)
    }


    /**
     * 初始化封面旋转动画
     */
    private fun initRotationAnimator(target: View) {
        // Builds a linear, endlessly restarting rotation that turns the target one full turn every
        // 6000 ms.
        animCoverRotation = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
        animCoverRotation!!.duration = 6000
        animCoverRotation!!.repeatMode = ObjectAnimator.RESTART
        animCoverRotation!!.repeatCount = ObjectAnimator.INFINITE
        animCoverRotation!!.interpolator = LinearInterpolator()
    }

    /*************************************** 播放视图 start *********************************/
    val iv_cover by lazy { findViewById<ImageView>(R.id.iv_cover) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    val tv_time by lazy { findViewById<TextView>(R.id.tv_time) }
    val previous_view by lazy { findViewById<ImageView>(R.id.previous_view) }
    val playPauseIv by lazy { findViewById<PlayPauseView>(R.id.playPauseIv) }
    val next_view by lazy { findViewById<ImageView>(R.id.next_view) }
    val show_list_view by lazy { findViewById<ImageView>(R.id.show_list_view) }
    val play_mode_view by lazy { findViewById<ImageView>(R.id.play_mode_view) }


    val clRoot by lazy { findViewById<ConstraintLayout>(R.id.cl_root) }
    val vBg by lazy { findViewById<PlayerBgView>(R.id.v_bg) }


    /**
     * Holds the cover rotation animator, which stays null until initRotationAnimator runs.
     */
    private var animCoverRotation: ObjectAnimator? = null

    private val mCsApply = ConstraintSet()
    private val mCsReset = ConstraintSet()

    /**
     * Holds the play list rebuilt from the latest non-empty response, which is also saved to
     * ObjectBox.
     */
    var musicList = arrayListOf<Music>()

    /**
     * The default "1" opens DurationPopup with type 0, and any other string opens DurationPopup1.
     * Both popups are destroyed on dismiss.
     */
    fun showDurationTips(type: String = "1") {
        if (type == "1") {
            showDurationTipsPop()
        } else {
            val booktipsPop = DurationPopup1(context)
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(booktipsPop)
                .show()
        }

    }

    fun showDurationTipsPop(type: Int = 0) {
        val booktipsPop = DurationPopup(context, type)
        XPopup.Builder(context)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(booktipsPop)
            .show()
        // The callback is assigned after show() and has an empty body, so the positive action has
        // no effect here.
        booktipsPop.positiveCallBack = {

        }
    }

    override fun createObserver() {
        super.createObserver()
        // Converts each entry of a non-empty response into an "online" Music item. url becomes uri
        // and m3u8 becomes coverUri, and coverImgUrl serves as both the big and the small cover.
        requestHomeModel.getPlayListResult.observe(this, Observer { resultState ->
            parseState(resultState, { it ->
                if (it.size > 0) {
                    // Clearing first stops repeated responses from piling up duplicate entries.
                    musicList.clear()
                    for (i in 0 until it.size) {
                        musicList.add(
                            Music(
                                "online",
                                0,
                                it[i].dramaSeriesId,
                                title = it[i].name,
                                albumId = it[i].dramaId,
                                uri = it[i].url,
                                coverUri = it[i].m3u8,
                                lyric = null,
                                coverBig = it[i].coverImgUrl,
                                coverSmall = it[i].coverImgUrl,
                                listenPermission = it[i].listenPermission,
                                isAllowPlay = it[i].isAllowPlay
                            )
                        )
                    }
                    ObjectBox.saveMusicList(musicList)
                    // MainActivity.isLoadPlayList is a shared flag. The play queue is reloaded from
                    // the new list only the first time a non-empty list arrives, so later
                    // refreshes do not reset the playing queue.
                    if ( MainActivity.isLoadPlayList== 0) {
                        PlayManager.reloadPlayQueue()
                        MainActivity.isLoadPlayList = 1
                    }

                } else {
                    // An empty response clears the stored list and reloads the queue every time,
                    // whatever the isLoadPlayList flag says.
                    ObjectBox.cleanMusicList()
                    PlayManager.reloadPlayQueue()
                }
            }, {
                //接口请求失败，这里根据项目需求决定是否需要处理
            })
        })
        // Stops the countdown when free time is paused. onCompletion also runs when a flow is
        // cancelled, so onFinish will still fire; setting isUserCanale makes it skip the expiry
        // branch.
        eventViewModel.freeDurationChangeOnPause.observeInActivity(context,
            {
                job?.let {
                    it.cancel()
                    isUserCanale = true
                }
            })
        requestHomeModel.freeDurationResult.observe(this, Observer { resultState ->
            parseState(resultState, { it ->
                //获取剩余时长 秒为单位
                LogUtils.debugInfo("freeDurationResult+----" + it.freeDuration)
                // The member identity is cached before the duration check, so it is used by the
                // permission-2 gate on the buttons.
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
                if (it.freeDuration > 0) {
                    // An earlier countdown is cancelled before a new one starts, so only one job
                    // updates tv_time. The flag marks that stop as a cancel rather than an expiry.
                    if (job != null) {
                        job!!.cancel()
                        isUserCanale = true
                    }
                    MyApplication.hasDuration = true
                    // freeDuration is in seconds. For example, 90 produces ticks from 90 down to
                    // 0, and each tick clears isUserCanale and shows the formatted time.
                    job = countDownCoroutines(it.freeDuration.toInt(), {
                        isUserCanale = false
                        tv_time.setText(FormatUtil.formatTime1(it))
                    }, null, {
                        // On a real expiry, free time is marked as used up. Playback pauses only
                        // if the playing item has listenPermission 1 or 2; items with 0 keep
                        // playing.
                        if (!isUserCanale) {
                            tv_time.setText("到期时间：00:00")
                            MyApplication.hasDuration = false
                            if (PlayManager.isPlaying()) {
                                //判断当前播放的item状态
                                if (PlayManager.getPlayingMusic().listenPermission > 0) {
                                    PlayManager.playPause()
                                }
                            }
                        }
                    })
                } else {
                    //没有可用时长
                    MyApplication.hasDuration = false
                    tv_time.setText("到期时间：00:00")

                }
            }, {
                // A failed request is treated the same as having no free time left.
                MyApplication.hasDuration = false
                tv_time.setText("到期时间：00:00")
                //接口请求失败，这里根据项目需求决定是否需要处理
            })
        })

        //免费时长
        eventViewModel.freeDurationChange.observeInActivity(context,
            {
                requestHomeModel.freeDuration()
                updateMode(false)
            })
        eventViewModel.paySuccess.observeInActivity(context,
            {
                requestHomeModel.freeDuration()
            })

        /*****************************  播放状态变化监听的 代替Callback  *******************************/
        eventViewModel.statusChangedEvent.observeInActivity(context
        ) { statusChangedEvent ->
            playPauseIv.setLoading(!statusChangedEvent.isPrepared)
            updatePlayStatus(statusChangedEvent.isPlaying)
            updateNowPlaying(PlayManager.getPlayingMusic())
        }
        //播放列表变化监听
        eventViewModel.playlistEvent.observeInActivity(context
        ) {
            LogUtils.debugInfo("PlaylistEvent")
        }

        //播放的音频变化
        eventViewModel.metaChangedEvent.observeInActivity(context
        ) {
            updateNowPlaying(PlayManager.getPlayingMusic())
        }

        //vip暂停
        eventViewModel.vipPauseEvent.observeInActivity(context
        ) { musicBean ->
            showDurationTips(if (musicBean.listenPermission == 2) "2" else "1")
        }

        //播放模式
        eventViewModel.playModeEvent.observeInActivity(context
        ) {
            LogUtils.debugInfo("PlayModeEvent")
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
        eventViewModel.cleanPlaylistEvent.observeInActivity(context
        ) {
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
        requestUserModel.userInfoData1.observe(this, Observer { resultState ->
            parseState(resultState, { it ->
                CacheUtil.setMId(
                    it.userName
                )
            }, {
                //接口请求失败，这里根据项目需求决定是否需要处理

            })
        })
    }

    /**
     * Holds the running countdown, or null before the first positive free-time response.
     */
    var job: Job? = null

    /**
     * True when the countdown was stopped on purpose, so its onFinish must not treat the stop as
     * running out of time.
     */
    var isUserCanale = false
    /**
     * Acts only when the requested state differs from the button's own state. Each change from
     * paused to playing posts a play record for the current item's mid, so every resume adds a
     * record; the !! throws if that mid is null.
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        if (playPauseIv != null) {
            if (isPlaying && !playPauseIv!!.isPlaying) {
                playPauseIv!!.play()
                //初始化的时候是没有的
                if (PlayManager.getPlayingMusic() != null) {
                    requestHomeModel.addPlayRecord(PlayManager.getPlayingMusic().mid!!)
                }
            } else if (!isPlaying && playPauseIv!!.isPlaying) {
                playPauseIv!!.pause()
            }
        }

    }

    /**
     * With a null item, the title is cleared, the default cover is shown and loading is turned
     * off. Otherwise the rounded cover and the title of the item are shown.
     */
    fun updateNowPlaying(music: Music?) {
        if (music == null) {
            currentMusic=null
            tv_title.setText("")
            iv_cover.setImageResource(R.drawable.ic_music_def1)
            if (playPauseIv != null) {
                playPauseIv!!.setLoading(false)
            }
            return
        }
        currentMusic=music
        LogUtils.debugInfo("updateNowPlaying---" + music.coverSmall)

        GlideUtils.loadImageRound(context, iv_cover, music.coverSmall, 4)
        tv_title.setText(music.title)
    }

    fun updateMode(isClick: Boolean) {
        play_mode_view.updatePlayMode(isClick)


    }

    /**
     * 启动协程倒计时
     * flow：flow(){}构建一个Flow 其中的emit()函数可以向下游发送数据
     * flowOn：线程调度器@param total 倒计时总时间(单位：秒)
     * onTick 回调(每秒回调一次)
     * onStart 倒计时开始回调
     * onFinish 倒计时完成回调
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)?=null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits every value from total down to 0, so total + 1 ticks are sent and there is a
        // one-second delay after the last one too. For example, total 3 ticks 3, 2, 1, 0 and
        // finishes about 4 s later. The job runs in a new Main scope that is not tied to any
        // lifecycle, so only cancelling the returned Job stops it.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)//指定执行操作的线程
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }//操作后续流的每一个元素
            .launchIn(CoroutineScope(Dispatchers.Main))//协程作用域
    }


    override fun onDismiss() {
        super.onDismiss()

        // Undoes the registration made in onCreate so the service stops calling back into this
        // popup.
        MusicPlayerService.removeProgressListener(this)

        LogUtils.debugInfo("onDismiss")
    }
    override fun onProgressUpdate(position: Long, duration: Long) {
        if (playPauseIv!=null){
            // Gives the playback fraction: position 30000 with duration 120000 gives 0.25. With
            // duration 0, the float division yields Infinity or NaN rather than throwing.
            playPauseIv!!.setProgress(position * 1f / duration)
        }
    }

}
