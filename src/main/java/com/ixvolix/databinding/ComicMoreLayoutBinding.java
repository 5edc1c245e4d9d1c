/*
 * Holds the typed views of comic_more_layout and the static entry points that create its binding,
 * either by inflating the layout or by attaching to a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * sibling. That sibling does the work through inflateInternal or bind with the layout id.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public abstract class ComicMoreLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Receives views a subclass has already located; the fields are final, so they stay fixed for
     * the life of the binding.
     */
    protected ComicMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ComicMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<ComicMoreLayoutBinding>inflateInternal(inflater, R.layout.comic_more_layout, null, false, component);
    }
    @NonNull
    public static ComicMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ComicMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root.
        return ViewDataBinding.<ComicMoreLayoutBinding>inflateInternal(inflater, R.layout.comic_more_layout, root, attachToRoot, component);
    }
    @Nullable
    public static ComicMoreLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ComicMoreLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casts the binding found for this layout id; the method is marked @Nullable, so callers
        // must handle a null result.
        return (ComicMoreLayoutBinding)bind(component, view, R.layout.comic_more_layout);
    }
}
