/*
 * Abstract binding for the rules layout. It exposes the toolbar and two text views as public final
 * fields and holds a bindable click listener that subclasses store through setClick. The static
 * inflate and bind overloads all resolve to the activity_rules_html layout. The overloads without
 * a component pass DataBindingUtil's default component, and the deprecated ones accept any
 * component object.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public abstract class ActivityRulesHtmlBinding extends ViewDataBinding {
  public final TextView tvContent;

  public final TextView tvTitle;

  public final Toolbar toolbar;

  /**
   * Read back by getClick; storing it and any rebinding are left to the subclass's setClick.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected ActivityRulesHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(View.OnClickListener Click);

  public View.OnClickListener getClick() {
    return mClick;
  }

  public static ActivityRulesHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRulesHtmlBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and returns its binding cast to this type;
    // attachToRoot decides whether the new view is added to root.
    return (ActivityRulesHtmlBinding)ViewDataBinding.<ActivityRulesHtmlBinding>inflateInternal(inflater, R.layout.activity_rules_html, root, attachToRoot, component);
  }

  public static ActivityRulesHtmlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRulesHtmlBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ActivityRulesHtmlBinding)ViewDataBinding.<ActivityRulesHtmlBinding>inflateInternal(inflater, R.layout.activity_rules_html, null, false, component);
  }

  public static ActivityRulesHtmlBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRulesHtmlBinding bind(View view, Object component) {
    // Binds an already inflated view; the cast succeeds only if the view came from the
    // activity_rules_html layout.
    return (ActivityRulesHtmlBinding)bind(component, view, R.layout.activity_rules_html);
  }
}
