// Stand-in for the app's text reader module com.keke.read (not served by any registry): the reader view.
// It loads a text (a file or a string), finds the caller's chapters in it by title, pages it to the
// view's size, turns pages on taps, and reports page changes, the first/last page, and entering a
// chapter that is not allowed. Page switch modes are recorded but all switch without animation.
package com.keke.read.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.keke.read.bean.Chapter;
import com.keke.read.bean.TxtMsg;
import com.keke.read.interfaces.IAllowPlayListener;
import com.keke.read.interfaces.ICenterAreaClickListener;
import com.keke.read.interfaces.IChapter;
import com.keke.read.interfaces.ILoadListener;
import com.keke.read.interfaces.IPageChangeListener;
import com.keke.read.interfaces.IPageStartOrEndListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TxtReaderView extends View {
    private final TxtReaderContext readerContext = new TxtReaderContext();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int topPx;
    private IPageChangeListener pageChangeListener;
    private IPageStartOrEndListener pageStartOrEndListener;
    private ICenterAreaClickListener centerAreaClickListener;
    private IAllowPlayListener allowPlayListener;
    private Chapter lastChapter;

    public TxtReaderView(Context context) {
        this(context, null);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtReaderContext getTxtReaderContext() {
        return readerContext;
    }

    // ---- loading ----

    public void loadTxtFileHeight(String filePath, ILoadListener listener, int topPx, List<Chapter> chapters,
                                  int paragraphIndex, int charIndex) {
        File file = new File(filePath);
        if (!file.exists()) {
            listener.onFail(TxtMsg.FileNoExist);
            return;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            listener.onFail(new TxtMsg(String.valueOf(e.getMessage())));
            return;
        }
        load(text, listener, topPx, chapters, paragraphIndex, charIndex);
    }

    public void loadText(String text, ILoadListener listener) {
        load(text, listener, 0, null, 0, 0);
    }

    public void loadTextHeight(String text, ILoadListener listener, int topPx) {
        load(text, listener, topPx, null, 0, 0);
    }

    private void load(String text, ILoadListener listener, int topPx, List<Chapter> chapters,
                      int paragraphIndex, int charIndex) {
        if (text == null || text.trim().isEmpty()) {
            listener.onFail(TxtMsg.NoContent);
            return;
        }
        readerContext.Clear();
        this.topPx = topPx;
        TxtReaderContext.ParagraphData data = readerContext.paragraphData;
        int offset = 0;
        for (String p : text.replace("\r", "").split("\n")) {
            data.paragraphs.add(p);
            data.starts.add(offset);
            offset += p.length() + 1;
        }
        data.charNum = offset;
        if (chapters != null) {
            // Each chapter starts at the first paragraph after the previous chapter's start whose text
            // is its title; a title not found keeps the previous start.
            int from = 0;
            int searchFrom = 0;
            for (Chapter chapter : chapters) {
                if (chapter == null) continue;
                String title = chapter.getTitle().trim();
                for (int i = searchFrom; i < data.paragraphs.size() && !title.isEmpty(); i++) {
                    if (data.paragraphs.get(i).trim().equals(title)) {
                        from = i;
                        searchFrom = i + 1;
                        break;
                    }
                }
                chapter.StartParagraphIndex = from;
                chapter.StartIndex = data.starts.get(from);
                readerContext.chapters.add(chapter);
            }
        }
        paginate();
        readerContext.pageData.current = pageOf(paragraphIndex, charIndex);
        lastChapter = currentChapter();
        listener.onChapters(new ArrayList<IChapter>(readerContext.chapters));
        listener.onSuccess();
        pageChanged();
    }

    /** Wraps the paragraphs into lines of the view's width and groups them into pages of its height, a chapter starting a new page. */
    private void paginate() {
        TxtReaderContext.ParagraphData data = readerContext.paragraphData;
        List<TxtReaderContext.TxtPage> pages = readerContext.pageData.pages;
        pages.clear();
        paint.setTextSize(getTextSize());
        float width = (getWidth() > 0 ? getWidth() : 1080) - 2 * padding();
        float height = (getHeight() > 0 ? getHeight() : 1920) - topPx - padding();
        int linesPerPage = Math.max(1, (int) (height / lineHeight()));
        // each chapter starts a page of its own, so a jump to a chapter shows that chapter
        Set<Integer> chapterStarts = new HashSet<>();
        for (Chapter c : readerContext.chapters) chapterStarts.add(c.StartParagraphIndex);
        TxtReaderContext.TxtPage page = new TxtReaderContext.TxtPage();
        for (int p = 0; p < data.paragraphs.size(); p++) {
            String s = data.paragraphs.get(p);
            if (chapterStarts.contains(p) && !page.lines.isEmpty()) {
                pages.add(page);
                page = new TxtReaderContext.TxtPage();
            }
            int start = 0;
            do {
                int n = s.isEmpty() ? 0 : Math.max(1, paint.breakText(s, start, s.length(), true, width, null));
                if (page.lines.size() == linesPerPage) {
                    pages.add(page);
                    page = new TxtReaderContext.TxtPage();
                }
                page.lines.add(new int[]{p, start, start + n});
                start += n;
            } while (start < s.length());
        }
        if (!page.lines.isEmpty()) pages.add(page);
    }

    private float padding() {
        return getTextSize() / 2f;
    }

    private float lineHeight() {
        return getTextSize() * 1.5f;
    }

    /** Index of the page holding the given paragraph and char. */
    private int pageOf(int paragraphIndex, int charIndex) {
        List<TxtReaderContext.TxtPage> pages = readerContext.pageData.pages;
        for (int i = pages.size() - 1; i >= 0; i--) {
            int[] first = pages.get(i).lines.get(0);
            if (first[0] < paragraphIndex || (first[0] == paragraphIndex && first[1] <= charIndex)) return i;
        }
        return 0;
    }

    // ---- position ----

    public void loadFromProgress(int paragraphIndex, int charIndex) {
        goTo(pageOf(paragraphIndex, charIndex));
    }

    /** progress: percent of the whole text. */
    public void loadFromProgress(int progress) {
        int p = paragraphAt(progress);
        goTo(pageOf(p, 0));
    }

    private int paragraphAt(int progress) {
        TxtReaderContext.ParagraphData data = readerContext.paragraphData;
        long target = (long) data.charNum * Math.max(0, Math.min(100, progress)) / 100;
        int p = 0;
        while (p + 1 < data.starts.size() && data.starts.get(p + 1) <= target) p++;
        return p;
    }

    public IChapter getChapterFromProgress(int progress) {
        return chapterAt(paragraphAt(progress));
    }

    public IChapter getCurrentChapter() {
        return currentChapter();
    }

    private Chapter currentChapter() {
        if (readerContext.pageData.pages.isEmpty()) return null;
        return chapterAt(readerContext.pageData.MidPage().getFirstChar().ParagraphIndex);
    }

    private Chapter chapterAt(int paragraphIndex) {
        Chapter found = null;
        for (Chapter c : readerContext.chapters) {
            if (c.StartParagraphIndex <= paragraphIndex) found = c;
        }
        if (found == null && !readerContext.chapters.isEmpty()) found = readerContext.chapters.get(0);
        return found;
    }

    public void jumpToPreChapter() {
        int i = readerContext.chapters.indexOf(currentChapter());
        if (i > 0) loadFromProgress(readerContext.chapters.get(i - 1).StartParagraphIndex, 0);
    }

    public void jumpToNextChapter() {
        int i = readerContext.chapters.indexOf(currentChapter());
        if (i >= 0 && i + 1 < readerContext.chapters.size()) {
            loadFromProgress(readerContext.chapters.get(i + 1).StartParagraphIndex, 0);
        }
    }

    private void goTo(int pageIndex) {
        TxtReaderContext.PageData pageData = readerContext.pageData;
        if (pageData.pages.isEmpty()) return;
        pageData.current = Math.max(0, Math.min(pageData.pages.size() - 1, pageIndex));
        pageChanged();
    }

    private void turn(boolean next) {
        TxtReaderContext.PageData pageData = readerContext.pageData;
        if (pageData.pages.isEmpty()) return;
        if (!next && pageData.current == 0) {
            if (pageStartOrEndListener != null) pageStartOrEndListener.pageStart();
            return;
        }
        if (next && pageData.current == pageData.pages.size() - 1) {
            if (pageStartOrEndListener != null) pageStartOrEndListener.pageEnd();
            return;
        }
        goTo(pageData.current + (next ? 1 : -1));
    }

    private void pageChanged() {
        invalidate();
        TxtReaderContext.TxtChar first = readerContext.pageData.MidPage().getFirstChar();
        if (pageChangeListener != null && readerContext.paragraphData.charNum > 0
                && first.ParagraphIndex < readerContext.paragraphData.starts.size()) {
            float start = readerContext.paragraphData.starts.get(first.ParagraphIndex) + first.CharIndex;
            pageChangeListener.onCurrentPage(start / readerContext.paragraphData.charNum);
        }
        Chapter chapter = currentChapter();
        if (chapter != lastChapter) {
            lastChapter = chapter;
            if (chapter != null && allowPlayListener != null) allowPlayListener.onAllowPlay(chapter.isAllowPlay());
        }
    }

    /** The app keeps its own reading record; nothing is stored here. */
    public void saveCurrentProgress() {
    }

    public void onDestroy() {
        pageChangeListener = null;
        pageStartOrEndListener = null;
        centerAreaClickListener = null;
        allowPlayListener = null;
    }

    // ---- style ----

    public void setStyle(int backgroundColor, int textColor) {
        readerContext.txtConfig.backgroundColor = backgroundColor;
        readerContext.txtConfig.textColor = textColor;
        invalidate();
    }

    public int getBackgroundColor() {
        return readerContext.txtConfig.backgroundColor;
    }

    public int getTextColor() {
        return readerContext.txtConfig.textColor;
    }

    public int getTextSize() {
        return readerContext.txtConfig.textSize;
    }

    /** Re-pages the text, keeping the page's first char in view. */
    public void setTextSize(int textSize) {
        TxtReaderContext.TxtChar first = readerContext.pageData.MidPage().getFirstChar();
        readerContext.txtConfig.textSize = textSize;
        paginate();
        goTo(pageOf(first.ParagraphIndex, first.CharIndex));
    }

    public void setPageSwitchByCover() {
        readerContext.txtConfig.Page_Switch_Mode = 1;
    }

    public void setPageSwitchByTranslate() {
        readerContext.txtConfig.Page_Switch_Mode = 2;
    }

    public void setPageSwitchByShear() {
        readerContext.txtConfig.Page_Switch_Mode = 3;
    }

    public void setPageSwitchByVertical() {
        readerContext.txtConfig.Page_Switch_Mode = 4;
    }

    // ---- listeners ----

    public void setPageChangeListener(IPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnPageStartOrEndListener(IPageStartOrEndListener listener) {
        pageStartOrEndListener = listener;
    }

    public void setOnCenterAreaClickListener(ICenterAreaClickListener listener) {
        centerAreaClickListener = listener;
    }

    public void setAllowPlayListener(IAllowPlayListener listener) {
        allowPlayListener = listener;
    }

    // ---- view ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!readerContext.paragraphData.paragraphs.isEmpty()) setTextSize(getTextSize());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        // Vertical mode turns by the tap's height, the others by its width.
        boolean vertical = readerContext.txtConfig.Page_Switch_Mode == 4;
        float size = vertical ? getHeight() : getWidth();
        float percent = size > 0 ? (vertical ? event.getY() : event.getX()) / size : 0.5f;
        if (percent > 1 / 3f && percent < 2 / 3f) {
            if (centerAreaClickListener != null) centerAreaClickListener.onCenterClick(percent);
            return true;
        }
        if (centerAreaClickListener != null && centerAreaClickListener.onOutSideCenterClick(percent)) return true;
        turn(percent >= 2 / 3f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getBackgroundColor());
        if (readerContext.pageData.pages.isEmpty()) return;
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColor());
        float y = topPx + lineHeight();
        for (int[] line : readerContext.pageData.MidPage().lines) {
            String s = readerContext.paragraphData.paragraphs.get(line[0]);
            canvas.drawText(s, line[1], line[2], padding(), y, paint);
            y += lineHeight();
        }
    }
}
