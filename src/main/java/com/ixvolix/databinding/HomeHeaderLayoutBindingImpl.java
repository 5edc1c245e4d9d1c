/*
 * Concrete binding for home_header_layout, the only one here that binds an expression: the click
 * variable is attached to the coupon ConstraintLayout. mapBindings fills a 13-slot array with the
 * root at 0, the coupon layout at 1 (reached by its binding tag, not through the id table) and the
 * eleven table entries at 2 to 12. setClick and invalidateAll set dirty bits and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock, wraps the current listener in
 * a reusable OnClickListenerImpl and sets it on the coupon layout.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class HomeHeaderLayoutBindingImpl extends HomeHeaderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.indicator_view, 3);
        sViewsWithIds.put(R.id.cl_fun_btn, 4);
        sViewsWithIds.put(R.id.rv_fun, 5);
        sViewsWithIds.put(R.id.iv_coupon_bg, 6);
        sViewsWithIds.put(R.id.tv_coupon_tips, 7);
        sViewsWithIds.put(R.id.ll_down, 8);
        sViewsWithIds.put(R.id.tv_hours, 9);
        sViewsWithIds.put(R.id.tv_minute, 10);
        sViewsWithIds.put(R.id.tv_second, 11);
        sViewsWithIds.put(R.id.iv_coupon_right, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private OnClickListenerImpl mClickListener;
    // 0x1L: click changed, 0x2L: full rebind requested
    private long mDirtyFlags = -1L;

    public HomeHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root, the coupon layout and the eleven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.zhpan.indicator.IndicatorView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[11]
            );
        // Clears the binding tag that mapBindings used to place the coupon layout in slot 1.
        this.clCoupon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the property id of click, the same id setClick passes to notifyPropertyChanged; any
        // other id is reported as not set.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR keeps earlier bits, so a full rebind requested by invalidateAll is not lost if
            // setClick follows before executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the click property, then asks for the rebind that applies
        // it to the view.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because of the snapshot, setClick or invalidateAll calls made during the binding
            // pass set new bits that survive for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        android.view.View.OnClickListener clickListener = null;

        // Mask 0x3 covers both bits, so the listener is recomputed after invalidateAll (0x2) or
        // setClick (0x1). Example: setClick(null) sets 0x1, click is null, clickListener stays
        // null, and the coupon layout's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // One wrapper is created lazily and reused across rebinds; setValue swaps the
                // delegate and returns the wrapper.
                clickListener = ((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clCoupon.setOnClickListener(clickListener);
        }
    }

    /**
     * Forwards clicks to the current delegate; setValue returns null for a null delegate, so
     * executeBindings never hands a wrapper without a delegate to a view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
