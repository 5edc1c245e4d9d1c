/*
 * Abstract binding for the second password-reset layout. It publishes two password inputs, two
 * check images, the toolbar, a tips text and a submit view as public final fields. It also holds a
 * bindable click listener that the subclass's setClick stores. The static inflate and bind
 * overloads all target activity_set_pwd_two, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;

public abstract class ActivitySetPwdTwoBinding extends ViewDataBinding {
  public final EditText edPwd;

  public final EditText edPwd1;

  /**
   * ivCheckPwd and ivCheckPwd1 are clickable in ActivitySetPwdTwoBindingImpl and share the click
   * listener with tvSubmit.
   */
  public final ImageView ivCheckPwd;

  public final ImageView ivCheckPwd1;

  public final Toolbar loginToolbar;

  public final TextView tvPwdTips;

  public final SuperTextView tvSubmit;

  /**
   * Listener returned by getClick; the subclass sets it on both check images and the submit view.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected ActivitySetPwdTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edPwd, EditText edPwd1, ImageView ivCheckPwd, ImageView ivCheckPwd1,
      Toolbar loginToolbar, TextView tvPwdTips, SuperTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edPwd = edPwd;
    this.edPwd1 = edPwd1;
    this.ivCheckPwd = ivCheckPwd;
    this.ivCheckPwd1 = ivCheckPwd1;
    this.loginToolbar = loginToolbar;
    this.tvPwdTips = tvPwdTips;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setClick(View.OnClickListener Click);

  public View.OnClickListener getClick() {
    return mClick;
  }

  public static ActivitySetPwdTwoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdTwoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_set_pwd_two and casts the returned binding; attachToRoot decides whether
    // the view is added to root.
    return (ActivitySetPwdTwoBinding)ViewDataBinding.<ActivitySetPwdTwoBinding>inflateInternal(inflater, R.layout.activity_set_pwd_two, root, attachToRoot, component);
  }

  public static ActivitySetPwdTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdTwoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and never attaches, leaving placement of the root view to the
    // caller.
    return (ActivitySetPwdTwoBinding)ViewDataBinding.<ActivitySetPwdTwoBinding>inflateInternal(inflater, R.layout.activity_set_pwd_two, null, false, component);
  }

  public static ActivitySetPwdTwoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdTwoBinding bind(View view, Object component) {
    // The cast holds only when the view is the root of an activity_set_pwd_two layout.
    return (ActivitySetPwdTwoBinding)bind(component, view, R.layout.activity_set_pwd_two);
  }
}
