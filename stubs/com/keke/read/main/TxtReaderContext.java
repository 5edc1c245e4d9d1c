// Stand-in for the app's text reader module com.keke.read (not served by any registry): what the reader
// holds for the loaded text (paragraphs, chapters, pages, config).
package com.keke.read.main;

import com.keke.read.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

public class TxtReaderContext {
    final TxtConfig txtConfig = new TxtConfig();
    final ParagraphData paragraphData = new ParagraphData();
    final PageData pageData = new PageData();
    final ArrayList<Chapter> chapters = new ArrayList<>();

    public TxtConfig getTxtConfig() {
        return txtConfig;
    }

    public ParagraphData getParagraphData() {
        return paragraphData;
    }

    public PageData getPageData() {
        return pageData;
    }

    /** The chapters handed to the reader, with their start paragraph and char offset filled in. */
    public List<Chapter> getChapters() {
        return chapters;
    }

    public void Clear() {
        paragraphData.paragraphs.clear();
        paragraphData.starts.clear();
        chapters.clear();
        pageData.pages.clear();
        pageData.current = 0;
    }

    public static class ParagraphData {
        final List<String> paragraphs = new ArrayList<>();
        /** Char offset of each paragraph in the whole text. */
        final List<Integer> starts = new ArrayList<>();
        int charNum;

        public int getCharNum() {
            return charNum;
        }
    }

    public static class PageData {
        final List<TxtPage> pages = new ArrayList<>();
        int current;

        /** The page shown. */
        public TxtPage MidPage() {
            return pages.isEmpty() ? new TxtPage() : pages.get(current);
        }
    }

    /** A page: its lines as [paragraph, first char, end char]. */
    public static class TxtPage {
        final List<int[]> lines = new ArrayList<>();

        public TxtChar getFirstChar() {
            TxtChar c = new TxtChar();
            if (!lines.isEmpty()) {
                c.ParagraphIndex = lines.get(0)[0];
                c.CharIndex = lines.get(0)[1];
            }
            return c;
        }
    }

    public static class TxtChar {
        public int ParagraphIndex;
        public int CharIndex;
    }
}
