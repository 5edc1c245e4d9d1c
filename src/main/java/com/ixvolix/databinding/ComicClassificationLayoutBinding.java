/*
 * Exposes typed, final references to the twelve views of comic_classification_layout, along with
 * static factories that build a binding by inflating that layout or by wrapping a view already
 * inflated from it. The layout declares no bindable variables, so callers set up each view
 * directly through these fields. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed on this layout's resource id.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ComicClassificationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView loginTitle;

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
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final View viewClass;

  @NonNull
  public final View viewContent;

  /**
   * The views arrive already found by the concrete subclass. Each one is assigned once and cannot
   * change afterwards.
   */
  protected ComicClassificationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSearch, LinearLayout llContent, TextView loginTitle,
      SmartRefreshLayout refresh, RecyclerView rvClass, RecyclerView rvList,
      RecyclerView rvNewState, RecyclerView rvVip, Toolbar toolbar, TextView tvExpend,
      View viewClass, View viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.llContent = llContent;
    this.loginTitle = loginTitle;
    this.refresh = refresh;
    this.rvClass = rvClass;
    this.rvList = rvList;
    this.rvNewState = rvNewState;
    this.rvVip = rvVip;
    this.toolbar = toolbar;
    this.tvExpend = tvExpend;
    this.viewClass = viewClass;
    this.viewContent = viewContent;
  }

  @NonNull
  public static ComicClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater rule. When it is true, the inflated root is
    // added to root; when it is false, root only supplies layout parameters.
    return ViewDataBinding.<ComicClassificationLayoutBinding>inflateInternal(inflater, R.layout.comic_classification_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComicClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicClassificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached and gets no layout parameters from a parent
    // until the caller adds it somewhere.
    return ViewDataBinding.<ComicClassificationLayoutBinding>inflateInternal(inflater, R.layout.comic_classification_layout, null, false, component);
  }

  public static ComicClassificationLayoutBinding bind(@NonNull View view) {
    // Uses the default component. The view should be the root of an inflated
    // comic_classification_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicClassificationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup by layout resource id chooses the concrete binding class, and the result is cast
    // to this type.
    return (ComicClassificationLayoutBinding)bind(component, view, R.layout.comic_classification_layout);
  }
}
