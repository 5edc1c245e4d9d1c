// Stand-in for LiteAV's TXLiveBaseListener (served, but its native code cannot load on a plain JVM).
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
