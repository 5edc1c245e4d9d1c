/*
 * Declares typed handles for the views of the new_drama_play_layout layout, plus static entry
 * points that produce a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view that already exists. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take it. A concrete subclass receives every view through the constructor and
 * implements setClick, which stores the shared click listener in mClick.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.ixvolix.view.PlayPauseView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Abstract so that view lookup and listener wiring live in a subclass; callers only hold this
 * type, since every inflate and bind method returns it.
 */
public abstract class NewDramaPlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ConstraintLayout clDanmu;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCurrentPos;

  @NonNull
  public final ImageView ivDm;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView nextView;

  @NonNull
  public final ImageView playModeMusic;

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
  public final SimpleSubtitleView subtitleView;

  @NonNull
  public final TextView tvBeishu;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDingshi;

  @NonNull
  public final SuperTextView tvDingshiTime;

  @NonNull
  public final TextView tvDingyue;

  @NonNull
  public final TextView tvDramaName;

  @NonNull
  public final TextView tvPb1;

  @NonNull
  public final TextView tvPb2;

  @NonNull
  public final TextView tvSendDm;

  @NonNull
  public final TextView tvSetName;

  @NonNull
  public final TextView tvTimeXiegang;

  @NonNull
  public final LinearLayout vPbTime;

  @NonNull
  public final View viewDm;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * _localFieldCount goes to the base class unchanged, and NewDramaPlayLayoutBindingImpl passes 0.
   * The subclass supplies the views in exactly this parameter order, so swapping two arguments of
   * the same type would put views in the wrong fields without a compile error.
   */
  protected NewDramaPlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ConstraintLayout clDanmu, ConstraintLayout clRoot,
      ConstraintLayout clToolbar, DanmakuView danmakuView, TextView durationTv,
      ImageView forwardView, ImageView ivCover, ImageView ivCurrentPos, ImageView ivDm,
      ImageView ivReturn, ImageView ivShare, ImageView nextView, ImageView playModeMusic,
      ImageView playModeView, PlayPauseView playPauseIv, ImageView previousView, SeekBar progressSb,
      TextView progressTv, SimpleSubtitleView subtitleView, TextView tvBeishu, TextView tvCollect,
      TextView tvComment, TextView tvDingshi, SuperTextView tvDingshiTime, TextView tvDingyue,
      TextView tvDramaName, TextView tvPb1, TextView tvPb2, TextView tvSendDm, TextView tvSetName,
      TextView tvTimeXiegang, LinearLayout vPbTime, View viewDm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.clDanmu = clDanmu;
    this.clRoot = clRoot;
    this.clToolbar = clToolbar;
    this.danmakuView = danmakuView;
    this.durationTv = durationTv;
    this.forwardView = forwardView;
    this.ivCover = ivCover;
    this.ivCurrentPos = ivCurrentPos;
    this.ivDm = ivDm;
    this.ivReturn = ivReturn;
    this.ivShare = ivShare;
    this.nextView = nextView;
    this.playModeMusic = playModeMusic;
    this.playModeView = playModeView;
    this.playPauseIv = playPauseIv;
    this.previousView = previousView;
    this.progressSb = progressSb;
    this.progressTv = progressTv;
    this.subtitleView = subtitleView;
    this.tvBeishu = tvBeishu;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvDingshi = tvDingshi;
    this.tvDingshiTime = tvDingshiTime;
    this.tvDingyue = tvDingyue;
    this.tvDramaName = tvDramaName;
    this.tvPb1 = tvPb1;
    this.tvPb2 = tvPb2;
    this.tvSendDm = tvSendDm;
    this.tvSetName = tvSetName;
    this.tvTimeXiegang = tvTimeXiegang;
    this.vPbTime = vPbTime;
    this.viewDm = viewDm;
  }

  @NonNull
  public static NewDramaPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through to the overload below, which uses a null parent and attachToParent false. The
    // returned root is therefore detached, and the caller must add it to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewDramaPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewDramaPlayLayoutBinding>inflateInternal(inflater, R.layout.new_drama_play_layout, null, false, component);
  }

  @NonNull
  public static NewDramaPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent. With false, parent only informs
    // inflation and the caller attaches the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewDramaPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewDramaPlayLayoutBinding>inflateInternal(inflater, R.layout.new_drama_play_layout, parent, attachToParent, component);
  }

  public static NewDramaPlayLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from new_drama_play_layout instead of inflating a new one;
    // that layout id is what the overload below hands on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewDramaPlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, and the cast narrows it to this
    // type.
    return (NewDramaPlayLayoutBinding)bind(component, view, R.layout.new_drama_play_layout);
  }

  @Nullable
  public View.OnClickListener getClick() {
    // Returns null until setClick is called, and null again after setClick(null).
    return mClick;
  }

  /**
   * Implementations store the listener in mClick and schedule a rebind so the views pick it up.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);
}
