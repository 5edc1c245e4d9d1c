/*
 * Binds the comic details screen and gives one click listener to twelve of its views. The public
 * constructor collects the views of the inflated root into an array of slots, hands them to the
 * superclass fields and clears their tags before asking for the first binding pass. setClick and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later reads and
 * clears those bits and then assigns the listener. The listener is wrapped in one reused
 * OnClickListenerImpl. mDirtyFlags is shared between the setters and the binding pass, so each
 * access to it after construction happens inside a block synchronized on this binding.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

/**
 * Binds the comic details layout and routes one shared click listener to twelve views; no other
 * variable is bound.
 */
public class ComicDetailsLayoutBindingImpl extends ComicDetailsLayoutBinding  {

    /**
     * A null value tells mapBindings that this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids from R.id, and each value is the slot in the bindings array where
        // mapBindings stores the view found with that id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the bindings array; slots 12 to 36 are views picked out by id, while
        // lower slots come from tags in the layout.
        sViewsWithIds.put(R.id.iv_bg, 12);
        sViewsWithIds.put(R.id.iv_bg_tran, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.iv_image, 15);
        sViewsWithIds.put(R.id.iv_vip, 16);
        sViewsWithIds.put(R.id.tv_name, 17);
        sViewsWithIds.put(R.id.rv_label, 18);
        sViewsWithIds.put(R.id.tv_content, 19);
        sViewsWithIds.put(R.id.iv_coupon_bg, 20);
        sViewsWithIds.put(R.id.tv_coupon_tips, 21);
        sViewsWithIds.put(R.id.ll_down, 22);
        sViewsWithIds.put(R.id.tv_hours, 23);
        sViewsWithIds.put(R.id.tv_minute, 24);
        sViewsWithIds.put(R.id.tv_second, 25);
        sViewsWithIds.put(R.id.iv_coupon_right, 26);
        sViewsWithIds.put(R.id.cate_line, 27);
        sViewsWithIds.put(R.id.comment_line, 28);
        sViewsWithIds.put(R.id.tv_cate_num, 29);
        sViewsWithIds.put(R.id.rv_list, 30);
        sViewsWithIds.put(R.id.cl_comment_content, 31);
        sViewsWithIds.put(R.id.v_comment_more, 32);
        sViewsWithIds.put(R.id.rv_comment, 33);
        sViewsWithIds.put(R.id.cl_bottom, 34);
        sViewsWithIds.put(R.id.tv_collect, 35);
        // The catalogue button joined the layout after the tagged views were numbered, so it is
        // found by id and given its click below with the tagged ones.
        sViewsWithIds.put(R.id.ll_cate, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * Inflation code calls this constructor with the root view, and mapBindings fills the slot
     * array that the private constructor reads.
     */
    public ComicDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 37 must stay one above the highest slot used (36), or mapBindings leaves
        // the last slot out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observable fields the binding watches, which is why
     * onFieldChange has nothing to handle.
     */
    private ComicDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in its slot, and the order must match the
        // superclass constructor's parameters. For example, slot 27 holds cate_line and is cast to
        // SuperTextView.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.ixvolix.view.ComicDetailsTextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.coorchice.library.SuperTextView) bindings[23]
            , (com.coorchice.library.SuperTextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // carry no leftover binding tags.
        this.clCoupon.setTag(null);
        this.ivCollect.setTag(null);
        this.ivCommentMore.setTag(null);
        this.ivShare.setTag(null);
        this.llCollect.setTag(null);
        this.llRead.setTag(null);
        // Slot 0 is the root ConstraintLayout, which has no superclass field and is kept only
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCateTitle.setTag(null);
        this.tvCommentHot.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvCommentTitle.setTag(null);
        this.tvPaixv.setTag(null);
        // Storing this binding on the root lets it be found again from the root view.
        setRootTag(root);
        // Requests the first pass, which assigns listeners even if setClick is never called. In
        // that case the twelve views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing would drop a pending 0x1 bit. executeBindings tests
                // both bits with one mask, so the pass still does the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, but the constructor's invalidateAll call lowers
            // it to 0x2 before any caller can see it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setClick passes to notifyPropertyChanged. A value of any other type
        // than OnClickListener fails the cast with ClassCastException, and any other id returns
        // false so the caller knows the variable was not taken.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // mClick is written outside the lock, and only the dirty bit is guarded. executeBindings
        // reads whatever listener is current when it runs.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setClick call made during this
            // pass sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;
        // This local shadows the field and stays null when no listener is set. Passing null below
        // removes any earlier listener from the views.
        OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read Click
            // read (Click) == null ? null : Click::onClick
            if (Click != null) {
                // One wrapper is created lazily and then reused by every later pass, so setting a
                // new listener swaps the wrapper's target instead of allocating again.
                if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null listener, so the local ends
                // up holding the shared wrapper.
                mClickOnClickAndroidViewViewOnClickListener = this.mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        // Both bits share the 0x3 mask, so either a new click or a full invalidation reassigns all
        // twelve views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clCoupon.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.ivCollect.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.ivCommentMore.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.ivShare.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.llCate.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.llCollect.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.llRead.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvCateTitle.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentHot.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentTime.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentTitle.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvPaixv.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the listener clicks are forwarded to. It is replaced on each binding pass that
         * finds a listener set.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returning null for a null listener lets the caller use the result directly as the value
         * handed to setOnClickListener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view unchanged, so one outside listener can tell
            // the twelve views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
}
