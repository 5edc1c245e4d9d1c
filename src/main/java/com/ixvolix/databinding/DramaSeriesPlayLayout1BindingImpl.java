/*
 * Connects a drama detail view model and one click listener to the views of a play-screen layout.
 * Setters and observable-field callbacks only raise bits in a shared dirty-flag word under a lock,
 * then request a rebind. executeBindings later takes and clears that word, reads model.detail and
 * model.series null-safely, and writes only the text and listener groups whose bits were raised.
 * Bit 0x1 marks a detail value change, 0x2 a series value change, 0x4 a new model, 0x8 a new click
 * listener and 0x10 a full invalidation. A single reusable forwarding listener is handed to every
 * clickable view.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

import java.util.ArrayList;

/**
 * Concrete binding: the view lookup tables are static and shared by all instances, while each
 * instance holds its own dirty flags and its own forwarding listener.
 */
public class DramaSeriesPlayLayout1BindingImpl extends DramaSeriesPlayLayout1Binding  {

    /**
     * Always null here, because the static block assigns null, so mapBindings gets no included
     * layouts to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array for views reached by id rather than by
        // a binding tag. These slots run from 27 to 68, so together with slots 0 to 26 the array
        // needs the 69 entries passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 27);
        sViewsWithIds.put(R.id.v_content1, 28);
        sViewsWithIds.put(R.id.iv_bg, 29);
        sViewsWithIds.put(R.id.v1, 30);
        sViewsWithIds.put(R.id.tv_vip, 31);
        sViewsWithIds.put(R.id.iv_bg1, 32);
        sViewsWithIds.put(R.id.v_content2, 33);
        sViewsWithIds.put(R.id.v_series, 34);
        sViewsWithIds.put(R.id.subtitle_view, 35);
        sViewsWithIds.put(R.id.toolbar1, 36);
        sViewsWithIds.put(R.id.nestScroll, 37);
        sViewsWithIds.put(R.id.v_2, 38);
        sViewsWithIds.put(R.id.v_time, 39);
        sViewsWithIds.put(R.id.v_btn, 40);
        sViewsWithIds.put(R.id.btn_dm, 41);
        sViewsWithIds.put(R.id.iv_collect, 42);
        sViewsWithIds.put(R.id.iv_time_down, 43);
        sViewsWithIds.put(R.id.tv_speed, 44);
        sViewsWithIds.put(R.id.tv_change, 45);
        sViewsWithIds.put(R.id.bottom_layout, 46);
        sViewsWithIds.put(R.id.time_layout, 47);
        sViewsWithIds.put(R.id.progressSb, 48);
        sViewsWithIds.put(R.id.progressTv, 49);
        sViewsWithIds.put(R.id.durationTv, 50);
        sViewsWithIds.put(R.id.music_layout, 51);
        sViewsWithIds.put(R.id.v_series1, 52);
        sViewsWithIds.put(R.id.rv_series, 53);
        sViewsWithIds.put(R.id.v_like, 54);
        sViewsWithIds.put(R.id.tv_like, 55);
        sViewsWithIds.put(R.id.v_tab1, 56);
        sViewsWithIds.put(R.id.tv_comment, 57);
        sViewsWithIds.put(R.id.tv_comment_count, 58);
        sViewsWithIds.put(R.id.v_tab2, 59);
        sViewsWithIds.put(R.id.v_comment_more, 60);
        sViewsWithIds.put(R.id.rv_like, 61);
        sViewsWithIds.put(R.id.rv_comment, 62);
        sViewsWithIds.put(R.id.toolbar, 63);
        sViewsWithIds.put(R.id.ed_comment, 64);
        sViewsWithIds.put(R.id.btn_sub_comment, 65);
        sViewsWithIds.put(R.id.v_pb_time, 66);
        sViewsWithIds.put(R.id.tv_pb_1, 67);
        sViewsWithIds.put(R.id.tv_pb_2, 68);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 69-slot array, which the
     * private constructor then unpacks.
     */
    public DramaSeriesPlayLayout1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    private DramaSeriesPlayLayout1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields this binding registers, matching
        // registration ids 0 (model.detail) and 1 (model.series). The casts must stay in the
        // superclass parameter order, since each slot is matched to a field only by position.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[51]
            , (com.ixvolix.view.sticky.HeaderScrollView) bindings[37]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.ixvolix.view.PlayPauseView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.SeekBar) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (com.avery.subtitle.widget.SimpleSubtitleView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.Toolbar) bindings[63]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[45]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[44]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (com.coorchice.library.SuperTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.ixvolix.view.sticky.StickyLinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            );
        // Clears the tags on the views that carry listeners or bound text, so the tags used to
        // locate them during inflation do not stay on the views.
        this.backView.setTag(null);
        this.btnChange.setTag(null);
        this.btnCollect.setTag(null);
        this.btnComment.setTag(null);
        this.btnLike.setTag(null);
        this.btnSend.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnTime.setTag(null);
        this.forwardView.setTag(null);
        this.ivDm.setTag(null);
        this.ivShare.setTag(null);
        this.llUploadQuestion.setTag(null);
        // The root is kept only in this class, not in the superclass; no expression writes to it,
        // but its tag still has to be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextView.setTag(null);
        this.playModeView.setTag(null);
        this.playPauseIv.setTag(null);
        this.previousView.setTag(null);
        this.tvAd.setTag(null);
        this.tvCommentHot.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvLikeMore.setTag(null);
        this.tvMore.setTag(null);
        this.tvState.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotal.setTag(null);
        this.vSendComment.setTag(null);
        // Tags the root with this binding so the data binding library can later find the binding
        // from the view.
        setRootTag(root);
        // Schedules the first binding pass; the all-ones starting value of mDirtyFlags already
        // marks every group dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough, because every mask tested in executeBindings (0x15,
                // 0x16, 0x18) includes that bit, so all three groups rerun.
                mDirtyFlags = 0x10L;
        }
        // Only schedules executeBindings; the views change in that later pass, not during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including one raised by an observable field
            // callback that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 1 are the variable ids for model and click. Any other id leaves the binding
        // untouched and returns false, so the caller knows this layout has no such variable. An
        // object of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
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
     * Bit 0x4 is part of both 0x15 and 0x16, so a new model refreshes the state text, the episode
     * total and the title, and re-registers both observable fields. A null model is accepted: the
     * texts then bind null values and a count of 0.
     */
    public void setModel(@Nullable com.ixvolix.viewmodel.music.DramaDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls only under mask 0x18, so a new listener changes only the click wiring and no
     * text.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDetail((androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean>) object, fieldId);
            case 1 :
                return onChangeModelSeries((androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaSeriesBean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its value is replaced. It raises 0x1,
     * which falls only under mask 0x15, so only the state text and the episode total are rebound.
     * Any other field id is ignored and returns false.
     */
    private boolean onChangeModelDetail(androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> ModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the detail case but for model.series: bit 0x2 falls only under mask 0x16, so only
     * the title is rebound.
     */
    private boolean onChangeModelSeries(androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaSeriesBean> ModelSeries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while this pass
            // runs then raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or 0 default when its group is not dirty or when a link in the
        // model chain is null, and the writes below use those defaults as they stand.
        java.lang.String modelDetailDramaSeriesListSize = null;
        java.lang.String modelDetailDramaSeriesListSize0 = null;
        androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaSeriesBean> modelSeries = null;
        com.ixvolix.bean.RadioDramaBean modelDetailGet = null;
        java.lang.String modelSeriesGetDramaInfoVoName = null;
        int modelDetailDramaSeriesListSize1 = 0;
        com.ixvolix.viewmodel.music.DramaDetailModel model = mModel;
        com.ixvolix.bean.RadioDramaSeriesBean modelSeriesGet = null;
        androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> modelDetail = null;
        ArrayList<?> dramaSeriesList = null;
        android.view.View.OnClickListener click = mClick;
        OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;
        java.lang.String stateFlag = null;
        com.ixvolix.bean.RadioDramaBean modelSeriesGetDramaInfoVo = null;

        // Runs when model.detail changed (0x1), the model was replaced (0x4) or everything was
        // invalidated (0x10).
        if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    // read model.detail
                    modelDetail = model.getDetail();
                }
            // Registers a listener on the current detail field under id 0, replacing the one on
            // any field registered there before. With a null model this passes null.
            updateRegistration(0, modelDetail);


            if ((dirtyFlags & 0x15L) != 0) {
                if (modelDetail != null) {
                    // read model.detail.get()
                    modelDetailGet = modelDetail.get();
                }


                // stateFlag and dramaSeriesList both stay null when the detail field holds no
                // bean.
                if (modelDetailGet != null) {
                    // read model.detail.get().dramaSeriesList
                    dramaSeriesList = modelDetailGet.getDramaSeriesList();
                    // read model.detail.get().stateFlag
                    stateFlag = modelDetailGet.getStateFlag();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    // A missing list leaves the count at 0, so the total text is then built with
                    // 0.
                    if(dramaSeriesList != null) {
                        // read model.detail.get().dramaSeriesList.size()
                        modelDetailDramaSeriesListSize1 = dramaSeriesList.size();
                    }
                }
            }
        }

            // Runs on a series value change (0x2), a new model (0x4) or full invalidation (0x10).
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    // read model.series
                    modelSeries = model.getSeries();
                }
            // Same registration pattern as the detail field, under id 1.
            updateRegistration(1, modelSeries);


            if ((dirtyFlags & 0x16L) != 0) {
                if (modelSeries != null) {
                    // read model.series.get()
                    modelSeriesGet = modelSeries.get();
                }


                if (modelSeriesGet != null) {
                    // read model.series.get().dramaInfoVo
                    modelSeriesGetDramaInfoVo = modelSeriesGet.getDramaInfoVo();
                }


                // The title stays null if the model, the series field, its bean or that bean's
                // dramaInfoVo is null.
                if (modelSeriesGetDramaInfoVo != null) {
                    // read model.series.get().dramaInfoVo.name
                    modelSeriesGetDramaInfoVoName = modelSeriesGetDramaInfoVo.getName();
                }
            }
        }
            // Runs on a new listener (0x8) or full invalidation (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                // The wrapper is created once and after that only retargeted; setValue returns the
                // wrapper itself for a non-null listener. With a null click this block is skipped
                // and the local stays null.
                if (click != null) {
                    // reuse one forwarding listener for all clickable views
                    clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click));
                }
            }
            // All 23 views get the same wrapper. With a null click each view gets null, which
            // removes any listener set in an earlier pass.
            if ((dirtyFlags & 0x18L) != 0) {
                this.backView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnChange.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnCollect.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnComment.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnLike.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnSend.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnSpeed.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.btnTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.forwardView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.ivDm.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.ivShare.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.llUploadQuestion.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.nextView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.playModeView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.playPauseIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.previousView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvAd.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvCommentHot.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvCommentTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvLikeMore.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvMore.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.tvTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
                this.vSendComment.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            }
            // Both texts derive from model.detail, so they share mask 0x15.
            if ((dirtyFlags & 0x15L) != 0) {

                // stateFlag is written as it is, null included, with no formatting.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, stateFlag);
                // The count is wrapped in a fixed prefix and suffix. With 12 items in
                // dramaSeriesList the text becomes 选集（共12集）; with no list or no detail it becomes
                // 选集（共0集）.
                modelDetailDramaSeriesListSize0 = (java.lang.String) ("选集（共" + modelDetailDramaSeriesListSize1);


                modelDetailDramaSeriesListSize = (java.lang.String) (((java.lang.String) modelDetailDramaSeriesListSize0) + ("集）"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, modelDetailDramaSeriesListSize);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                // The value comes from model.series.get().dramaInfoVo.name, resolved null-safely
                // above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelSeriesGetDramaInfoVoName);
            }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to. It is replaced in place on each pass with a
         * non-null click, rather than allocating a new wrapper.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so a caller that passes null installs no listener at
         * all.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click with the clicked view unchanged, so one outer listener can tell
            // the 23 views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
}
