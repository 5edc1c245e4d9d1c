/*
 * Draws a round button with a glyph that morphs between a play triangle and two pause bars, plus a
 * ring arc that shows a loading spinner or play progress. Setters store state in fields and call
 * invalidate, and onDraw rebuilds the whole picture from those fields on each frame. play and
 * pause animate the morph fraction from wherever it stands, while setPlaying jumps straight to the
 * end value. setLoading runs an endless animator that turns once per second, and onDraw reads its
 * angle. Detaching cancels the spinner and ends the morph, and attaching restarts a spinner that
 * is still wanted.
 */
package com.ixvolix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixvolix.R;

/**
 * Round play/pause button: draws a triangle (paused) or two bars (playing), morphing
 * between them; while loading a spinning arc is drawn round the edge, and with
 * hasProgress an arc shows the play progress. Java, so that Kotlin may use both
 * {@code isPlaying} and {@code isPlaying()}.
 */
public class PlayPauseView extends View {

    /**
     * One paint serves every shape, so each drawing step sets its style and colour before use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arc = new RectF();

    private int bgColor = 0xFFFF4374; // the app's accent, so the white glyph shows on light pages
    private int btnColor = Color.WHITE;
    private int loadingColor = Color.WHITE;
    private int progressColor = Color.WHITE;
    /**
     * Border, gap and padding are in pixels; the constructor sets dp-based defaults before reading
     * any XML values.
     */
    private float borderWidth;
    private float gapWidth;
    private float spacePadding;
    private boolean hasProgress;
    private int animDuration = 200;
    /**
     * Only the value 1 changes the drawing: the glyph then turns up to half a turn as it morphs.
     */
    private int animDirection;

    /**
     * The state asked for; morph may still be moving toward it.
     */
    private boolean playing;
    private boolean loading;
    private float morph;        // 0 = triangle, 1 = bars
    private float progress;     // 0..1
    private float spin;
    private ValueAnimator morphAnim;
    private ValueAnimator spinAnim;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels; at density 3 the defaults are a 6 px border, a 9 px gap and 24 px
        // of padding.
        float dp = getResources().getDisplayMetrics().density;
        borderWidth = 2 * dp;
        gapWidth = 3 * dp;
        spacePadding = 8 * dp;
        // A view built from code has no attributes, so the dp defaults stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayPauseView);
            bgColor = a.getColor(R.styleable.PlayPauseView_bg_color, bgColor);
            btnColor = a.getColor(R.styleable.PlayPauseView_btn_color, btnColor);
            loadingColor = a.getColor(R.styleable.PlayPauseView_loadingColor, loadingColor);
            progressColor = a.getColor(R.styleable.PlayPauseView_progressColor, progressColor);
            borderWidth = a.getDimension(R.styleable.PlayPauseView_border_width, borderWidth);
            gapWidth = a.getDimension(R.styleable.PlayPauseView_gap_width, gapWidth);
            spacePadding = a.getDimension(R.styleable.PlayPauseView_space_padding, spacePadding);
            hasProgress = a.getBoolean(R.styleable.PlayPauseView_hasProgress, false);
            animDuration = a.getInt(R.styleable.PlayPauseView_anim_duration, animDuration);
            animDirection = a.getInt(R.styleable.PlayPauseView_anim_direction, 0);
            // The TypedArray must be recycled once read, and its values are already copied into
            // fields by this point.
            a.recycle();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Sets the state without animation; the running morph is cancelled first so its listener
     * cannot write morph back over the jump.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (morphAnim != null) {
            morphAnim.cancel();
        }
        morph = playing ? 1f : 0f;
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // A repeated call with the same value returns here, so a second spinner is never started
        // while the first keeps running.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // Runs from 0 to 360 degrees in 1000 ms, linear and endless, which gives one even turn
            // each second.
            spinAnim = ValueAnimator.ofFloat(0f, 360f);
            spinAnim.setDuration(1000);
            spinAnim.setRepeatCount(ValueAnimator.INFINITE);
            spinAnim.setInterpolator(new LinearInterpolator());
            spinAnim.addUpdateListener(a -> {
                spin = (float) a.getAnimatedValue();
                invalidate();
            });
            spinAnim.start();
        } else if (spinAnim != null) {
            spinAnim.cancel();
            spinAnim = null;
        }
        invalidate();
    }

    /** Play progress (0..1) shown as an arc when hasProgress is set. */
    public void setProgress(float fraction) {
        // NaN is caught first because Math.min and Math.max pass it through; other values are
        // clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        progress = Float.isNaN(fraction) ? 0f : Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    /** Animates to the playing (bars) state. */
    public void play() {
        animateTo(true);
    }

    /** Animates to the paused (triangle) state. */
    public void pause() {
        animateTo(false);
    }

    /**
     * Starts from the current morph, so a reversal mid-way continues without a jump: at morph 0.4
     * a pause runs from 0.4 to 0, over the full animDuration even for the shorter distance.
     */
    private void animateTo(boolean toPlaying) {
        // Set before animating, so isPlaying reports the target state at once.
        playing = toPlaying;
        if (morphAnim != null) {
            morphAnim.cancel();
        }
        morphAnim = ValueAnimator.ofFloat(morph, toPlaying ? 1f : 0f);
        morphAnim.setDuration(animDuration);
        morphAnim.addUpdateListener(a -> {
            morph = (float) a.getAnimatedValue();
            invalidate();
        });
        morphAnim.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the spec size when it is exact, the smaller of 40 dp and the limit
        // under at-most, and 40 dp when unspecified.
        int size = (int) (40 * getResources().getDisplayMetrics().density); // wrap_content: a 40dp button
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spinner is cancelled but kept on detach; here it starts again from 0 degrees if
        // loading is still on.
        if (loading && spinAnim != null && !spinAnim.isStarted()) {
            spinAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinAnim != null) {
            spinAnim.cancel();
        }
        if (morphAnim != null) {
            // Unlike cancel, end jumps morph to its final value, so a reattached view shows the
            // glyph that matches playing.
            morphAnim.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float cx = w / 2f, cy = h / 2f;
        // Half the stroke is taken off so the ring fits inside the view; a 120 px view with a 6 px
        // border gives a radius of 57.
        float radius = Math.min(w, h) / 2f - borderWidth / 2f;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawCircle(cx, cy, radius, paint);

        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Loading takes precedence over progress, and a progress of 0 draws no arc.
        if (loading) {
            paint.setColor(loadingColor);
            // Canvas angles start at three o'clock, so spin - 90 starts the quarter arc at the top
            // and carries it round as spin grows.
            canvas.drawArc(arc, spin - 90, 90, false, paint);
        } else if (hasProgress && progress > 0) {
            paint.setColor(progressColor);
            // Sweeps clockwise from the top: a progress of 0.25 gives 90 degrees.
            canvas.drawArc(arc, -90, 360 * progress, false, paint);
        }

        // Icon inside a square of side 2 * (radius - padding).
        float half = Math.max(radius - spacePadding, radius / 3f) * 0.7f;
        // With radius 57 and padding 24, half is 33 × 0.7 = 23.1 and size is 46.2; the radius / 3
        // floor keeps the glyph visible when the padding nears the radius.
        float left = cx - half, top = cy - half, size = half * 2;
        // Each bar takes half the side less the gap, so a side of 46.2 and a gap of 9 give 18.6.
        float barW = (size - gapWidth) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(btnColor);
        // Morph 0: a right-pointing triangle cut in two halves; morph 1: two bars.
        float right = left + size, m = left + size / 2f, q = half / 2f;
        path.reset();
        path.moveTo(left, top);
        // m is the vertical midline and q a quarter of the side; the triangle's slanted edges
        // cross the midline at top + q and top + size - q, so both halves meet there at morph 0.
        path.lineTo(lerp(m, left + barW, morph), lerp(top + q, top, morph));
        path.lineTo(lerp(m, left + barW, morph), lerp(top + size - q, top + size, morph));
        path.lineTo(left, top + size);
        path.close();
        // Left edge of the right shape: on the midline at morph 0, and one gap right of the left
        // bar at morph 1.
        float rl = lerp(m, left + barW + gapWidth, morph);
        path.moveTo(rl, lerp(top + q, top, morph));
        // Both points sit on cy at morph 0, forming the triangle's tip, and they spread to the
        // bar's corners as morph reaches 1.
        path.lineTo(right, lerp(cy, top, morph));
        path.lineTo(right, lerp(cy, top + size, morph));
        path.lineTo(rl, lerp(top + size - q, top + size, morph));
        path.close();
        // Rotates by up to -180 degrees about the centre as morph goes from 0 to 1; save and
        // restore keep the rotation off the canvas after this draw.
        if (animDirection == 1) {
            canvas.save();
            canvas.rotate(-180 * morph, cx, cy);
            canvas.drawPath(path, paint);
            canvas.restore();
        } else {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Linear blend: f = 0 gives a, f = 1 gives b, and lerp(10, 20, 0.25) is 12.5.
     */
    private static float lerp(float a, float b, float f) {
        return a + (b - a) * f;
    }
}
