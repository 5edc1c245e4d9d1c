/*
 * Binds the drama detail layout by resolving its views into one array and watching the model's
 * detail field. On each pass it copies the detail's name and state flag into two text views and
 * routes clicks on fourteen views to the shared listener. Setters, field-change callbacks and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the groups of views whose inputs
 * changed. A single OnClickListenerImpl wrapper is kept across rebinds and points at the current
 * listener.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class DramaDetailV2LayoutBindingImpl extends DramaDetailV2LayoutBinding  {

    /**
     * No included layouts, so no slots are reserved for nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 17 to 40 of the bindings array for views that carry no binding
        // expression; the views with expressions take slots 0 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 17);
        sViewsWithIds.put(R.id.iv_bg, 18);
        sViewsWithIds.put(R.id.view_line, 19);
        sViewsWithIds.put(R.id.v1, 20);
        sViewsWithIds.put(R.id.tv_vip, 21);
        sViewsWithIds.put(R.id.rv_tag, 22);
        sViewsWithIds.put(R.id.rv_bd, 23);
        sViewsWithIds.put(R.id.iv_dingyue, 24);
        sViewsWithIds.put(R.id.tv_dingyue, 25);
        sViewsWithIds.put(R.id.iv_collect, 26);
        sViewsWithIds.put(R.id.tv_collect, 27);
        sViewsWithIds.put(R.id.iv_avater, 28);
        sViewsWithIds.put(R.id.v_series, 29);
        sViewsWithIds.put(R.id.tv_xuanji, 30);
        sViewsWithIds.put(R.id.tv_total, 31);
        sViewsWithIds.put(R.id.rv_series, 32);
        sViewsWithIds.put(R.id.tv_jianjie, 33);
        sViewsWithIds.put(R.id.tv_content, 34);
        sViewsWithIds.put(R.id.toolbar, 35);
        sViewsWithIds.put(R.id.v_like, 36);
        sViewsWithIds.put(R.id.v_comment_more, 37);
        sViewsWithIds.put(R.id.rv_like, 38);
        sViewsWithIds.put(R.id.rv_comment, 39);
        sViewsWithIds.put(R.id.v_bot, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public DramaDetailV2LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the size of the bindings array, covering slots 0 to 40 as filled above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private DramaDetailV2LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: model.detail at index 0. The array slots passed here must
        // line up with the parent constructor's parameter order, or a view lands in the wrong
        // field or fails its cast.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.ixvolix.view.ExpandTextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (com.coorchice.library.SuperTextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[19]
            );
        // Clears the markers used to locate the bound views, so they do not stay on the views
        // after mapping.
        this.btnCollect.setTag(null);
        this.btnDingyue.setTag(null);
        this.btnPlay.setTag(null);
        this.ivCheckAll.setTag(null);
        this.ivShare.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept privately because the parent has no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComment.setTag(null);
        this.tvCommentHot.setTag(null);
        this.tvCommentLine.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvLike.setTag(null);
        this.tvLikeLine.setTag(null);
        this.tvLikeMore.setTag(null);
        this.tvMore.setTag(null);
        this.tvShareTitle.setTag(null);
        this.tvState.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding, so later bind calls on that view can find the
        // existing instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks tested in executeBindings (0xb and 0xc), so every
                // block runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a change to model.detail alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: model, 1: click
        if (2 == variableId) {
            setModel((com.ixvolix.viewmodel.music.DramaDetailModel) variable);
        }
        else if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 makes the next pass reread model.detail and move the observer to it;
     * notifyPropertyChanged(2) tells anyone observing this binding's model property.
     */
    public void setModel(@Nullable com.ixvolix.viewmodel.music.DramaDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Flag 0x4 triggers only the listener block: 0x4 & 0xb is 0, so the texts are not recomputed.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDetail((androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDetail(androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> ModelDetail, int fieldId) {
        // fieldId 0 means the whole value changed. Flag 0x1 then reruns the text block (0x1 & 0xb
        // is 1) but not the listener block (0x1 & 0xc is 0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and request another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDetailGetStateFlag = null;
        com.ixvolix.bean.RadioDramaBean modelDetailGet = null;
        java.lang.String modelDetailGetName = null;
        com.ixvolix.viewmodel.music.DramaDetailModel Model = mModel;
        android.view.View.OnClickListener Click = mClick;
        androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> modelDetail = null;
        android.view.View.OnClickListener ClickOnClickAndroidViewViewOnClickListener = null;

        // Runs when the model, its detail or everything is dirty. Each read is null-guarded, so a
        // null model, a null detail or an empty ObservableField leaves both strings null.
        if ((dirtyFlags & 0xbL) != 0) {



                if (Model != null) {
                    // read Model.detail
                    modelDetail = Model.getDetail();
                }
                // Moves the observer for local field 0 to the current detail field and drops the
                // previous one; with a null field, nothing stays observed.
                updateRegistration(0, modelDetail);


                if (modelDetail != null) {
                    // read Model.detail.get()
                    modelDetailGet = modelDetail.get();
                }


                if (modelDetailGet != null) {
                    // read Model.detail.get().stateFlag
                    modelDetailGetStateFlag = modelDetailGet.getStateFlag();
                    // read Model.detail.get().name
                    modelDetailGetName = modelDetailGet.getName();
                }
        }
        // For example, after setClick(l) the flags are 0x4, and 0x4 & 0xc is nonzero, so the
        // wrapper gets l. With a null listener the wrapper variable stays null, and every view's
        // listener is cleared below.
        if ((dirtyFlags & 0xcL) != 0) {

                if (Click != null) {
            // read (Click)::onClick
            if (mClickOnClickAndroidViewViewOnClickListener == null) {
                // Created once and reused; later passes only swap its target through setValue.
                mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All fourteen views share one wrapper, so the listener tells them apart by the View
            // it receives.
            this.btnCollect.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.btnDingyue.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.btnPlay.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivCheckAll.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.ivShare.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvComment.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentHot.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentLine.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvCommentTime.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvLike.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvLikeLine.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvLikeMore.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvMore.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
            this.tvShareTitle.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // When the detail is absent, the null strings from the guarded reads above are passed
            // through as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, modelDetailGetStateFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelDetailGetName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener clicks are forwarded to; it is null after setValue(null).
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so views get no listener instead of a wrapper whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener most recently passed to setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.detail
        flag 1 (0x2L): model
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
