package com.ixvolix.musicplayer;

import android.os.Handler;

/**
 * A playback engine (MediaPlayer, Aliyun or Tencent). It reports to the service's Handler with
 * message codes: 2 completion, 3/4 completion of a replaced player, 5 error, 7 info, 8 prepared,
 * 16 progress (a PlayDramaTimeBean).
 */
public interface IPlayerEngine {
    void setDataSource(String path);

    void setHandler(Handler handler);

    boolean isInitialized();

    boolean isPrepared();

    void start();

    void stop();

    boolean setSpeed(float speed);

    void release();

    void pause();

    boolean isPlaying();

    long duration();

    long position();

    void seek(long position);

    void setVolume(float vol);

    int getAudioSessionId();

    Object getPlayerInstance();
}
