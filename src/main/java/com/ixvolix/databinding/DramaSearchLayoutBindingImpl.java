/*
 * Concrete binding for drama_search_layout that resolves 29 view slots from the inflated tree,
 * hands them to the parent's fields, and marks everything dirty so a first binding pass runs. The
 * only bound value is the click listener. setClick records it in mClick, sets a dirty bit and
 * requests a rebind. executeBindings later reads and clears the dirty bits under a lock, then
 * installs one shared listener wrapper on ivHistoryDel, ivSearch, tvClass and tvSearch. The dirty
 * bits live in mDirtyFlags, guarded by synchronizing on this binding.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class DramaSearchLayoutBindingImpl extends DramaSearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 4 (the root and the four
     * click targets) are absent because those views are found through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.v_search, 7);
        sViewsWithIds.put(R.id.ed_search, 8);
        sViewsWithIds.put(R.id.rv_top_list, 9);
        sViewsWithIds.put(R.id.refresh, 10);
        sViewsWithIds.put(R.id.v_content, 11);
        sViewsWithIds.put(R.id.v_recommend, 12);
        sViewsWithIds.put(R.id.tv_recommend, 13);
        sViewsWithIds.put(R.id.rv_recommend, 14);
        sViewsWithIds.put(R.id.tv_h5, 15);
        sViewsWithIds.put(R.id.tv_copy, 16);
        sViewsWithIds.put(R.id.v_history, 17);
        sViewsWithIds.put(R.id.tv_history, 18);
        sViewsWithIds.put(R.id.view_history, 19);
        sViewsWithIds.put(R.id.rv_history, 20);
        sViewsWithIds.put(R.id.v_hot, 21);
        sViewsWithIds.put(R.id.tv_hot, 22);
        sViewsWithIds.put(R.id.rv_hot, 23);
        sViewsWithIds.put(R.id.cl_search, 24);
        sViewsWithIds.put(R.id.rv_list, 25);
        sViewsWithIds.put(R.id.rv_search, 26);
        sViewsWithIds.put(R.id.rv_comic_search, 27);
        sViewsWithIds.put(R.id.rv_novel_search, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public DramaSearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, one slot for each index 0 through 28 read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DramaSearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the layout observes no observable objects, which matches
        // onFieldChange returning false unconditionally.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.ixvolix.view.ClearEditText) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[19]
            );
        // The tag-located views have their tags cleared once they are mapped, so those tags are
        // not left on the views.
        this.ivHistoryDel.setTag(null);
        this.ivSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClass.setTag(null);
        this.tvSearch.setTag(null);
        // Records this binding on the root view so it can be looked up from there later;
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means every binding is stale; overwriting instead of ORing is enough because
            // executeBindings handles 0x1 and 0x2 alike through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind has been requested and executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click listener, and a non-listener passed under it fails the cast;
        // any other id returns false so the caller can tell it was not handled.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; ORing keeps a pending 0x2 full invalidation
            // intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners under id 1, the same id setVariable accepts.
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
            // Snapshot and reset happen together under the lock, so a setClick that runs during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        com.ixvolix.databinding.DramaSearchLayoutBindingImpl.OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: with a listener set, the one cached OnClickListenerImpl is created on
                // first use and then re-pointed at it; with null the local stays null, and the
                // four views below lose their listeners.
                if (click != null) {
                    // read Click::onClick
                    clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new com.ixvolix.databinding.DramaSearchLayoutBindingImpl.OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one wrapper and so reach the same listener; the clicked view
            // passed to onClick is what tells them apart.
            this.ivHistoryDel.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivSearch.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvClass.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvSearch.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target listener for forwarding, reassigned on each binding pass that sees a dirty bit
         * and a non-null listener.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener at all, rather
            // than a wrapper that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards with no null check; the wrapper is attached to views only after setValue
            // has received a non-null listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
