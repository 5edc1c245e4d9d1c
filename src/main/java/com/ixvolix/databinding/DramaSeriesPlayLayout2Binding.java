/*
 * Declares the typed view handles and the bindable variables for the layout
 * drama_series_play_layout2, along with the static factories that inflate or bind it. Each view is
 * handed in once through the protected constructor and kept in a public final field, so callers
 * reach views directly instead of looking them up. The model and click variables live here as
 * protected fields with public getters. Their setters are abstract, so the subclass can raise its
 * own dirty flags and request a rebind. Each inflate and bind overload ends in a data binding
 * library call for that same layout resource.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvolix.R;
import com.ixvolix.view.PlayPauseView;
import com.ixvolix.view.sticky.HeaderScrollView;
import com.ixvolix.view.sticky.StickyLinearLayout;
import com.ixvolix.viewmodel.music.DramaDetailModel;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Being abstract, this type is never instantiated itself; subclasses pass every view to the
 * constructor and implement the two setters.
 */
public abstract class DramaSeriesPlayLayout2Binding extends ViewDataBinding {
  /**
   * Each view handle is final, assigned once in the constructor and not changed afterwards.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ConstraintLayout bottomLayout;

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
  public final ConstraintLayout clVip;

  @NonNull
  public final DanmakuView danmakuView;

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
  public final ImageView ivBg2;

  @NonNull
  public final TextView ivBg3;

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

  @NonNull
  public final HeaderScrollView nestScroll;

  @NonNull
  public final ImageView nextView;

  @NonNull
  public final ImageView playModeView;

  @NonNull
  public final PlayPauseView playPauseIv;

  @NonNull
  public final ImageView previousView;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final SimpleSubtitleView subtitleView;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final SuperTextView tvChange;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvDramaName;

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
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final SuperTextView tvVip;

  @NonNull
  public final TextView tvVipTips1;

  @NonNull
  public final LinearLayout v1;

  @NonNull
  public final StickyLinearLayout v2;

  @NonNull
  public final LinearLayout vBtn;

  @NonNull
  public final LinearLayout vCommentMore;

  @NonNull
  public final ConstraintLayout vContent1;

  @NonNull
  public final LinearLayout vContent2;

  @NonNull
  public final ConstraintLayout vLike;

  @NonNull
  public final LinearLayout vPbTime;

  @NonNull
  public final ConstraintLayout vSendComment;

  @NonNull
  public final ConstraintLayout vSeries;

  @NonNull
  public final ConstraintLayout vSeries1;

  @NonNull
  public final View vTab1;

  @NonNull
  public final View vTab2;

  @NonNull
  public final ConstraintLayout vTime;

  /**
   * The current view model, read back through getModel; it may be null.
   */
  @Bindable
  protected DramaDetailModel mModel;

  /**
   * The current click listener, read back through getClick; it may be null.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * The parameter list is positional: each argument must be the view for the field of the same
   * name. _localFieldCount tells the base class how many observable fields the subclass may
   * register.
   */
  protected DramaSeriesPlayLayout2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView backView,
      ConstraintLayout bottomLayout, LinearLayout btnChange, LinearLayout btnCollect,
      LinearLayout btnComment, LinearLayout btnDm, LinearLayout btnLike, TextView btnSend,
      LinearLayout btnSpeed, ImageView btnSubComment, LinearLayout btnTime,
      ConstraintLayout clVip, DanmakuView danmakuView, TextView durationTv, TextView edComment,
      ImageView forwardView, ImageView ivBg, ImageView ivBg1, ImageView ivBg2, TextView ivBg3,
      ImageView ivCollect, ImageView ivDm, ImageView ivShare, ImageView ivTimeDown,
      LinearLayout llUploadQuestion, LinearLayout musicLayout, HeaderScrollView nestScroll,
      ImageView nextView, ImageView playModeView, PlayPauseView playPauseIv,
      ImageView previousView, SeekBar progressSb, TextView progressTv, RecyclerView rvComment,
      RecyclerView rvLike, RecyclerView rvSeries, SimpleSubtitleView subtitleView,
      ConstraintLayout timeLayout, Toolbar toolbar, Toolbar toolbar1, TextView tvAd,
      SuperTextView tvChange, TextView tvComment, TextView tvCommentCount, TextView tvCommentHot,
      TextView tvCommentTime, TextView tvDramaName, TextView tvLike, ImageView tvLikeMore, TextView tvMore,
      TextView tvPb1, TextView tvPb2, TextView tvSpeed, SuperTextView tvState, TextView tvTime,
      TextView tvTitle, TextView tvTotal, SuperTextView tvVip, TextView tvVipTips1,
      LinearLayout v1, StickyLinearLayout v2, LinearLayout vBtn, LinearLayout vCommentMore,
      ConstraintLayout vContent1, LinearLayout vContent2, ConstraintLayout vLike,
      LinearLayout vPbTime, ConstraintLayout vSendComment, ConstraintLayout vSeries,
      ConstraintLayout vSeries1, View vTab1, View vTab2, ConstraintLayout vTime) {
    // The base class is set up first; the assignments that follow only copy references and do no
    // lookup or checking.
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
    this.clVip = clVip;
    this.danmakuView = danmakuView;
    this.durationTv = durationTv;
    this.edComment = edComment;
    this.forwardView = forwardView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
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
    this.tvDramaName = tvDramaName;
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
    this.tvVipTips1 = tvVipTips1;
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
   * Abstract so that the subclass can record the change and schedule a rebind; assigning mModel
   * directly would skip that step.
   */
  public abstract void setModel(@Nullable DramaDetailModel model);

  /**
   * Returns the stored mModel, which is null until a subclass sets it.
   */
  @Nullable
  public DramaDetailModel getModel() {
    return mModel;
  }

  /**
   * Abstract for the same reason as setModel: the subclass decides how a new listener reaches the
   * views.
   */
  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the process-wide default binding component, which is null unless one was set through
   * DataBindingUtil.
   */
  @NonNull
  public static DramaSeriesPlayLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads take the component as a plain Object and pass it straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DramaSeriesPlayLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. With a null
    // root nothing is attached, and the root view's XML layout parameters are not applied.
    return ViewDataBinding.<DramaSeriesPlayLayout2Binding>inflateInternal(inflater, R.layout.drama_series_play_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static DramaSeriesPlayLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSeriesPlayLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the root view's XML layout parameters are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<DramaSeriesPlayLayout2Binding>inflateInternal(inflater, R.layout.drama_series_play_layout2, null, false, component);
  }

  /**
   * For a view already inflated from drama_series_play_layout2, returns its binding using the
   * default component.
   */
  public static DramaSeriesPlayLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DramaSeriesPlayLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of drama_series_play_layout2, so that the binding
    // returned is of this type.
    return (DramaSeriesPlayLayout2Binding)bind(component, view, R.layout.drama_series_play_layout2);
  }
}
