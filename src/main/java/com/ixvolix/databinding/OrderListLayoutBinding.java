/*
 * Declares the typed view holder and factory methods for the order list layout: a toolbar, a
 * refresh container and a RecyclerView. The three views are final fields, set once by the
 * constructor from arguments the implementation casts out of its bindings array. There are no
 * bindable variables. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.order_list_layout, and every bind overload ends in ViewDataBinding.bind with the same
 * id.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class OrderListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The implementation must pass the views in this parameter order; a swap would assign them to
   * the wrong fields or fail a cast.
   */
  protected OrderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static OrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<OrderListLayoutBinding>inflateInternal(inflater, R.layout.order_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached layout.
    return ViewDataBinding.<OrderListLayoutBinding>inflateInternal(inflater, R.layout.order_list_layout, null, false, component);
  }

  public static OrderListLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated order_list_layout view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout id resolves to this binding class.
    return (OrderListLayoutBinding)bind(component, view, R.layout.order_list_layout);
  }
}
