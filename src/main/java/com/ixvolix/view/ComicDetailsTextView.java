/*
 * An ExpandTextView subclass that adds only constructors and a callback interface extending the
 * parent's, so callers can refer to the callback through this class.
 */
package com.ixvolix.view;

import android.content.Context;
import android.util.AttributeSet;

/** Folding synopsis text of the comic details screen. */
public class ComicDetailsTextView extends ExpandTextView {

    public interface OpenAndCloseCallback extends ExpandTextView.OpenAndCloseCallback {
    }

    public ComicDetailsTextView(Context context) {
        super(context);
    }

    public ComicDetailsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
