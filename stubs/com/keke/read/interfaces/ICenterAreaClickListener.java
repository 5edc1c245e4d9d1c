// Stand-in for the app's text reader module com.keke.read (not served by any registry): taps on the page.
package com.keke.read.interfaces;

public interface ICenterAreaClickListener {
    /** Returns true when the tap is consumed. */
    boolean onCenterClick(float widthPercentInView);

    /** Returns true when the tap is consumed; false lets the reader turn the page. */
    boolean onOutSideCenterClick(float widthPercentInView);
}
