// Stand-in for the Aliyun player's AliPlayerGlobalSettings (com.aliyun.sdk.android:AliyunPlayer,
// not served): the host player keeps no cache and opens no connection, so these change nothing.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }

    public static void setUseHttp2(boolean use) {
    }
}
