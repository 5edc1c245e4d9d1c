/*
 * Declares the typed view holder and factory methods for the novel detail layout. Each view with
 * an id is exposed as a final field, assigned once by the constructor from arguments the
 * implementation casts out of its bindings array. The model and click listener are bindable
 * properties; the setters are abstract, so the implementation decides whether a change triggers a
 * rebind. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.novel_new_details_layout. Every bind overload ends in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent.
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

public abstract class NovelNewDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Each view field below is final and set once in the constructor; a layout whose view types
   * differ from these fails at the implementation's casts with ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponRight;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCate;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final SuperTextView tvCommentLine;

  @NonNull
  public final TextView tvCommentTime;

  /**
   * ExpandTextView is the app's own view type, so any text expansion behavior lives in that class,
   * not here.
   */
  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final SuperTextView tvHours;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final SuperTextView tvLikeLine;

  @NonNull
  public final ImageView tvLikeMore;

  @NonNull
  public final SuperTextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvSecond;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout vCommentMore;

  @NonNull
  public final ConstraintLayout vLike;

  @NonNull
  public final ConstraintLayout vSeries;

  @Bindable
  protected DramaDetailModel mModel;

  /**
   * The implementation routes variable id 1 here, and its setClick notifies property 1 after
   * storing the value.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The view parameters are in the same order as the fields, and the implementation passes its
   * casts in exactly this order; reordering either side silently assigns views to the wrong
   * fields. _localFieldCount is the number of observable fields the base class will track.
   */
  protected NovelNewDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clCoupon, ImageView ivBg, ImageView ivCollect,
      ImageView ivCouponBg, ImageView ivCouponRight, ImageView ivImage, ImageView ivShare,
      ImageView ivVip, LinearLayout llCate, LinearLayout llDown, LinearLayout llRead,
      RecyclerView rvComment, RecyclerView rvLike, RecyclerView rvTag, Toolbar toolbar,
      TextView tvAuthor, TextView tvComment, TextView tvCommentHot, SuperTextView tvCommentLine,
      TextView tvCommentTime, ExpandTextView tvContent, TextView tvCouponTips, TextView tvDescTitle,
      SuperTextView tvHours, TextView tvLike, SuperTextView tvLikeLine, ImageView tvLikeMore,
      SuperTextView tvMinute, TextView tvName, SuperTextView tvSecond, TextView tvState,
      LinearLayout vCommentMore, ConstraintLayout vLike, ConstraintLayout vSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clCoupon = clCoupon;
    this.ivBg = ivBg;
    this.ivCollect = ivCollect;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponRight = ivCouponRight;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.llCate = llCate;
    this.llDown = llDown;
    this.llRead = llRead;
    this.rvComment = rvComment;
    this.rvLike = rvLike;
    this.rvTag = rvTag;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvCommentHot = tvCommentHot;
    this.tvCommentLine = tvCommentLine;
    this.tvCommentTime = tvCommentTime;
    this.tvContent = tvContent;
    this.tvCouponTips = tvCouponTips;
    this.tvDescTitle = tvDescTitle;
    this.tvHours = tvHours;
    this.tvLike = tvLike;
    this.tvLikeLine = tvLikeLine;
    this.tvLikeMore = tvLikeMore;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvSecond = tvSecond;
    this.tvState = tvState;
    this.vCommentMore = vCommentMore;
    this.vLike = vLike;
    this.vSeries = vSeries;
  }

  /**
   * In the shown implementation this only stores the value and schedules nothing.
   */
  public abstract void setModel(@Nullable DramaDetailModel model);

  @Nullable
  public DramaDetailModel getModel() {
    // Null until setModel or setVariable with id 2 has run.
    return mModel;
  }

  /**
   * The implementation wraps this listener once and attaches it to twelve views on the next
   * rebind.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static NovelNewDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with no parent, so the result is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelNewDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, following LayoutInflater's
    // usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NovelNewDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type by the
    // generic parameter.
    return ViewDataBinding.<NovelNewDetailsLayoutBinding>inflateInternal(inflater, R.layout.novel_new_details_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NovelNewDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the layout is inflated without a parent.
    return ViewDataBinding.<NovelNewDetailsLayoutBinding>inflateInternal(inflater, R.layout.novel_new_details_layout, null, false, component);
  }

  public static NovelNewDetailsLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NovelNewDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from novel_new_details_layout; bind resolves the binding
    // class from that layout id.
    return (NovelNewDetailsLayoutBinding)bind(component, view, R.layout.novel_new_details_layout);
  }
}
