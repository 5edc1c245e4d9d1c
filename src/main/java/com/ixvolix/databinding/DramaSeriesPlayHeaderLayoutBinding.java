/*
 * Declares typed handles for the views of drama_series_play_header_layout, plus one bindable click
 * listener. The layout includes a SeekBar, a DanmakuView, a SimpleSubtitleView, a custom
 * PlayPauseView, a RecyclerView and many image and text views. Instances come from inflate, which
 * builds the tree from the layout resource, or from bind on a tree already inflated; the shorter
 * overloads pass DataBindingUtil's default component. A concrete subclass resolves the views and
 * passes them to the constructor, which stores each in a final field. It also implements setClick
 * to record the listener in mClick, which getClick returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.ixvolix.view.PlayPauseView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Holds no behaviour beyond storing views; which views receive the click listener is decided by
 * the concrete subclass's binding logic.
 */
public abstract class DramaSeriesPlayHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDanmu;

  /**
   * Typed as the danmaku library's DanmakuView so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCommentBg;

  @NonNull
  public final ImageView ivDingshi;

  @NonNull
  public final ImageView ivDm;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView nextView;

  @NonNull
  public final ImageView playModeMusic;

  @NonNull
  public final ImageView playModeView;

  /**
   * Declared as the app's PlayPauseView rather than ImageView, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final PlayPauseView playPauseIv;

  @NonNull
  public final ImageView previousView;

  /**
   * A plain platform SeekBar; nothing here attaches a change listener to it, so callers must wire
   * progress handling themselves.
   */
  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RecyclerView rvSeries;

  /**
   * Typed as the subtitle library's SimpleSubtitleView so callers can drive it without a cast.
   */
  @NonNull
  public final SimpleSubtitleView subtitleView;

  @NonNull
  public final SuperTextView tvBeishu;

  @NonNull
  public final SuperTextView tvBg;

  @NonNull
  public final SuperTextView tvChange;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final SuperTextView tvDingshiTime;

  @NonNull
  public final SuperTextView tvHot;

  @NonNull
  public final TextView tvOpenDm;

  @NonNull
  public final TextView tvPb1;

  @NonNull
  public final TextView tvPb2;

  @NonNull
  public final SuperTextView tvTime;

  @NonNull
  public final TextView tvTimeXiegang;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final SuperTextView tvUploadQuestion;

  @NonNull
  public final TextView tvXuanji;

  @NonNull
  public final LinearLayout vPbTime;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Stores each resolved view in its final field in the same order as the parameter list;
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
   * it.
   */
  protected DramaSeriesPlayHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backView, ConstraintLayout clContent,
      ConstraintLayout clDanmu, DanmakuView danmakuView, TextView durationTv, ImageView forwardView,
      ImageView ivBg, ImageView ivCollect, ImageView ivCommentBg, ImageView ivDingshi,
      ImageView ivDm, ImageView ivDown, ImageView ivLove, ImageView nextView,
      ImageView playModeMusic, ImageView playModeView, PlayPauseView playPauseIv,
      ImageView previousView, SeekBar progressSb, TextView progressTv, RecyclerView rvSeries,
      SimpleSubtitleView subtitleView, SuperTextView tvBeishu, SuperTextView tvBg,
      SuperTextView tvChange, TextView tvCommentNum, TextView tvCommentTitle,
      SuperTextView tvDingshiTime, SuperTextView tvHot, TextView tvOpenDm, TextView tvPb1,
      TextView tvPb2, SuperTextView tvTime, TextView tvTimeXiegang, TextView tvTotal,
      SuperTextView tvUploadQuestion, TextView tvXuanji, LinearLayout vPbTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.clContent = clContent;
    this.clDanmu = clDanmu;
    this.danmakuView = danmakuView;
    this.durationTv = durationTv;
    this.forwardView = forwardView;
    this.ivBg = ivBg;
    this.ivCollect = ivCollect;
    this.ivCommentBg = ivCommentBg;
    this.ivDingshi = ivDingshi;
    this.ivDm = ivDm;
    this.ivDown = ivDown;
    this.ivLove = ivLove;
    this.nextView = nextView;
    this.playModeMusic = playModeMusic;
    this.playModeView = playModeView;
    this.playPauseIv = playPauseIv;
    this.previousView = previousView;
    this.progressSb = progressSb;
    this.progressTv = progressTv;
    this.rvSeries = rvSeries;
    this.subtitleView = subtitleView;
    this.tvBeishu = tvBeishu;
    this.tvBg = tvBg;
    this.tvChange = tvChange;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentTitle = tvCommentTitle;
    this.tvDingshiTime = tvDingshiTime;
    this.tvHot = tvHot;
    this.tvOpenDm = tvOpenDm;
    this.tvPb1 = tvPb1;
    this.tvPb2 = tvPb2;
    this.tvTime = tvTime;
    this.tvTimeXiegang = tvTimeXiegang;
    this.tvTotal = tvTotal;
    this.tvUploadQuestion = tvUploadQuestion;
    this.tvXuanji = tvXuanji;
    this.vPbTime = vPbTime;
  }

  /**
   * Implemented by the concrete binding, which decides how the listener reaches the layout's
   * views; null is accepted as an argument.
   */
  public abstract void setClick(@Nullable View.OnClickListener Click);

  /**
   * Returns the last listener given to setClick, or null if none has been set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the inflated tree is added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DramaSeriesPlayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSeriesPlayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.drama_series_play_header_layout through ViewDataBinding.inflateInternal,
    // passing the component straight through.
    return ViewDataBinding.<DramaSeriesPlayHeaderLayoutBinding>inflateInternal(inflater, R.layout.drama_series_play_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DramaSeriesPlayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSeriesPlayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DramaSeriesPlayHeaderLayoutBinding>inflateInternal(inflater, R.layout.drama_series_play_header_layout, null, false, component);
  }

  public static DramaSeriesPlayHeaderLayoutBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DramaSeriesPlayHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding was created from
    // R.layout.drama_series_play_header_layout.
    return (DramaSeriesPlayHeaderLayoutBinding)bind(component, view, R.layout.drama_series_play_header_layout);
  }
}
