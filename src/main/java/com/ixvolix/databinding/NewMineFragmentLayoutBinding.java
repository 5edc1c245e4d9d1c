/*
 * Gives typed access to the views of the new_mine_fragment_layout resource, plus one bindable
 * click listener, through the AndroidX data binding base class ViewDataBinding. The static inflate
 * and bind factories never build instances directly: they pass the layout id to ViewDataBinding,
 * which looks up the concrete binding for that id and returns it cast to this abstract type. The
 * protected constructor receives every located view and stores each in a final field, so callers
 * read widgets through fields instead of calling findViewById. The click listener is the only
 * mutable state and moves through setClick and getClick.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Abstract because setClick has no body here, so only a subclass can be instantiated, and only
 * through ViewDataBinding's lookup by layout id.
 */
public abstract class NewMineFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clFun;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clGold1;

  @NonNull
  public final ConstraintLayout clGold2;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clQqflq;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSvip;

  @NonNull
  public final ConstraintLayout clSvip1;

  @NonNull
  public final ConstraintLayout clSvip2;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ConstraintLayout clVip1;

  @NonNull
  public final ConstraintLayout clVip2;

  @NonNull
  public final ConstraintLayout clZxkf;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCouponBg;

  @NonNull
  public final ImageView ivCouponRight;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivMemberBg;

  @NonNull
  public final ImageView ivQqflq;

  @NonNull
  public final ImageView ivQuestionRight;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVersionRight;

  @NonNull
  public final ImageView ivZxkf;

  @NonNull
  public final LinearLayout llAvatar;

  /**
   * Declared as a ConstraintLayout, not a LinearLayout, so code that casts it or sets
   * LinearLayout-specific parameters on it must use the ConstraintLayout API.
   */
  @NonNull
  public final ConstraintLayout llNotVip;

  @NonNull
  public final LinearLayout llSvip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvServer;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTips;

  /**
   * SuperTextView fields come from the com.coorchice library and are held with that type, so its
   * extra styling API can be used on them without a cast.
   */
  @NonNull
  public final SuperTextView tvEditInfo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvGoldNum1;

  @NonNull
  public final TextView tvGoldNum2;

  @NonNull
  public final SuperTextView tvGoldSubmit;

  @NonNull
  public final SuperTextView tvGoldSubmit1;

  @NonNull
  public final SuperTextView tvGoldSubmit2;

  @NonNull
  public final TextView tvGoldTitle;

  @NonNull
  public final TextView tvGoldTitle1;

  @NonNull
  public final TextView tvGoldTitle2;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQqTips;

  @NonNull
  public final TextView tvQqTitle;

  @NonNull
  public final TextView tvQuestionNum;

  @NonNull
  public final TextView tvQuestionTime;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvShilianTitle;

  @NonNull
  public final SuperTextView tvSvipSubmit;

  @NonNull
  public final SuperTextView tvSvipSubmit1;

  @NonNull
  public final SuperTextView tvSvipSubmit2;

  @NonNull
  public final TextView tvSvipTime;

  @NonNull
  public final TextView tvSvipTime1;

  @NonNull
  public final TextView tvSvipTime2;

  @NonNull
  public final TextView tvSvipTitle;

  @NonNull
  public final TextView tvSvipTitle1;

  @NonNull
  public final TextView tvSvipTitle2;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView tvVersionValue;

  @NonNull
  public final SuperTextView tvVipSubmit;

  @NonNull
  public final SuperTextView tvVipSubmit1;

  @NonNull
  public final SuperTextView tvVipSubmit2;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipTime1;

  @NonNull
  public final TextView tvVipTime2;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVipTitle1;

  @NonNull
  public final TextView tvVipTitle2;

  @NonNull
  public final TextView tvYuming;

  /**
   * Held only as plain View, so only base View operations such as visibility and layout parameters
   * are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLineQq;

  @NonNull
  public final View viewLineVersion;

  @Bindable
  protected OnClickListener mClick;

  /**
   * Receives the binding component, the inflated root view and the local field count, then each
   * located view in the same order the fields are declared. Callers must keep that argument order
   * in step with the field list, because the parameters are all untyped views of a few repeated
   * types. Swapping two TextView arguments would still compile but would wire the wrong widgets.
   */
  protected NewMineFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, ConstraintLayout clBottom, ConstraintLayout clCoupon,
      ConstraintLayout clFun, ConstraintLayout clGold, ConstraintLayout clGold1,
      ConstraintLayout clGold2, ConstraintLayout clMain, ConstraintLayout clQqflq,
      ConstraintLayout clRoot, ConstraintLayout clSvip, ConstraintLayout clSvip1,
      ConstraintLayout clSvip2, ConstraintLayout clVip, ConstraintLayout clVip1,
      ConstraintLayout clVip2, ConstraintLayout clZxkf, MaterialHeader header,
      IndicatorView indicatorView, ImageView ivAvatar, ImageView ivCouponBg, ImageView ivCouponRight,
      ImageView ivFlag, ImageView ivMemberBg, ImageView ivQqflq, ImageView ivQuestionRight,
      ImageView ivSet, ImageView ivTop, ImageView ivVersionRight, ImageView ivZxkf,
      LinearLayout llAvatar, ConstraintLayout llNotVip, LinearLayout llSvip, LinearLayout llVip,
      NestedScrollView nestScroll, SmartRefreshLayout refresh, RecyclerView rvServer,
      TextView tvCouponTime, TextView tvCouponTips, SuperTextView tvEditInfo, TextView tvEmail,
      TextView tvGoldNum, TextView tvGoldNum1, TextView tvGoldNum2, SuperTextView tvGoldSubmit,
      SuperTextView tvGoldSubmit1, SuperTextView tvGoldSubmit2, TextView tvGoldTitle,
      TextView tvGoldTitle1, TextView tvGoldTitle2, TextView tvGrowthValue, TextView tvKefu,
      TextView tvName, TextView tvQqTips, TextView tvQqTitle, TextView tvQuestionNum,
      TextView tvQuestionTime, TextView tvQuestionTitle, TextView tvShilianTitle,
      SuperTextView tvSvipSubmit, SuperTextView tvSvipSubmit1, SuperTextView tvSvipSubmit2,
      TextView tvSvipTime, TextView tvSvipTime1, TextView tvSvipTime2, TextView tvSvipTitle,
      TextView tvSvipTitle1, TextView tvSvipTitle2, TextView tvUpdate, TextView tvVersionTitle,
      TextView tvVersionValue, SuperTextView tvVipSubmit, SuperTextView tvVipSubmit1,
      SuperTextView tvVipSubmit2, TextView tvVipTime, TextView tvVipTime1, TextView tvVipTime2,
      TextView tvVipTitle, TextView tvVipTitle1, TextView tvVipTitle2, TextView tvYuming,
      View viewLine, View viewLine1, View viewLineQq, View viewLineVersion) {
    // The base class has to be set up first with the component, root and count of observable local
    // fields before any subclass state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clBottom = clBottom;
    this.clCoupon = clCoupon;
    this.clFun = clFun;
    this.clGold = clGold;
    this.clGold1 = clGold1;
    this.clGold2 = clGold2;
    this.clMain = clMain;
    this.clQqflq = clQqflq;
    this.clRoot = clRoot;
    this.clSvip = clSvip;
    this.clSvip1 = clSvip1;
    this.clSvip2 = clSvip2;
    this.clVip = clVip;
    this.clVip1 = clVip1;
    this.clVip2 = clVip2;
    this.clZxkf = clZxkf;
    this.header = header;
    this.indicatorView = indicatorView;
    this.ivAvatar = ivAvatar;
    this.ivCouponBg = ivCouponBg;
    this.ivCouponRight = ivCouponRight;
    this.ivFlag = ivFlag;
    this.ivMemberBg = ivMemberBg;
    this.ivQqflq = ivQqflq;
    this.ivQuestionRight = ivQuestionRight;
    this.ivSet = ivSet;
    this.ivTop = ivTop;
    this.ivVersionRight = ivVersionRight;
    this.ivZxkf = ivZxkf;
    this.llAvatar = llAvatar;
    this.llNotVip = llNotVip;
    this.llSvip = llSvip;
    this.llVip = llVip;
    this.nestScroll = nestScroll;
    this.refresh = refresh;
    this.rvServer = rvServer;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTips = tvCouponTips;
    this.tvEditInfo = tvEditInfo;
    this.tvEmail = tvEmail;
    this.tvGoldNum = tvGoldNum;
    this.tvGoldNum1 = tvGoldNum1;
    this.tvGoldNum2 = tvGoldNum2;
    this.tvGoldSubmit = tvGoldSubmit;
    this.tvGoldSubmit1 = tvGoldSubmit1;
    this.tvGoldSubmit2 = tvGoldSubmit2;
    this.tvGoldTitle = tvGoldTitle;
    this.tvGoldTitle1 = tvGoldTitle1;
    this.tvGoldTitle2 = tvGoldTitle2;
    this.tvGrowthValue = tvGrowthValue;
    this.tvKefu = tvKefu;
    this.tvName = tvName;
    this.tvQqTips = tvQqTips;
    this.tvQqTitle = tvQqTitle;
    this.tvQuestionNum = tvQuestionNum;
    this.tvQuestionTime = tvQuestionTime;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvShilianTitle = tvShilianTitle;
    this.tvSvipSubmit = tvSvipSubmit;
    this.tvSvipSubmit1 = tvSvipSubmit1;
    this.tvSvipSubmit2 = tvSvipSubmit2;
    this.tvSvipTime = tvSvipTime;
    this.tvSvipTime1 = tvSvipTime1;
    this.tvSvipTime2 = tvSvipTime2;
    this.tvSvipTitle = tvSvipTitle;
    this.tvSvipTitle1 = tvSvipTitle1;
    this.tvSvipTitle2 = tvSvipTitle2;
    this.tvUpdate = tvUpdate;
    this.tvVersionTitle = tvVersionTitle;
    this.tvVersionValue = tvVersionValue;
    this.tvVipSubmit = tvVipSubmit;
    this.tvVipSubmit1 = tvVipSubmit1;
    this.tvVipSubmit2 = tvVipSubmit2;
    this.tvVipTime = tvVipTime;
    this.tvVipTime1 = tvVipTime1;
    this.tvVipTime2 = tvVipTime2;
    this.tvVipTitle = tvVipTitle;
    this.tvVipTitle1 = tvVipTitle1;
    this.tvVipTitle2 = tvVipTitle2;
    this.tvYuming = tvYuming;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLineQq = viewLineQq;
    this.viewLineVersion = viewLineVersion;
  }

  /**
   * Abstract, so no storage or update of mClick is shown here. getClick returns only what the
   * implementing subclass has put into mClick.
   */
  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless one was
   * registered. It then delegates to the four-argument overload.
   */
  @NonNull
  public static NewMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The actual inflation step. inflateInternal inflates R.layout.new_mine_fragment_layout under
   * root and returns the binding for it. As with LayoutInflater, attachToRoot decides whether the
   * new view is added to root or root only supplies layout parameters. Deprecated because callers
   * are meant to rely on the default component.
   */
  @Deprecated
  @NonNull
  public static NewMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMineFragmentLayoutBinding>inflateInternal(inflater, R.layout.new_mine_fragment_layout, root, attachToRoot, component);
  }

  /**
   * For cases without a parent container, such as setting a whole screen's content; it forwards to
   * the two-argument overload with the default component.
   */
  @NonNull
  public static NewMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view comes back detached with no
   * parent layout parameters. The caller must then add it somewhere or set it as content.
   */
  @Deprecated
  @NonNull
  public static NewMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMineFragmentLayoutBinding>inflateInternal(inflater, R.layout.new_mine_fragment_layout, null, false, component);
  }

  /**
   * Builds a binding for a view that already exists, for example one inflated without data
   * binding, using the default component.
   */
  public static NewMineFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated new_mine_fragment_layout. Otherwise the lookup by
   * layout id cannot match it, and this method throws an exception instead of returning a usable
   * binding. The cast relies on that layout id always mapping to a subclass of this type.
   */
  @Deprecated
  public static NewMineFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewMineFragmentLayoutBinding)bind(component, view, R.layout.new_mine_fragment_layout);
  }
}
