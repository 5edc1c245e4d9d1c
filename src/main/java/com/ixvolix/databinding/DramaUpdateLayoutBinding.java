/*
 * Declares the typed handle for the drama update layout: twelve final view fields, set once
 * through the protected constructor, and no bindable variables. The static inflate methods inflate
 * R.layout.drama_update_layout with or without a parent, and bind adopts a tree that is already
 * inflated. All of them route through ViewDataBinding and return an instance of a concrete
 * subclass, because this class is abstract.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds views only, so binding passes have no model text or listeners to write.
 */
public abstract class DramaUpdateLayoutBinding extends ViewDataBinding {
  public final ImageView ivListBg;

  /**
   * The refresh container from the SmartRefreshLayout library; the lists it wraps are defined in
   * the layout.
   */
  public final SmartRefreshLayout refresh;

  public final RecyclerView rvComic;

  public final RecyclerView rvDate;

  public final RecyclerView rvList;

  public final RecyclerView rvNovel;

  public final RecyclerView rvText;

  public final Toolbar toolbar;

  public final SuperTextView tvComic;

  public final SuperTextView tvDrama;

  public final SuperTextView tvNovel;

  /**
   * Typed as a plain View, so callers get only the base View API through this field.
   */
  public final View viewPoint;

  /**
   * Subclasses pass the views by position in this order; reordering the parameters without
   * changing every caller would put views into the wrong fields.
   */
  protected DramaUpdateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivListBg, SmartRefreshLayout refresh, RecyclerView rvComic, RecyclerView rvDate,
      RecyclerView rvList, RecyclerView rvNovel, RecyclerView rvText, Toolbar toolbar,
      SuperTextView tvComic, SuperTextView tvDrama, SuperTextView tvNovel, View viewPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivListBg = ivListBg;
    this.refresh = refresh;
    this.rvComic = rvComic;
    this.rvDate = rvDate;
    this.rvList = rvList;
    this.rvNovel = rvNovel;
    this.rvText = rvText;
    this.toolbar = toolbar;
    this.tvComic = tvComic;
    this.tvDrama = tvDrama;
    this.tvNovel = tvNovel;
    this.viewPoint = viewPoint;
  }

  /**
   * Uses the default binding component; with attachToRoot true the tree is also added to root.
   */
  @NonNull
  public static DramaUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DramaUpdateLayoutBinding>inflateInternal(inflater, R.layout.drama_update_layout, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must place getRoot() into a container itself.
   */
  @NonNull
  public static DramaUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DramaUpdateLayoutBinding>inflateInternal(inflater, R.layout.drama_update_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflation of drama_update_layout; the cast below relies on the
   * lookup being keyed on that layout id.
   */
  public static DramaUpdateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DramaUpdateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DramaUpdateLayoutBinding)bind(component, view, R.layout.drama_update_layout);
  }
}
