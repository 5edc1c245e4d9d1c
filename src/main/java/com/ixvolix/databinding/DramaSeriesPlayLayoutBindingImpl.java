/*
 * Concrete binding for the drama series play layout. It maps the inflated tree into the parent's
 * fields, turns each variable or observable change into a bit in mDirtyFlags, and applies only the
 * affected parts in executeBindings. setModel, setClick and the two ObservableField callbacks each
 * set a bit and request a rebind. executeBindings takes and clears the bits under the object's
 * lock, reads model.detail and model.series through null-tolerant chains, and writes tvState,
 * tvTotal and tvTitle. The click variable is wrapped in one reused OnClickListenerImpl and
 * installed on all clickable views at once.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

/**
 * Supplies the setter bodies, dirty tracking and view updates that the abstract layout binding
 * leaves open.
 */
public class DramaSeriesPlayLayoutBindingImpl extends DramaSeriesPlayLayoutBinding  {

    /**
     * The layout has no included layouts, so mapBindings relies only on the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 21 to 51 of the bindings array; slots 0 to 20 hold the root
     * and the views that the constructor untags and that executeBindings writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestScroll, 21);
        sViewsWithIds.put(R.id.v_content, 22);
        sViewsWithIds.put(R.id.v_content1, 23);
        sViewsWithIds.put(R.id.iv_bg, 24);
        sViewsWithIds.put(R.id.v1, 25);
        sViewsWithIds.put(R.id.tv_vip, 26);
        sViewsWithIds.put(R.id.iv_bg1, 27);
        sViewsWithIds.put(R.id.v_content2, 28);
        sViewsWithIds.put(R.id.v_series, 29);
        sViewsWithIds.put(R.id.subtitle_view, 30);
        sViewsWithIds.put(R.id.v_time, 31);
        sViewsWithIds.put(R.id.v_btn, 32);
        sViewsWithIds.put(R.id.btn_dm, 33);
        sViewsWithIds.put(R.id.iv_collect, 34);
        sViewsWithIds.put(R.id.iv_time_down, 35);
        sViewsWithIds.put(R.id.tv_speed, 36);
        sViewsWithIds.put(R.id.bottom_layout, 37);
        sViewsWithIds.put(R.id.time_layout, 38);
        sViewsWithIds.put(R.id.progressSb, 39);
        sViewsWithIds.put(R.id.progressTv, 40);
        sViewsWithIds.put(R.id.durationTv, 41);
        sViewsWithIds.put(R.id.music_layout, 42);
        sViewsWithIds.put(R.id.v_series1, 43);
        sViewsWithIds.put(R.id.rv_series, 44);
        sViewsWithIds.put(R.id.v_like, 45);
        sViewsWithIds.put(R.id.tv_like, 46);
        sViewsWithIds.put(R.id.rv_like, 47);
        sViewsWithIds.put(R.id.toolbar, 48);
        sViewsWithIds.put(R.id.v_pb_time, 49);
        sViewsWithIds.put(R.id.tv_pb_1, 50);
        sViewsWithIds.put(R.id.tv_pb_2, 51);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached wrapper around mClick, created on the first non-null click and reused afterwards, so
     * a rebind does not allocate a new listener.
     */
    private com.ixvolix.databinding.DramaSeriesPlayLayoutBindingImpl.OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills an array of 52 slots, one for each index from 0 to 51 used
     * below.
     */
    public DramaSeriesPlayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes them in the parent constructor's parameter
     * order. A slot paired with the wrong parameter would throw ClassCastException or bind the
     * wrong view, so this list and the id table must change together.
     */
    private DramaSeriesPlayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable registration slots: slot 0 for model.detail and slot 1 for model.series,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (com.ixvolix.view.PlayPauseView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.SeekBar) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.ImageView) bindings[15]
            , (com.avery.subtitle.widget.SimpleSubtitleView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.appcompat.widget.Toolbar) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[36]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            );
        // Resets the tags on views that take listeners or text, and on the root below, so the
        // values they carried while being mapped do not stay on them.
        this.backView.setTag(null);
        this.btnCollect.setTag(null);
        this.btnSend.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnTime.setTag(null);
        this.forwardView.setTag(null);
        this.ivDm.setTag(null);
        this.ivShare.setTag(null);
        // The root ConstraintLayout is kept privately, because the parent has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextView.setTag(null);
        this.playModeView.setTag(null);
        this.playPauseIv.setTag(null);
        this.previousView.setTag(null);
        this.showListView.setTag(null);
        this.tvAd.setTag(null);
        this.tvLikeMore.setTag(null);
        this.tvMore.setTag(null);
        this.tvState.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotal.setTag(null);
        // Associates the root view with this binding, so the binding can be found again from that
        // view.
        setRootTag(root);
        // Forces a first full pass, so listeners and texts are written even before any variable is
        // set; with no model the texts come out null and the count reads zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is inside every mask that executeBindings tests
                // (0x17, 0x15, 0x16, 0x18), so every section runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is the model and 1 is the click listener, the same ids passed to
     * notifyPropertyChanged. Other ids return false to report that this layout has no such
     * variable. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * Bit 0x4 is in both the detail mask 0x15 and the series mask 0x16. A new model therefore
     * re-reads and re-registers both observable fields but leaves the listeners alone.
     */
    public void setModel(@Nullable com.ixvolix.viewmodel.music.DramaDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own properties before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in mask 0x18, so a new listener reinstalls the click listeners and
     * touches no text.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId selects the registration (0 is
     * detail, 1 is series) and so the dirty bit to set. A true result leads to a rebind, while
     * unknown slots return false.
     */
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
    private boolean onChangeModelDetail(androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> ModelDetail, int fieldId) {
        // Only fieldId 0 marks detail dirty; any other property id from this field is ignored, and
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSeries(androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaSeriesBean> ModelSeries, int fieldId) {
        // Same rule for the series field: only fieldId 0 sets bit 0x2.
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
        // Reads and clears the flags in one locked step, so a change that arrives while the views
        // are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDetailDramaSeriesListSizeInt = 0;
        com.ixvolix.viewmodel.music.DramaDetailModel model = mModel;
        android.view.View.OnClickListener click = mClick;
        java.lang.String modelDetailState = null;
        java.lang.String modelDetailGetDramaSeriesListSizeTo = null;
        com.ixvolix.bean.RadioDramaBean modelDetail = null;
        com.ixvolix.bean.RadioDramaBean modelSeriesDramaInfoVo = null;
        androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaBean> modelDetailJavaLangObjectNullableModel = null;
        java.lang.String modelDetailDramaSeriesListSizeIntModelDet = null;
        java.lang.String modelSeriesDramaInfoVoName = null;
        androidx.databinding.ObservableField<com.ixvolix.bean.RadioDramaSeriesBean> modelSeriesJavaLangObjectNullableModel = null;
        java.util.ArrayList<com.ixvolix.bean.RadioDramaSeriesBean> modelDetailDramaSeriesList = null;
        com.ixvolix.bean.RadioDramaSeriesBean modelSeries = null;
        com.ixvolix.databinding.DramaSeriesPlayLayoutBindingImpl.OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

        // 0x17 covers detail, series, model and full rebind; a click-only change (0x8) skips all
        // model reads.
        if ((dirtyFlags & 0x17L) != 0) {


                // Runs when the detail field fired, the model changed, or on a full rebind. A
                // missing model, field value or list leaves the state null and the count at 0
                // instead of throwing.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {
                            // read model.detail
                            modelDetailJavaLangObjectNullableModel = model.getDetail();
                        }
                        // Registers slot 0 on the current detail field in place of the previous
                        // one; a null field drops the old registration, so a discarded model stops
                        // triggering rebinds.
                        updateRegistration(0, modelDetailJavaLangObjectNullableModel);


                        if (modelDetailJavaLangObjectNullableModel != null) {
                            // read model.detail.get()
                            modelDetail = modelDetailJavaLangObjectNullableModel.get();
                        }


                        if (modelDetail != null) {
                            // read model.detail.dramaSeriesList
                            modelDetailDramaSeriesList = modelDetail.getDramaSeriesList();
                            // read model.detail.stateFlag
                            modelDetailState = modelDetail.getStateFlag();
                        }


                        // read model.detail.dramaSeriesList.size()
                        modelDetailDramaSeriesListSizeInt = (modelDetailDramaSeriesList != null) ? modelDetailDramaSeriesList.size() : 0;


                        // The total text is a fixed prefix, then the count, then a fixed suffix. A
                        // list of 12 gives prefix + "12" + suffix, and a null model gives prefix +
                        // "0" + suffix.
                        modelDetailDramaSeriesListSizeIntModelDet = ("选集（共" + modelDetailDramaSeriesListSizeInt);


                        modelDetailGetDramaSeriesListSizeTo = (modelDetailDramaSeriesListSizeIntModelDet + "集）");
                }


                // Same chain for series: model.series, its value, its dramaInfoVo, then the name;
                // a null at any step leaves the title null.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (model != null) {
                            // read model.series
                            modelSeriesJavaLangObjectNullableModel = model.getSeries();
                        }
                        // Slot 1 tracks the current series field; like slot 0, it is replaced or
                        // dropped to follow the model.
                        updateRegistration(1, modelSeriesJavaLangObjectNullableModel);


                        if (modelSeriesJavaLangObjectNullableModel != null) {
                            // read model.series.get()
                            modelSeries = modelSeriesJavaLangObjectNullableModel.get();
                        }


                        if (modelSeries != null) {
                            // read model.series.dramaInfoVo
                            modelSeriesDramaInfoVo = modelSeries.getDramaInfoVo();
                        }


                        if (modelSeriesDramaInfoVo != null) {
                            // read model.series.dramaInfoVo.name
                            modelSeriesDramaInfoVoName = modelSeriesDramaInfoVo.getName();
                        }
                }
        }
        // setValue returns the cached wrapper only for a non-null click. A null click leaves the
        // local null, so every view below gets a null listener.
        if ((dirtyFlags & 0x18L) != 0) {


                if (click != null) {
                    // read click::onClick
                    clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new com.ixvolix.databinding.DramaSeriesPlayLayoutBindingImpl.OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // One wrapper goes on all seventeen clickable views; the caller's listener receives the
        // clicked View and must tell the views apart by it.
        if ((dirtyFlags & 0x18L) != 0) {

            this.backView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnCollect.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnSend.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnSpeed.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.forwardView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivDm.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivShare.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.nextView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.playModeView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.playPauseIv.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.previousView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.showListView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvAd.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvLikeMore.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvMore.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        // Both texts come from the same detail read, so they always change together; tvState shows
        // the raw state flag string.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, modelDetailState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, modelDetailGetDramaSeriesListSizeTo);
        }
        // Only a series change, a model change or a full rebind rewrites the title.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelSeriesDramaInfoVoName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The caller's listener, to which onClick forwards every click.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns this for a non-null value, so the call can be used inline as the listener, and
         * null otherwise, so no view gets a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the same View unchanged; executeBindings installs this object only after
            // giving it a non-null value.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.detail
        flag 1 (0x2L): model.series
        flag 2 (0x4L): model
        flag 3 (0x8L): click
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
