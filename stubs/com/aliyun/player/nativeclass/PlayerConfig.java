// Stand-in for the Aliyun player's PlayerConfig (com.aliyun.sdk.android:AliyunPlayer, not served).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Interval of the CurrentPosition info callback. */
    public int mPositionTimerIntervalMs = 500;
    public boolean mDisableVideo;
    public boolean mEnableLocalCache;
}
