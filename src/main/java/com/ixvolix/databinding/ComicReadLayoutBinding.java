/*
 * Holds the typed views of comic_read_layout, a bindable click listener, and static factories that
 * inflate the layout or bind an already inflated view. The listener lives in mClick, is read by
 * getClick and is set through setClick, which the subclass implements to record the change and
 * schedule a rebind that applies it. Overloads without a component argument pass DataBindingUtil's
 * default component to deprecated siblings that call inflateInternal or bind with the layout id.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public abstract class ComicReadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ixvolix.view.NovelComicPlayBottomView novelComicPlayView;
    /**
     * The drawer is the layout's root; the implementation takes it from slot 0 of the mapped views
     * and keeps no separate root field.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout readDlSlide;
    @NonNull
    public final android.widget.LinearLayout readLlBottomMenu;
    @NonNull
    public final android.widget.TextView readTvNextChapter;
    @NonNull
    public final android.widget.TextView readTvPreChapter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCatalogue;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvChapter;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected android.view.View.OnClickListener mClick;
    /**
     * Receives views a subclass has already located; the parameter order must match the order in
     * which the subclass passes them.
     */
    protected ComicReadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixvolix.view.NovelComicPlayBottomView novelComicPlayView
        , androidx.drawerlayout.widget.DrawerLayout readDlSlide
        , android.widget.LinearLayout readLlBottomMenu
        , android.widget.TextView readTvNextChapter
        , android.widget.TextView readTvPreChapter
        , androidx.recyclerview.widget.RecyclerView recycleView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refresh
        , androidx.recyclerview.widget.RecyclerView rvCatalogue
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvChapter
        , android.widget.TextView tvComment
        , android.widget.TextView tvName
        , android.widget.TextView tvNum
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.novelComicPlayView = novelComicPlayView;
        this.readDlSlide = readDlSlide;
        this.readLlBottomMenu = readLlBottomMenu;
        this.readTvNextChapter = readTvNextChapter;
        this.readTvPreChapter = readTvPreChapter;
        this.recycleView = recycleView;
        this.refresh = refresh;
        this.rvCatalogue = rvCatalogue;
        this.toolbar = toolbar;
        this.tvChapter = tvChapter;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }
    /**
     * The implementation stores the listener, marks it dirty and requests a rebind; passing null
     * clears the click handlers on the next pass.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    @NonNull
    public static ComicReadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // to a hierarchy.
        return ViewDataBinding.<ComicReadLayoutBinding>inflateInternal(inflater, R.layout.comic_read_layout, null, false, component);
    }
    @NonNull
    public static ComicReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ComicReadLayoutBinding>inflateInternal(inflater, R.layout.comic_read_layout, root, attachToRoot, component);
    }
    @Nullable
    public static ComicReadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ComicReadLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Marked @Nullable, so callers must handle a null result.
        return (ComicReadLayoutBinding)bind(component, view, R.layout.comic_read_layout);
    }
}
