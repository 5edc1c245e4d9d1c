// Stand-in for LiteAV's TXVodPlayer (served, but its native code cannot load on a plain JVM): a
// player host that "prepares" a URL, reports a fixed duration and advances its position on a
// main-thread timer, sending the event codes the app listens for (2013 prepared, 2004 begin,
// 2005 progress, 2006 end, 2019 seek done, -2301 bad source).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TXVodPlayer {
    private static final long PREPARE_DELAY_MS = 200;
    private static final long TICK_MS = 500;
    /**
     * Every source reports this same three-minute length, unlike LiteAV, which plays the real
     * media and reports that media's own duration.
     */
    private static final int DURATION_MS = 180_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean playing;
    private float rate = 1f;
    /** Position at the last start, pause or seek. */
    private long baseMs;
    /** Uptime when playback last started. */
    private long startedAt;
    /** Bumped by every new source or stop so stale posts do nothing. */
    private int generation;

    public TXVodPlayer(Context context) {
    }

    /**
     * The config is ignored here, unlike LiteAV, which applies it to the player.
     */
    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startVodPlay(String url) {
        stopPlay(true);
        final int gen = generation;
        if (url == null || url.isEmpty()) {
            handler.post(() -> {
                if (gen == generation) {
                    event(-2301, new Bundle());
                }
            });
            return -1;
        }
        handler.postDelayed(() -> {
            if (gen != generation) {
                return;
            }
            prepared = true;
            event(2013, new Bundle());
            if (autoPlay) {
                resume();
            }
        }, PREPARE_DELAY_MS);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        baseMs = 0;
        return 0;
    }

    public void resume() {
        if (!prepared || playing) {
            return;
        }
        if (baseMs >= DURATION_MS) {
            baseMs = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        event(2004, new Bundle());
        scheduleTick();
    }

    public void pause() {
        if (playing) {
            baseMs = positionMs();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setRate(float rate) {
        baseMs = positionMs();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    /** Duration in seconds; 0 until prepared. */
    public float getDuration() {
        return prepared ? DURATION_MS / 1000f : 0f;
    }

    /** Position in seconds. */
    public float getCurrentPlaybackTime() {
        return positionMs() / 1000f;
    }

    /**
     * The accurate flag is ignored. The position jumps straight to seconds × 1000 ms, clamped to
     * 0–180000, so seek(200f, false) lands at 180000.
     */
    public void seek(float seconds, boolean accurate) {
        if (!prepared) {
            return;
        }
        baseMs = Math.max(0, Math.min(DURATION_MS, (long) (seconds * 1000)));
        startedAt = SystemClock.uptimeMillis();
        final int gen = generation;
        handler.post(() -> {
            if (gen == generation) {
                event(2019, new Bundle());
            }
        });
    }

    private long positionMs() {
        if (!playing) {
            return baseMs;
        }
        long pos = baseMs + (long) ((SystemClock.uptimeMillis() - startedAt) * rate);
        return Math.min(pos, DURATION_MS);
    }

    private final Runnable tick = () -> {
        if (playing) {
            onTick();
        }
    };

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        long pos = positionMs();
        Bundle b = new Bundle();
        b.putInt("EVT_PLAY_PROGRESS_MS", (int) pos);
        b.putInt("EVT_PLAY_DURATION_MS", DURATION_MS);
        b.putInt("EVT_PLAYABLE_DURATION_MS", DURATION_MS);
        event(2005, b);
        if (!playing) {
            return;
        }
        if (pos >= DURATION_MS) {
            baseMs = DURATION_MS;
            playing = false;
            event(2006, new Bundle());
        } else {
            scheduleTick();
        }
    }

    private void event(int code, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, code, param);
        }
    }
}
