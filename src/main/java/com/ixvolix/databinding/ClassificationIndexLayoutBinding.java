/*
 * Holds typed, final references to the views of the classification_index_layout layout, plus one
 * bindable click listener, and offers static factories that either inflate that layout or wrap a
 * view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id, and that lookup picks the concrete subclass
 * to build. The view fields are set once in the constructor and never change. The listener is kept
 * in mClick, but only a subclass applies it to views, through setClick.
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

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ClassificationIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvState;

  @NonNull
  public final RecyclerView rvState1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SuperTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperTextView tvZifei;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Receives views that the subclass has already found. _localFieldCount is the number of
   * observable fields the binding tracks, and it is passed on unchanged to ViewDataBinding.
   */
  protected ClassificationIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvClass, RecyclerView rvList,
      RecyclerView rvState, RecyclerView rvState1, Toolbar toolbar, SuperTextView tvTag,
      TextView tvTitle, SuperTextView tvZifei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvClass = rvClass;
    this.rvList = rvList;
    this.rvState = rvState;
    this.rvState1 = rvState1;
    this.toolbar = toolbar;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvZifei = tvZifei;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind. A null argument
   * is allowed and clears the listener on the bound views.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ClassificationIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassificationIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClassificationIndexLayoutBinding>inflateInternal(inflater, R.layout.classification_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ClassificationIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassificationIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the view is never attached, so the caller must add the returned root
    // to a hierarchy itself.
    return ViewDataBinding.<ClassificationIndexLayoutBinding>inflateInternal(inflater, R.layout.classification_index_layout, null, false, component);
  }

  public static ClassificationIndexLayoutBinding bind(@NonNull View view) {
    // The lookup is keyed on this layout's resource id, so view should be the root of an inflated
    // classification_index_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassificationIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClassificationIndexLayoutBinding)bind(component, view, R.layout.classification_index_layout);
  }
}
