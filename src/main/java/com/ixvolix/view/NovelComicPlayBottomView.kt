/*
 * Shows a mini player bar for the track that PlayManager reports. The cover spins while playback
 * runs, and previous, next and play-pause go straight to PlayManager. Tapping the cover toggles
 * between a round collapsed state and a wider bar that shows the controls. On creation it asks
 * RequestHomeModel for a bottom playlist, turns each item into a Music, saves the list to
 * ObjectBox and reloads the play queue once per process. The view acts as its own LifecycleOwner
 * so it can observe LiveData. Player events from eventViewModel feed updatePlayStatus and
 * updateNowPlaying, and the host must call onDestroy to detach them.
 */
package com.ixvolix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer

import com.ixvolix.R
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.StatusChangedBean
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.SmoothInterpolator
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil

import de.hdodenhof.circleimageview.CircleImageView

class NovelComicPlayBottomView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : LinearLayout(context, attrs,defStyleAttr), LifecycleOwner {
    /**
     * Assigned in init(), so getLifecycle must not be called before the constructor finishes.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private val requestHomeModel by lazy { RequestHomeModel() }
    private lateinit var mViewRoot: View
    private lateinit var circleImageView: CircleImageView
    private lateinit var clPlay: ConstraintLayout
    private lateinit var previousView: ImageView
    private lateinit var nextView: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var playPauseIv: PlayPauseView
    /**
     * Rebuilt from scratch on every non-empty playlist result and handed to ObjectBox.
     */
    private val musicList:ArrayList<Music> = ArrayList()
    private var mRotateAnimation: RotateAnimation? = null
    /**
     * False means collapsed (round, controls hidden). setExpend flips it after applying the other
     * state's layout.
     */
    private var isExpend  = false
    private var currentMusic: Music? = null

    /**
     * Shows a loading state until the track is prepared, then syncs the button, rotation and cover
     * from PlayManager instead of from the event payload.
     */
    private val mObserver: Observer<StatusChangedBean> = Observer { statusChangedBean ->
        playPauseIv.setLoading(!statusChangedBean.isPrepared)
        updatePlayStatus(statusChangedBean.isPlaying)
        updateNowPlaying(PlayManager.getPlayingMusic())
    }

    private val mMetaChangedObserver = Observer<Music> { it ->
        updateNowPlaying(PlayManager.getPlayingMusic())
    }

    init {
        // Inflated with attachToRoot false and added explicitly in init(), so mViewRoot is the
        // single child of this LinearLayout.
        mViewRoot = LayoutInflater.from(context).inflate(R.layout.novel_comic_play_bottom_layout, this, false)
        circleImageView = mViewRoot.findViewById<CircleImageView>(R.id.iv_cover)
        clPlay = mViewRoot.findViewById<ConstraintLayout>(R.id.cl_play)
        previousView = mViewRoot.findViewById<ImageView>(R.id.previous_view)
        nextView = mViewRoot.findViewById<ImageView>(R.id.next_view)
        ivClose = mViewRoot.findViewById<ImageView>(R.id.iv_close)
        playPauseIv = mViewRoot.findViewById<PlayPauseView>(R.id.playPauseIv)
        init()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private fun init() {
        addView(mViewRoot)
        lifecycleRegistry = LifecycleRegistry(this)
        // Jumping straight to RESUMED makes observers bound to this owner active at once, so the
        // playlist result is delivered without waiting for a start event.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // The result observer is registered further down. LiveData hands its latest value to a
        // newly active observer, so a result stored before registration is still received.
        requestHomeModel.getBottomPlayList()
        //关闭
        ivClose.setOnClickListener {
            this.visibility = View.GONE
        }
        //上一首
        previousView.setOnClickListener {
            PlayManager.prev()
        }
        //下一首
        nextView.setOnClickListener {
            PlayManager.next()
        }
        //播放按钮
        playPauseIv.setOnClickListener {
            if (PlayManager.getPlayingMusic()!=null){
                //控制权限
                when(PlayManager.getPlayingMusic().listenPermission){
                    0-> PlayManager.playPause()
                    1-> PlayManager.playPause()
                    2-> PlayManager.playPause()
                }
            }else{
                ToastUtil.customToast("还没有播放数据")
            }
        }
        //展开按钮
        circleImageView.setOnClickListener {
            if (PlayManager.getPlayingMusic()==null){
                ToastUtil.customToast("还没有播放数据")
            }else{
                setExpend()
            }
        }
        // Brings the bar in line with a player that may already be running before any event
        // arrives.
        updateNowPlaying(PlayManager.getPlayingMusic());
        updatePlayStatus(PlayManager.isPlaying());
        requestHomeModel.getBottomPlayListResult.observe(this, object :Observer<List<RadioDramaSeriesBean>>{
            override fun onChanged(t: List<RadioDramaSeriesBean>?) {
                // A null or empty result keeps the previous list and the stored data untouched.
                if (!t.isNullOrEmpty()){
                    musicList.clear()
                    for (i in t.indices){
                        musicList.add(
                            Music(
                            type =  "online",
                            mid = t[i].dramaSeriesId,
                            title = t[i].name,
                            albumId =  t[i].dramaId,
                            uri = t[i].url,
                            coverUri = t[i].m3u8,
                            coverBig = t[i].coverImgUrl,
                            coverSmall = t[i].coverImgUrl,
                            listenPermission = t[i].listenPermission,
                            isAllowPlay = t[i].isAllowPlay
                        ))
                    }
                    ObjectBox.saveMusicList(musicList)
                    // The flag lives on MainActivity, so only the first result in the process
                    // reloads the queue. Later instances of this view only save the list.
                    if  (MainActivity.isLoadPlayList==0){
                        PlayManager.reloadPlayQueue()
                        MainActivity.isLoadPlayList = 1
                    }
                }
            }
        })
        // observeForever ignores this view's lifecycle, so these observers stay attached until
        // onDestroy removes them.
        eventViewModel.statusChangedBottomEvent.observeForever(mObserver)
        eventViewModel.metaChangedBottomEvent.observeForever(mMetaChangedObserver)
    }


    /**
     * 自动旋转
     */
    private fun autoRotate() {
        val interpolator = SmoothInterpolator()
        // Pivots at half the width and height, so the cover spins around its own centre.
        mRotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            this.interpolator = interpolator
        }
        // One full turn takes 7.5 seconds and repeats until stopRotate clears it.
        mRotateAnimation?.duration = 7500
        mRotateAnimation?.repeatCount = Animation.INFINITE
        circleImageView.startAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }
    private fun stopRotate() {
        circleImageView.clearAnimation()
    }

    private fun setExpend(){
        if (!isExpend){
            clPlay.setBackgroundResource(R.drawable.comic_play_bg)
            // The expanded bar gets 4dp horizontal padding only. Collapsing restores 4dp on all
            // four sides.
            clPlay.setPadding(DensityUtil.dip2px(context,4f),0,DensityUtil.dip2px(context,4f),0)
            previousView.visibility = View.VISIBLE
            nextView.visibility = View.VISIBLE
            playPauseIv.visibility = View.VISIBLE
        }else{
            clPlay.setBackgroundResource(R.drawable.comic_play_circle_bg)
            clPlay.setPadding(DensityUtil.dip2px(context,4f),DensityUtil.dip2px(context,4f),DensityUtil.dip2px(context,4f),DensityUtil.dip2px(context,4f))
            previousView.visibility = View.GONE
            nextView.visibility = View.GONE
            playPauseIv.visibility = View.GONE
        }
        isExpend = !isExpend
    }

    fun updatePlayStatus(isPlaying: Boolean) {
        if (isPlaying) {
            // Acting only when the button state differs keeps repeated "playing" events from
            // restarting the animation or sending another play record. For example, of two true
            // events in a row, only the first one counts.
            if (!playPauseIv.isPlaying()) {
                playPauseIv.play()
                autoRotate()
                // 调用添加播放记录的接口
                if (PlayManager.getPlayingMusic() != null) {
                    // mid is force-unwrapped, so a playing Music with a null mid throws here.
                    requestHomeModel.addPlayRecord(PlayManager.getPlayingMusic().mid!!)
                }
            }
        } else {
            if (playPauseIv.isPlaying()) {
                playPauseIv.pause()
                stopRotate()
            }
        }
    }
    fun updateNowPlaying(music: Music?) {
        if (music==null){
            currentMusic = null
            // With no track, the default artwork is shown and any loading indicator is cleared, so
            // the button does not stay stuck in loading.
            circleImageView.setImageResource(R.drawable.ic_music_def1)
            playPauseIv.setLoading(false)
        }else{
            currentMusic = music
        }
        // A null coverSmall is passed as an empty string, and the image is drawn with a corner
        // radius of 4.
        currentMusic?.let { GlideUtils.loadImageRound(context, circleImageView, it.coverSmall ?: "", 4) }
    }

    fun onDestroy() {
        stopRotate()
        eventViewModel.statusChangedBottomEvent.removeObserver(mObserver)
        eventViewModel.metaChangedBottomEvent.removeObserver(mMetaChangedObserver)
        // Setting DESTROYED also removes the lifecycle-bound playlist observer, while the two
        // forever observers are removed explicitly above.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
