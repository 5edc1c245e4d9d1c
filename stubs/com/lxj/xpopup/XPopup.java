// Stand-in for XPopup (not served by any registry): the builder that gathers popup options and hands
// them to a custom popup or to the picture viewer.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.List;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean value) { info.isDestroyOnDismiss = value; return this; }

        public Builder dismissOnBackPressed(boolean value) { info.dismissOnBackPressed = value; return this; }

        public Builder dismissOnTouchOutside(boolean value) { info.dismissOnTouchOutside = value; return this; }

        public Builder autoOpenSoftInput(boolean value) { info.autoOpenSoftInput = value; return this; }

        public Builder autoFocusEditText(boolean value) { info.autoFocusEditText = value; return this; }

        public Builder moveUpToKeyboard(boolean value) { info.moveUpToKeyboard = value; return this; }

        /** Kept for the call sites; this stand-in has no drag gesture. */
        public Builder enableDrag(boolean value) { info.enableDrag = value; return this; }

        public Builder hasShadowBg(boolean value) { info.hasShadowBg = value; return this; }

        public Builder isViewMode(boolean value) { info.isViewMode = value; return this; }

        public Builder isClickThrough(boolean value) { info.isClickThrough = value; return this; }

        public Builder isTouchThrough(boolean value) { info.isTouchThrough = value; return this; }

        public Builder isRequestFocus(boolean value) { info.isRequestFocus = value; return this; }

        public Builder atView(View view) { info.atView = view; return this; }

        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { info.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /** A full-screen pager over urls starting at currentPosition; no placeholder or save button is drawn. */
        public BasePopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                           boolean isInfinite, boolean isShowPlaceHolder, int placeholderColor,
                                           int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                           int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                           SmartGlideImageLoader imageLoader, View.OnLongClickListener longPressListener) {
            // srcView is never used in this stub, so the viewer opens without the move from the
            // tapped picture that XPopup's own viewer animates.
            ImageViewerPopupView viewer = new ImageViewerPopupView(context, currentPosition, urls, isInfinite,
                    bgColor, srcViewUpdateListener, imageLoader, longPressListener);
            info.hasShadowBg = false;
            return asCustom(viewer);
        }
    }
}
