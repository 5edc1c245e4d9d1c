/*
 * Holds the seventeen typed views of comic_search_layout, a bindable click listener, and static
 * factories that create the binding by inflating the layout or by attaching to a view already
 * inflated from it. The listener is kept in mClick, read back by getClick and set through the
 * abstract setClick, which a subclass implements. Overloads without a component argument pass
 * DataBindingUtil's default component to deprecated siblings that call inflateInternal or bind
 * with the layout id.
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

public abstract class ComicSearchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ixvolix.view.ClearEditText edSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivHistoryDel;
    @NonNull
    public final android.widget.ImageView ivListBg;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvHistory;
    @NonNull
    public final android.widget.TextView tvHot;
    @NonNull
    public final com.coorchice.library.SuperTextView tvSearch;
    @NonNull
    public final android.widget.LinearLayout vContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vHistory;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vHot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vSearch;
    @Bindable
    protected android.view.View.OnClickListener mClick;
    /**
     * Receives views a subclass has already located and fixes them for the life of the binding;
     * the parameter order must match the order in which the subclass passes them.
     */
    protected ComicSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixvolix.view.ClearEditText edSearch
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivHistoryDel
        , android.widget.ImageView ivListBg
        , android.widget.ImageView ivSearch
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refresh
        , androidx.recyclerview.widget.RecyclerView rvHistory
        , androidx.recyclerview.widget.RecyclerView rvHot
        , androidx.recyclerview.widget.RecyclerView rvSearch
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvHistory
        , android.widget.TextView tvHot
        , com.coorchice.library.SuperTextView tvSearch
        , android.widget.LinearLayout vContent
        , androidx.constraintlayout.widget.ConstraintLayout vHistory
        , androidx.constraintlayout.widget.ConstraintLayout vHot
        , androidx.constraintlayout.widget.ConstraintLayout vSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.ivBack = ivBack;
        this.ivHistoryDel = ivHistoryDel;
        this.ivListBg = ivListBg;
        this.ivSearch = ivSearch;
        this.refresh = refresh;
        this.rvHistory = rvHistory;
        this.rvHot = rvHot;
        this.rvSearch = rvSearch;
        this.toolbar = toolbar;
        this.tvHistory = tvHistory;
        this.tvHot = tvHot;
        this.tvSearch = tvSearch;
        this.vContent = vContent;
        this.vHistory = vHistory;
        this.vHot = vHot;
        this.vSearch = vSearch;
    }
    /**
     * Left to the subclass, which decides how storing a listener reaches the clickable views.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    @NonNull
    public static ComicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root stays detached
        // until the caller adds it.
        return ViewDataBinding.<ComicSearchLayoutBinding>inflateInternal(inflater, R.layout.comic_search_layout, null, false, component);
    }
    @NonNull
    public static ComicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root.
        return ViewDataBinding.<ComicSearchLayoutBinding>inflateInternal(inflater, R.layout.comic_search_layout, root, attachToRoot, component);
    }
    @Nullable
    public static ComicSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ComicSearchLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Marked @Nullable, so callers must handle a null result.
        return (ComicSearchLayoutBinding)bind(component, view, R.layout.comic_search_layout);
    }
}
