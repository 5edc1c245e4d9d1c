/*
 * Exposes the SmartRefreshLayout, RecyclerView and Toolbar of new_home_video_list_layout as final
 * fields, and provides static factories for the binding. inflate builds the views through
 * ViewDataBinding.inflateInternal, and bind attaches to views already inflated. Every overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin.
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

public abstract class NewHomeVideoListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass supplies 0 local fields and passes the views in the order refresh, rvList,
   * toolbar.
   */
  protected NewHomeVideoListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NewHomeVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and false, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHomeVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewHomeVideoListLayoutBinding>inflateInternal(inflater, R.layout.new_home_video_list_layout, null, false, component);
  }

  @NonNull
  public static NewHomeVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent; otherwise parent only informs
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHomeVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewHomeVideoListLayoutBinding>inflateInternal(inflater, R.layout.new_home_video_list_layout, parent, attachToParent, component);
  }

  public static NewHomeVideoListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeVideoListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view from new_home_video_list_layout, and the cast narrows the base result to this
    // type.
    return (NewHomeVideoListLayoutBinding)bind(component, view, R.layout.new_home_video_list_layout);
  }
}
