/*
 * Declares the typed view fields of the feedback details layout and the static entry points that
 * either inflate it or bind a view that is already inflated. Every inflate overload ends in
 * inflateInternal with R.layout.feed_back_details_layout. Each overload without a component fills
 * in DataBindingUtil.getDefaultComponent(), and subclasses supply the actual views through the
 * protected constructor.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;

public abstract class FeedBackDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText edComment;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that the subclass has already found and cast; _localFieldCount tells the base
   * class how many observable fields to watch, and FeedBackDetailsLayoutBindingImpl passes 0.
   */
  protected FeedBackDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnSend, ConstraintLayout clBottom, EditText edComment, ImageView ivAvater,
      ImageView ivComment, ImageView ivUploadImage, RecyclerView rvImg, RecyclerView rvReply,
      Toolbar toolbar, TextView tvContent, TextView tvName, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.clBottom = clBottom;
    this.edComment = edComment;
    this.ivAvater = ivAvater;
    this.ivComment = ivComment;
    this.ivUploadImage = ivUploadImage;
    this.rvImg = rvImg;
    this.rvReply = rvReply;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FeedBackDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; when attachToRoot is
    // true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FeedBackDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedBackDetailsLayoutBinding>inflateInternal(inflater, R.layout.feed_back_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedBackDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FeedBackDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedBackDetailsLayoutBinding>inflateInternal(inflater, R.layout.feed_back_details_layout, null, false, component);
  }

  public static FeedBackDetailsLayoutBinding bind(@NonNull View view) {
    // Meant for a view that is the root of feed_back_details_layout; it maps the existing child
    // views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FeedBackDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the layout id resolves to this binding type.
    return (FeedBackDetailsLayoutBinding)bind(component, view, R.layout.feed_back_details_layout);
  }
}
