// Stand-in for DanmakuFlameMaster (not served by any registry): a plain danmaku host. It keeps the
// added items on its own timeline (start/pause/resume/seek move the clock) and draws the ones due
// now as text: scrolling items cross right to left on up to maxLines rows, top items sit centred.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashSet;
import java.util.Set;

public class DanmakuView extends View implements IDanmakuView {
    private static final long BASE_DURATION_MS = 3800;
    private static final long FIX_DURATION_MS = 3800;

    private final DrawHandler handler = new DrawHandler(this::onFrame);
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private IDanmakus danmakus = new Danmakus();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused = true;
    private boolean finishedReported;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (context != null) config = context;
        IDanmakus parsed = parser == null ? null : parser.getDanmakus();
        danmakus = new Danmakus();
        if (parsed != null) {
            for (int i = 0; i < parsed.size(); i++) danmakus.addItem(parsed.get(i));
        }
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void start() {
        if (!prepared) return;
        paused = false;
        handler.run();
    }

    @Override
    public void pause() {
        paused = true;
        handler.stop();
    }

    @Override
    public void resume() {
        if (prepared && paused) start();
    }

    @Override
    public void seekTo(Long ms) {
        handler.timer.update(ms == null ? 0 : ms);
        shown.clear();
        finishedReported = false;
        invalidate();
    }

    /** The position of the view's own timeline, in ms. */
    @Override
    public long getCurrentTime() {
        return handler.timer.currMillisecond;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        // A live item has no place on the timeline yet: it shows from now on.
        if (item.isLive) item.setTime(handler.timer.currMillisecond);
        danmakus.addItem(item);
        finishedReported = false;
        invalidate();
    }

    /**
     * isClearDanmakusOnScreen is ignored here, so items already on screen always vanish; the
     * library, given false, lets them finish crossing.
     */
    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        shown.clear();
        invalidate();
    }

    /** Drawing here is always direct; there is no bitmap cache to switch. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        handler.stop();
        danmakus.clear();
        shown.clear();
        prepared = false;
        paused = true;
    }

    private void onFrame() {
        if (callback != null) callback.updateTimer(handler.timer);
        invalidate();
    }

    private long duration(BaseDanmaku item) {
        return item.type == BaseDanmaku.TYPE_SCROLL_RL ? (long) (BASE_DURATION_MS * config.scrollSpeedFactor) : FIX_DURATION_MS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = handler.timer.currMillisecond;
        Integer maxRows = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        int rows = maxRows == null || maxRows <= 0 ? Integer.MAX_VALUE : maxRows;
        int scrollIndex = 0;
        int topIndex = 0;
        boolean pending = false;
        for (int i = 0; i < danmakus.size(); i++) {
            BaseDanmaku item = danmakus.get(i);
            long age = now - item.getTime();
            if (age < 0) {
                pending = true;
                continue;
            }
            if (age > duration(item) || item.text == null) continue;
            pending = true;
            paint.setTextSize((item.textSize > 0 ? item.textSize : 36f) * config.scaleTextSize);
            float lineHeight = paint.getFontSpacing() + config.danmakuMargin + item.padding * 2;
            float textWidth = paint.measureText(item.text, 0, item.text.length()) + item.padding * 2;
            float x;
            float top;
            if (item.type == BaseDanmaku.TYPE_FIX_TOP) {
                x = (getWidth() - textWidth) / 2f;
                top = lineHeight * topIndex++;
            } else {
                if (scrollIndex >= rows) continue;
                x = getWidth() - (getWidth() + textWidth) * age / (float) duration(item);
                top = lineHeight * scrollIndex++;
            }
            if (top + lineHeight > getHeight() && getHeight() > 0) continue;
            drawItem(canvas, item, x + item.padding, top + item.padding);
            if (shown.add(item) && callback != null) callback.danmakuShown(item);
        }
        if (!pending && !finishedReported && !shown.isEmpty()) {
            finishedReported = true;
            if (callback != null) callback.drawingFinished();
        }
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, float left, float top) {
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.styleValue);
            paint.setColor(Color.BLACK);
            drawText(canvas, item.text, left, top);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.textColor);
        drawText(canvas, item.text, left, top);
    }

    private void drawText(Canvas canvas, CharSequence text, float left, float top) {
        if (config.cacheStuffer != null) {
            config.cacheStuffer.drawText(canvas, text, left, top, paint);
        } else {
            canvas.drawText(text, 0, text.length(), left, top - paint.ascent(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
