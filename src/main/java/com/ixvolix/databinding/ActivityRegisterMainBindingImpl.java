/*
 * Binds the register-screen layout. It maps the fifteen views of the inflated tree into an array,
 * hands them to the base binding, and wires one click listener onto the loginGet, loginSubmit and
 * toLogin views. A 64-bit dirty mask records what must be rebound. setClick and invalidateAll set
 * bits in it and request a rebind. executeBindings later copies and clears the mask under the
 * object lock before it touches any view. The caller's listener is wrapped in one reusable
 * OnClickListenerImpl, so later rebinds reuse the same wrapper instead of allocating a new one.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class ActivityRegisterMainBindingImpl extends ActivityRegisterMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 4 to 14 are found by these ids,
        // slots 1 to 3 have no entry here, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_toolbar, 4);
        sViewsWithIds.put(R.id.login_title, 5);
        sViewsWithIds.put(R.id.v_code_type, 6);
        sViewsWithIds.put(R.id.login_phone, 7);
        sViewsWithIds.put(R.id.login_code, 8);
        sViewsWithIds.put(R.id.login_pwd, 9);
        sViewsWithIds.put(R.id.login_pwd1, 10);
        sViewsWithIds.put(R.id.login_invite, 11);
        sViewsWithIds.put(R.id.tv_invite, 12);
        sViewsWithIds.put(R.id.login_check, 13);
        sViewsWithIds.put(R.id.login_agreement, 14);
    }
    // views
    private final FrameLayout rootView;
    // listeners
    private OnClickListenerImpl mClickListener;
    // State
    private long mDirtyFlags = -1L;

    public ActivityRegisterMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds the 15-slot view array once, then delegates to the private constructor that
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order; swapping two slot
        // indices would hand the wrong view to a public field.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (CheckBox) bindings[13]
            , (EditText) bindings[8]
            , (TextView) bindings[1]
            , (EditText) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (Toolbar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[6]
            );
        // Clears the tags on the three clickable views and the root after mapping, before
        // setRootTag links the root view back to this binding.
        this.loginGet.setTag(null);
        this.loginSubmit.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.toLogin.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs the listener step even if
        // setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the mask to exactly 0x2, dropping any pending 0x1 bit; executeBindings tests both
        // bits together, so the rebind still covers the click listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickAndroidViewViewOnClickListener = null;
        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null listener leaves the local null, which removes click handling from all
                // three views.
                if (Click != null) {
                    // read Click
                    clickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(Click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginGet.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.loginSubmit.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.toLogin.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Delegate that receives the clicks; it is reassigned by setValue on each rebind that has
         * a non-null listener.
         */
        private View.OnClickListener value;
        /**
         * Returns this wrapper when given a listener and null otherwise, so executeBindings can
         * pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the current delegate, which is non-null whenever
            // executeBindings attached this wrapper.
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
