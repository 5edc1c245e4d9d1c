/*
 * Wires one click listener to the clickable views of new_drama_play_layout. The constructor
 * collects the views into a 34-slot array, passes them to NewDramaPlayLayoutBinding and marks
 * everything dirty. setClick sets a dirty bit and requests a rebind. executeBindings later copies
 * and clears the bits under the object lock, then installs a reused OnClickListenerImpl wrapper,
 * or null, on each click target. Bit 0x1 of mDirtyFlags means the click variable changed, and bit
 * 0x2 means a full refresh was requested.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class NewDramaPlayLayoutBindingImpl extends NewDramaPlayLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array,
     * covering slots 18 to 33. Slots 0 to 17 hold the root and the 17 click targets, whose tags
     * the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 18);
        sViewsWithIds.put(R.id.tv_drama_name, 19);
        sViewsWithIds.put(R.id.tv_set_name, 20);
        sViewsWithIds.put(R.id.iv_cover, 21);
        sViewsWithIds.put(R.id.danmakuView, 22);
        sViewsWithIds.put(R.id.v_pb_time, 23);
        sViewsWithIds.put(R.id.tv_pb_1, 24);
        sViewsWithIds.put(R.id.tv_time_xiegang, 25);
        sViewsWithIds.put(R.id.tv_pb_2, 26);
        sViewsWithIds.put(R.id.subtitle_view, 27);
        sViewsWithIds.put(R.id.progressSb, 28);
        sViewsWithIds.put(R.id.progressTv, 29);
        sViewsWithIds.put(R.id.durationTv, 30);
        sViewsWithIds.put(R.id.tv_dingshi_time, 31);
        sViewsWithIds.put(R.id.cl_danmu, 32);
        sViewsWithIds.put(R.id.view_dm, 33);
    }
    /**
     * Created on the first executeBindings that sees a non-null click, then reused, so later
     * listener changes only swap the wrapped value.
     */
    @Nullable
    private OnClickListenerImpl mClickOnClickListener;

    public NewDramaPlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the bindings array size, one more than the highest slot, 33. Mapping a new view to
        // slot 34 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private NewDramaPlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.ixvolix.view.PlayPauseView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.SeekBar) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.avery.subtitle.widget.SimpleSubtitleView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[33]
            );
        // Clearing these tags leaves View.getTag free for other use. setRootTag then records this
        // binding on the root view.
        this.backView.setTag(null);
        this.clRoot.setTag(null);
        this.forwardView.setTag(null);
        this.ivCurrentPos.setTag(null);
        this.ivDm.setTag(null);
        this.ivReturn.setTag(null);
        this.ivShare.setTag(null);
        this.nextView.setTag(null);
        this.playModeMusic.setTag(null);
        this.playModeView.setTag(null);
        this.playPauseIv.setTag(null);
        this.previousView.setTag(null);
        this.tvBeishu.setTag(null);
        this.tvCollect.setTag(null);
        this.tvComment.setTag(null);
        this.tvDingshi.setTag(null);
        this.tvDingyue.setTag(null);
        this.tvSendDm.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so mDirtyFlags holds all ones here; this
        // overwrites it with 0x2. The first executeBindings then sets every click target's
        // listener, to null if setClick has not been called yet.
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
        // Returns true from construction until the first executeBindings, and again after each
        // setClick or invalidateAll.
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
        // Id 1 is the click variable, the same id setClick passes to notifyPropertyChanged. A
        // value that is not a listener throws ClassCastException, and any other id returns false.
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
            // The OR keeps a pending 0x2 intact. For example, setClick right after construction
            // leaves the flags at 0x3, and one executeBindings clears both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the local field count is 0 and no observable fields are
        // watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock as setClick means a setClick that arrives after
        // this point sets a fresh bit, which the next pass applies.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        com.ixvolix.databinding.NewDramaPlayLayoutBindingImpl.OnClickListenerImpl clickOnClickListener = null;

        // The 0x3 mask covers both bits. For example, flags 0x1 give 0x1 & 0x3 = 1, so the wrapper
        // is refreshed, while flags 0 skip all listener work. A null click leaves
        // clickOnClickListener null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    clickOnClickListener = (((mClickOnClickListener == null) ? (mClickOnClickListener = new OnClickListenerImpl()) : mClickOnClickListener).setValue(click));
                }
        }
        // Applies the same listener object to all 17 click targets, or null to remove their
        // listeners. Views in slots 18 to 33 never get one here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backView.setOnClickListener(clickOnClickListener);
            this.forwardView.setOnClickListener(clickOnClickListener);
            this.ivCurrentPos.setOnClickListener(clickOnClickListener);
            this.ivDm.setOnClickListener(clickOnClickListener);
            this.ivReturn.setOnClickListener(clickOnClickListener);
            this.ivShare.setOnClickListener(clickOnClickListener);
            this.nextView.setOnClickListener(clickOnClickListener);
            this.playModeMusic.setOnClickListener(clickOnClickListener);
            this.playModeView.setOnClickListener(clickOnClickListener);
            this.playPauseIv.setOnClickListener(clickOnClickListener);
            this.previousView.setOnClickListener(clickOnClickListener);
            this.tvBeishu.setOnClickListener(clickOnClickListener);
            this.tvCollect.setOnClickListener(clickOnClickListener);
            this.tvComment.setOnClickListener(clickOnClickListener);
            this.tvDingshi.setOnClickListener(clickOnClickListener);
            this.tvDingyue.setOnClickListener(clickOnClickListener);
            this.tvSendDm.setOnClickListener(clickOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to; each setValue replaces it.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so callers install no listener; otherwise returns this
         * wrapper.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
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
