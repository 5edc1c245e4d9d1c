// Stand-in for bannerviewpager's indicator (not served by any registry): a centred row of pageSize
// rounded sliders, the current one in the checked colour, moved by the banner it is given to.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF slider = new RectF();
    private int pageSize;
    private int current;
    private float sliderWidth;
    private float sliderHeight;
    private float sliderGap;
    private int normalColor = 0x80ffffff;
    private int checkedColor = 0xffffffff;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        sliderWidth = 8 * density;
        sliderHeight = 8 * density;
        sliderGap = 8 * density;
    }

    /** Sizes in px; a value of zero or less keeps the current one. */
    public void setSliderSize(int width, int height, int gap) {
        if (width > 0) sliderWidth = width;
        if (height > 0) sliderHeight = height;
        if (gap > 0) sliderGap = gap;
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        current = position;
        invalidate();
    }

    /**
     * Only a row of rounded sliders is drawn, and the checked one jumps straight to the current
     * page. The library's indicator also offers other slider styles and animated slide modes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float total = pageSize * sliderWidth + (pageSize - 1) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - sliderHeight) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            slider.set(left, top, left + sliderWidth, top + sliderHeight);
            canvas.drawRoundRect(slider, sliderHeight / 2f, sliderHeight / 2f, paint);
            left += sliderWidth + sliderGap;
        }
    }
}
