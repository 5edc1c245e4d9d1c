/*
 * Declares the typed views and the click variable of the notice detail layout, plus static
 * factories that inflate R.layout.notice_detail_layout or bind an existing view of it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.R;

public abstract class NoticeDetailLayoutBinding extends ViewDataBinding {

    public final com.coorchice.library.SuperTextView itemNoticeTag;
    public final android.widget.TextView itemNoticeTime;
    public final android.widget.ImageView ivCover;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvInTitle;
    public final android.widget.TextView tvTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout vContent;
    public final android.view.View viewLine;
    public final android.webkit.WebView webview;
    /**
     * Holds whatever listener the subclass's setClick stores, and getClick returns this same
     * reference.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;
    /**
     * Takes views already found by the subclass and stores them in the public final fields.
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected NoticeDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.coorchice.library.SuperTextView itemNoticeTag
        , android.widget.TextView itemNoticeTime
        , android.widget.ImageView ivCover
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvInTitle
        , android.widget.TextView tvTitle
        , androidx.constraintlayout.widget.ConstraintLayout vContent
        , android.view.View viewLine
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemNoticeTag = itemNoticeTag;
        this.itemNoticeTime = itemNoticeTime;
        this.ivCover = ivCover;
        this.toolbar = toolbar;
        this.tvInTitle = tvInTitle;
        this.tvTitle = tvTitle;
        this.vContent = vContent;
        this.viewLine = viewLine;
        this.webview = webview;
    }
    /**
     * Each subclass decides whether storing a listener also marks bindings dirty.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    @NonNull
    public static NoticeDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<NoticeDetailLayoutBinding>inflateInternal(inflater, R.layout.notice_detail_layout, root, attachToRoot, component);
    }
    @NonNull
    public static NoticeDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<NoticeDetailLayoutBinding>inflateInternal(inflater, R.layout.notice_detail_layout, null, false, component);
    }
    @NonNull
    public static NoticeDetailLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDetailLayoutBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (NoticeDetailLayoutBinding)bind(component, view, R.layout.notice_detail_layout);
    }
}
