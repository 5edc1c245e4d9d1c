/*
 * Binds the drama update layout without any variables. A static map assigns twelve view ids to
 * slots 1 through 12, and mapBindings fills a 13-slot array whose slot 0 holds the root
 * ConstraintLayout. The private constructor then hands those slots to the base class. Since
 * nothing is bound, the dirty-flag cycle only marks the binding stale, on construction or
 * invalidateAll, and executeBindings clears that mark.
 */
package com.ixvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DramaUpdateLayoutBindingImpl extends DramaUpdateLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot mapBindings fills for that id, so every slot must stay
        // below the size 13 passed in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_drama, 2);
        sViewsWithIds.put(R.id.tv_novel, 3);
        sViewsWithIds.put(R.id.tv_comic, 4);
        sViewsWithIds.put(R.id.rv_date, 5);
        sViewsWithIds.put(R.id.iv_list_bg, 6);
        sViewsWithIds.put(R.id.view_point, 7);
        sViewsWithIds.put(R.id.rv_text, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        sViewsWithIds.put(R.id.rv_comic, 11);
        sViewsWithIds.put(R.id.rv_novel, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DramaUpdateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DramaUpdateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, so the argument order follows the base constructor rather
        // than the slot order; for example, the first view argument is slot 6, the view with id
        // iv_list_bg. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (SmartRefreshLayout) bindings[9]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[8]
            , (Toolbar) bindings[1]
            , (SuperTextView) bindings[4]
            , (SuperTextView) bindings[2]
            , (SuperTextView) bindings[3]
            , (View) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already used the root's layout tag, so it is cleared here before
        // setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for a full rebind; requestRebind then
                // schedules executeBindings, and hasPendingBindings reports true until that pass
                // clears the flag.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
