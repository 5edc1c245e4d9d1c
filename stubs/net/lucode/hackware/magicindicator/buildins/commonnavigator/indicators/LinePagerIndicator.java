// Stand-in for MagicIndicator (not served by any registry): a rounded line under the selected
// title that slides to the next title as the pager scrolls (exact mode: lineWidth wide, centred).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private int[] colors = new int[0];
    /**
     * The library starts in MODE_MATCH_EDGE and also offers MODE_WRAP_CONTENT. This stub has only
     * the exact mode, and onDraw ignores mode.
     */
    private int mode = MODE_EXACTLY;
    /**
     * The library starts with a 3 dp line height and a 10 dp line width. Here both start at 0, so
     * onDraw draws nothing until they are set.
     */
    private int lineHeight;
    private int lineWidth;
    private int roundRadius;
    private int yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; invalidate(); }

    public int getLineHeight() { return lineHeight; }

    public void setLineHeight(int lineHeight) { this.lineHeight = lineHeight; invalidate(); }

    public int getLineWidth() { return lineWidth; }

    public void setLineWidth(int lineWidth) { this.lineWidth = lineWidth; invalidate(); }

    public int getRoundRadius() { return roundRadius; }

    public void setRoundRadius(int roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    public int getYOffset() { return yOffset; }

    public void setYOffset(int yOffset) { this.yOffset = yOffset; invalidate(); }

    public Interpolator getStartInterpolator() { return startInterpolator; }

    public void setStartInterpolator(Interpolator interpolator) { startInterpolator = interpolator; }

    public Interpolator getEndInterpolator() { return endInterpolator; }

    public void setEndInterpolator(Interpolator interpolator) { endInterpolator = interpolator; }

    public void setColors(int... colors) { this.colors = colors; invalidate(); }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty() || lineWidth <= 0 || lineHeight <= 0) return;
        int from = Math.min(position, titleBounds.size() - 1);
        int to = Math.min(from + 1, titleBounds.size() - 1);
        float fromLeft = titleBounds.get(from).centerX() - lineWidth / 2f;
        float toLeft = titleBounds.get(to).centerX() - lineWidth / 2f;
        // The leading edge moves with the end interpolator, the trailing one with the start interpolator.
        float left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(offset);
        float right = fromLeft + lineWidth + (toLeft - fromLeft) * endInterpolator.getInterpolation(offset);
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        // The library blends the current and next titles' colors by the scroll offset. Here the
        // color jumps to the entry for the left title's index, and with no colors set it is 0,
        // which is fully transparent.
        paint.setColor(colors.length == 0 ? 0 : colors[from % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
