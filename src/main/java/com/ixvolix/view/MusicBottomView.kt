/*
 * A bottom player bar that inflates its own layout, sends button presses to PlayManager, and keeps
 * the title, cover and play/pause icon in step with player events delivered through
 * eventViewModel. Track-changing and play controls are gated on the global
 * MyApplication.hasDuration flag. That flag is set from the free-duration result: while time
 * remains, a one-second coroutine countdown updates tv_time, and at zero it clears the flag and
 * pauses any playing track. The play list result is converted to Music objects, saved through
 * ObjectBox and, the first time only, loaded into the play queue.
 */
package com.ixvolix.view

import android.animation.ObjectAnimator
import android.content.Intent
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseBotViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.Music
import com.ixvolix.eventViewModel
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.DramaSeriesPlay2Activity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.DurationPopup
import com.ixvolix.view.pop.PlayListBottomPop
import com.ixvolix.viewmodel.request.RequestHomeModel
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
import me.hgj.jetpackmvvm.util.LogUtils

class MusicBottomView(context: AppCompatActivity) : BaseBotViewModel<RequestHomeModel>(context) {
    private var mViewRoot: View
    /**
     * Two copies of clRoot's constraints are taken right after inflation: mCsReset keeps the
     * expanded layout, and mCsApply is later edited to hide v_music and v_top for the shrunk
     * layout.
     */
    private val mCsApply = ConstraintSet()
    private val mCsReset = ConstraintSet()
    /**
     * Holds the converted play list, which is cleared and refilled on each non-empty result.
     */
    var musicList = arrayListOf<Music>()
    /**
     * Reading this lateinit property before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (isSetting: Boolean) -> Unit
    private var animCoverRotation: ObjectAnimator? = null
    val iv_cover by lazy { findViewById<ImageView>(R.id.iv_cover)} //专辑封面
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title)} //歌曲标题
    val tv_time by lazy { findViewById<TextView>(R.id.tv_time)} //免费时长
    val previous_view by lazy { findViewById<ImageView>(R.id.previous_view)} //上一首
    val playPauseIv by lazy{findViewById<PlayPauseView>(R.id.playPauseIv)}//暂停或播放
    val next_view by lazy { findViewById<ImageView>(R.id.next_view)} //下一首
    val show_list_view by lazy { findViewById<ImageView>(R.id.show_list_view)} //播放列表
    val play_mode_view by lazy { findViewById<ImageView>(R.id.play_mode_view)} //播放模式
    val clRoot by lazy { findViewById<ConstraintLayout>(R.id.cl_root) }
    val vBg by lazy { findViewById<PlayerBgView>(R.id.v_bg) }
    /**
     * The track currently shown in the bar; the cover and title click handlers open the drama page
     * only when it is non-null, passing its mid as dramaSeriesId.
     */
    var currentMusic : Music? = null
    /**
     * job is the running free-time countdown; isUserCanale is set when an older countdown is
     * cancelled and reset on every tick, and onFinish only expires the free time while it is
     * false.
     */
    var job: Job? = null
    var isUserCanale = false
    init {
        // Inflating with attachToRoot true adds the layout as children of this view, which lets
        // the lazy findViewById properties resolve, so this must come before the clone calls
        // below.
        mViewRoot = LayoutInflater.from(context)
                .inflate(R.layout.music_bottom_pop, this, true)
        mCsApply.clone(clRoot)
        mCsReset.clone(clRoot)
        // 封面图
        iv_cover.setOnClickListener {
            if(currentMusic != null){
                // Both the cover and the title open the same screen with a scale-up animation from
                // the cover's centre, e.g. a 120 by 120 cover starts the animation at (60, 60)
                // with zero initial size.
                val intent = Intent(context, DramaSeriesPlay2Activity::class.java).putExtra("dramaSeriesId",currentMusic!!.mid)
                val bundle = ActivityOptionsCompat.makeScaleUpAnimation(
                    iv_cover,
                    iv_cover.width / 2,
                    iv_cover.height / 2,
                    0,
                    0
                ).toBundle()
                context.startActivity(intent, bundle) //带参数的动画跳转
            }
        }
        // 标题
        tv_title.setOnClickListener {
            if(currentMusic != null){
                val intent = Intent(context, DramaSeriesPlay2Activity::class.java).putExtra("dramaSeriesId",currentMusic!!.mid)
                val bundle = ActivityOptionsCompat.makeScaleUpAnimation(
                    iv_cover,
                    iv_cover.width / 2,
                    iv_cover.height / 2,
                    0,
                    0
                ).toBundle()
                context.startActivity(intent, bundle) //带参数的动画跳转
            }
        }
        // 上一首
        previous_view.setOnClickListener {
            // Without remaining time, skipping tracks is blocked and the duration popup is shown
            // instead.
            if (!MyApplication.hasDuration){
                showDurationTips()
            }else{
                PlayManager.prev()
            }
        }

        //切换播放模式
        play_mode_view.setOnClickListener {
        }

        // 播放或暂停
        playPauseIv.setOnClickListener {
            // Pausing stays allowed without remaining time, so a track that is still playing can
            // be stopped; only starting playback needs time.
            if (!MyApplication.hasDuration){
                if(PlayManager.isPlaying()){
                    PlayManager.playPause()
                }else{
                    showDurationTips()
                }
            }else {
                PlayManager.playPause()
            }
        }
        // 下一首
        next_view.setOnClickListener {
            if (!MyApplication.hasDuration){
                showDurationTips()
            }else{
                PlayManager.next()
            }
        }
        // 显示播放列表
        show_list_view.setOnClickListener {
            // A new popup instance is built on every click.
            var playListPop: PlayListBottomPop? = null
            playListPop = PlayListBottomPop(context)
            val xpopup = XPopup.Builder(context)
                .enableDrag(true)
                .asCustom(playListPop)
            xpopup.show()
        }
        //播放模式切换
        play_mode_view.setOnClickListener { updateMode(true) }
        // Both requests report back through the LiveData results observed in createObserver.
        mViewModel.freeDuration()
        mViewModel.getPlayList()
        //点击免费时长
        tv_time.setOnClickListener{
        }
        // 开启封面图旋转的动画
        initRotationAnimator(iv_cover)
        // Syncs the bar with the player state at construction, before any event arrives.
        updateNowPlaying(PlayManager.getPlayingMusic())
        updatePlayStatus(PlayManager.isPlaying())
        updateMode(false)
    }

    /**
     * 控制播放控制View的状态切换
     *
     * @param isExpansion true:展开状态
     */
    private fun playExpansionStatusSwitch(isExpansion: Boolean) {
        if (isExpansion) {
            playViewExpansion()
        } else {
            playViewShrink()
        }
        // The chosen state is stored in a static field on MainActivity, where other code can read
        // it.
        MainActivity.isExpansion = isExpansion
    }

    private fun playViewExpansion() {
        //展开
        TransitionManager.beginDelayedTransition(clRoot) //开启动画
        // Applying the untouched snapshot restores every constraint and visibility captured at
        // inflation, undoing the shrink.
        mCsReset.applyTo(clRoot)
    }

    private fun playViewShrink() {
        // beginDelayedTransition has to run before applyTo so that the constraint change is
        // animated rather than jumping.
        TransitionManager.beginDelayedTransition(clRoot)
        mCsApply.setVisibility(R.id.v_music, GONE)
        mCsApply.setVisibility(R.id.v_top, GONE)
        mCsApply.applyTo(clRoot)
    }

    /**
     * 初始化封面图旋转的动画
     * @param target
     */
    private fun initRotationAnimator(target: View?) {
        // One full turn every 6000 ms at constant speed, repeating forever; it is only created
        // here, and updatePlayStatus starts, resumes or pauses it.
        animCoverRotation = ObjectAnimator.ofFloat(target, "rotation", 0F, 360F)
        animCoverRotation!!.apply {
            duration = 6000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

    }

    /**免费时长提示弹窗*/
    fun showDurationTips(){
        var durationPop: DurationPopup? = null
        // Because of isDestroyOnDismiss(true), each popup is discarded on close, and every call
        // builds a fresh one.
        durationPop = DurationPopup(context)
        val xpopup = XPopup.Builder(context).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(durationPop)
        xpopup.show()
        durationPop.positiveCallBack = {
        }
    }


    override fun createObserver() {
        //我的播放列表
        mViewModel.getPlayListResult.observe(context as LifecycleOwner){
                resultState ->
            parseState(resultState,{
                // An empty result leaves the previous musicList and the saved list untouched.
                if(it.size>0){
                    musicList.clear()
                    for (i in it.indices) {
                        //过滤格式，转为Music对象
                       val music = Music(mid = it.get(i).dramaSeriesId,
                           title = it[i].name,
                           type = "online",
                           uri = it[i].url,
                           coverSmall = it[i].coverImgUrl,
                           coverBig = it[i].coverImgUrl,
                           albumId = it[i].dramaId,
                           isAllowPlay = it[i].isAllowPlay,
                           coverUri = it[i].m3u8
                       )
                        musicList.add(music)
                    }
                    //保存播放列表
                    ObjectBox.saveMusicList(musicList)
                    // isLoadPlayList guards the queue reload so it happens once, on the first
                    // non-empty list; later lists are only saved.
                    if (MainActivity.isLoadPlayList==0){
                        //初始化，开启服务
                        PlayManager.reloadPlayQueue()
                        MainActivity.isLoadPlayList=1
                    }

                }
            },{
            })
        }

        //免费时长还剩
        mViewModel.freeDurationResult.observe(context as LifecycleOwner){
                resultState ->
            parseState(resultState,{
                LogUtils.debugInfo("freeDurationResult+----"+it.freeDuration)
                // freeDuration is used as a count of seconds, since it becomes the countdown
                // total, which ticks once per second.
                if (it.freeDuration>0){
                    // 先取消正在运行的协程Job
                    if (null != job) {
                        job!!.cancel()
                        isUserCanale = true
                    }
                    MyApplication.hasDuration = true
                    // Example: freeDuration 90 shows 90, 89, down to 0 over about 91 seconds, then
                    // onFinish runs.
                    job = this.countDownCoroutines(
                        it.freeDuration.toInt(),
                        onTick = { seconds ->
                            isUserCanale = false
                            val time: String = FormatUtil.formatTime1(seconds)
                                tv_time.text = "到期时间:$time"
                        },
                        onFinish = {
                            if (!isUserCanale) {
                                tv_time.text = "到期时间:00:00"
                                MyApplication.hasDuration = false
                                LogUtils.debugInfo("freeDurationResult+----"+"onFinish")
                                if (PlayManager.isPlaying()){
                                    LogUtils.debugInfo("freeDurationResult+----"+"onFinish")
                                    PlayManager.playPause()
                                }
                            }
                        }
                    )
                }else{
                    MyApplication.hasDuration = false
                    tv_time.text = "到期时间:00:00"
                    //去开通时长
                    if (!MainActivity.isShowDurationTips){
                        showDurationTips()
                        MainActivity.isShowDurationTips = true
                    }
                }
            },{
                // A failed request is handled the same way as having no time left.
                MyApplication.hasDuration = false
                tv_time.text = "到期时间:00:00"
            })
        }

        //免费时长变更
        eventViewModel.freeDurationChange.observeInActivity(context){
            // A duration change re-requests the remaining time and redraws the play mode icon.
            mViewModel.freeDuration()
            updateMode(false)
        }
        //支付成功
        eventViewModel.paySuccess.observeInActivity(context){
            mViewModel.freeDuration()
        }
        //播放状态改变
        eventViewModel.statusChangedEvent.observeInActivity(context) {
            // The loading indicator stays on while the player reports it is not prepared.
            playPauseIv.isLoading = !it.isPrepared
            updatePlayStatus(it.isPlaying)
            updateNowPlaying(PlayManager.getPlayingMusic())
        }
        //播放列表改变
        eventViewModel.playlistEvent.observeInActivity(context) {
            LogUtils.debugInfo("PlaylistEvent")
        }
        //播放的歌曲的元数据改变
        eventViewModel.metaChangedEvent.observeInActivity(context) {
            updateNowPlaying(it)
        }
        //播放模式改变
        eventViewModel.playModeEvent.observeInActivity(context) {
            LogUtils.debugInfo("PlayModeEvent")
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
        //清空播放列表
        eventViewModel.cleanPlaylistEvent.observeInActivity(context) {
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
    }


    /**
     * 更新播放状态
     * @param playing true：播放
     */
    fun updatePlayStatus(playing: Boolean) {
        if (playPauseIv != null) {
            // Only changes of state act: if the icon already matches, nothing happens, so repeated
            // status events neither add play records again nor restart the animation.
            if (playing && !playPauseIv!!.isPlaying) {
                playPauseIv!!.play()
                //歌曲播放记录
                if (PlayManager.getPlayingMusic() != null) {
                    // A play record is added each time the bar switches from paused to playing
                    // with a current track; mid!! throws if that track's mid is null.
                    mViewModel.addPlayRecord(PlayManager.getPlayingMusic()!!.mid!!)
                }
                // A paused rotation resumes from its current angle; otherwise it starts from 0 degrees.
                if (animCoverRotation?.isPaused == true) animCoverRotation?.resume() else animCoverRotation?.start()
            } else if (!playing && playPauseIv!!.isPlaying) {
                playPauseIv!!.pause()
                // Pausing the animator keeps the current angle so a later resume continues from
                // it.
                animCoverRotation?.pause()
            }
        }
    }

    fun updateNowPlaying(music: Music?) {
        // With no track, the title is cleared and the default cover is shown, and clearing
        // currentMusic also disables cover and title navigation.
        if (music == null) {
            currentMusic = null
            tv_title.text = ""
            iv_cover.setImageResource(R.drawable.ic_music_def)
        } else {
            currentMusic = music
            GlideUtils.loadCircleAvatar(context,iv_cover,music.coverSmall)
            tv_title.text = music.title
        }
    }
    /**
     * 更新播放模式
     * @param isChange 用户是否点击图片
     */
    fun updateMode(isChange: Boolean) {
        // Delegates to the updatePlayMode extension on the ImageView, passing whether the call
        // came from a user click.
        play_mode_view.updatePlayMode(isChange)
    }

    /**
     * 倒计时
     * @param total Int 总时长
     * @param onTick Function1<Int, Unit> 剩余时间计算
     * @param onStart Function0<Unit>? 开始回调
     * @param onFinish Function0<Unit>? 完成回调
     * @return Job
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            // downTo includes 0, so total + 1 values are emitted, each followed by a one-second
            // delay; a total of 3 emits 3, 2, 1, 0 and completes about 4 seconds later.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

}
