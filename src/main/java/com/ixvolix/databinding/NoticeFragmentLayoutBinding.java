/*
 * Declares the refresh layout and the two recycler views of the notice fragment layout, plus
 * static factories that inflate R.layout.notice_fragment_layout or bind an existing view. The
 * class has no bindable variables, so callers only read the view fields. The factories without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public abstract class NoticeFragmentLayoutBinding extends ViewDataBinding {

    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final androidx.recyclerview.widget.RecyclerView rvType;
    /**
     * The subclass locates the three views and passes them in; they are stored once and never
     * reassigned.
     */
    protected NoticeFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refresh
        , androidx.recyclerview.widget.RecyclerView rvList
        , androidx.recyclerview.widget.RecyclerView rvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refresh = refresh;
        this.rvList = rvList;
        this.rvType = rvType;
    }
    @NonNull
    public static NoticeFragmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeFragmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<NoticeFragmentLayoutBinding>inflateInternal(inflater, R.layout.notice_fragment_layout, root, attachToRoot, component);
    }
    @NonNull
    public static NoticeFragmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeFragmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<NoticeFragmentLayoutBinding>inflateInternal(inflater, R.layout.notice_fragment_layout, null, false, component);
    }
    @NonNull
    public static NoticeFragmentLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeFragmentLayoutBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (NoticeFragmentLayoutBinding)bind(component, view, R.layout.notice_fragment_layout);
    }
}
