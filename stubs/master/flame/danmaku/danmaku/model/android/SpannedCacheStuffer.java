// Stand-in for DanmakuFlameMaster (not served by any registry): draws a danmaku's text keeping its
// spans (mixed text and images) instead of as plain text.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class SpannedCacheStuffer {
    public void drawText(Canvas canvas, CharSequence text, float left, float top, TextPaint paint) {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width)).build();
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }
}
