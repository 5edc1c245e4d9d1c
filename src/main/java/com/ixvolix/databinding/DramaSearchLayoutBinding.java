/*
 * Declares typed handles for the views of the drama_search layout, plus one bindable click
 * listener, so callers reach those views as fields instead of looking them up by id. Callers get
 * an instance from inflate, which builds the tree from R.layout.drama_search_layout, or from bind,
 * which wraps a tree that is already inflated. The shorter overloads of both pass
 * DataBindingUtil's default component. A concrete subclass resolves every view and hands it to the
 * constructor, and it implements setClick to store the listener in mClick; getClick returns that
 * stored value.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.ixvolix.view.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every view field is final and marked non-null, so the constructor assigns it once and it stays
 * tied to the same inflated view for the life of the binding.
 */
public abstract class DramaSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ClearEditText edSearch;

  @NonNull
  public final ImageView ivHistoryDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvComicSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvNovelSearch;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvTopList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final SuperTextView tvCopy;

  @NonNull
  public final SuperTextView tvH5;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final SuperTextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final ConstraintLayout vHistory;

  @NonNull
  public final ConstraintLayout vHot;

  @NonNull
  public final ConstraintLayout vRecommend;

  @NonNull
  public final ConstraintLayout vSearch;

  @NonNull
  public final View viewHistory;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Receives view references already resolved by the subclass and stores each in its matching
   * field; _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  protected DramaSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, ClearEditText edSearch, ImageView ivHistoryDel, ImageView ivSearch,
      SmartRefreshLayout refresh, RecyclerView rvComicSearch, RecyclerView rvHistory,
      RecyclerView rvHot, RecyclerView rvList, RecyclerView rvNovelSearch,
      RecyclerView rvRecommend, RecyclerView rvSearch, RecyclerView rvTopList, Toolbar toolbar,
      TextView tvClass, SuperTextView tvCopy, SuperTextView tvH5, TextView tvHistory,
      TextView tvHot, TextView tvRecommend, SuperTextView tvSearch, TextView tvTitle,
      LinearLayout vContent, ConstraintLayout vHistory, ConstraintLayout vHot,
      ConstraintLayout vRecommend, ConstraintLayout vSearch, View viewHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.edSearch = edSearch;
    this.ivHistoryDel = ivHistoryDel;
    this.ivSearch = ivSearch;
    this.refresh = refresh;
    this.rvComicSearch = rvComicSearch;
    this.rvHistory = rvHistory;
    this.rvHot = rvHot;
    this.rvList = rvList;
    this.rvNovelSearch = rvNovelSearch;
    this.rvRecommend = rvRecommend;
    this.rvSearch = rvSearch;
    this.rvTopList = rvTopList;
    this.toolbar = toolbar;
    this.tvClass = tvClass;
    this.tvCopy = tvCopy;
    this.tvH5 = tvH5;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
    this.tvRecommend = tvRecommend;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
    this.vHistory = vHistory;
    this.vHot = vHot;
    this.vRecommend = vRecommend;
    this.vSearch = vSearch;
    this.viewHistory = viewHistory;
  }

  /**
   * Implementations store the listener and request a rebind; null is accepted and removes the
   * listener from the bound views.
   */
  public abstract void setClick(@Nullable View.OnClickListener Click);

  /**
   * Returns the last listener given to setClick, or null if none has been set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the inflated tree is added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DramaSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.drama_search_layout through ViewDataBinding.inflateInternal; the component
   * is typed as Object and passed straight through to that call.
   */
  @NonNull
  @Deprecated
  public static DramaSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DramaSearchLayoutBinding>inflateInternal(inflater, R.layout.drama_search_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * the caller adds it to one.
   */
  @NonNull
  public static DramaSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DramaSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DramaSearchLayoutBinding>inflateInternal(inflater, R.layout.drama_search_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from drama_search_layout, using the default component.
   */
  public static DramaSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DramaSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created from R.layout.drama_search_layout.
    return (DramaSearchLayoutBinding)bind(component, view, R.layout.drama_search_layout);
  }
}
