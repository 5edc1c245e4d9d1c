// Stand-in for XPopup (not served by any registry): a popup placed just below the builder's atView
// (or in the middle when there is none).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        Rect anchor = anchorRect();
        if (anchor == null) return new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
        params.leftMargin = anchor.left;
        params.topMargin = anchor.bottom;
        return params;
    }
}
