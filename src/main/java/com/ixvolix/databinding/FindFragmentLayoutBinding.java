/*
 * Holds the list, the bottom frame container and the web view of the find fragment layout. It
 * supplies static inflate and bind methods that resolve R.layout.find_fragment_layout through
 * ViewDataBinding. Overloads lacking a component use DataBindingUtil.getDefaultComponent(), so
 * they behave like the deprecated variants given that default.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.R;

public abstract class FindFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout vBot;

  @NonNull
  public final WebView webBrowser;

  /**
   * Declares no variables; the three views are assigned once from the calling subclass, and
   * _localFieldCount is passed straight to the base class.
   */
  protected FindFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, FrameLayout vBot, WebView webBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.vBot = vBot;
    this.webBrowser = webBrowser;
  }

  @NonNull
  public static FindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindFragmentLayoutBinding>inflateInternal(inflater, R.layout.find_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FindFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindFragmentLayoutBinding>inflateInternal(inflater, R.layout.find_fragment_layout, null, false, component);
  }

  public static FindFragmentLayoutBinding bind(@NonNull View view) {
    // Maps the children of an existing view from the find fragment layout rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FindFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to this binding type.
    return (FindFragmentLayoutBinding)bind(component, view, R.layout.find_fragment_layout);
  }
}
