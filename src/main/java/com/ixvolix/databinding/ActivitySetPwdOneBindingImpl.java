/*
 * Concrete binding for the first password-reset layout. It maps eight view slots, hands them to
 * the base class, and routes one click listener to the getCode and tvSubmit views. setClick and
 * invalidateAll set bits in a dirty mask and request a rebind. executeBindings takes and clears
 * the mask under the lock, then updates both listeners together. The caller's listener is wrapped
 * in a single reused OnClickListenerImpl.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;

public class ActivitySetPwdOneBindingImpl extends ActivitySetPwdOneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 come from these ids; slots 1 and 2 are the two clickable views and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_phone_title, 5);
        sViewsWithIds.put(R.id.ed_email, 6);
        sViewsWithIds.put(R.id.ed_code, 7);
    }
    // views
    private final FrameLayout rootView;
    // listeners
    private OnClickListenerImpl mClickListener;
    // State
    private long mDirtyFlags = -1L;

    public ActivitySetPwdOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySetPwdOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: getCode comes from slot 1 and tvSubmit from slot
        // 2, the two views whose tags are cleared below.
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (Toolbar) bindings[3]
            , (TextView) bindings[5]
            , (SuperTextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.getCode.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Guarantees a first binding pass even before setClick; if no listener was set by then,
        // both views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes executeBindings refresh the listeners, because it tests the
                // combined 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click variable; any other id reports false.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(View.OnClickListener Click) {
        // Sets bit 0x1, announces property 1 to observers, then asks for a rebind; the views keep
        // the old listener until executeBindings runs.
        this.mClick = Click;
        synchronized(this) {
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
        // Worked case: construction gives 0x2 and setClick adds 0x1, so the snapshot is 0x3 and
        // the field is reset to 0. Since 0x3 & 0x3 is nonzero, both views get the wrapper.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null listener the local stays null and both views lose their click
                // handler; the old wrapper keeps its previous delegate but is no longer attached.
                if (Click != null) {
                    // read Click
                    clickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.getCode.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Delegate replaced on every rebind that has a non-null listener.
         */
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets executeBindings clear the views' handlers
            // with the same call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
