// Stand-in for XPopup (not served by any registry): a full-screen layer that inflates
// getImplLayoutId() into a sized content box and shows it in a dialog, or over the activity's
// window in view mode, with the builder's dismiss rules and XPopupCallback hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final FrameLayout content;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getPopupWidth(), getMaxWidth()),
                        limit(heightSpec, getPopupHeight(), getMaxHeight()));
            }
        };
    }

    /** An exact size wins; otherwise a max size caps what the parent offers. */
    private static int limit(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        if (max > 0 && (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return spec;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content box sits in the full-screen layer; each popup kind places it its own way. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            }
            addView(content, contentLayoutParams());
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        if (popupInfo.isViewMode) {
            Activity activity = activity();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (getParent() == null) decor.addView(this, new ViewGroup.LayoutParams(-1, -1));
        } else {
            if (dialog == null) dialog = createDialog();
            dialog.show();
        }
        showing = true;
        // Only TranslateAlphaFromBottom animates here. When no animation is set, XPopup picks a
        // default show animation for each popup kind, but this stub shows the content at once.
        if (popupInfo.popupAnimation == PopupAnimation.TranslateAlphaFromBottom) {
            content.setAlpha(0f);
            content.setTranslationY(getResources().getDisplayMetrics().density * 48);
            content.animate().alpha(1f).translationY(0f).setDuration(250).start();
        }
        // The keyboard is opened but never watched, so onKeyBoardStateChanged is never called.
        // XPopup reports keyboard height changes through that hook.
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        // This stub hides the popup at once and calls onDismiss straight away, whereas XPopup
        // plays a dismiss animation before it reports onDismiss.
        showing = false;
        if (dialog != null) dialog.dismiss();
        if (getParent() instanceof ViewGroup && dialog == null) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public void destroy() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (showing) {
            popupInfo.isDestroyOnDismiss = true;
            dismiss();
            return;
        }
        onDestroy();
        if (created) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (dialog != null) dialog.setContentView(new View(getContext()));
        dialog = null;
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        d.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
        d.setCancelable(false);
        d.setOnKeyListener((di, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return true;
            if (popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -1);
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (!popupInfo.isRequestFocus) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return d;
    }

    private void openSoftInput() {
        EditText edit = popupInfo.autoFocusEditText ? firstEditText(content) : null;
        if (edit == null) return;
        edit.requestFocus();
        edit.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalStateException("view mode needs an Activity context");
        return (Activity) c;
    }

    /** The anchor's bounds in this layer's coordinates, for the popups placed at a view. */
    protected Rect anchorRect() {
        View anchor = popupInfo.atView;
        if (anchor == null) return null;
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + anchor.getWidth(), at[1] + anchor.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect box = new Rect();
        content.getHitRect(box);
        boolean outside = !box.contains((int) event.getX(), (int) event.getY());
        if (!outside) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        }
        // In view mode with touch-through, touches outside the content reach the views beneath.
        return !(popupInfo.isViewMode && (popupInfo.isTouchThrough || popupInfo.isClickThrough));
    }
}
