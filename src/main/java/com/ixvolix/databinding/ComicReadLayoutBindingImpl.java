/*
 * Binds comic_read_layout by mapping its fourteen view slots into the base fields and attaching
 * one shared click listener to readTvNextChapter, readTvPreChapter, tvChapter and tvComment.
 * setClick, or setVariable with id 1, stores the listener, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes the bits under the instance lock and, when either bit of 0x3 is
 * set, installs the listener through a reused OnClickListenerImpl. The constructor's invalidateAll
 * forces a first pass.
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public class ComicReadLayoutBindingImpl extends ComicReadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are found by resource id at slots 5–13. Slots 0–4,
        // the root drawer and the four clickable text views, are found by their tags.
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.recycle_view, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.novel_comic_play_view, 10);
        sViewsWithIds.put(R.id.read_ll_bottom_menu, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.rv_catalogue, 13);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;

    public ComicReadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ComicReadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes readDlSlide itself, so this class keeps no separate root
        // field.
        super(bindingComponent, root, 0
            , (com.ixvolix.view.NovelComicPlayBottomView) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // The root and the four clickable views were found by their tags, and each tag is reset to
        // null once the view is stored.
        this.readDlSlide.setTag(null);
        this.readTvNextChapter.setTag(null);
        this.readTvPreChapter.setTag(null);
        this.tvChapter.setTag(null);
        this.tvComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass installs whatever mClick
                // holds, which is null if setClick has not been called.
                mDirtyFlags = 0x2L;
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
        // Any id but 1 returns false and leaves the binding unchanged; a value that is not a
        // listener fails the cast with ClassCastException.
        if (1 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: on a bound instance, setClick(l) turns the flags from 0x0 into 0x1, and the
            // next pass sees 0x1 & 0x3 nonzero and gives all four views the wrapper around l.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Reading and zeroing under the lock means a setClick during the pass sets a fresh bit
            // and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Click = mClick;
        // Stays null for a null Click, so the four views then lose their click handlers.
        OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read Click
            // read (Click) == null ? null : Click::onClick
            if (Click != null) {
                if (this.mClickOnClickAndroidViewViewOnClickListener == null) {
                    this.mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mClickOnClickAndroidViewViewOnClickListener = this.mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views share one wrapper, so the listener must tell them apart by the View
            // it is given.
            this.readTvNextChapter.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.readTvPreChapter.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvChapter.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
            this.tvComment.setOnClickListener(mClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener clicks are forwarded to. setValue returns null for a null listener, so no
         * wrapper is installed in that case.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
