/*
 * Implements the play-screen binding. mapBindings finds 22 views by layout tag and 25 by id, the
 * constructor hands all 47 to the abstract base, and executeBindings attaches one shared click
 * wrapper to the 22 tagged views. State lives in a dirty-flag word: setClick and invalidateAll set
 * bits and request a rebind, and executeBindings copies the word and zeroes it under the lock
 * before reading it. A null click removes the listener from every tagged view.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvolix.R;

public class DramaNewPlayLayoutBindingImpl extends DramaNewPlayLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views with no binding expression, placed after the 22 tag slots at 23 through
        // 47. Slot numbers must stay unique and below the 48 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.cl_top_content, 26);
        sViewsWithIds.put(R.id.tv_user_num, 27);
        sViewsWithIds.put(R.id.iv_one, 28);
        sViewsWithIds.put(R.id.iv_two, 29);
        sViewsWithIds.put(R.id.iv_three, 30);
        sViewsWithIds.put(R.id.cl_user_image, 31);
        sViewsWithIds.put(R.id.iv_four, 32);
        sViewsWithIds.put(R.id.tv_welcome, 33);
        sViewsWithIds.put(R.id.iv_image, 34);
        sViewsWithIds.put(R.id.tv_image_z, 35);
        sViewsWithIds.put(R.id.danmakuView, 36);
        sViewsWithIds.put(R.id.tv_pb, 37);
        sViewsWithIds.put(R.id.subtitle_view, 38);
        sViewsWithIds.put(R.id.cl_bottom, 39);
        sViewsWithIds.put(R.id.cl_danmu, 40);
        sViewsWithIds.put(R.id.progressTv, 41);
        sViewsWithIds.put(R.id.progressSb, 42);
        sViewsWithIds.put(R.id.durationTv, 43);
        sViewsWithIds.put(R.id.tv_dingshi, 44);
        sViewsWithIds.put(R.id.tv_total, 45);
        sViewsWithIds.put(R.id.rv_series, 46);
        sViewsWithIds.put(R.id.iv_open_danmu, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private DramaNewPlayLayoutBindingImpl.OnClickListenerImpl mClickListener;

    public DramaNewPlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots = root + 22 tagged views + 25 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private DramaNewPlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot holding that view, cast and listed in the base constructor's
        // parameter order; for example, backView is slot 11 and clBottom is slot 39. A wrong cast
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[28]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[30]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (com.ixvolix.view.PlayPauseView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.SeekBar) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (com.avery.subtitle.widget.SimpleSubtitleView) bindings[38]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (com.coorchice.library.SuperTextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[37]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (com.coorchice.library.SuperTextView) bindings[10]
            );
        // Here and below, clears the layout tag that each of the 22 tag-mapped views, and the
        // root, was found by.
        this.backView.setTag(null);
        this.forwardView.setTag(null);
        this.ivBack.setTag(null);
        this.ivBeishu.setTag(null);
        this.ivDanmu.setTag(null);
        this.ivDingshi.setTag(null);
        this.ivDown.setTag(null);
        this.ivMore.setTag(null);
        this.ivShare.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextView.setTag(null);
        this.playModeView.setTag(null);
        this.playPauseIv.setTag(null);
        this.previousView.setTag(null);
        this.tvCollect.setTag(null);
        this.tvComment.setTag(null);
        this.tvCommentNum.setTag(null);
        this.tvDownTxt.setTag(null);
        this.tvLikes.setTag(null);
        this.tvOpenDanmu.setTag(null);
        this.tvPlayerModel.setTag(null);
        this.tvUploadQuestion.setTag(null);
        this.tvXianlu.setTag(null);
        // Attaches this binding to the root so it can later be looked up from that view.
        setRootTag(root);
        // Starts the first rebind with flags 0x2, so executeBindings runs the listener assignment
        // even if setClick is never called, leaving every tagged view with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word, which drops a pending 0x1 bit; executeBindings tests both
                // bits with one mask, so the listener is still reassigned.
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
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is not an OnClickListener. Any other
            // id returns false and leaves state unchanged.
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
            // Setting the bit before requestRebind lets the scheduled executeBindings pass its 0x3
            // check; for example, flags of 0 become 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so bits set while the rest of this
        // method runs are kept for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        DramaNewPlayLayoutBindingImpl.OnClickListenerImpl clickJavaLangObjectNullClick = null;

        // Mask 0x3 covers the click bit and the full-invalidation bit. Example: after construction
        // and one setClick the word is 0x3, so a non-null listener gets wrapped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    // Reuses one wrapper per binding and creates it on first use. setValue returns
                    // the wrapper itself for a non-null listener, so all views share one instance,
                    // and a later setClick updates its delegate before the views are reassigned.
                    clickJavaLangObjectNullClick = (((mClickListener == null) ? (mClickListener = new DramaNewPlayLayoutBindingImpl.OnClickListenerImpl()) : mClickListener).setValue(click));
                }
        }
        // When click is null the local stays null, and this block removes the listener from all 22
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backView.setOnClickListener(clickJavaLangObjectNullClick);
            this.forwardView.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivBack.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivBeishu.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivDanmu.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivDingshi.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivDown.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivMore.setOnClickListener(clickJavaLangObjectNullClick);
            this.ivShare.setOnClickListener(clickJavaLangObjectNullClick);
            this.nextView.setOnClickListener(clickJavaLangObjectNullClick);
            this.playModeView.setOnClickListener(clickJavaLangObjectNullClick);
            this.playPauseIv.setOnClickListener(clickJavaLangObjectNullClick);
            this.previousView.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvCollect.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvComment.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvCommentNum.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvDownTxt.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvLikes.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvOpenDanmu.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvPlayerModel.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvUploadQuestion.setOnClickListener(clickJavaLangObjectNullClick);
            this.tvXianlu.setOnClickListener(clickJavaLangObjectNullClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so the caller detaches listeners instead of installing a
         * wrapper with no delegate.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this wrapper is attached, because setValue hands the
            // wrapper out only for a non-null value.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
