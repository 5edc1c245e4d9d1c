/*
 * Typed access to the twelve id-bearing views of the home_header_layout layout: a banner pager
 * with an indicator, a ConstraintLayout with a RecyclerView, a coupon ConstraintLayout with two
 * images, a tips TextView, a LinearLayout and three SuperTextViews. Besides the views it holds one
 * bindable variable, a click listener. Its setter is abstract, so the concrete subclass can both
 * store the listener and schedule a rebind, while the getter reads the shared mClick field. As in
 * the other bindings, the inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind with this layout's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class HomeHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clFunBtn;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponRight;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final SuperTextView tvHours;

  @NonNull
  public final SuperTextView tvMinute;

  @NonNull
  public final SuperTextView tvSecond;

  @Bindable
  protected View.OnClickListener mClick;

  protected HomeHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, ConstraintLayout clCoupon, ConstraintLayout clFunBtn,
      IndicatorView indicatorView, ImageView ivCouponBg, ImageView ivCouponRight,
      LinearLayout llDown, RecyclerView rvFun, TextView tvCouponTips, SuperTextView tvHours,
      SuperTextView tvMinute, SuperTextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clCoupon = clCoupon;
    this.clFunBtn = clFunBtn;
    this.indicatorView = indicatorView;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponRight = ivCouponRight;
    this.llDown = llDown;
    this.rvFun = rvFun;
    this.tvCouponTips = tvCouponTips;
    this.tvHours = tvHours;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  /**
   * Implementations store the listener and request a rebind; passing null removes the listener
   * from the bound view on the next rebind.
   */
  public abstract void setClick(@Nullable View.OnClickListener Click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last value given to setClick, or null before any call.
    return mClick;
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHeaderLayoutBinding>inflateInternal(inflater, R.layout.home_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeHeaderLayoutBinding>inflateInternal(inflater, R.layout.home_header_layout, null, false, component);
  }

  public static HomeHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of home_header_layout.
    return (HomeHeaderLayoutBinding)bind(component, view, R.layout.home_header_layout);
  }
}
