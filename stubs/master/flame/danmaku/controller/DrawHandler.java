// Stand-in for DanmakuFlameMaster (not served by any registry): the frame clock of a DanmakuView,
// ticking on the main looper while it runs.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler extends Handler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private static final long FRAME_MS = 16;
    public final DanmakuTimer timer = new DanmakuTimer();
    private final Runnable frame;
    private boolean running;
    private long lastTick;

    /** onFrame runs after each clock step. */
    public DrawHandler(Runnable onFrame) {
        // Ticks on the main looper, so callbacks run on the main thread; the library's DanmakuView
        // drives DrawHandler on its own handler thread.
        super(Looper.getMainLooper());
        frame = new Runnable() {
            @Override
            public void run() {
                if (!running) return;
                long now = SystemClock.uptimeMillis();
                timer.update(timer.currMillisecond + (now - lastTick));
                lastTick = now;
                onFrame.run();
                postDelayed(this, FRAME_MS);
            }
        };
    }

    public boolean isRunning() {
        return running;
    }

    public void run() {
        if (running) return;
        running = true;
        lastTick = SystemClock.uptimeMillis();
        post(frame);
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
    }
}
