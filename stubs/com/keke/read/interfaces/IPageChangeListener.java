// Stand-in for the app's text reader module com.keke.read (not served by any registry): page changes.
package com.keke.read.interfaces;

public interface IPageChangeListener {
    /** progress: position of the page's first char in the whole text, 0..1. */
    void onCurrentPage(float progress);
}
