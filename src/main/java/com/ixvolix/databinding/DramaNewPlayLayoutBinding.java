/*
 * Declares typed references for every view of the drama_new_play_layout layout that has a binding
 * slot, together with the bindable click-listener property whose setter the generated
 * implementation supplies. The implementation maps 47 views out of the inflated tree and passes
 * them through the protected constructor in its parameter order; 22 of them later receive the
 * shared click listener. The static inflate and bind factories go through the data-binding
 * library, which builds the layout's binding and casts it to this type.
 */
package com.ixvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.coorchice.library.SuperTextView;
import com.ixvolix.R;
import com.ixvolix.view.PlayPauseView;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class DramaNewPlayLayoutBinding extends ViewDataBinding {
    /**
     * Slot 11 in the implementation. It is one of the 22 tag-mapped views whose click listener
     * executeBindings sets or clears.
     */
    @NonNull
    public final ImageView backView;
    /**
     * Found by id (slot 39) rather than by tag, like the other container layouts here, and never
     * given a listener by the implementation.
     */
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clDanmu;
    @NonNull
    public final ConstraintLayout clTopContent;
    @NonNull
    public final ConstraintLayout clUserImage;
    /**
     * Found by id in slot 36; the binding only hands this view over and sets nothing on it.
     */
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final ImageView forwardView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBeishu;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivDanmu;
    @NonNull
    public final ImageView ivDingshi;
    @NonNull
    public final ImageView ivDown;
    /**
     * The four CircleImageView references come from id slots 28, 29, 30 and 32, with this one at
     * 32. The binding does not touch them after mapping.
     */
    @NonNull
    public final CircleImageView ivFour;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final CircleImageView ivOne;
    /**
     * Unlike tvOpenDanmu and ivDanmu, this view is mapped by id (slot 47, the last) and receives
     * no click listener.
     */
    @NonNull
    public final ImageView ivOpenDanmu;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final CircleImageView ivThree;
    @NonNull
    public final CircleImageView ivTwo;
    @NonNull
    public final ImageView nextView;
    @NonNull
    public final ImageView playModeView;
    /**
     * An app-defined view type. As a tag-mapped view in slot 16, it gets the shared click listener
     * like the plain image views.
     */
    @NonNull
    public final PlayPauseView playPauseIv;
    @NonNull
    public final ImageView previousView;
    /**
     * Mapped by id in slot 42; the binding sets no seek listener on it.
     */
    @NonNull
    public final SeekBar progressSb;
    @NonNull
    public final TextView progressTv;
    @NonNull
    public final RecyclerView rvSeries;
    @NonNull
    public final SimpleSubtitleView subtitleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvDingshi;
    @NonNull
    public final TextView tvDownTxt;
    /**
     * The SuperTextView fields are split between the two kinds of mapping: tvImageZ, tvPb and
     * tvUserNum are found by id, while tvPlayerModel, tvUploadQuestion and tvXianlu are tagged and
     * get the click listener.
     */
    @NonNull
    public final SuperTextView tvImageZ;
    @NonNull
    public final TextView tvLikes;
    @NonNull
    public final TextView tvOpenDanmu;
    @NonNull
    public final SuperTextView tvPb;
    @NonNull
    public final SuperTextView tvPlayerModel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final SuperTextView tvUploadQuestion;
    @NonNull
    public final SuperTextView tvUserNum;
    @NonNull
    public final TextView tvWelcome;
    @NonNull
    public final SuperTextView tvXianlu;
    /**
     * Backing value of the bindable click property. In the implementation, setVariable with id 1
     * and setClick write it, and executeBindings reads it.
     */
    @Bindable
    protected View.OnClickListener mClick;

    /**
     * Parameters follow field declaration order. The implementation's super call must list its
     * slot casts in exactly this order, because each argument is matched by position only:
     * swapping two adjacent ImageView arguments would compile and silently bind the wrong views.
     */
    protected DramaNewPlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backView, ConstraintLayout clBottom, ConstraintLayout clDanmu,
        ConstraintLayout clTopContent, ConstraintLayout clUserImage, DanmakuView danmakuView,
        TextView durationTv, ImageView forwardView, ImageView ivBack, ImageView ivBeishu,
        ImageView ivBg, ImageView ivDanmu, ImageView ivDingshi, ImageView ivDown,
        CircleImageView ivFour, ImageView ivImage, ImageView ivMore, CircleImageView ivOne,
        ImageView ivOpenDanmu,
        ImageView ivShare, CircleImageView ivThree, CircleImageView ivTwo, ImageView nextView,
        ImageView playModeView, PlayPauseView playPauseIv, ImageView previousView, SeekBar progressSb,
        TextView progressTv, RecyclerView rvSeries, SimpleSubtitleView subtitleView,
        Toolbar toolbar, TextView tvCollect, TextView tvComment, TextView tvCommentNum,
        TextView tvDingshi, TextView tvDownTxt, SuperTextView tvImageZ, TextView tvLikes,
        TextView tvOpenDanmu, SuperTextView tvPb, SuperTextView tvPlayerModel, TextView tvTitle,
        TextView tvTotal, SuperTextView tvUploadQuestion, SuperTextView tvUserNum,
        TextView tvWelcome, SuperTextView tvXianlu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.clBottom = clBottom;
        this.clDanmu = clDanmu;
        this.clTopContent = clTopContent;
        this.clUserImage = clUserImage;
        this.danmakuView = danmakuView;
        this.durationTv = durationTv;
        this.forwardView = forwardView;
        this.ivBack = ivBack;
        this.ivBeishu = ivBeishu;
        this.ivBg = ivBg;
        this.ivDanmu = ivDanmu;
        this.ivDingshi = ivDingshi;
        this.ivDown = ivDown;
        this.ivFour = ivFour;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.ivOne = ivOne;
        this.ivOpenDanmu = ivOpenDanmu;
        this.ivShare = ivShare;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.nextView = nextView;
        this.playModeView = playModeView;
        this.playPauseIv = playPauseIv;
        this.previousView = previousView;
        this.progressSb = progressSb;
        this.progressTv = progressTv;
        this.rvSeries = rvSeries;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.tvCollect = tvCollect;
        this.tvComment = tvComment;
        this.tvCommentNum = tvCommentNum;
        this.tvDingshi = tvDingshi;
        this.tvDownTxt = tvDownTxt;
        this.tvImageZ = tvImageZ;
        this.tvLikes = tvLikes;
        this.tvOpenDanmu = tvOpenDanmu;
        this.tvPb = tvPb;
        this.tvPlayerModel = tvPlayerModel;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvUploadQuestion = tvUploadQuestion;
        this.tvUserNum = tvUserNum;
        this.tvWelcome = tvWelcome;
        this.tvXianlu = tvXianlu;
    }

    /**
     * Implemented so that a change marks the click bit dirty and schedules a rebind that reassigns
     * the listener on the tagged views.
     */
    public abstract void setClick(@Nullable View.OnClickListener Click);

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DramaNewPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DramaNewPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DramaNewPlayLayoutBinding>inflateInternal(inflater, R.layout.drama_new_play_layout, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root is returned detached and its layout params are not resolved
     * against a container.
     */
    @NonNull
    public static DramaNewPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DramaNewPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DramaNewPlayLayoutBinding>inflateInternal(inflater, R.layout.drama_new_play_layout, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from drama_new_play_layout for the result to be
     * this binding type.
     */
    public static DramaNewPlayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DramaNewPlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DramaNewPlayLayoutBinding)bind(component, view, R.layout.drama_new_play_layout);
    }
}
