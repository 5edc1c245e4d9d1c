/*
 * Gives typed access to the views of the comic_details_layout resource, plus one bindable click
 * listener, so callers read views from fields instead of looking them up by id. The static inflate
 * overloads build the layout and its binding in one step, and the bind overloads wrap a view that
 * was already inflated from the same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one, and those
 * call ViewDataBinding. The listener is stored by a concrete subclass through setClick and read
 * back through getClick.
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
import com.ixvolix.view.ComicDetailsTextView;

/**
 * Abstract, so instances come only from the static inflate and bind methods, which return a
 * concrete subclass typed as this class.
 */
public abstract class ComicDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor, so the NonNull promise
   * holds only if no argument passed there is null.
   */
  @NonNull
  public final SuperTextView cateLine;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCommentContent;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final SuperTextView commentLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgTran;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponRight;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCate;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCateNum;

  @NonNull
  public final TextView tvCateTitle;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final ComicDetailsTextView tvContent;

  @NonNull
  public final TextView tvCouponTips;

  @NonNull
  public final SuperTextView tvHours;

  @NonNull
  public final SuperTextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaixv;

  @NonNull
  public final SuperTextView tvSecond;

  @NonNull
  public final LinearLayout vCommentMore;

  /**
   * Stays null until setClick is called, so getClick returns null before that.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The view parameters are stored in the order they are declared, and each one is assigned as
   * given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ComicDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView cateLine, ConstraintLayout clBottom, ConstraintLayout clCommentContent,
      ConstraintLayout clCoupon, SuperTextView commentLine, ImageView ivBg, ImageView ivBgTran,
      ImageView ivCollect, ImageView ivCommentMore, ImageView ivCouponBg, ImageView ivCouponRight,
      ImageView ivImage, ImageView ivShare, ImageView ivVip, LinearLayout llCate, LinearLayout llCollect,
      LinearLayout llDown, LinearLayout llRead, RecyclerView rvComment, RecyclerView rvLabel,
      RecyclerView rvList, Toolbar toolbar, TextView tvCateNum, TextView tvCateTitle,
      TextView tvCollect, TextView tvCommentHot, TextView tvCommentTime, TextView tvCommentTitle,
      ComicDetailsTextView tvContent, TextView tvCouponTips, SuperTextView tvHours,
      SuperTextView tvMinute, TextView tvName, TextView tvPaixv, SuperTextView tvSecond,
      LinearLayout vCommentMore) {
    // Java requires the superclass constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cateLine = cateLine;
    this.clBottom = clBottom;
    this.clCommentContent = clCommentContent;
    this.clCoupon = clCoupon;
    this.commentLine = commentLine;
    this.ivBg = ivBg;
    this.ivBgTran = ivBgTran;
    this.ivCollect = ivCollect;
    this.ivCommentMore = ivCommentMore;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponRight = ivCouponRight;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.llCate = llCate;
    this.llCollect = llCollect;
    this.llDown = llDown;
    this.llRead = llRead;
    this.rvComment = rvComment;
    this.rvLabel = rvLabel;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvCateNum = tvCateNum;
    this.tvCateTitle = tvCateTitle;
    this.tvCollect = tvCollect;
    this.tvCommentHot = tvCommentHot;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvCouponTips = tvCouponTips;
    this.tvHours = tvHours;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvPaixv = tvPaixv;
    this.tvSecond = tvSecond;
    this.vCommentMore = vCommentMore;
  }

  /**
   * Abstract because the subclass decides how a new listener is stored in mClick and pushed to the
   * views that use it.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the listener as last stored, with no copy or fallback.
    return mClick;
  }

  @NonNull
  public static ComicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with a
    // null root nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths meet here, with the layout id fixed to comic_details_layout.
    return ViewDataBinding.<ComicDetailsLayoutBinding>inflateInternal(inflater, R.layout.comic_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout parameters on the layout's top view have no
    // parent to be resolved against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the returned binding's root view stays detached until the caller
    // adds it.
    return ViewDataBinding.<ComicDetailsLayoutBinding>inflateInternal(inflater, R.layout.comic_details_layout, null, false, component);
  }

  public static ComicDetailsLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a comic_details_layout inflation for the cast in the overload
    // below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComicDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning a binding for the given layout id.
    return (ComicDetailsLayoutBinding)bind(component, view, R.layout.comic_details_layout);
  }
}
