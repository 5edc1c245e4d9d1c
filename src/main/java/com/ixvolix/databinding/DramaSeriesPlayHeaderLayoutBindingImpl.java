/*
 * Wires one click listener to eighteen views of the play-header layout and keeps a 39-slot view
 * map for the inherited view fields. The public constructor lets mapBindings fill the slot array
 * from the inflated root, hands the slots to the superclass and calls invalidateAll so the first
 * pass always runs. setClick and invalidateAll raise bits in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later takes and clears those bits and, if either is set,
 * gives every clickable view the same wrapper listener, or null when no listener is set.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvolix.R;

public class DramaSeriesPlayHeaderLayoutBindingImpl extends DramaSeriesPlayHeaderLayoutBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 19 to 38 are found by id,
        // while slots 0 to 18 are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 19);
        sViewsWithIds.put(R.id.cl_content, 20);
        sViewsWithIds.put(R.id.cl_danmu, 21);
        sViewsWithIds.put(R.id.tv_dingshi_time, 22);
        sViewsWithIds.put(R.id.progressSb, 23);
        sViewsWithIds.put(R.id.durationTv, 24);
        sViewsWithIds.put(R.id.progressTv, 25);
        sViewsWithIds.put(R.id.tv_xuanji, 26);
        sViewsWithIds.put(R.id.tv_total, 27);
        sViewsWithIds.put(R.id.rv_series, 28);
        sViewsWithIds.put(R.id.iv_comment_bg, 29);
        sViewsWithIds.put(R.id.tv_comment_title, 30);
        sViewsWithIds.put(R.id.tv_comment_num, 31);
        sViewsWithIds.put(R.id.tv_bg, 32);
        sViewsWithIds.put(R.id.subtitle_view, 33);
        sViewsWithIds.put(R.id.danmakuView, 34);
        sViewsWithIds.put(R.id.v_pb_time, 35);
        sViewsWithIds.put(R.id.tv_pb_1, 36);
        sViewsWithIds.put(R.id.tv_time_xiegang, 37);
        sViewsWithIds.put(R.id.tv_pb_2, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards, so a rebind
     * only swaps the wrapped listener and allocates nothing.
     */
    private OnClickListenerImpl mClickListenerImpl;

    public DramaSeriesPlayHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size: slot 0 holds the root and the highest mapped slot is 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private DramaSeriesPlayHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange returns false. The casts pick slots in
        // the exact parameter order of the superclass constructor; moving a slot would assign the
        // wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (com.ixvolix.view.PlayPauseView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.avery.subtitle.widget.SimpleSubtitleView) bindings[33]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[32]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.coorchice.library.SuperTextView) bindings[22]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            );
        // The tags served to locate these views during mapBindings; clearing them leaves each
        // view's tag free for other uses.
        this.backView.setTag(null);
        this.forwardView.setTag(null);
        this.ivCollect.setTag(null);
        this.ivDingshi.setTag(null);
        this.ivDm.setTag(null);
        this.ivDown.setTag(null);
        this.ivLove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextView.setTag(null);
        this.playModeMusic.setTag(null);
        this.playModeView.setTag(null);
        this.playPauseIv.setTag(null);
        this.previousView.setTag(null);
        this.tvBeishu.setTag(null);
        this.tvChange.setTag(null);
        this.tvHot.setTag(null);
        this.tvOpenDm.setTag(null);
        this.tvTime.setTag(null);
        this.tvUploadQuestion.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass; without it the views would get no listener, not even
        // null, until setClick is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending 0x1 bit is overwritten, but
                // executeBindings tests both bits with mask 0x3, so either bit triggers the same
                // full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, for example right after setClick and
            // before executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the id setClick reports through notifyPropertyChanged, is known here. Any
        // other id leaves the binding unchanged and returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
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
        // The field is written before the lock is taken; executeBindings reads it only after
        // taking the flags, so a listener set mid-pass is applied on the rebind this call
        // requests.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules the pass that
        // pushes the listener to the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a flag raised by a concurrent setClick
            // lands after the clear and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no listener is set, so every view below receives null and loses its
        // click handler.
        android.view.View.OnClickListener clickandroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
                if (Click != null) {
                    // Example: after setClick(l) the flags are 0x1, the wrapper is created or
                    // reused with value l, and setValue returns the wrapper itself.
                    clickandroidViewViewOnClickListenerNull = (((mClickListenerImpl == null) ? (mClickListenerImpl = new OnClickListenerImpl()) : mClickListenerImpl).setValue(Click));
                }
        }
        // Same mask as above. All listed views receive one shared listener, so that handler must
        // tell them apart by the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backView.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.forwardView.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.ivCollect.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.ivDingshi.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.ivDm.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.ivDown.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.ivLove.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.nextView.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.playModeMusic.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.playModeView.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.playPauseIv.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.previousView.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvBeishu.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvChange.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvHot.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvOpenDm.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvTime.setOnClickListener(clickandroidViewViewOnClickListenerNull);
            this.tvUploadQuestion.setOnClickListener(clickandroidViewViewOnClickListenerNull);
        }
    }


    /**
     * Forwards clicks to whichever listener setValue last stored. setValue returns null for a null
     * listener, so the caller assigns no handler at all rather than an empty wrapper.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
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
