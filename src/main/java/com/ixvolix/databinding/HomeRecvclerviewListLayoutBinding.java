/*
 * Typed access to the AndroidX SwipeRefreshLayout and the RecyclerView of
 * home_recvclerview_list_layout, the same shape as the comic list binding but with a different
 * refresh container. Instances come from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with this layout id, or from bind on an existing view. The
 * concrete subclass supplies both final fields through the protected constructor.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvolix.R;

public abstract class HomeRecvclerviewListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  protected HomeRecvclerviewListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static HomeRecvclerviewListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless the app has installed a default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecvclerviewListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecvclerviewListLayoutBinding>inflateInternal(inflater, R.layout.home_recvclerview_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecvclerviewListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecvclerviewListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<HomeRecvclerviewListLayoutBinding>inflateInternal(inflater, R.layout.home_recvclerview_list_layout, null, false, component);
  }

  public static HomeRecvclerviewListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecvclerviewListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of home_recvclerview_list_layout.
    return (HomeRecvclerviewListLayoutBinding)bind(component, view, R.layout.home_recvclerview_list_layout);
  }
}
