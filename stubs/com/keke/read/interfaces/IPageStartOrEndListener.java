// Stand-in for the app's text reader module com.keke.read (not served by any registry): reaching the first or last page.
package com.keke.read.interfaces;

public interface IPageStartOrEndListener {
    void pageStart();

    void pageEnd();
}
