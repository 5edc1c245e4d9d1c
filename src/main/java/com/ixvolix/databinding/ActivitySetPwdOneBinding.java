/*
 * Abstract binding for the first password-reset layout. It publishes the code input, the email
 * text, the get-code view, the toolbar, the phone title, the submit view and the title as public
 * final fields. It also holds a bindable click listener that the subclass's setClick stores. The
 * static inflate and bind overloads all target activity_set_pwd_one, and the short forms fill in
 * DataBindingUtil's default component.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;

public abstract class ActivitySetPwdOneBinding extends ViewDataBinding {
  public final EditText edCode;

  /**
   * edEmail is typed as a TextView rather than an EditText, so only TextView methods are available
   * on it through this field.
   */
  public final TextView edEmail;

  public final TextView getCode;

  public final Toolbar loginToolbar;

  public final TextView tvPhoneTitle;

  public final SuperTextView tvSubmit;

  public final TextView tvTitle;

  /**
   * Listener read by getClick; ActivitySetPwdOneBindingImpl attaches it to getCode and tvSubmit.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected ActivitySetPwdOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCode, TextView edEmail, TextView getCode, Toolbar loginToolbar,
      TextView tvPhoneTitle, SuperTextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edEmail = edEmail;
    this.getCode = getCode;
    this.loginToolbar = loginToolbar;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(View.OnClickListener Click);

  public View.OnClickListener getClick() {
    return mClick;
  }

  public static ActivitySetPwdOneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdOneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_set_pwd_one and returns its binding; attachToRoot decides whether the new
    // view joins root.
    return (ActivitySetPwdOneBinding)ViewDataBinding.<ActivitySetPwdOneBinding>inflateInternal(inflater, R.layout.activity_set_pwd_one, root, attachToRoot, component);
  }

  public static ActivitySetPwdOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdOneBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent, so no parent layout params are applied and the caller must attach the
    // returned view.
    return (ActivitySetPwdOneBinding)ViewDataBinding.<ActivitySetPwdOneBinding>inflateInternal(inflater, R.layout.activity_set_pwd_one, null, false, component);
  }

  public static ActivitySetPwdOneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdOneBinding bind(View view, Object component) {
    // The view must be the root of an activity_set_pwd_one layout for the cast to succeed.
    return (ActivitySetPwdOneBinding)bind(component, view, R.layout.activity_set_pwd_one);
  }
}
