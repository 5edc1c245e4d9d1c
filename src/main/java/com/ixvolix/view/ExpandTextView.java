/*
 * Folds long text to a set line count by cutting the text itself rather than limiting lines. The
 * fold count lives in foldLines, while TextView's own limit stays unbounded. render measures the
 * text with a StaticLayout that copies the view's paint and spacing. It then sets either the whole
 * text with a close suffix, or a trimmed head with "…" and an open suffix. Each suffix is a
 * ClickableSpan whose click flips expanded, renders again and notifies the callback. render runs
 * again on setOriginalText, on a width change and on a suffix click.
 */
package com.ixvolix.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that folds long text to maxLines with a clickable "open" suffix, and shows
 * the whole text with a "close" suffix when expanded. Java, so that Kotlin may use both
 * the property and the setter forms.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface OpenAndCloseCallback {
        void onOpen();

        void onClose();
    }

    private CharSequence originalText = "";
    private String openSuffix = "展开";
    private String closeSuffix = "收起";
    private int openSuffixColor = Color.parseColor("#F23030");
    private int closeSuffixColor = Color.parseColor("#F23030");
    private boolean closeInNewLine;
    private boolean hasAnimation;
    private int initWidth;
    // No initializer: the super constructor hands android:maxLines to setMaxLines before this
    // class's field initializers run, and an initializer would overwrite it.
    private int foldLines;
    private boolean expanded;
    private OpenAndCloseCallback callback;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero here means nothing set a nonzero fold count during super construction, so 3 lines
        // are used.
        if (foldLines == 0) {
            foldLines = 3;
        }
    }

    /** Width used to measure the text before layout. */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
        // The view's real limit is lifted so expanded text is never cut off; render does the
        // folding by trimming the text instead.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public int getMaxLines() {
        // Reports the fold count, not the unbounded limit handed to TextView.
        return foldLines;
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        // New text always starts folded.
        expanded = false;
        render();
    }

    public String getOpenSuffix() {
        return openSuffix;
    }

    public void setOpenSuffix(String suffix) {
        // The suffix and colour setters do not render again, so their values only show at the next
        // render.
        openSuffix = suffix == null ? "" : suffix;
    }

    public String getCloseSuffix() {
        return closeSuffix;
    }

    public void setCloseSuffix(String suffix) {
        closeSuffix = suffix == null ? "" : suffix;
    }

    public int getOpenSuffixColor() {
        return openSuffixColor;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public int getCloseSuffixColor() {
        return closeSuffixColor;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public boolean isCloseInNewLine() {
        return closeInNewLine;
    }

    public void setCloseInNewLine(boolean newLine) {
        closeInNewLine = newLine;
    }

    public void setHasAnimation(boolean animation) {
        hasAnimation = animation;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        this.callback = callback;
    }

    private int textWidth() {
        // Before the first layout getWidth is 0, so the width given to initWidth is used instead.
        // The result is kept at least 1 so StaticLayout always gets a positive width.
        int w = getWidth() > 0 ? getWidth() : initWidth;
        return Math.max(1, w - getPaddingLeft() - getPaddingRight());
    }

    private StaticLayout layoutOf(CharSequence text) {
        // Measures with the view's paint, line spacing and font padding so the line counts match
        // what the TextView itself will draw.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), textWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    /** Lays the text out folded or expanded, with the matching suffix. */
    private void render() {
        CharSequence text = originalText;
        StaticLayout full = layoutOf(text);
        // Text that already fits within foldLines is set with no suffix, whatever expanded holds.
        if (full.getLineCount() <= foldLines) {
            setText(text);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(text);
            if (closeInNewLine) {
                sb.append("\n");
            }
            appendSuffix(sb, closeSuffix, closeSuffixColor, false);
        } else {
            // Cut the text so "…" plus the suffix still fit in the last folded line.
            int end = full.getLineEnd(foldLines - 1);
            String tail = "…" + openSuffix;
            while (end > 0) {
                CharSequence probe = new SpannableStringBuilder(text.subSequence(0, end)).append(tail);
                if (layoutOf(probe).getLineCount() <= foldLines) {
                    break;
                }
                end--;
            }
            CharSequence head = text.subSequence(0, end);
            // A head ending in a line break would push "…" onto a new line, so that break is
            // dropped.
            if (head.length() > 0 && head.charAt(head.length() - 1) == '\n') {
                head = head.subSequence(0, head.length() - 1);
            }
            sb.append(head).append("…");
            appendSuffix(sb, openSuffix, openSuffixColor, true);
        }
        setText(sb);
    }

    private void appendSuffix(SpannableStringBuilder sb, String suffix, int color, boolean open) {
        int start = sb.length();
        sb.append(suffix);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The open suffix passes true and the close suffix false, so each click switches
                // to the other state before the callback runs.
                expanded = open;
                render();
                if (callback != null) {
                    if (open) {
                        callback.onOpen();
                    } else {
                        callback.onClose();
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // The suffix is drawn in its own colour, without the usual link underline.
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && originalText.length() > 0) {
            // Only a width change alters the line breaks. The render is posted so that setText
            // runs after the current layout pass, not inside it.
            post(this::render);
        }
    }
}
