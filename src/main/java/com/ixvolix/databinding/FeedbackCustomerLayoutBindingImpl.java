/*
 * Connects the feedback customer layout to one variable, a click listener that both the button
 * background view and the customer center text receive. setClick records the listener, sets dirty
 * flag 0x1 and requests a rebind, while invalidateAll sets flag 0x2. executeBindings takes a
 * snapshot of the flags. When either bit is set, it wraps the listener in a reused
 * OnClickListenerImpl and installs it on both views.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FeedbackCustomerLayoutBindingImpl extends FeedbackCustomerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent from this id map; mapBindings fills them from the layout's
        // binding tags, and the constructor casts them to the customer center text and the button
        // background.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // cached wrapper for the click listener
    @Nullable
    private OnClickListenerImpl clickListener;

    public FeedbackCustomerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedbackCustomerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[6]
            , (SmartRefreshLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (Toolbar) bindings[3]
            , (SuperTextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[7]
            , (ViewPager2) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two views carry the binding tags used to locate slots 1 and 2, and the tags are
        // cleared once mapping is done.
        this.tvBtnBg.setTag(null);
        this.tvCustomerCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and is separate from the click bit 0x1; the 0x3
                // test in executeBindings covers both.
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
        // Id 1 is the same id that setClick announces through notifyPropertyChanged; any other id
        // returns false.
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
            // The OR keeps a pending 0x2 from an earlier invalidateAll; for example, flags of 0x2
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and clearing the flags under the lock means a setClick arriving during the
            // rest of this pass sets the flag again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickOnClick = null;
        View.OnClickListener click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener, clickOnClick stays null and both views lose their
                // listener. The single wrapper is created lazily and then reused, so a new
                // listener only replaces its value.
                if (click != null) {
                    if (clickListener == null) {
                        clickListener = new OnClickListenerImpl();
                    }
                    clickOnClick = clickListener.setValue(click);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBtnBg.setOnClickListener(clickOnClick);
            this.tvCustomerCenter.setOnClickListener(clickOnClick);
        }
    }
    // forwards clicks to the bound listener
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value gives the views no listener rather than an empty
            // wrapper; executeBindings only calls this with non-null values, so an installed
            // wrapper always holds one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
