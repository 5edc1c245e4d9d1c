// Stand-in for the app's text reader module com.keke.read (not served by any registry): a chapter of the loaded text.
package com.keke.read.interfaces;

public interface IChapter {
    String getTitle();

    /** Char offset of the chapter's first paragraph within the whole text. */
    int getStartIndex();
}
