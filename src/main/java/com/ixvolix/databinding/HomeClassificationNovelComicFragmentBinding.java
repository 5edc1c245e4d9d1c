/*
 * Gives typed access to the nine id-bearing views of the home_classification_novel_comic_fragment
 * layout: a refresh container, four RecyclerViews, a LinearLayout, a TextView and two plain Views.
 * Callers get an instance either by inflating the layout through an inflate overload or by
 * wrapping an already inflated view with bind. Every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout's resource id, and the data binding framework then
 * builds the concrete subclass, which fills the final fields through the protected constructor. No
 * bindable variables are declared, so the binding exposes views only.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeClassificationNovelComicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvNewState;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final View viewClass;

  @NonNull
  public final View viewContent;

  /**
   * Each view field is final and set exactly once here; _localFieldCount goes unchanged to
   * ViewDataBinding as the number of observable fields the subclass may track.
   */
  protected HomeClassificationNovelComicFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, SmartRefreshLayout refresh,
      RecyclerView rvClass, RecyclerView rvList, RecyclerView rvNewState, RecyclerView rvVip,
      TextView tvExpend, View viewClass, View viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.refresh = refresh;
    this.rvClass = rvClass;
    this.rvList = rvList;
    this.rvNewState = rvNewState;
    this.rvVip = rvVip;
    this.tvExpend = tvExpend;
    this.viewClass = viewClass;
    this.viewContent = viewContent;
  }

  @NonNull
  public static HomeClassificationNovelComicFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when root is non-null and attachToRoot is true, LayoutInflater
    // adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassificationNovelComicFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomeClassificationNovelComicFragmentBinding>inflateInternal(inflater, R.layout.home_classification_novel_comic_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeClassificationNovelComicFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassificationNovelComicFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view has no parent and the root
    // element's layout_ attributes are not turned into layout parameters.
    return ViewDataBinding.<HomeClassificationNovelComicFragmentBinding>inflateInternal(inflater, R.layout.home_classification_novel_comic_fragment, null, false, component);
  }

  public static HomeClassificationNovelComicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeClassificationNovelComicFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this same layout, since bind picks the binding
    // class from the layout id.
    return (HomeClassificationNovelComicFragmentBinding)bind(component, view, R.layout.home_classification_novel_comic_fragment);
  }
}
