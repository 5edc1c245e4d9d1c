/*
 * Wraps an AliPlayer that plays audio only behind IPlayerEngine, and turns its callbacks into
 * numbered messages on the Handler passed to setHandler. That handler must be set before a source
 * is prepared, because the callbacks post to it. setDataSource hands a URL to the player and
 * starts preparation. onPrepared then starts playback and sends message 8 once for each source,
 * using mIsPrepared. position() does not ask the player: onInfo caches each CurrentPosition report
 * in getCurrentPosition, and also pushes it to the seekbar event, the subtitle config and the
 * handler. stop() resets the player and clears both flags so a new source can be loaded.
 */
package com.ixvolix.musicplayer;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.avery.subtitle.model.SubtitleEngineConfig;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolix.MyApplication;
import com.ixvolix.bean.PlayDramaTimeBean;
import com.ixvolix.utils.CacheUtil;
import com.ixvolix.utils.FileUtils;

import java.lang.ref.WeakReference;

public class MusicPlayerByAliyunEngine implements IPlayerEngine, IPlayer.OnErrorListener,
        IPlayer.OnCompletionListener, IPlayer.OnLoadingStatusListener, IPlayer.OnPreparedListener, IPlayer.OnInfoListener {
    private String TAG = "MusicPlayerEngine";
    /**
     * Held weakly so the engine does not keep the service alive; get() can return null once the
     * service has been collected.
     */
    private final WeakReference<MusicPlayerService> mService;
    private Handler mHandler;
    private boolean mIsInitialized = false;
    private boolean mIsPrepared = false;
    private AliPlayer aliPlayer;
    /**
     * Last position reported through onInfo. It keeps its old value until the next report and is
     * not cleared by stop().
     */
    private long getCurrentPosition;

    MusicPlayerByAliyunEngine(final MusicPlayerService service) {
        mService = new WeakReference<>(service);
        aliPlayer = AliPlayerFactory.createAliPlayer(MyApplication.Companion.getInstance().getApplicationContext());

        PlayerConfig config = aliPlayer.getConfig();
        // Position reports arrive every 100 ms, which sets how often onInfo refreshes the cached
        // position and sends the progress messages.
        config.mPositionTimerIntervalMs = 100;
        config.mDisableVideo = true;
        config.mEnableLocalCache = true;

        // These global settings apply to every AliPlayer in the process, not just this instance;
        // cached data goes to the music cache directory.
        AliPlayerGlobalSettings.enableLocalCache(true, 30 * 1000 * 1000, FileUtils.getMusicCacheDir());
        AliPlayerGlobalSettings.setUseHttp2(false);

        aliPlayer.enableHardwareDecoder(false);  //关闭硬解码器 ，

        // Tags this player's traces with the cached user id.
        aliPlayer.setTraceId(CacheUtil.INSTANCE.getUserId());
        // The engine registers itself for all five listener types, so the callback methods below
        // all run for this one player.
        aliPlayer.setOnCompletionListener(this);
        aliPlayer.setOnErrorListener(this);
        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnLoadingStatusListener(this);
        aliPlayer.setOnInfoListener(this);
    }

    public AliPlayer getMp() {
        return this.aliPlayer;
    }

    @Override
    public void setDataSource(String path) {
        // Only records whether the path was non-null and prepare() did not throw; readiness is
        // tracked separately by mIsPrepared.
        mIsInitialized = setDataSourceImpl(path);
    }

    private boolean setDataSourceImpl(String path) {
        if (path == null) {
            return false;
        }
        try {
            // Cleared before prepare() so that onPrepared treats the next preparation as new and
            // sends message 8 again.
            mIsPrepared = false;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(path);

            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();

        } catch (Exception e) {
            LogUtils.e(TAG, "Exception:" + e.getMessage());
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
        LogUtils.e(TAG, "start");
        aliPlayer.start();
    }


    @Override
    public void stop() {
        LogUtils.e(TAG, "stop");
        try {
            // The flags are cleared only if reset() returns normally; an IllegalStateException
            // leaves them as they were.
            aliPlayer.reset();
            mIsInitialized = false;
            mIsPrepared = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setSpeed(float speed) {
        // On API 23 and above this returns true even when the player is not yet prepared, in which
        // case the speed is not applied; below API 23 it returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (mIsPrepared && Build.VERSION.SDK_INT >= 23) {
                    aliPlayer.setSpeed(speed);
                }
                return true;
            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public void release() {
        LogUtils.e(TAG, "release");
        aliPlayer.release();
    }

    @Override
    public void pause() {
        LogUtils.e(TAG, "pause");
        aliPlayer.pause();
    }

    @Override
    public long duration() {
        // Before preparation the duration is reported as 0 without querying the player.
        if (mIsPrepared) {
            return aliPlayer.getDuration();
        }
        return 0;
    }


    @Override
    public long position() {
        try {
            // Returns the value cached in onInfo, so it can lag the real position by up to the 100
            // ms report interval.
            return getCurrentPosition;
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public void seek(long position) {
        // Passes the position straight to the player without checking mIsPrepared.
        aliPlayer.seekTo(position);
    }

    @Override
    public void setVolume(float vol) {
        try {
            aliPlayer.setVolume(vol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public Object getPlayerInstance() {
        return aliPlayer;
    }

    @Override
    public void onPrepared() {
        LogUtils.e(TAG, "onPrepared");
        // start() runs on every prepared callback, so playback begins by itself; message 8 goes
        // out only for the first callback after setDataSource.
        aliPlayer.start();
        if (mIsPrepared) {
            return;
        } else {
            mIsPrepared = true;
            Message toastMsg = mHandler.obtainMessage(8);
            mHandler.sendMessage(toastMsg);
        }
    }


    @Override
    public void onCompletion() {
        LogUtils.e(TAG, "onCompletion");
        if (aliPlayer != null) {
            mHandler.sendEmptyMessage(2);
        } else {
            mService.get().mWakeLock.acquire(30 * 1000);
            mHandler.sendEmptyMessage(4);
            mHandler.sendEmptyMessage(3);
        }

    }

    @Override
    public void onLoadingBegin() {
        LogUtils.e(TAG, "onLoadingBegin");
    }

    @Override
    public void onLoadingProgress(int i, float v) {
        LogUtils.e(TAG, "i=" + i + ",v=" + v);
    }

    @Override
    public void onLoadingEnd() {
        LogUtils.e(TAG, "onLoadingEnd");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.e(TAG, "Music Server Error what: " + errorInfo.getCode() + " extra: " + errorInfo.getExtra());
        final MusicPlayerService service = mService.get();
        // Marks the source unusable and stops the player; the ErrorInfo itself becomes the message
        // object, sent as message 5 after 500 ms.
        mIsInitialized = false;
        aliPlayer.stop();
        Message toastMsg = mHandler.obtainMessage(5, errorInfo);
        mHandler.sendMessageDelayed(toastMsg, 500);
    }

    /**
     * InfoCode.CurrentPosition 播放进度回调
     * InfoCode.BufferedPosition 缓冲位置
     */
    @Override
    public void onInfo(InfoBean infoBean) {
        InfoCode infoCode = infoBean.getCode();
        String msg2 = infoBean.getExtraMsg();
        long extraValue = infoBean.getExtraValue();

        // One position report goes to the seekbar LiveData (narrowed to int), the shared subtitle
        // config, the cached field, message 16 (position with duration) and message 7, which
        // carries the info code's numeric value rather than the position.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            int progress = (int) extraValue;
            MyApplication.Companion.getEventViewModel().getDramaSeekbarProgressEvent().postValue(progress);
            SubtitleEngineConfig.mCurrentPosition = extraValue;
            getCurrentPosition = extraValue;
            PlayDramaTimeBean playTime = new PlayDramaTimeBean(extraValue, aliPlayer.getDuration());
            Message message = mHandler.obtainMessage(16, playTime);
            Message updateProgress = mHandler.obtainMessage(7, infoCode.getValue());
            mHandler.sendMessage(message);
            mHandler.sendMessage(updateProgress);
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // The buffered position is stored only in the subtitle config; no message is posted.
            SubtitleEngineConfig.mBufferedPosition = infoBean.getExtraValue();
        }else if(infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder){
            // On a switch to software video decoding, hardware decoding is turned off again,
            // matching the constructor.
            aliPlayer.enableHardwareDecoder(false);
        }
    }


}
