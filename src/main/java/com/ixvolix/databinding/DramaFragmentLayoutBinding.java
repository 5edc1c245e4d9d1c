/*
 * Gives typed access to the two views of the drama fragment layout, a SmartRefreshLayout and a
 * RecyclerView, and holds a bindable click listener. The static inflate and bind methods create
 * the binding for R.layout.drama_fragment_layout or attach it to views already inflated from it.
 * They use the default binding component unless one is passed.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DramaFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Written by the subclass's setClick and returned by getClick; it is null until set.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Each view argument is stored in the field of the same name; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected DramaFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static DramaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout params, and with
    // attachToRoot true the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DramaFragmentLayoutBinding>inflateInternal(inflater, R.layout.drama_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DramaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the tree comes back detached.
    return ViewDataBinding.<DramaFragmentLayoutBinding>inflateInternal(inflater, R.layout.drama_fragment_layout, null, false, component);
  }

  @NonNull
  public static DramaFragmentLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from drama_fragment_layout; the cast in the
    // overload below relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DramaFragmentLayoutBinding)bind(component, view, R.layout.drama_fragment_layout);
  }
}
