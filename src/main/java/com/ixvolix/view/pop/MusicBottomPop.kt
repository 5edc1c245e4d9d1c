/*
 * Runs the bottom music-player panel: it mirrors the track, play state, progress and play mode
 * held by PlayManager, and it counts down the free listening time reported by the server. onCreate
 * wires the controls and then syncs the views once from PlayManager. createObserver keeps them in
 * step through eventViewModel events and request results. A countdown job, with the isUserCanale
 * flag, decides whether reaching zero counts as expiry. The ConstraintSet copies taken in onCreate
 * let the panel switch between expanded and shrunk layouts.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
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
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.eventViewModel
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.Music
import com.ixvolix.ext.updatePlayMode
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.DramaSeriesNewPlayActivity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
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
 * A dialog that also receives playback progress, so it draws the progress ring from the service
 * while it is shown.
 */
@SuppressLint("ViewConstructor")
class MusicBottomPop(context: AppCompatActivity) :
    BaseDialogViewModel<BaseViewModel>(context) , PlayProgressListener {

    private val requestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    val iv_cover: ImageView by lazy { findViewById(R.id.iv_cover) }
    val tv_title: TextView by lazy { findViewById(R.id.tv_title) }
    val tv_time: TextView by lazy { findViewById(R.id.tv_time) }
    val previous_view: ImageView by lazy { findViewById(R.id.previous_view) }
    val playPauseIv: PlayPauseView by lazy { findViewById(R.id.playPauseIv) }
    val next_view: ImageView by lazy { findViewById(R.id.next_view) }
    val show_list_view: ImageView by lazy { findViewById(R.id.show_list_view) }
    val play_mode_view: ImageView by lazy { findViewById(R.id.play_mode_view) }
    val clRoot: ConstraintLayout by lazy { findViewById(R.id.cl_root) }
    val vBg: PlayerBgView by lazy { findViewById(R.id.v_bg) }
    /**
     * Both sets are cloned from clRoot in onCreate, so they must not be applied before it runs;
     * mCsApply is edited to shrink the panel while mCsReset stays untouched to restore it.
     */
    private val mCsApply = ConstraintSet()
    private val mCsReset = ConstraintSet()

    override fun getImplLayoutId(): Int {
        return R.layout.music_bottom_pop1
    }

    /**
     * Rebuilt from each non-empty playlist result and saved to ObjectBox; an empty result leaves
     * the old contents as they are.
     */
    var musicList: ArrayList<Music> = ArrayList()//当前播放列表
    var currentMusic: Music? = null//当前播放音乐
    /**
     * The running free-time countdown; a newer freeDuration result cancels it before starting a
     * new one.
     */
    var job : Job? = null
    /**
     * Set to true just before the old countdown is cancelled, so that its onFinish skips the
     * expiry actions; the first tick of the new countdown sets it back to false.
     */
    var isUserCanale: Boolean = false
    /**
     * Declared lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (Boolean) -> Unit
    private var animCoverRotation: ObjectAnimator? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        // The clones must be taken here, after the layout is inflated, so they capture the real
        // starting constraints of clRoot.
        mCsApply.clone(clRoot)
        mCsReset.clone(clRoot)

        // A logged-in user with a current track opens its series page; a logged-out user sees a
        // toast and is sent to login instead.
        iv_cover.setOnClickListener {
            if(CacheUtil.isLogin()){
                if (currentMusic!=null){
                    // Grows the new screen from the centre of the cover, starting at zero width
                    // and height.
                    val optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
                        iv_cover,
                        iv_cover.width / 2,
                        iv_cover.height / 2,
                        0,
                        0
                    )
                    // The track's mid is passed as the series id, which ties track ids to series
                    // ids.
                    context.startActivity(
                        Intent(
                            context,
                            DramaSeriesNewPlayActivity::class.java
                        ).putExtra("dramaSeriesId", currentMusic!!.mid), optionsCompat.toBundle()
                    )
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        tv_title.setOnClickListener {
            if(CacheUtil.isLogin()){
                if (currentMusic!=null){
                    // The animation starts from the cover, not from the title that was tapped.
                    val optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
                        iv_cover,
                        iv_cover.width / 2,
                        iv_cover.height / 2,
                        0,
                        0
                    )
                    context.startActivity(
                        Intent(
                            context,
                            DramaSeriesNewPlayActivity::class.java
                        ).putExtra("dramaSeriesId", currentMusic!!.mid), optionsCompat.toBundle()
                    )
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }

        }

        previous_view.setOnClickListener {
            //播放上一首
            PlayManager.prev()
        }

        play_mode_view.setOnClickListener {

        }

        playPauseIv.setOnClickListener {
            // Play and pause both need a login, and nothing happens when PlayManager has no track.
            if (CacheUtil.isLogin()){
                if (PlayManager.getPlayingMusic()!=null){
                    when(PlayManager.getPlayingMusic().listenPermission){
                        0->{
                            PlayManager.playPause()
                        }
                        1->{
                            PlayManager.playPause()
                        }
                        2->{
                            PlayManager.playPause()
                        }
                    }
                }
            }else{
                ToastUtils.showShort("您还没有登录哦~")
                context.startActivity(Intent(context, LoginActivity::class.java))
            }

        }

        next_view.setOnClickListener {
            //播放下一首
            PlayManager.next()
        }

        show_list_view.setOnClickListener {
                val pop1 = PlayListBottomPop(context)
                XPopup.Builder(context)
                    .enableDrag(true)
                    .asCustom(pop1).show()

        }

        play_mode_view.setOnClickListener {
            updateMode(true)
        }

        // Asks for the remaining free time; the freeDurationResult observer handles the answer and
        // starts the countdown.
        requestHomeModel.freeDuration()
        tv_time.setOnClickListener {
          
        }
        // Brings the views in line with the player's current state, because the events observed
        // later only report changes.
        updateNowPlaying(PlayManager.getPlayingMusic())
        updatePlayStatus(PlayManager.isPlaying())
        updateMode(false)


    }

    private fun getLocalMusicList() {
        ObjectBox.queryMusicList()
        // MainActivity.isLoadPlayList is shared with the playlist observer, so the queue is
        // reloaded only once whichever path reaches it first.
        if (MainActivity.isLoadPlayList == 0) {
            PlayManager.reloadPlayQueue()
            MainActivity.isLoadPlayList = 1
        }
    }

    /**
     * 播放面板展开状态切换
     */
    private fun playExpansionStatusSwitch(expansion: Boolean) {
        if (expansion) {
            playViewExpansion()
        } else {
            playViewShrink()
        }
        //更新当前状态
        MainActivity.isExpansion = expansion
    }

    /**
     * 展开播放面板
     */
    private fun playViewExpansion() {
        TransitionManager.beginDelayedTransition(clRoot)
        // Applying the untouched clone undoes the visibility changes made by playViewShrink, and
        // the delayed transition animates the change.
        mCsReset.applyTo(clRoot)
    }

    /**
     * 收缩播放面板
     */
    private fun playViewShrink() {
        TransitionManager.beginDelayedTransition(clRoot)
        //设置显隐状态
        mCsApply.setVisibility(R.id.v_music, ConstraintSet.GONE)
        // Hiding v_music and v_top lets the remaining constraints pull the layout in; only
        // mCsApply is changed, so mCsReset can still restore it.
        mCsApply.setVisibility(R.id.v_top, ConstraintSet.GONE)

        //应用
        mCsApply.applyTo(clRoot)
    }

    private fun initRotationAnimator(target: View) {
        // 创建旋转动画：旋转一圈（360度）
        animCoverRotation = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)

        // 设置动画时长：6秒转一圈
        animCoverRotation!!.setDuration(6000L)

        // 设置循环次数：-1 表示无限循环
        animCoverRotation!!.repeatMode = ObjectAnimator.RESTART
        // One turn takes 6000 ms at a constant rate, so the cover turns 90 degrees every 1.5 s and
        // then jumps back to 0 at the end of each turn.
        animCoverRotation!!.repeatCount = ObjectAnimator.INFINITE

        // 设置匀速旋转：LinearInterpolator 是匀速插值器
        animCoverRotation!!.interpolator = LinearInterpolator()
    }

     fun showDurationTips(type: String="1") {
        // The default "1" shows DurationPopup with type 0; any other value shows DurationPopup1.
        // Both are destroyed when dismissed.
        if (type=="1"){
            showDurationTipsPop(0)
        }else{
            val pop = DurationPopup1(context)
            XPopup.Builder(context).moveUpToKeyboard(false).enableDrag(false)
                .isDestroyOnDismiss(true).asCustom(pop).show()
        }
    }

    fun showDurationTipsPop(type: Int = 0) {
        val pop = DurationPopup(context, type)
        XPopup.Builder(context).moveUpToKeyboard(false).enableDrag(false)
            .isDestroyOnDismiss(true).asCustom(pop).show()
        pop.positiveCallBack = {
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.getPlayListResult.observe(this){ resultState ->
            parseState(resultState,{
                // Each item becomes an online Music whose small and large covers use the same URL;
                // the list is saved before the one-time queue reload.
                if (it.size > 0) {
                    musicList.clear()
                    for (i in  it.indices) {
                        val music = Music(
                            type = "online",
                            mid = it[i].dramaSeriesId,
                            title = it[i].name,
                            albumId = it[i].dramaId,
                            coverSmall = it[i].coverImgUrl,
                            coverBig = it[i].coverImgUrl,
                            coverUri = it[i].m3u8,
                            uri = it[i].url,
                            listenPermission = it[i].listenPermission,
                            isAllowPlay = it[i].isAllowPlay
                        )
                        musicList.add(music)
                    }
                    ObjectBox.saveMusicList(this.musicList)
                    if (MainActivity.isLoadPlayList==0){
                        PlayManager.reloadPlayQueue()
                        MainActivity.isLoadPlayList = 1
                    }
                }
            },{
            })
        }
        requestHomeModel.freeDurationResult.observe(this) { resultState ->
            parseState(resultState, {
                // The member identity is cached on every successful reply, even when there is no
                // free time left.
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
                LogUtils.debugInfo("freeDurationResult+----" + it.freeDuration)
                // A positive value, in seconds, starts or restarts the countdown; zero, a negative
                // value or a failed request marks the time as used up and shows the expiry text.
                if (it.freeDuration > 0) {
                    if (job != null){
                        job?.cancel()
                        isUserCanale = true
                    }
                    MyApplication.hasDuration = true
                    // For example, a freeDuration of 90 ticks 90, 89 and so on down to 0 about
                    // once a second, then reaches onFinish.
                    job = countDownCoroutines(
                        it.freeDuration.toInt(),
                        //第一个参数为总时长大小为秒
                        {
                            isUserCanale = false
                            tv_time.text = "${FormatUtil.formatTime1(it)}"
                        },
                        onFinish = {
                            if (!isUserCanale) {
                                tv_time.text = "到期时间：00:00"
                                MyApplication.hasDuration = false
                                // At expiry, only a track with listenPermission above 0 is paused;
                                // a track with permission 0 keeps playing.
                                if (PlayManager.isPlaying() && PlayManager.getPlayingMusic().listenPermission>0) PlayManager.playPause()
                            }
                        }
                    )
                }else{
                    MyApplication.hasDuration = false
                    tv_time.text = "到期时间：00:00"
                }

            }, {
                MyApplication.hasDuration = false
                tv_time.text = "到期时间：00:00"

            })

        }

        eventViewModel.freeDurationChange.observeInActivity(context) {
            updateMode(false)
        }
        //支付成功
        eventViewModel.paySuccess.observeInActivity(context) {
            // A payment fetches the free time again, and the result restarts the countdown through
            // the observer above.
            requestHomeModel.freeDuration()
        }

        eventViewModel.statusChangedEvent.observeInActivity(context) {
            // The button shows loading until the player reports that it is prepared.
            playPauseIv.setLoading(!it.isPrepared)
            updatePlayStatus(it.isPlaying)
            updateNowPlaying(PlayManager.getPlayingMusic())
        }

        eventViewModel.playlistEvent.observeInActivity(context) {
            LogUtils.debugInfo("PlaylistEvent")
        }

        eventViewModel.metaChangedEvent.observeInActivity(context) {
            // 切换歌曲时更新当前播放信息
            updateNowPlaying(PlayManager.getPlayingMusic())
        }

        eventViewModel.vipPauseEvent.observeInActivity(context) {

        }
        //通知播放模式更新
        eventViewModel.playModeEvent.observeInActivity(context) {
            LogUtils.debugInfo("PlayModeEvent")
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
        //清除播放列表
        eventViewModel.cleanPlaylistEvent.observeInActivity(context) {
            updateNowPlaying(PlayManager.getPlayingMusic())
            updatePlayStatus(PlayManager.isPlaying())
        }
        requestUserModel.userInfoData1.observe(this){resultState ->
            parseState(resultState,{
                CacheUtil.setMId(it.userName)
            },{

            })
        }
    }

    /**
     * 更新播放状态
     */
    fun updatePlayStatus(isPlaying: Boolean) {
        if (playPauseIv != null) {
            // The view changes only when its state differs from the reported one, so repeated
            // events do not add another play record; each change to playing records the track
            // once.
            if (isPlaying && !playPauseIv.isPlaying()) {
                playPauseIv.play()
                if (PlayManager.getPlayingMusic()!=null){
                    // This fails with a NullPointerException if the playing track has a null mid.
                    requestHomeModel.addPlayRecord(PlayManager.getPlayingMusic().mid!!)
                }
            } else if (!isPlaying && playPauseIv.isPlaying()) {
                playPauseIv.pause()
            }
        }

    }
    /**
     * 更新当前播放的
     */
    fun updateNowPlaying(music: Music?) {
        // A null track clears the title, shows the default cover and stops the loading state.
        if (music == null) {
            currentMusic = null
            tv_title.text = ""
            iv_cover.setImageResource(R.drawable.ic_music_def1)
            if (playPauseIv != null) {
                playPauseIv.setLoading(false)
            }

        } else {
            currentMusic = music
            // A null cover URL becomes an empty string before loading, and the cover is drawn with
            // rounded corners of radius 4.
            GlideUtils.loadImageRound(context,iv_cover,music.coverSmall?:"",4 )
            tv_title.text = music.title?:""
        }
    }

    fun updateMode(isChange: Boolean){
        // True moves to the next play mode; false only redraws the icon for the current mode, as
        // when free time changes.
        play_mode_view.updatePlayMode(isChange)
    }

    // 倒计时，每秒回调一次剩余秒数
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job = flow {
        // Counting from total down to 0 emits total + 1 values, one second apart; for example, a
        // total of 3 emits 3, 2, 1, 0 over about 4 seconds.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }   // 启动时回调
        .onCompletion { onFinish?.invoke() }     // 完成时回调
        .onEach { onTick(it) }
        .launchIn(CoroutineScope(Dispatchers.Main))

    override fun onDismiss() {
        super.onDismiss()
        // Removes the listener so the service stops sending progress to this panel after it has
        // closed.
        MusicPlayerService.removeProgressListener(this)
        LogUtils.debugInfo("onDismiss")
    }

    override fun onProgressUpdate(position: Long, duration: Long) {
        if (playPauseIv != null) {
            // The fraction is position divided by duration; for example, 30000 of 120000 gives
            // 0.25.
            playPauseIv.setProgress(position * 1.0f / duration)
        }
    }

}
