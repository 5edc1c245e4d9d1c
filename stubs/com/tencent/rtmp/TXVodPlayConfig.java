// Stand-in for LiteAV's TXVodPlayConfig (served, but its native code cannot load on a plain JVM).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private boolean enableRenderProcess = true;

    public void setEnableRenderProcess(boolean enable) {
        enableRenderProcess = enable;
    }
}
