/*
 * Binds the views of one screen layout to a single click-listener variable. The public constructor
 * maps the view tree into a 48-slot array and hands the slots to the superclass. setClick records
 * a listener and marks it dirty, and executeBindings later attaches it to 23 clickable views. One
 * long bit mask, guarded by synchronized(this), is shared by the setters and executeBindings: bit
 * 0x1 means the listener changed and bit 0x2 means everything must be rebound. The setters only
 * request a rebind, so views change only when executeBindings runs.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views found by id, filling slots 24 to
     * 47 of the 48 that mapBindings allocates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.iv_top lands in slot 24, so bindings[24] is cast to ImageView and becomes
        // the third view argument of the superclass constructor.
        sViewsWithIds.put(R.id.iv_top, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.iv_head_top, 26);
        sViewsWithIds.put(R.id.v_tag, 27);
        sViewsWithIds.put(R.id.iv_vip, 28);
        sViewsWithIds.put(R.id.vip_tag, 29);
        sViewsWithIds.put(R.id.v_vip, 30);
        sViewsWithIds.put(R.id.rv_vip, 31);
        sViewsWithIds.put(R.id.vip_card, 32);
        sViewsWithIds.put(R.id.vip_tag1, 33);
        sViewsWithIds.put(R.id.vip_name, 34);
        sViewsWithIds.put(R.id.vip_time, 35);
        sViewsWithIds.put(R.id.tv_wallet1, 36);
        sViewsWithIds.put(R.id.v_2, 37);
        sViewsWithIds.put(R.id.tv_zd_count, 38);
        sViewsWithIds.put(R.id.tv_yj_count, 39);
        sViewsWithIds.put(R.id.tv_jf_count, 40);
        sViewsWithIds.put(R.id.v_1, 41);
        sViewsWithIds.put(R.id.tv_fw, 42);
        sViewsWithIds.put(R.id.v_fw, 43);
        sViewsWithIds.put(R.id.v_fw1, 44);
        sViewsWithIds.put(R.id.v_3, 45);
        sViewsWithIds.put(R.id.tv_version, 46);
        sViewsWithIds.put(R.id.tv_1, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The SuperTextView at slot 4 has no superclass field, so it is kept here to receive the click
     * listener along with the superclass views.
     */
    @NonNull
    private final com.coorchice.library.SuperTextView mboundView4;
    // listeners
    private OnClickListenerImpl mClickListener;
    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root into 48 slots; slots 0 to 23 hold views not listed in
     * sViewsWithIds, with the root at slot 0.
     */
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are positional, so their order must match the superclass constructor's view
     * parameters; a wrong slot or type fails here with ClassCastException. The 0 means no
     * observable fields are tracked, which is why onFieldChange handles nothing.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[35]
            );
        // Clears the tag on the root and on each view that later gets the listener, so no tag used
        // while mapping stays on them.
        this.ivHead.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.coorchice.library.SuperTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.svipBuy.setTag(null);
        this.tvChongzhiId.setTag(null);
        this.tvCoupon.setTag(null);
        this.tvExchange.setTag(null);
        this.tvLyb.setTag(null);
        this.tvMsg.setTag(null);
        this.tvSet.setTag(null);
        this.tvWallet.setTag(null);
        this.tvWalletRight.setTag(null);
        this.tvXz.setTag(null);
        this.tvYq.setTag(null);
        this.userName.setTag(null);
        this.userRight.setTag(null);
        this.vFl.setTag(null);
        this.vJf.setTag(null);
        this.vQq.setTag(null);
        this.vWallet.setTag(null);
        this.vYj.setTag(null);
        this.vZd.setTag(null);
        this.vipBuy.setTag(null);
        this.vipSj.setTag(null);
        // Stores this binding as the root's tag so the root view can be resolved back to this
        // instance.
        setRootTag(root);
        // Forces a first pass before any setClick; if mClick is still null, that pass calls
        // setOnClickListener(null) on every clickable view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites instead of OR-ing, which is enough because 0x2 alone falls inside the 0x3
        // mask that executeBindings checks.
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
        // Only variable id 1 is handled; any other id returns false so the caller can tell the
        // variable does not belong here. A non-listener value under id 1 fails the cast.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons to rebind survive until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts; observers are notified before the
        // rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the binding tracks zero local fields, so nothing observed can reach it;
        // the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setClick landing after the lock is released sets
        // 0x1 again and is applied by the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerMClick = null;

        // Example: setClick(l) leaves 0x1, and 0x1 & 0x3 is 1, so the wrapper is prepared; a mask
        // of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    // One OnClickListenerImpl is created lazily and reused; setValue swaps its
                    // delegate and returns the wrapper itself because click is non-null here.
                    androidViewViewOnClickListenerMClick = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(click));
                }
        }
        // Also runs when click is null, so each call below then passes null and removes the
        // previous listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // All 23 views share one wrapper, so a handler tells them apart only by the View
            // argument it receives.
            this.ivHead.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.svipBuy.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvChongzhiId.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvCoupon.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvExchange.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvLyb.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvMsg.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvSet.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvWallet.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvWalletRight.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvXz.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.tvYq.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.userName.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.userRight.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vFl.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vJf.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vQq.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vWallet.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vYj.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vZd.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vipBuy.setOnClickListener(androidViewViewOnClickListenerMClick);
            this.vipSj.setOnClickListener(androidViewViewOnClickListenerMClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null delegate so the result can go straight to setOnClickListener and
         * clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
