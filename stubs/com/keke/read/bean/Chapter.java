// Stand-in for the app's text reader module com.keke.read (not served by any registry): a chapter as the
// caller describes it (title, catalogue id, allowed or locked) and as the reader finds it in the text.
package com.keke.read.bean;

import com.keke.read.interfaces.IChapter;

public class Chapter implements IChapter {
    /** Index of the chapter's first paragraph. */
    public int StartParagraphIndex;
    /** Char offset of the chapter's first paragraph within the whole text. */
    public int StartIndex;
    private String title = "";
    private String indexId = "";
    private boolean allowPlay = true;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String indexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId == null ? "" : indexId;
    }

    public boolean isAllowPlay() {
        return allowPlay;
    }

    public void setAllowPlay(boolean allowPlay) {
        this.allowPlay = allowPlay;
    }

    @Override
    public int getStartIndex() {
        return StartIndex;
    }
}
