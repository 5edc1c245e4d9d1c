/*
 * Holds typed handles to the SmartRefreshLayout and RecyclerView of
 * new_fragment_home_video_layout, and offers static ways to obtain a binding for it. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, while bind wraps a view
 * inflated earlier. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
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

public abstract class NewFragmentHomeVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the two views in this order.
   */
  protected NewFragmentHomeVideoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static NewFragmentHomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root, because the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFragmentHomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewFragmentHomeVideoLayoutBinding>inflateInternal(inflater, R.layout.new_fragment_home_video_layout, null, false, component);
  }

  @NonNull
  public static NewFragmentHomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent; otherwise parent only informs
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFragmentHomeVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewFragmentHomeVideoLayoutBinding>inflateInternal(inflater, R.layout.new_fragment_home_video_layout, parent, attachToParent, component);
  }

  /**
   * Wraps an existing view inflated from new_fragment_home_video_layout rather than inflating a
   * new one.
   */
  public static NewFragmentHomeVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFragmentHomeVideoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result for this layout id to this type.
    return (NewFragmentHomeVideoLayoutBinding)bind(component, view, R.layout.new_fragment_home_video_layout);
  }
}
