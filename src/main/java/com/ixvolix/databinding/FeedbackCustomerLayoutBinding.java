/*
 * Defines the typed view fields of the feedback customer layout and one bindable variable, a click
 * listener whose setter subclasses implement. The static inflate and bind methods resolve
 * R.layout.feedback_customer_layout through ViewDataBinding. Whenever a caller gives no component,
 * they use the default DataBindingComponent.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FeedbackCustomerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SuperTextView tvBtnBg;

  @NonNull
  public final TextView tvCustomerCenter;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The views arrive already cast from the subclass, in alphabetical field order. viewLine is
   * typed as a plain View, so any view class in the layout fits that slot.
   */
  protected FeedbackCustomerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, SmartRefreshLayout refresh,
      RecyclerView rvList, Toolbar toolbar, SuperTextView tvBtnBg, TextView tvCustomerCenter,
      TextView tvTips, TextView tvTitle, View viewLine, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.refresh = refresh;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvBtnBg = tvBtnBg;
    this.tvCustomerCenter = tvCustomerCenter;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * FeedbackCustomerLayoutBindingImpl stores the listener and schedules a rebind; passing null
   * removes the click listener from the views on the next pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last value passed to setClick, or null before any call.
    return mClick;
  }

  @NonNull
  public static FeedbackCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FeedbackCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackCustomerLayoutBinding>inflateInternal(inflater, R.layout.feedback_customer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FeedbackCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackCustomerLayoutBinding>inflateInternal(inflater, R.layout.feedback_customer_layout, null, false, component);
  }

  public static FeedbackCustomerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FeedbackCustomerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FeedbackCustomerLayoutBinding)bind(component, view, R.layout.feedback_customer_layout);
  }
}
