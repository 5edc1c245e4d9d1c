/*
 * Wraps one Android MediaPlayer for a music service. It loads a path or content URI, prepares it
 * asynchronously, and reports playback events to the service as numbered messages on a Handler.
 * setHandler must be called before a source plays, because the prepared, completion, error and
 * seek callbacks all post to mHandler. mIsInitialized records whether the last source was accepted
 * and mIsPrepared whether it became ready. After a seek completes, a one-second loop publishes the
 * position and duration to view-model events, the subtitle position field and the Handler.
 */
package com.ixvolix.musicplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.avery.subtitle.model.SubtitleEngineConfig;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolix.MyApplication;
import com.ixvolix.bean.PlayDramaTimeBean;
import com.ixvolix.bean.PlayErrorInfoBean;
import com.ixvolix.utils.CacheUtil;

import java.lang.ref.WeakReference;

public class MusicPlayerEngine implements IPlayerEngine, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    private String TAG="MusicPlayerEngine";
    /**
     * Held weakly so the engine does not keep the service alive; get() can return null once the
     * service is collected.
     */
    private final WeakReference<MusicPlayerService> mService;
    private Handler mHandler;
    private MediaPlayer mCurrentMediaPlayer = new MediaPlayer();
    private boolean mIsInitialized = false;
    private boolean mIsPrepared=false;

    MusicPlayerEngine(final MusicPlayerService service) {
        mService = new WeakReference<>(service);
        // A partial wake lock keeps the CPU running while playback continues with the screen off.
        mCurrentMediaPlayer.setWakeMode(mService.get(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    public MediaPlayer getMp(){
        return this.mCurrentMediaPlayer;
    }

    @Override
    public void setDataSource(String path) {
        // True only means the source was set and prepareAsync was issued, not that the player is
        // ready.
        mIsInitialized = setDataSourceImpl(mCurrentMediaPlayer, path);
    }

    /**
     * Returns false for a null path or any exception. Listeners are registered again on each call,
     * so a player that onError put in place gets its callbacks here.
     */
    private boolean setDataSourceImpl(final MediaPlayer player, final String path) {
        if (path == null) {
            return false;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // Cleared before the reset so that onPrepared for the new source sends message 8
            // again.
            mIsPrepared = false;
            // Reset returns the player to the idle state, which setDataSource requires; calling it
            // on a player that already has a source throws IllegalStateException.
            player.reset();
            // Content URIs and paths under /storage go through the Context and Uri overload;
            // anything else, such as a network URL, is passed as a plain string.
            if (path.startsWith("content://") || path.startsWith("/storage")) {
                player.setDataSource(mService.get(), Uri.parse(path));
            } else {
                player.setDataSource(path);
                LogUtils.d(TAG,"播放地址："+path);
            }
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setOnSeekCompleteListener(this);
            // Each new source starts at normal speed. getPlaybackParams needs API 23, so the speed
            // is only reset on those devices.
            if (Build.VERSION.SDK_INT >= 23) {
                PlaybackParams playbackParams = player.getPlaybackParams();
                playbackParams.setSpeed(1.0f);
                player.setPlaybackParams(playbackParams);
            }
            // Returns at once. onPrepared later starts playback and sets mIsPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG,"Exception:"+e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    @Override
    public void start() {
        LogUtils.e(TAG,"start");
        mCurrentMediaPlayer.start();
    }


    @Override
    public void stop() {
        LogUtils.e(TAG,"stop");
        try {
            // After the reset the flags are cleared, so duration() reports 0 until a new source is
            // prepared.
            mCurrentMediaPlayer.reset();
            mIsInitialized = false;
            mIsPrepared = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setSpeed(float speed) {
        if(Build.VERSION.SDK_INT >= 23){
            try {
                if (mIsPrepared && Build.VERSION.SDK_INT >= 23) {
                    CacheUtil.INSTANCE.setSpeed(speed);
                    PlaybackParams playbackParams = mCurrentMediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mCurrentMediaPlayer.setPlaybackParams(playbackParams);
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ", e);
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    public void release() {
        LogUtils.e(TAG,"release");
        // The released instance stays in mCurrentMediaPlayer. Unlike onError, this method does not
        // create a new player.
        mCurrentMediaPlayer.release();
    }

    @Override
    public void pause() {
        LogUtils.e(TAG,"pause");
        mCurrentMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentMediaPlayer.isPlaying();
    }

    @Override
    public long duration() {
        // getDuration is only meaningful after preparation, so 0 is returned before that.
        if (mIsPrepared) {
            return mCurrentMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long position() {
        // Returns -1 when the player is in a state that rejects the query, such as after release.
        try {
            return mCurrentMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public void seek(long position) {
        // API 26 and above seek to the closest frame instead of a sync frame. Older devices use
        // the int overload, where toIntExact throws ArithmeticException above Integer.MAX_VALUE
        // milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mCurrentMediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
        } else {
            mCurrentMediaPlayer.seekTo(Math.toIntExact(position));
        }
    }

    @Override
    public void setVolume(float vol) {
        try {
            mCurrentMediaPlayer.setVolume(vol, vol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAudioSessionId() {
        return mCurrentMediaPlayer.getAudioSessionId();
    }

    @Override
    public Object getPlayerInstance() {
        return mCurrentMediaPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e(TAG,"Music Server Error what: " + what + " extra: " + extra);
        final MusicPlayerService service = mService.get();
        mIsInitialized = false;
        mCurrentMediaPlayer.reset();
        mCurrentMediaPlayer.release();
        mCurrentMediaPlayer = new MediaPlayer();
        mCurrentMediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
        PlayErrorInfoBean playErrorInfoBean = new PlayErrorInfoBean(what, extra);
        Message toastMsg = mHandler.obtainMessage(5,playErrorInfoBean);
        mHandler.sendMessageDelayed(toastMsg, 500);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.e(TAG,"onCompletion");
        // A completion from the current player sends message 2. A completion from any other
        // instance holds the wake lock for 30 s and sends message 4, then message 3.
        if (mp == mCurrentMediaPlayer) {
            mHandler.sendEmptyMessage(2);
        } else {
            mService.get().mWakeLock.acquire(30 * 1000);
            mHandler.sendEmptyMessage(4);
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.e(TAG,"onPrepared");
        // Playback starts on every prepare, but message 8 is sent only once per source because of
        // the flag.
        mp.start();
        if (mIsPrepared) {
            return;
        } else {
            mIsPrepared = true;
            Message toastMsg = mHandler.obtainMessage(8);
            mHandler.sendMessage(toastMsg);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        me.hgj.jetpackmvvm.util.LogUtils.INSTANCE.debugInfo("----seekTo","onSeekComplete");
        MyApplication.Companion.getEventViewModel().getSeekbarCompleteEvent().postValue(true);


        // Takes the position after the seek and pushes it to the seekbar event, the subtitle
        // position and message 16, together with the duration.
        int progress = mCurrentMediaPlayer.getCurrentPosition();
        MyApplication.Companion.getEventViewModel().getDramaSeekbarProgressEvent().postValue(progress);
        SubtitleEngineConfig.mCurrentPosition = progress;
        PlayDramaTimeBean playTime = new PlayDramaTimeBean(progress,mCurrentMediaPlayer.getDuration());
        Message message = mHandler.obtainMessage(16,playTime);
        mHandler.sendMessage(message);
        // keep a single progress polling loop running
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable,1000);

        // The duration goes into Message.obj as a boxed Integer.
        Message updateProgress = mHandler.obtainMessage(7, mCurrentMediaPlayer.getDuration());
        mHandler.sendMessage(updateProgress);
    }

    /**
     * Reschedules itself every second whether or not the player is playing, but publishes progress
     * only while it plays. If anything throws, the catch skips postDelayed, so the loop stops
     * until the next seek completion restarts it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(mCurrentMediaPlayer != null && mCurrentMediaPlayer.isPlaying()){
                    int progress = mCurrentMediaPlayer.getCurrentPosition();
                    MyApplication.Companion.getEventViewModel().getDramaSeekbarProgressEvent().postValue(progress);
                    SubtitleEngineConfig.mCurrentPosition = progress;
                    PlayDramaTimeBean playTime = new PlayDramaTimeBean(progress,mCurrentMediaPlayer.getDuration());
                    Message message = mHandler.obtainMessage(16, playTime);
                    mHandler.sendMessage(message);
                }
                mHandler.postDelayed(this,1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }


    /**
     * Pairs an audio id with a track name in a mutable holder.
     */
    private class TrackErrorInfo {
        private String audioId;
        private String trackName;

        public TrackErrorInfo(String audioId, String trackName) {
            this.audioId = audioId;
            this.trackName = trackName;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public String getTrackName() {
            return trackName;
        }

        public void setTrackName(String trackName) {
            this.trackName = trackName;
        }

    }
}
