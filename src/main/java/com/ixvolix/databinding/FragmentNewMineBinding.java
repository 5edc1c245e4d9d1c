/*
 * Holds the views of the fragment_new_mine layout as public final fields and one @Bindable click
 * listener whose setter is left to a subclass. The constructor receives every view reference once
 * and stores it under the matching field. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view tree already inflated.
 * Both routes use DataBindingUtil's default component unless one is passed in. Callers read views
 * through the fields and read the listener through getClick; nothing here schedules or applies
 * bindings.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;

/**
 * Abstract because setClick has no body here; a concrete subclass supplies it and the passes that
 * update views.
 */
public abstract class FragmentNewMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadTop;

  @NonNull
  public final ImageView ivNoSvipBg;

  @NonNull
  public final ImageView ivNoVipBg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipSvipBg;

  @NonNull
  public final ConstraintLayout noVipCard;

  /**
   * Only the reference is held; no refresh callback is attached in this class.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvServer;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final SuperTextView svipBuy;

  @NonNull
  public final SuperTextView svipOpen;

  @NonNull
  public final ImageView svipTag1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChongzhiId;

  @NonNull
  public final TextView tvClientVersion;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvForeverUrl;

  @NonNull
  public final TextView tvFw;

  @NonNull
  public final TextView tvJfCount;

  @NonNull
  public final TextView tvLyb;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNoSvipTitle;

  @NonNull
  public final TextView tvNoVipTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final SuperTextView tvRecharge;

  @NonNull
  public final SuperTextView tvRegisterDay;

  /**
   * Typed ImageView, as is tvWalletRight, so casting it to TextView fails.
   */
  @NonNull
  public final ImageView tvSet;

  @NonNull
  public final TextView tvShequn;

  @NonNull
  public final TextView tvSvipCt;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipCt;

  @NonNull
  public final SuperTextView tvVipLevel;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWallet1;

  @NonNull
  public final ImageView tvWalletRight;

  @NonNull
  public final TextView tvXz;

  @NonNull
  public final TextView tvYjCount;

  @NonNull
  public final TextView tvYq;

  @NonNull
  public final TextView tvZdCount;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userRight;

  /**
   * v1 is a ConstraintLayout while v2, v3 and v4 are LinearLayouts; casting one to another's type
   * fails at run time.
   */
  @NonNull
  public final ConstraintLayout v1;

  @NonNull
  public final LinearLayout v2;

  @NonNull
  public final LinearLayout v3;

  @NonNull
  public final LinearLayout v4;

  @NonNull
  public final LinearLayout vFl;

  @NonNull
  public final LinearLayout vFw;

  @NonNull
  public final LinearLayout vFw1;

  @NonNull
  public final LinearLayout vJf;

  @NonNull
  public final LinearLayout vQq;

  @NonNull
  public final LinearLayout vTag;

  @NonNull
  public final ConstraintLayout vVip;

  @NonNull
  public final ConstraintLayout vWallet;

  @NonNull
  public final LinearLayout vYj;

  @NonNull
  public final LinearLayout vZd;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVipCenterLine;

  @NonNull
  public final SuperTextView vipBuy;

  @NonNull
  public final ConstraintLayout vipCard;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final SuperTextView vipOpen;

  @NonNull
  public final SuperTextView vipSj;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final ImageView vipTag1;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final View vipViewLine;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Receives each view already located and cast by the subclass; parameters are positional, so two
   * views of one type passed in swapped order land silently in each other's fields.
   */
  protected FragmentNewMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivHeadTop, ImageView ivNoSvipBg, ImageView ivNoVipBg,
      ImageView ivTop, ImageView ivVip, ImageView ivVipSvipBg, ConstraintLayout noVipCard,
      SwipeRefreshLayout refresh, RecyclerView rvServer, RecyclerView rvVip, SuperTextView svipBuy,
      SuperTextView svipOpen, ImageView svipTag1, Toolbar toolbar, TextView tvBalance,
      TextView tvChongzhiId, TextView tvClientVersion, TextView tvCoupon, TextView tvDescribe,
      TextView tvExchange, TextView tvForeverUrl, TextView tvFw, TextView tvJfCount,
      TextView tvLyb, TextView tvMsg, TextView tvNewVersion, TextView tvNoSvipTitle,
      TextView tvNoVipTitle, TextView tvPhone, SuperTextView tvRecharge,
      SuperTextView tvRegisterDay, ImageView tvSet, TextView tvShequn, TextView tvSvipCt,
      TextView tvUpdate, TextView tvVersion, TextView tvVipCt, SuperTextView tvVipLevel,
      TextView tvWallet, TextView tvWallet1, ImageView tvWalletRight, TextView tvXz,
      TextView tvYjCount, TextView tvYq, TextView tvZdCount, TextView userName,
      ImageView userRight, ConstraintLayout v1, LinearLayout v2, LinearLayout v3,
      LinearLayout v4, LinearLayout vFl, LinearLayout vFw, LinearLayout vFw1, LinearLayout vJf,
      LinearLayout vQq, LinearLayout vTag, ConstraintLayout vVip, ConstraintLayout vWallet,
      LinearLayout vYj, LinearLayout vZd, View viewLine, View viewVipCenterLine,
      SuperTextView vipBuy, ConstraintLayout vipCard, TextView vipName, SuperTextView vipOpen,
      SuperTextView vipSj, TextView vipTag, ImageView vipTag1, TextView vipTime,
      View vipViewLine) {
    // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once in a final field and never reassigned, so the references hold for
    // the life of the binding.
    this.ivHead = ivHead;
    this.ivHeadTop = ivHeadTop;
    this.ivNoSvipBg = ivNoSvipBg;
    this.ivNoVipBg = ivNoVipBg;
    this.ivTop = ivTop;
    this.ivVip = ivVip;
    this.ivVipSvipBg = ivVipSvipBg;
    this.noVipCard = noVipCard;
    this.refresh = refresh;
    this.rvServer = rvServer;
    this.rvVip = rvVip;
    this.svipBuy = svipBuy;
    this.svipOpen = svipOpen;
    this.svipTag1 = svipTag1;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvChongzhiId = tvChongzhiId;
    this.tvClientVersion = tvClientVersion;
    this.tvCoupon = tvCoupon;
    this.tvDescribe = tvDescribe;
    this.tvExchange = tvExchange;
    this.tvForeverUrl = tvForeverUrl;
    this.tvFw = tvFw;
    this.tvJfCount = tvJfCount;
    this.tvLyb = tvLyb;
    this.tvMsg = tvMsg;
    this.tvNewVersion = tvNewVersion;
    this.tvNoSvipTitle = tvNoSvipTitle;
    this.tvNoVipTitle = tvNoVipTitle;
    this.tvPhone = tvPhone;
    this.tvRecharge = tvRecharge;
    this.tvRegisterDay = tvRegisterDay;
    this.tvSet = tvSet;
    this.tvShequn = tvShequn;
    this.tvSvipCt = tvSvipCt;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvVipCt = tvVipCt;
    this.tvVipLevel = tvVipLevel;
    this.tvWallet = tvWallet;
    this.tvWallet1 = tvWallet1;
    this.tvWalletRight = tvWalletRight;
    this.tvXz = tvXz;
    this.tvYjCount = tvYjCount;
    this.tvYq = tvYq;
    this.tvZdCount = tvZdCount;
    this.userName = userName;
    this.userRight = userRight;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.vFl = vFl;
    this.vFw = vFw;
    this.vFw1 = vFw1;
    this.vJf = vJf;
    this.vQq = vQq;
    this.vTag = vTag;
    this.vVip = vVip;
    this.vWallet = vWallet;
    this.vYj = vYj;
    this.vZd = vZd;
    this.viewLine = viewLine;
    this.viewVipCenterLine = viewVipCenterLine;
    this.vipBuy = vipBuy;
    this.vipCard = vipCard;
    this.vipName = vipName;
    this.vipOpen = vipOpen;
    this.vipSj = vipSj;
    this.vipTag = vipTag;
    this.vipTag1 = vipTag1;
    this.vipTime = vipTime;
    this.vipViewLine = vipViewLine;
  }

  /**
   * Left to subclasses, which decide how a new listener reaches the views; this class never writes
   * mClick.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Preferred entry point; it supplies DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which remains callable despite its deprecation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the inflated root view.
    return ViewDataBinding.<FragmentNewMineBinding>inflateInternal(inflater, R.layout.fragment_new_mine, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same parentless inflation as the overload above.
    return ViewDataBinding.<FragmentNewMineBinding>inflateInternal(inflater, R.layout.fragment_new_mine, null, false, component);
  }

  /**
   * Binds to a view that is already the root of an inflated fragment_new_mine layout instead of
   * inflating a new one.
   */
  public static FragmentNewMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentNewMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create for the view; the result is cast to this type.
    return (FragmentNewMineBinding)bind(component, view, R.layout.fragment_new_mine);
  }
}
