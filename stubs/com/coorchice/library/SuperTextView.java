// Stand-in for SuperTextView (not served by any registry): a TextView drawing its own rounded
// background: a solid fill or a top-to-bottom shader gradient, with an optional stroke.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int solid;
    private int shaderStartColor;
    private int shaderEndColor;
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSolid() { return solid; }

    public void setSolid(int color) { solid = color; invalidate(); }

    public int getShaderStartColor() { return shaderStartColor; }

    public void setShaderStartColor(int color) { shaderStartColor = color; invalidate(); }

    public int getShaderEndColor() { return shaderEndColor; }

    public void setShaderEndColor(int color) { shaderEndColor = color; invalidate(); }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int color) { strokeColor = color; invalidate(); }

    public void setStrokeWidth(float width) { strokeWidth = width; invalidate(); }

    public int getTextColor() { return getCurrentTextColor(); }

    @Override
    public void setTextColor(int color) { super.setTextColor(color); }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        box.set(half, half, getWidth() - half, getHeight() - half);
        // The corner radius is always half the height, which gives a pill shape; the library uses
        // its own configurable corner radius instead.
        float radius = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        // A gradient is drawn whenever either shader colour is non-zero; the library draws the
        // shader only after it has been enabled.
        if (shaderStartColor != 0 || shaderEndColor != 0) {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(box, radius, radius, paint);
            paint.setShader(null);
        } else if (solid != 0) {
            paint.setColor(solid);
            canvas.drawRoundRect(box, radius, radius, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(box, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
