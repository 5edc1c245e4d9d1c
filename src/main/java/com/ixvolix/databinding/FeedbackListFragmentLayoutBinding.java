/*
 * Exposes the refresh container and the list of the feedback list fragment layout as typed fields.
 * It also provides static inflate and bind entry points for
 * R.layout.feedback_list_fragment_layout. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants, which call into
 * ViewDataBinding.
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

public abstract class FeedbackListFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass finds both views by id and passes them here; the fields are final, so they stay
   * fixed for the binding's life.
   */
  protected FeedbackListFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static FeedbackListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it also supplies layout params for the inflated view, whether or not
    // attachToRoot adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FeedbackListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackListFragmentLayoutBinding>inflateInternal(inflater, R.layout.feedback_list_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FeedbackListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackListFragmentLayoutBinding>inflateInternal(inflater, R.layout.feedback_list_fragment_layout, null, false, component);
  }

  public static FeedbackListFragmentLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, mapping its children instead of creating new
    // ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FeedbackListFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FeedbackListFragmentLayoutBinding)bind(component, view, R.layout.feedback_list_fragment_layout);
  }
}
