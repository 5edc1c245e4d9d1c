/*
 * Binds this layout to one click-listener variable and attaches that listener to its clickable
 * views. The constructor has mapBindings collect the inflated hierarchy into an 85-slot array and
 * passes the views to the parent's fields. It then clears their tags and calls invalidateAll.
 * setClick and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and, if bit 0 or bit 1 was set, attaches one shared
 * OnClickListenerImpl to thirty views, or null when no listener is stored. Reads and writes of the
 * flag word synchronize on the binding.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvolix.R;

/**
 * The hierarchy holds 85 views. Those whose ids appear in sViewsWithIds take slots 31–84, and
 * slots 0–30 hold the remaining views that mapBindings finds in the layout.
 */
@SuppressWarnings("unchecked")
public class NewMineFragmentLayoutBindingImpl extends NewMineFragmentLayoutBinding  {

    /**
     * Null because the layout includes no other layout that needs its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id-only view a fixed index in the bindings array. Numbering starts at 31 because
     * indices 0–30 are already taken.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Any id added here needs a unique index below the slot count passed to mapBindings (85),
        // or the view would overwrite another slot or fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 31);
        sViewsWithIds.put(R.id.refresh, 32);
        sViewsWithIds.put(R.id.header, 33);
        sViewsWithIds.put(R.id.nest_scroll, 34);
        sViewsWithIds.put(R.id.cl_main, 35);
        sViewsWithIds.put(R.id.iv_member_bg, 36);
        sViewsWithIds.put(R.id.iv_flag, 37);
        sViewsWithIds.put(R.id.ll_avatar, 38);
        sViewsWithIds.put(R.id.tv_growth_value, 39);
        sViewsWithIds.put(R.id.ll_not_vip, 40);
        sViewsWithIds.put(R.id.tv_vip_title, 41);
        sViewsWithIds.put(R.id.tv_vip_time, 42);
        sViewsWithIds.put(R.id.tv_vip_submit, 43);
        sViewsWithIds.put(R.id.tv_svip_title, 44);
        sViewsWithIds.put(R.id.tv_svip_time, 45);
        sViewsWithIds.put(R.id.tv_svip_submit, 46);
        sViewsWithIds.put(R.id.tv_gold_title, 47);
        sViewsWithIds.put(R.id.tv_gold_num, 48);
        sViewsWithIds.put(R.id.tv_gold_submit, 49);
        sViewsWithIds.put(R.id.ll_vip, 50);
        sViewsWithIds.put(R.id.tv_vip_title1, 51);
        sViewsWithIds.put(R.id.tv_vip_time1, 52);
        sViewsWithIds.put(R.id.tv_vip_submit1, 53);
        sViewsWithIds.put(R.id.tv_svip_title1, 54);
        sViewsWithIds.put(R.id.tv_svip_time1, 55);
        sViewsWithIds.put(R.id.tv_svip_submit1, 56);
        sViewsWithIds.put(R.id.tv_gold_title1, 57);
        sViewsWithIds.put(R.id.tv_gold_num1, 58);
        sViewsWithIds.put(R.id.tv_gold_submit1, 59);
        sViewsWithIds.put(R.id.ll_svip, 60);
        sViewsWithIds.put(R.id.tv_vip_title2, 61);
        sViewsWithIds.put(R.id.tv_vip_time2, 62);
        sViewsWithIds.put(R.id.tv_vip_submit2, 63);
        sViewsWithIds.put(R.id.tv_svip_title2, 64);
        sViewsWithIds.put(R.id.tv_svip_time2, 65);
        sViewsWithIds.put(R.id.tv_svip_submit2, 66);
        sViewsWithIds.put(R.id.tv_gold_title2, 67);
        sViewsWithIds.put(R.id.tv_gold_num2, 68);
        sViewsWithIds.put(R.id.tv_gold_submit2, 69);
        sViewsWithIds.put(R.id.iv_coupon_bg, 70);
        sViewsWithIds.put(R.id.tv_coupon_tips, 71);
        sViewsWithIds.put(R.id.tv_coupon_time, 72);
        sViewsWithIds.put(R.id.iv_coupon_right, 73);
        sViewsWithIds.put(R.id.cl_fun, 74);
        sViewsWithIds.put(R.id.rv_server, 75);
        sViewsWithIds.put(R.id.banner, 76);
        sViewsWithIds.put(R.id.indicator_view, 77);
        sViewsWithIds.put(R.id.iv_zxkf, 78);
        sViewsWithIds.put(R.id.iv_qqflq, 79);
        sViewsWithIds.put(R.id.cl_bottom, 80);
        sViewsWithIds.put(R.id.view_line, 81);
        sViewsWithIds.put(R.id.view_line_version, 82);
        sViewsWithIds.put(R.id.view_line_qq, 83);
        sViewsWithIds.put(R.id.view_line1, 84);
    }
    /**
     * Created on the first rebind that has a non-null listener and reused after that, so every
     * wired view holds this same object and only its delegate changes.
     */
    private OnClickListenerImpl mClickListenerImpl;
    // bit 0: click changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks root and fills an array of 85 views, which the private
     * constructor casts into the typed fields.
     */
    public NewMineFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    private NewMineFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. None are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[33]
            , (com.zhpan.indicator.IndicatorView) bindings[77]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.core.widget.NestedScrollView) bindings[34]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[68]
            , (com.coorchice.library.SuperTextView) bindings[49]
            , (com.coorchice.library.SuperTextView) bindings[59]
            , (com.coorchice.library.SuperTextView) bindings[69]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[46]
            , (com.coorchice.library.SuperTextView) bindings[56]
            , (com.coorchice.library.SuperTextView) bindings[66]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.coorchice.library.SuperTextView) bindings[43]
            , (com.coorchice.library.SuperTextView) bindings[53]
            , (com.coorchice.library.SuperTextView) bindings[63]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[83]
            , (android.view.View) bindings[82]
            );
        // Once mapBindings has placed these 31 views in the array, their tags have served their
        // purpose and are reset to null.
        this.clCoupon.setTag(null);
        this.clGold.setTag(null);
        this.clGold1.setTag(null);
        this.clGold2.setTag(null);
        this.clQqflq.setTag(null);
        // clRoot has its tag cleared like the others, but executeBindings never gives it a click
        // listener.
        this.clRoot.setTag(null);
        this.clSvip.setTag(null);
        this.clSvip1.setTag(null);
        this.clSvip2.setTag(null);
        this.clVip.setTag(null);
        this.clVip1.setTag(null);
        this.clVip2.setTag(null);
        this.clZxkf.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivQuestionRight.setTag(null);
        this.ivSet.setTag(null);
        this.ivVersionRight.setTag(null);
        this.tvEditInfo.setTag(null);
        this.tvEmail.setTag(null);
        this.tvKefu.setTag(null);
        this.tvName.setTag(null);
        this.tvQqTips.setTag(null);
        this.tvQqTitle.setTag(null);
        this.tvQuestionNum.setTag(null);
        this.tvQuestionTime.setTag(null);
        this.tvQuestionTitle.setTag(null);
        this.tvShilianTitle.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvVersionTitle.setTag(null);
        this.tvVersionValue.setTag(null);
        this.tvYuming.setTag(null);
        // Links this binding to the root view so the binding can be looked up from the view later.
        setRootTag(root);
        // Requests a first pass even if setClick is never called. With no listener stored, that
        // pass sets a null listener on all thirty views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 alone instead of OR-ing it in. executeBindings tests bits 0 and 1
                // together, so the full-rebind bit is enough to rewire every view.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of updating views right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set: from the all-ones start value, through
        // invalidateAll's 0x2, until a pass clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only know a variable id. Id 1 is the same id setClick
     * reports through notifyPropertyChanged, and a value that is not an OnClickListener makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id returns false to tell the caller this layout has no such variable. The
            // value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // The bit is OR-ed in under the lock, so a pending full-rebind bit set by
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers registered on this binding that property 1 changed, before the
        // rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step. A setClick that arrives while views are
        // being wired sets a fresh bit and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickListener = null;
        // Read once so the null check and the wrapping below both use the same listener.
        android.view.View.OnClickListener click = mClick;

        // The mask 0x3 covers bit 0 and bit 1, so either a new listener or invalidateAll causes
        // rewiring. When dirtyFlags is 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves clickListener null, which clears click handling on every view
            // below.
            if (click != null) {
                if (mClickListenerImpl == null) {
                    mClickListenerImpl = new OnClickListenerImpl();
                }
                // Because click is non-null here, setValue returns the wrapper itself, now
                // forwarding to the current listener.
                clickListener = mClickListenerImpl.setValue(click);
            }
        }
        // Applies the same listener, or null, to thirty views in one block. Each one gets the
        // identical wrapper object.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clCoupon.setOnClickListener(clickListener);
            this.clGold.setOnClickListener(clickListener);
            this.clGold1.setOnClickListener(clickListener);
            this.clGold2.setOnClickListener(clickListener);
            this.clQqflq.setOnClickListener(clickListener);
            this.clSvip.setOnClickListener(clickListener);
            this.clSvip1.setOnClickListener(clickListener);
            this.clSvip2.setOnClickListener(clickListener);
            this.clVip.setOnClickListener(clickListener);
            this.clVip1.setOnClickListener(clickListener);
            this.clVip2.setOnClickListener(clickListener);
            this.clZxkf.setOnClickListener(clickListener);
            this.ivAvatar.setOnClickListener(clickListener);
            this.ivQuestionRight.setOnClickListener(clickListener);
            this.ivSet.setOnClickListener(clickListener);
            this.ivVersionRight.setOnClickListener(clickListener);
            this.tvEditInfo.setOnClickListener(clickListener);
            this.tvEmail.setOnClickListener(clickListener);
            this.tvKefu.setOnClickListener(clickListener);
            this.tvName.setOnClickListener(clickListener);
            this.tvQqTips.setOnClickListener(clickListener);
            this.tvQqTitle.setOnClickListener(clickListener);
            this.tvQuestionNum.setOnClickListener(clickListener);
            this.tvQuestionTime.setOnClickListener(clickListener);
            this.tvQuestionTitle.setOnClickListener(clickListener);
            this.tvShilianTitle.setOnClickListener(clickListener);
            this.tvUpdate.setOnClickListener(clickListener);
            this.tvVersionTitle.setOnClickListener(clickListener);
            this.tvVersionValue.setOnClickListener(clickListener);
            this.tvYuming.setOnClickListener(clickListener);
        }
    }

    /**
     * Forwarding listener: views keep this one object, and setValue can change the listener behind
     * it without reattaching to any view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value so the result can go straight to setOnClickListener and
         * clear click handling.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click with its view. executeBindings attaches this object only after
            // giving it a non-null listener.
            this.value.onClick(arg0);
        }
    }
}
