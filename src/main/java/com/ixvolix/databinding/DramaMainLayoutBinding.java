/*
 * Declares the typed view references and the click-listener property for the drama_main_layout
 * layout, and leaves the click setter to the generated implementation. Every static inflate and
 * bind factory ends in the data-binding library, which creates the layout's binding and casts it
 * to this type. The overloads differ only in whether the default component and a parent are
 * supplied.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DramaMainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final ConstraintLayout vContent;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Backing value for the bindable click property; the implementation's setVariable routes
     * variable id 1 to setClick, which writes it.
     */
    @Bindable
    protected View.OnClickListener mClick;

    /**
     * The views arrive already cast by the implementation from its binding slots. The base
     * constructor receives the local field count, which the implementation passes as 0 for this
     * layout.
     */
    protected DramaMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTop, MagicIndicator magicIndicator, Toolbar toolbar, TextView tvTitle,
        TextView tvTop, ConstraintLayout vContent, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvTop = tvTop;
        this.vContent = vContent;
        this.viewPager = viewPager;
    }

    public abstract void setClick(@Nullable View.OnClickListener Click);

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DramaMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DramaMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DramaMainLayoutBinding>inflateInternal(inflater, R.layout.drama_main_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against a container.
     */
    @NonNull
    public static DramaMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DramaMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DramaMainLayoutBinding>inflateInternal(inflater, R.layout.drama_main_layout, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from drama_main_layout for the result to
     * be this binding type.
     */
    public static DramaMainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DramaMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DramaMainLayoutBinding)bind(component, view, R.layout.drama_main_layout);
    }
}
