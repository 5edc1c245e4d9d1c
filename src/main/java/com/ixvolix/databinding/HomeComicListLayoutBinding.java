/*
 * Typed access to the refresh container and the RecyclerView of the home_comic_list_layout layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind with this layout's id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The framework then builds the concrete subclass, which
 * sets both final fields through the protected constructor.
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

import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeComicListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  protected HomeComicListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static HomeComicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeComicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeComicListLayoutBinding>inflateInternal(inflater, R.layout.home_comic_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeComicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeComicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view is returned without a parent.
    return ViewDataBinding.<HomeComicListLayoutBinding>inflateInternal(inflater, R.layout.home_comic_list_layout, null, false, component);
  }

  public static HomeComicListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeComicListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from home_comic_list_layout.
    return (HomeComicListLayoutBinding)bind(component, view, R.layout.home_comic_list_layout);
  }
}
