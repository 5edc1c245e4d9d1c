/*
 * Gives typed access to the drama main fragment layout, whose only view field is the binding of an
 * included RecyclerView layout, and holds a bindable click listener. The static inflate and bind
 * methods create the binding for R.layout.drama_main_fragment_layout or attach it to views already
 * inflated from it. They use the default binding component unless one is passed.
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

import com.ixvolix.R;

public abstract class DramaMainFragmentLayoutBinding extends ViewDataBinding {
  /**
   * The views of the included layout are reached through this nested binding, not through fields
   * of this class.
   */
  @NonNull
  public final IncludeRecyclerviewBinding includedRv;

  /**
   * Written by the subclass's setClick and returned as stored by getClick; it is null until set.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The nested binding is stored as given; _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected DramaMainFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeRecyclerviewBinding includedRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedRv = includedRv;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static DramaMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout params, and with
    // attachToRoot true the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DramaMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.drama_main_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DramaMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the returned tree is detached.
    return ViewDataBinding.<DramaMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.drama_main_fragment_layout, null, false, component);
  }

  @NonNull
  public static DramaMainFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DramaMainFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from drama_main_fragment_layout; the cast
    // relies on that.
    return (DramaMainFragmentLayoutBinding)bind(component, view, R.layout.drama_main_fragment_layout);
  }
}
