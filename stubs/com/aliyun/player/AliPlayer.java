// Stand-in for the Aliyun player's AliPlayer (com.aliyun.sdk.android:AliyunPlayer, not served): a
// player host that "prepares" a URL, reports a fixed duration and advances its position on a
// main-thread timer, reporting it through OnInfoListener (CurrentPosition) every
// PlayerConfig.mPositionTimerIntervalMs.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer {
    private static final long PREPARE_DELAY_MS = 200;
    private static final long DURATION_MS = 180_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerConfig config = new PlayerConfig();
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnErrorListener onError;
    private IPlayer.OnInfoListener onInfo;
    private IPlayer.OnLoadingStatusListener onLoading;
    private String uri;
    private boolean prepared;
    private boolean playing;
    private float speed = 1f;
    /** Position at the last start, pause or seek. */
    private long baseMs;
    /** Uptime when playback last started. */
    private long startedAt;
    /** Bumped by every new source, stop or reset so stale posts do nothing. */
    private int generation;

    private final Runnable tick = () -> {
        if (playing) {
            onTick();
        }
    };

    AliPlayer() {
    }

    /** The live config: changes apply without a setConfig call. */
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * This does nothing here. The Aliyun player uses it to choose between hardware and software
     * video decoding.
     */
    public void enableHardwareDecoder(boolean enable) {
    }

    public void setTraceId(String traceId) {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {
        onLoading = l;
    }

    public void setDataSource(UrlSource source) {
        reset();
        uri = source.getUri();
    }

    public void prepare() {
        final int gen = generation;
        if (uri == null || uri.isEmpty()) {
            handler.post(() -> {
                if (gen == generation && onError != null) {
                    onError.onError(new ErrorInfo(-1, "empty source"));
                }
            });
            return;
        }
        if (onLoading != null) {
            onLoading.onLoadingBegin();
        }
        // Preparing here only waits 200 ms and never opens the URL, so an unreachable or bad
        // address never reaches onError. The Aliyun player reports such load failures through
        // onError.
        handler.postDelayed(() -> {
            if (gen != generation) {
                return;
            }
            prepared = true;
            if (onLoading != null) {
                onLoading.onLoadingEnd();
            }
            info(InfoCode.BufferedPosition, DURATION_MS);
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
        }, PREPARE_DELAY_MS);
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (baseMs >= DURATION_MS) {
            baseMs = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleTick();
    }

    public void pause() {
        if (playing) {
            baseMs = positionMs();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    /** Stops playback; the source stays set and needs prepare() again. */
    public void stop() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        baseMs = 0;
    }

    public void reset() {
        stop();
        uri = null;
    }

    public void release() {
        reset();
    }

    /**
     * Once prepared, this gives a fixed 180000 ms whatever URL was set, and 0 before that. The
     * Aliyun player reports the loaded media's own duration.
     */
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public void seekTo(long positionMs) {
        if (!prepared) {
            return;
        }
        baseMs = Math.max(0, Math.min(DURATION_MS, positionMs));
        startedAt = SystemClock.uptimeMillis();
        info(InfoCode.CurrentPosition, baseMs);
    }

    public void setSpeed(float speed) {
        baseMs = positionMs();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    /**
     * The volume is ignored here. The Aliyun player sets its output volume with it.
     */
    public void setVolume(float volume) {
    }

    private long positionMs() {
        if (!playing) {
            return baseMs;
        }
        long pos = baseMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(pos, DURATION_MS);
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.max(10, config.mPositionTimerIntervalMs));
    }

    private void onTick() {
        long pos = positionMs();
        info(InfoCode.CurrentPosition, pos);
        if (!playing) {
            return;
        }
        if (pos >= DURATION_MS) {
            baseMs = DURATION_MS;
            playing = false;
            if (onCompletion != null) {
                onCompletion.onCompletion();
            }
        } else {
            scheduleTick();
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfo != null) {
            onInfo.onInfo(new InfoBean(code, value, ""));
        }
    }
}
