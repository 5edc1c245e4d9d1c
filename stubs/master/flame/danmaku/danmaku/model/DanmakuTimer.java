// Stand-in for DanmakuFlameMaster (not served by any registry): the danmaku timeline's clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public void update(long millisecond) {
        currMillisecond = millisecond;
    }
}
