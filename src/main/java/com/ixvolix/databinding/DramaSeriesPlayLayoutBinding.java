/*
 * Defines the typed handle for the drama series play layout: final fields that hold its views,
 * plus two bindable variables, a DramaDetailModel and one click listener. The static inflate
 * methods inflate R.layout.drama_series_play_layout, and bind adopts a view tree that is already
 * inflated. Both go through ViewDataBinding and return an instance of a concrete subclass such as
 * DramaSeriesPlayLayoutBindingImpl, which fills these fields through the protected constructor.
 * The setters are abstract, so the subclass decides what a change of model or listener schedules.
 * The getters only return the last value stored.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.ixvolix.view.PlayPauseView;
import com.ixvolix.viewmodel.music.DramaDetailModel;

public abstract class DramaSeriesPlayLayoutBinding extends ViewDataBinding {
  /**
   * Read by the subclass while binding; setModel writes it and marks it dirty, so assigning the
   * field directly would skip the rebind.
   */
  @Bindable
  protected DramaDetailModel mModel;

  /**
   * A single listener that the subclass installs on every clickable view, so the callback has to
   * tell views apart by the View it receives.
   */
  @Bindable
  protected View.OnClickListener mClick;

  public final ImageView backView;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout btnCollect;

  public final LinearLayout btnDm;

  public final TextView btnSend;

  public final LinearLayout btnSpeed;

  public final LinearLayout btnTime;

  public final TextView durationTv;

  public final ImageView forwardView;

  public final ImageView ivBg;

  public final ImageView ivBg1;

  public final ImageView ivCollect;

  public final ImageView ivDm;

  public final ImageView ivShare;

  public final ImageView ivTimeDown;

  public final LinearLayout musicLayout;

  public final NestedScrollView nestScroll;

  public final ImageView nextView;

  public final ImageView playModeView;

  /**
   * Custom view from this app; it is one of the views that receives the shared click listener.
   */
  public final PlayPauseView playPauseIv;

  public final ImageView previousView;

  public final SeekBar progressSb;

  public final TextView progressTv;

  public final RecyclerView rvLike;

  public final RecyclerView rvSeries;

  public final ImageView showListView;

  public final SimpleSubtitleView subtitleView;

  public final ConstraintLayout timeLayout;

  public final Toolbar toolbar;

  public final TextView tvAd;

  public final TextView tvLike;

  public final ImageView tvLikeMore;

  public final TextView tvMore;

  public final TextView tvPb1;

  public final TextView tvPb2;

  public final TextView tvSpeed;

  /**
   * Its text comes from the state flag of model.detail when the subclass binds.
   */
  public final SuperTextView tvState;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Shows the episode-count text that the subclass builds from the size of model.detail's series
   * list.
   */
  public final TextView tvTotal;

  public final SuperTextView tvVip;

  public final LinearLayout v1;

  public final LinearLayout vBtn;

  public final ConstraintLayout vContent;

  public final ConstraintLayout vContent1;

  public final LinearLayout vContent2;

  public final ConstraintLayout vLike;

  public final LinearLayout vPbTime;

  public final ConstraintLayout vSeries;

  public final ConstraintLayout vSeries1;

  public final ConstraintLayout vTime;

  /**
   * Subclasses pass the views by position, so this parameter order is a contract: reordering it
   * without changing every caller would put views into the wrong fields. _localFieldCount is the
   * number of observable registration slots the subclass uses, which is 2 in the Impl.
   */
  protected DramaSeriesPlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ConstraintLayout bottomLayout, LinearLayout btnCollect, LinearLayout btnDm,
      TextView btnSend, LinearLayout btnSpeed, LinearLayout btnTime, TextView durationTv,
      ImageView forwardView, ImageView ivBg, ImageView ivBg1, ImageView ivCollect, ImageView ivDm,
      ImageView ivShare, ImageView ivTimeDown, LinearLayout musicLayout, NestedScrollView nestScroll,
      ImageView nextView, ImageView playModeView, PlayPauseView playPauseIv, ImageView previousView,
      SeekBar progressSb, TextView progressTv, RecyclerView rvLike, RecyclerView rvSeries,
      ImageView showListView, SimpleSubtitleView subtitleView, ConstraintLayout timeLayout, Toolbar toolbar,
      TextView tvAd, TextView tvLike, ImageView tvLikeMore, TextView tvMore, TextView tvPb1,
      TextView tvPb2, TextView tvSpeed, SuperTextView tvState, TextView tvTime, TextView tvTitle,
      TextView tvTotal, SuperTextView tvVip, LinearLayout v1, LinearLayout vBtn, ConstraintLayout vContent,
      ConstraintLayout vContent1, LinearLayout vContent2, ConstraintLayout vLike, LinearLayout vPbTime,
      ConstraintLayout vSeries, ConstraintLayout vSeries1, ConstraintLayout vTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.bottomLayout = bottomLayout;
    this.btnCollect = btnCollect;
    this.btnDm = btnDm;
    this.btnSend = btnSend;
    this.btnSpeed = btnSpeed;
    this.btnTime = btnTime;
    this.durationTv = durationTv;
    this.forwardView = forwardView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivCollect = ivCollect;
    this.ivDm = ivDm;
    this.ivShare = ivShare;
    this.ivTimeDown = ivTimeDown;
    this.musicLayout = musicLayout;
    this.nestScroll = nestScroll;
    this.nextView = nextView;
    this.playModeView = playModeView;
    this.playPauseIv = playPauseIv;
    this.previousView = previousView;
    this.progressSb = progressSb;
    this.progressTv = progressTv;
    this.rvLike = rvLike;
    this.rvSeries = rvSeries;
    this.showListView = showListView;
    this.subtitleView = subtitleView;
    this.timeLayout = timeLayout;
    this.toolbar = toolbar;
    this.tvAd = tvAd;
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
    this.vBtn = vBtn;
    this.vContent = vContent;
    this.vContent1 = vContent1;
    this.vContent2 = vContent2;
    this.vLike = vLike;
    this.vPbTime = vPbTime;
    this.vSeries = vSeries;
    this.vSeries1 = vSeries1;
    this.vTime = vTime;
  }

  /**
   * Implementations store into mModel and request a rebind; null is accepted, and model-driven
   * text then falls back to null or to a count of zero.
   */
  public abstract void setModel(@Nullable DramaDetailModel model);

  @Nullable
  public DramaDetailModel getModel() {
    return mModel;
  }

  /**
   * A null listener makes the subclass clear the listeners on all clickable views at the next
   * binding pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root supplies layout params, and with attachToRoot true
   * the new tree is also added to it.
   */
  @NonNull
  public static DramaSeriesPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSeriesPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, so the result always belongs to drama_series_play_layout, whatever
    // the component is.
    return ViewDataBinding.<DramaSeriesPlayLayoutBinding>inflateInternal(inflater, R.layout.drama_series_play_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add binding.getRoot() to a
   * container itself.
   */
  @NonNull
  public static DramaSeriesPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSeriesPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DramaSeriesPlayLayoutBinding>inflateInternal(inflater, R.layout.drama_series_play_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflation of this layout; the default component is used.
   */
  public static DramaSeriesPlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DramaSeriesPlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on this layout id.
    return (DramaSeriesPlayLayoutBinding)bind(component, view, R.layout.drama_series_play_layout);
  }
}
