/*
 * Binds the novel detail layout and wires one shared click listener to twelve of its views.
 * Construction maps 36 slots, hands typed views to the superclass, clears tags on the root and the
 * tagged views, and requests a first rebind. Dirty bits record what changed: 0x2 for the click
 * listener, 0x4 for invalidate-all. setClick and invalidateAll set bits and request a rebind.
 * executeBindings later takes the bits atomically and, if 0x2 or 0x4 was set, puts the cached
 * wrapper, or null, on every clickable view. The model is stored but never read here.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvolix.R;
import com.ixvolix.view.ExpandTextView;
import com.ixvolix.viewmodel.music.DramaDetailModel;

public class NovelNewDetailsLayoutBindingImpl extends NovelNewDetailsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only views without binding expressions are listed, in slots 13 to 35. Slots 1 to 12 are
    // filled by mapBindings from the views' binding tags, which is why exactly those views get
    // setTag(null) below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 13);
    sViewsWithIds.put(R.id.iv_bg, 14);
    sViewsWithIds.put(R.id.iv_image, 15);
    sViewsWithIds.put(R.id.iv_vip, 16);
    sViewsWithIds.put(R.id.tv_name, 17);
    sViewsWithIds.put(R.id.tv_author, 18);
    sViewsWithIds.put(R.id.rv_tag, 19);
    sViewsWithIds.put(R.id.v_series, 20);
    sViewsWithIds.put(R.id.iv_coupon_bg, 21);
    sViewsWithIds.put(R.id.tv_coupon_tips, 22);
    sViewsWithIds.put(R.id.ll_down, 23);
    sViewsWithIds.put(R.id.tv_hours, 24);
    sViewsWithIds.put(R.id.tv_minute, 25);
    sViewsWithIds.put(R.id.tv_second, 26);
    sViewsWithIds.put(R.id.iv_coupon_right, 27);
    sViewsWithIds.put(R.id.tv_desc_title, 28);
    sViewsWithIds.put(R.id.tv_state, 29);
    sViewsWithIds.put(R.id.tv_content, 30);
    sViewsWithIds.put(R.id.toolbar, 31);
    sViewsWithIds.put(R.id.v_like, 32);
    sViewsWithIds.put(R.id.v_comment_more, 33);
    sViewsWithIds.put(R.id.rv_like, 34);
    sViewsWithIds.put(R.id.rv_comment, 35);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Created lazily on the first rebind with a non-null click, then reused, so views keep the same
   * wrapper object across rebinds.
   */
  private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NovelNewDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 36 slots cover index 0, the root, through 35, the highest id slot (rv_comment).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private NovelNewDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass parameters, not slot order: appBar from slot 13 first,
    // then clCoupon from slot 1.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[13]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[14]
        , (ImageView) bindings[3]
        , (ImageView) bindings[21]
        , (ImageView) bindings[27]
        , (ImageView) bindings[15]
        , (ImageView) bindings[2]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[12]
        , (RecyclerView) bindings[35]
        , (RecyclerView) bindings[34]
        , (RecyclerView) bindings[19]
        , (Toolbar) bindings[31]
        , (TextView) bindings[18]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (SuperTextView) bindings[7]
        , (TextView) bindings[10]
        , (ExpandTextView) bindings[30]
        , (TextView) bindings[22]
        , (TextView) bindings[28]
        , (SuperTextView) bindings[24]
        , (TextView) bindings[4]
        , (SuperTextView) bindings[5]
        , (ImageView) bindings[8]
        , (SuperTextView) bindings[25]
        , (TextView) bindings[17]
        , (SuperTextView) bindings[26]
        , (TextView) bindings[29]
        , (LinearLayout) bindings[33]
        , (ConstraintLayout) bindings[32]
        , (ConstraintLayout) bindings[20]
        );
    this.clCoupon.setTag(null);
    this.ivCollect.setTag(null);
    this.ivShare.setTag(null);
    this.llCate.setTag(null);
    this.llRead.setTag(null);
    // Slot 0 is the layout root; it has no public field and is kept only here.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvComment.setTag(null);
    this.tvCommentHot.setTag(null);
    this.tvCommentLine.setTag(null);
    this.tvCommentTime.setTag(null);
    this.tvLike.setTag(null);
    this.tvLikeLine.setTag(null);
    this.tvLikeMore.setTag(null);
    // Records this binding on the root so bind on that view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; a pending 0x2 is dropped, but 0x4 alone still passes the 0x6 test
      // in executeBindings, so no update is lost.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 goes to the model and id 1 to the click listener; a value of the wrong type throws
    // ClassCastException, and any other id returns false.
    if (2 == variableId) {
      setModel((DramaDetailModel) variable);
    }
    else if (1 == variableId) {
      setClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DramaDetailModel Model) {
    // No dirty bit and no rebind, so setting the model alone changes no view.
    this.mModel = Model;
  }

  @Override
  public void setClick(@Nullable View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x2 is ORed in under the lock, so it keeps any invalidate-all bit already pending.
      mDirtyFlags |= 0x2L;
    }
    // Tells property listeners that property 1 changed before the rebind runs.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under one lock means a setClick that lands after this point sets a fresh
    // bit and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so every view in this pass gets the same listener even if mClick changes
    // meanwhile.
    View.OnClickListener click = mClick;
    OnClickListenerImpl clickOnClickAndroidViewViewOnClickListener = null;

    // 0x6 is the click bit 0x2 plus the invalidate-all bit 0x4; for example, after setClick the
    // flags are 0x2 and this block runs.
    if ((dirtyFlags & 0x6L) != 0) {
      // setValue returns the wrapper for a non-null listener, so the local holds that wrapper; if
      // click is null the local stays null.
      if (click != null) {
        // one reusable wrapper forwards clicks to the current listener
        clickOnClickAndroidViewViewOnClickListener = (((mClickOnClickAndroidViewViewOnClickListener == null) ? (mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAndroidViewViewOnClickListener).setValue(click));
      }
    }
    // A null local clears each view's listener. Otherwise all twelve views share one wrapper, and
    // the caller's listener tells them apart by the View passed to onClick.
    if ((dirtyFlags & 0x6L) != 0) {
      this.clCoupon.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.ivCollect.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.ivShare.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.llCate.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.llRead.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvComment.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvCommentHot.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvCommentLine.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvCommentTime.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvLike.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvLikeLine.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
      this.tvLikeMore.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
    }
  }

    /**
     * Holds the current listener behind a stable object, so a new listener only replaces its
     * target instead of resetting it on every view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller attach the result directly and
            // clear the views.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings attaches the wrapper only after
            // setValue received a non-null listener.
            value.onClick(arg0);
        }
    }
}
