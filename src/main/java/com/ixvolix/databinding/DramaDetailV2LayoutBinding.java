/*
 * Gives typed, final access to the views of the drama detail layout and holds its two bindable
 * variables: a DramaDetailModel and one click listener shared by the clickable views. A concrete
 * subclass receives the views already resolved and stores them through the constructor here. That
 * subclass implements the two setters, which schedule a rebind, while the getters only read the
 * protected fields it writes. The static methods are the entry points: inflate creates the views
 * from R.layout.drama_detail_v2_layout, and bind attaches to views already inflated from it. Both
 * use the default binding component unless the caller passes one.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvolix.R;
import com.ixvolix.view.ExpandTextView;
import com.ixvolix.viewmodel.music.DramaDetailModel;

/**
 * Callers only see the fields and accessors; the object returned by the factories below is a
 * concrete subclass that implements setModel and setClick.
 */
public abstract class DramaDetailV2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnCollect;

  @NonNull
  public final LinearLayout btnDingyue;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDingyue;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvBd;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final SuperTextView tvCommentLine;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvDingyue;

  @NonNull
  public final TextView tvJianjie;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final SuperTextView tvLikeLine;

  @NonNull
  public final ImageView tvLikeMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final SuperTextView tvVip;

  @NonNull
  public final TextView tvXuanji;

  @NonNull
  public final LinearLayout v1;

  @NonNull
  public final FrameLayout vBot;

  @NonNull
  public final LinearLayout vCommentMore;

  @NonNull
  public final ConstraintLayout vLike;

  @NonNull
  public final ConstraintLayout vSeries;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setModel and read at the next rebind, when the model's detail is
   * copied into the views; null is allowed and leaves the bound texts null.
   */
  @Bindable
  protected DramaDetailModel mModel;

  /**
   * One listener serves all clickable views of the layout; it is written by setClick and read back
   * by getClick.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order. _localFieldCount is the number of observable fields the subclass watches
   * for change.
   */
  protected DramaDetailV2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout btnCollect, LinearLayout btnDingyue, LinearLayout btnPlay,
      ImageView ivAvater, ImageView ivBg, ImageView ivCheckAll, ImageView ivCollect,
      ImageView ivDingyue, ImageView ivShare, RecyclerView rvBd, RecyclerView rvComment,
      RecyclerView rvLike, RecyclerView rvSeries, RecyclerView rvTag, Toolbar toolbar,
      TextView tvCollect, TextView tvComment, TextView tvCommentHot, SuperTextView tvCommentLine,
      TextView tvCommentTime, ExpandTextView tvContent, TextView tvDingyue, TextView tvJianjie,
      TextView tvLike, SuperTextView tvLikeLine, ImageView tvLikeMore, TextView tvMore,
      TextView tvShareTitle, SuperTextView tvState, TextView tvTitle, TextView tvTotal,
      SuperTextView tvVip, TextView tvXuanji, LinearLayout v1, FrameLayout vBot,
      LinearLayout vCommentMore, ConstraintLayout vLike, ConstraintLayout vSeries, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnCollect = btnCollect;
    this.btnDingyue = btnDingyue;
    this.btnPlay = btnPlay;
    this.ivAvater = ivAvater;
    this.ivBg = ivBg;
    this.ivCheckAll = ivCheckAll;
    this.ivCollect = ivCollect;
    this.ivDingyue = ivDingyue;
    this.ivShare = ivShare;
    this.rvBd = rvBd;
    this.rvComment = rvComment;
    this.rvLike = rvLike;
    this.rvSeries = rvSeries;
    this.rvTag = rvTag;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvCommentHot = tvCommentHot;
    this.tvCommentLine = tvCommentLine;
    this.tvCommentTime = tvCommentTime;
    this.tvContent = tvContent;
    this.tvDingyue = tvDingyue;
    this.tvJianjie = tvJianjie;
    this.tvLike = tvLike;
    this.tvLikeLine = tvLikeLine;
    this.tvLikeMore = tvLikeMore;
    this.tvMore = tvMore;
    this.tvShareTitle = tvShareTitle;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvVip = tvVip;
    this.tvXuanji = tvXuanji;
    this.v1 = v1;
    this.vBot = vBot;
    this.vCommentMore = vCommentMore;
    this.vLike = vLike;
    this.vSeries = vSeries;
    this.viewLine = viewLine;
  }

  /**
   * Implementations store the model and mark it dirty; the views are updated at the next scheduled
   * rebind, not during this call.
   */
  public abstract void setModel(@Nullable DramaDetailModel model);

  @Nullable
  public DramaDetailModel getModel() {
    return mModel;
  }

  /**
   * Same contract as setModel: the listener is stored, and a later rebind attaches it to each
   * clickable view.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: root supplies layout params, and with
   * attachToRoot true the new tree is added to it.
   */
  @NonNull
  public static DramaDetailV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component instead of the default one; the two-argument
   * inflate below mirrors this split.
   */
  @Deprecated
  @NonNull
  public static DramaDetailV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, typed as this
    // class.
    return ViewDataBinding.<DramaDetailV2LayoutBinding>inflateInternal(inflater, R.layout.drama_detail_v2_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static DramaDetailV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaDetailV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the returned view tree is detached.
    return ViewDataBinding.<DramaDetailV2LayoutBinding>inflateInternal(inflater, R.layout.drama_detail_v2_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from drama_detail_v2_layout; bind looks up the
   * binding for that layout id.
   */
  @NonNull
  public static DramaDetailV2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaDetailV2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding type.
    return (DramaDetailV2LayoutBinding)bind(component, view, R.layout.drama_detail_v2_layout);
  }
}
