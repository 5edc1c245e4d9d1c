// Stand-in for appupdate's NumberProgressBar (not served by any registry): a horizontal bar with
// the reached part, the unreached part and the percentage text between them.
package com.azhon.appupdate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;
    private int progress;
    private int reachedBarColor = 0xffff3d00;
    private int unreachedBarColor = 0xffcccccc;
    private int progressTextColor = 0xffff3d00;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Only the base View reads attrs here. The bar colours, bar height and text size come from
     * fixed values, while the appupdate view takes them from its XML attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textGap = 4 * density;
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getReachedBarColor() { return reachedBarColor; }

    public void setReachedBarColor(int color) { reachedBarColor = color; invalidate(); }

    public int getUnreachedBarColor() { return unreachedBarColor; }

    public void setUnreachedBarColor(int color) { unreachedBarColor = color; invalidate(); }

    public int getProgressTextColor() { return progressTextColor; }

    public void setProgressTextColor(int color) { progressTextColor = color; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(Math.max(barHeight, paint.descent() - paint.ascent())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - textGap * 2;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + width * progress / 100f;
        paint.setColor(reachedBarColor);
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, paint);
        paint.setColor(progressTextColor);
        canvas.drawText(text, reachedEnd + textGap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(unreachedBarColor);
        float unreachedStart = reachedEnd + textWidth + textGap * 2;
        canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(), centerY + barHeight / 2, paint);
    }
}
