/*
 * Declares the typed handle to the drama_series_play_layout1 layout: one public final field per
 * view with an id, two bindable variables (a click listener and a DramaDetailModel), and static
 * factories that inflate or attach the layout. A factory call goes through
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, which produces the
 * concrete subclass. That subclass locates the views and passes them to the protected constructor,
 * which stores each one once. Applying a variable is left to the subclass's setClick and setModel,
 * while the getters here only return the stored fields.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;
import com.ixvolix.viewmodel.music.DramaDetailModel;

public abstract class DramaSeriesPlayLayout1Binding extends ViewDataBinding {
    
    @Bindable
    protected View.OnClickListener mClick;
    /**
     * Starts as null; getModel returns whatever the subclass last stored here.
     */
    @Bindable
    protected DramaDetailModel mModel;

    /**
     * Every view field is final and marked non-null: each is assigned once in the constructor and
     * never replaced, so code holding the binding may keep these references for the binding's
     * life.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout btnChange;
    @NonNull
    public final LinearLayout btnCollect;
    @NonNull
    public final LinearLayout btnComment;
    @NonNull
    public final LinearLayout btnDm;
    @NonNull
    public final LinearLayout btnLike;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final LinearLayout btnSpeed;
    @NonNull
    public final ImageView btnSubComment;
    @NonNull
    public final LinearLayout btnTime;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final TextView edComment;
    @NonNull
    public final ImageView forwardView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBg1;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivDm;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTimeDown;
    @NonNull
    public final LinearLayout llUploadQuestion;
    @NonNull
    public final LinearLayout musicLayout;
    /**
     * Typed as the app's own scroll view class, so callers reach its methods without casting.
     */
    @NonNull
    public final com.ixvolix.view.sticky.HeaderScrollView nestScroll;
    @NonNull
    public final ImageView nextView;
    @NonNull
    public final ImageView playModeView;
    @NonNull
    public final com.ixvolix.view.PlayPauseView playPauseIv;
    @NonNull
    public final ImageView previousView;
    @NonNull
    public final android.widget.SeekBar progressSb;
    @NonNull
    public final TextView progressTv;
    /**
     * The three lists are only held here; this class attaches no adapter or layout manager, so the
     * caller must set those before items can show.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvComment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLike;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSeries;
    /**
     * Held with its exact library type so its subtitle methods are reachable without a cast.
     */
    @NonNull
    public final com.avery.subtitle.widget.SimpleSubtitleView subtitleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timeLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar1;
    @NonNull
    public final TextView tvAd;
    @NonNull
    public final com.coorchice.library.SuperTextView tvChange;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvCommentHot;
    @NonNull
    public final TextView tvCommentTime;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final ImageView tvLikeMore;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvPb1;
    @NonNull
    public final TextView tvPb2;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final com.coorchice.library.SuperTextView tvState;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final com.coorchice.library.SuperTextView tvVip;
    @NonNull
    public final LinearLayout v1;
    @NonNull
    public final com.ixvolix.view.sticky.StickyLinearLayout v2;
    @NonNull
    public final LinearLayout vBtn;
    @NonNull
    public final LinearLayout vCommentMore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vContent1;
    @NonNull
    public final LinearLayout vContent2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vLike;
    @NonNull
    public final LinearLayout vPbTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vSendComment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vSeries;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vSeries1;
    /**
     * Typed as plain View, so only View methods are available without casting.
     */
    @NonNull
    public final View vTab1;
    @NonNull
    public final View vTab2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vTime;

    /**
     * The subclass must pass views in exactly this parameter order. Many neighbouring parameters
     * share a type, so a swapped pair still compiles and silently binds the wrong view.
     * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
     * ViewDataBinding.
     */
    protected DramaSeriesPlayLayout1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , ImageView backView
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , LinearLayout btnChange
        , LinearLayout btnCollect
        , LinearLayout btnComment
        , LinearLayout btnDm
        , LinearLayout btnLike
        , TextView btnSend
        , LinearLayout btnSpeed
        , ImageView btnSubComment
        , LinearLayout btnTime
        , TextView durationTv
        , TextView edComment
        , ImageView forwardView
        , ImageView ivBg
        , ImageView ivBg1
        , ImageView ivCollect
        , ImageView ivDm
        , ImageView ivShare
        , ImageView ivTimeDown
        , LinearLayout llUploadQuestion
        , LinearLayout musicLayout
        , com.ixvolix.view.sticky.HeaderScrollView nestScroll
        , ImageView nextView
        , ImageView playModeView
        , com.ixvolix.view.PlayPauseView playPauseIv
        , ImageView previousView
        , android.widget.SeekBar progressSb
        , TextView progressTv
        , androidx.recyclerview.widget.RecyclerView rvComment
        , androidx.recyclerview.widget.RecyclerView rvLike
        , androidx.recyclerview.widget.RecyclerView rvSeries
        , com.avery.subtitle.widget.SimpleSubtitleView subtitleView
        , androidx.constraintlayout.widget.ConstraintLayout timeLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.Toolbar toolbar1
        , TextView tvAd
        , com.coorchice.library.SuperTextView tvChange
        , TextView tvComment
        , TextView tvCommentCount
        , TextView tvCommentHot
        , TextView tvCommentTime
        , TextView tvLike
        , ImageView tvLikeMore
        , TextView tvMore
        , TextView tvPb1
        , TextView tvPb2
        , TextView tvSpeed
        , com.coorchice.library.SuperTextView tvState
        , TextView tvTime
        , TextView tvTitle
        , TextView tvTotal
        , com.coorchice.library.SuperTextView tvVip
        , LinearLayout v1
        , com.ixvolix.view.sticky.StickyLinearLayout v2
        , LinearLayout vBtn
        , LinearLayout vCommentMore
        , androidx.constraintlayout.widget.ConstraintLayout vContent1
        , LinearLayout vContent2
        , androidx.constraintlayout.widget.ConstraintLayout vLike
        , LinearLayout vPbTime
        , androidx.constraintlayout.widget.ConstraintLayout vSendComment
        , androidx.constraintlayout.widget.ConstraintLayout vSeries
        , androidx.constraintlayout.widget.ConstraintLayout vSeries1
        , View vTab1
        , View vTab2
        , androidx.constraintlayout.widget.ConstraintLayout vTime
    ) {
        // ViewDataBinding records the component, root and field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backView = backView;
        this.bottomLayout = bottomLayout;
        this.btnChange = btnChange;
        this.btnCollect = btnCollect;
        this.btnComment = btnComment;
        this.btnDm = btnDm;
        this.btnLike = btnLike;
        this.btnSend = btnSend;
        this.btnSpeed = btnSpeed;
        this.btnSubComment = btnSubComment;
        this.btnTime = btnTime;
        this.durationTv = durationTv;
        this.edComment = edComment;
        this.forwardView = forwardView;
        this.ivBg = ivBg;
        this.ivBg1 = ivBg1;
        this.ivCollect = ivCollect;
        this.ivDm = ivDm;
        this.ivShare = ivShare;
        this.ivTimeDown = ivTimeDown;
        this.llUploadQuestion = llUploadQuestion;
        this.musicLayout = musicLayout;
        this.nestScroll = nestScroll;
        this.nextView = nextView;
        this.playModeView = playModeView;
        this.playPauseIv = playPauseIv;
        this.previousView = previousView;
        this.progressSb = progressSb;
        this.progressTv = progressTv;
        this.rvComment = rvComment;
        this.rvLike = rvLike;
        this.rvSeries = rvSeries;
        this.subtitleView = subtitleView;
        this.timeLayout = timeLayout;
        this.toolbar = toolbar;
        this.toolbar1 = toolbar1;
        this.tvAd = tvAd;
        this.tvChange = tvChange;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentHot = tvCommentHot;
        this.tvCommentTime = tvCommentTime;
        this.tvLike = tvLike;
        this.tvLikeMore = tvLikeMore;
        this.tvMore = tvMore;
        this.tvPb1 = tvPb1;
        this.tvPb2 = tvPb2;
        this.tvSpeed = tvSpeed;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvVip = tvVip;
        this.v1 = v1;
        this.v2 = v2;
        this.vBtn = vBtn;
        this.vCommentMore = vCommentMore;
        this.vContent1 = vContent1;
        this.vContent2 = vContent2;
        this.vLike = vLike;
        this.vPbTime = vPbTime;
        this.vSendComment = vSendComment;
        this.vSeries = vSeries;
        this.vSeries1 = vSeries1;
        this.vTab1 = vTab1;
        this.vTab2 = vTab2;
        this.vTime = vTime;
    }

    /**
     * Abstract: the concrete binding decides how a new listener reaches the views; this class only
     * holds the field.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    /**
     * Abstract like setClick; the annotation allows null.
     */
    public abstract void setModel(@Nullable com.ixvolix.viewmodel.music.DramaDetailModel Model);
    @Nullable
    public DramaDetailModel getModel() {
        return mModel;
    }
    @NonNull
    public static DramaSeriesPlayLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DramaSeriesPlayLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this layout's resource id so inflateInternal builds the binding class mapped to
        // it; the result is returned as this type.
        return ViewDataBinding.<DramaSeriesPlayLayout1Binding>inflateInternal(inflater, R.layout.drama_series_play_layout1, root, attachToRoot, component);
    }
    @NonNull
    public static DramaSeriesPlayLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DramaSeriesPlayLayout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the four-argument inflate with a null parent and attachToRoot false.
        return ViewDataBinding.<DramaSeriesPlayLayout1Binding>inflateInternal(inflater, R.layout.drama_series_play_layout1, null, false, component);
    }
    /**
     * For a view tree already inflated from this layout, for example by a plain LayoutInflater;
     * uses the default component.
     */
    public static DramaSeriesPlayLayout1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DramaSeriesPlayLayout1Binding bind(@NonNull View view, @Nullable Object component) {
        // Hands over this layout's id so the binding built for the view is the one mapped to this
        // layout; the cast narrows the general ViewDataBinding result.
        return (DramaSeriesPlayLayout1Binding)bind(component, view, R.layout.drama_series_play_layout1);
    }
}
