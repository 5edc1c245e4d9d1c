/*
 * Wraps a TXVodPlayer behind IPlayerEngine for MusicPlayerService, turning the player's event
 * callbacks into Handler messages and app-wide event posts. setDataSource starts loading a path
 * with auto-play off, and a later event 2013 calls resume. The first 2013 event after each load
 * also marks the engine as prepared and sends message 8. Progress events feed a timing bean to the
 * handler and update the shared subtitle position. setHandler must run before any player event
 * arrives, because each callback branch that sends a message dereferences mHandler.
 */
package com.ixvolix.musicplayer;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.avery.subtitle.model.SubtitleEngineConfig;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolix.MyApplication;
import com.ixvolix.bean.PlayDramaTimeBean;
import com.ixvolix.bean.PlayErrorInfoBean;
import com.ixvolix.utils.CacheUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;

/**
 * @description 腾讯播放器的引擎
 */
public class TencentPlayerEngine implements IPlayerEngine {

    private String TAG = "TencentPlayerEngine";
    /**
     * Held weakly so the engine does not keep the service alive; get() is read when building the
     * player and in the completion branch.
     */
    private final WeakReference<MusicPlayerService> mService;
    private TXVodPlayer mCurrentMediaPlayer;

    /**
     * 是否已成功设置播放地址
     */
    private boolean mIsInitialized = false;
    /**
     * Set by the first 2013 event after a load and cleared by setDataSourceImpl and stop; duration
     * and setSpeed check it.
     */
    private boolean mIsPrepared = false;
    private Handler mHandler;

    TencentPlayerEngine(final MusicPlayerService service) {
        mService = new WeakReference<>(service);
        // The service serves as the Android Context for the player.
        mCurrentMediaPlayer = new TXVodPlayer(mService.get());
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        mPlayConfig.setEnableRenderProcess(false);
        mCurrentMediaPlayer.setConfig(mPlayConfig);
        // With auto-play off, loading a path does not start playback; the resume call in the 2013
        // branch starts it.
        mCurrentMediaPlayer.setAutoPlay(false);
        mCurrentMediaPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                /* 当前视频播放的进度 */
                if (event == 2005) {
                    param.getInt("EVT_PLAYABLE_DURATION_MS");
                    // Progress values arrive in milliseconds and are passed on unscaled.
                    int progress_ms = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration_ms = param.getInt("EVT_PLAY_DURATION_MS");
                    LogUtils.e(TAG, "progress_ms：" + progress_ms + ",duration_ms:" + duration_ms);
                    MyApplication.eventViewModel.getDramaSeekbarProgressEvent().postValue(progress_ms);
                    // The chained assignment stores the progress both in the shared subtitle
                    // position and in the local used for the bean.
                    long position = SubtitleEngineConfig.mCurrentPosition = progress_ms;
                    PlayDramaTimeBean mPlayDramaTimeBean = new PlayDramaTimeBean(position, duration_ms);
                    // Both messages are sent on every progress tick, 16 first with position and
                    // duration, then 7.
                    final Message msg = mHandler.obtainMessage(16, mPlayDramaTimeBean);
                    Message mDidPrepare = mHandler.obtainMessage(7, 0);
                    mHandler.sendMessage(msg);
                    mHandler.sendMessage(mDidPrepare);
                } else if (event == 2013) {
                    // Resume runs on every 2013 event, but the mIsPrepared guard lets message 8 go
                    // out only once per load.
                    mCurrentMediaPlayer.resume();
                    if (!mIsPrepared) {
                        mIsPrepared = true;
                        final Message msg = mHandler.obtainMessage(8);
                        mHandler.sendMessage(msg);
                    }
                }
                /* 播放完成，自动播下一首 */
                else if (event == 2006) {
                    if (mCurrentMediaPlayer != null) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        // Holds the service wake lock for 30000 ms before sending messages 4 and
                        // then 3.
                        mService.get().mWakeLock.acquire(30000);
                        mHandler.sendEmptyMessage(4);
                        mHandler.sendEmptyMessage(3);
                    }
                }/* 播放失败的情况 */
                else if (event == -2301 || event == -6007) {
                    // error happened
                    mIsInitialized = false;
                    // The error code fills both bean fields, and message 5 is delivered 500 ms
                    // after the stop.
                    mCurrentMediaPlayer.stopPlay(true);
                    PlayErrorInfoBean mPlayErrorInfoBean = new PlayErrorInfoBean(event, event);
                    final Message msg = mHandler.obtainMessage(5, mPlayErrorInfoBean);
                    mHandler.sendMessageDelayed(msg, 500);
                } else if (event == 2019) {
                    /* 拖动进度完成 */
                    MyApplication.eventViewModel.getSeekbarCompleteEvent().postValue(true);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle bundle) {
            }
        });
    }

    public TXVodPlayer getMp() {
        return mCurrentMediaPlayer;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void setDataSource(final String path) {
        // False for a null path or when loading throws, true once startVodPlay returns.
        mIsInitialized = setDataSourceImpl(mCurrentMediaPlayer, path);
    }

    private boolean setDataSourceImpl(final TXVodPlayer player, final String path) {
        if (path == null) {
            return false;
        }
        try {
            if (player.isPlaying()) {
                player.stopPlay(true);
            }
            // Cleared before loading, so the next 2013 event counts as the first one for this
            // path.
            mIsPrepared = false;
            player.startVodPlay(path);
            LogUtils.d(TAG, "播放地址：" + path);
        } catch (final Exception todo) {
            LogUtils.e(TAG, "Exception:" + todo.getMessage());
            todo.printStackTrace();
            return false;
        }

        return true;
    }


    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    @Override
    public void start() {
        LogUtils.e(TAG, "start");
        mCurrentMediaPlayer.resume();
    }


    @Override
    public void stop() {
        LogUtils.e(TAG, "stop");
        try {
            mCurrentMediaPlayer.stopPlay(true);
            // The flags are cleared only when stopPlay returns without an IllegalStateException.
            mIsInitialized = false;
            mIsPrepared = false;
        } catch (final IllegalStateException todo) {
            todo.printStackTrace();
        }
    }

    @Override
    public boolean setSpeed(float speed) {
        //设置播放速度,需要在对应的TXVodPlayer准备好之后再设置才能生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Before preparation the rate is neither applied nor cached, yet true is still
                // returned; false comes only below API 23 or on an exception.
                if (mIsPrepared) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mCurrentMediaPlayer.setRate(speed);
                        // The speed is cached only after setRate returns.
                        CacheUtil.INSTANCE.setSpeed(speed);
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void release() {
        LogUtils.e(TAG, "release");
        // Only stops playback; the player object stays referenced by this engine.
        mCurrentMediaPlayer.stopPlay(true);
    }

    @Override
    public void pause() {
        LogUtils.e(TAG, "pause");
        mCurrentMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentMediaPlayer.isPlaying();
    }

    @Override
    public long duration() {
        if (mIsPrepared) {
            // Seconds are scaled to milliseconds, so 185.4 becomes 185400; 0 is returned until
            // prepared.
            return (long) (mCurrentMediaPlayer.getDuration() * 1000);
        } else {
            return 0;
        }

    }

    @Override
    public void setVolume(float vol) {

    }

    @Override
    public long position() {
        float position;
        try {
            position = mCurrentMediaPlayer.getCurrentPlaybackTime();
        } catch (final IllegalStateException todo) {
            // -1 tells the caller the position could not be read.
            return -1;
        }
        // The float seconds are scaled before the cast to long, so 12.7 s becomes 12700 ms.
        return (long) (position * 1000);
    }


    @Override
    public void seek(long whereto) {
        LogUtils.d("=======onStopTrackingTouch", whereto + "");
        // The cast to float before dividing keeps the fraction, so 90500 ms seeks to 90.5 s.
        mCurrentMediaPlayer.seek((float) whereto / 1000, false);
    }

    @Override
    public Object getPlayerInstance() {
        return mCurrentMediaPlayer;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no session id is taken from the player.
        return 0;
    }
}
