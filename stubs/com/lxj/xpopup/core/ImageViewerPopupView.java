// Stand-in for XPopup (not served by any registry): the picture viewer behind XPopup.Builder.asImageViewer,
// a full-screen pager of images; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final ViewPager2 pager;

    public ImageViewerPopupView(@NonNull Context context, int currentPosition, List<?> urls, boolean isInfinite,
                                int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                SmartGlideImageLoader imageLoader, View.OnLongClickListener longPressListener) {
        super(context);
        pager = new ViewPager2(context);
        pager.setBackgroundColor(bgColor);
        int count = urls == null ? 0 : urls.size();
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A plain ImageView is used, so the pictures here cannot be pinch-zoomed or
                // dragged to close as they can in XPopup's viewer.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                if (longPressListener != null) image.setOnLongClickListener(longPressListener);
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object url = urls.get(position % count);
                if (imageLoader != null) imageLoader.loadImage(url, (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return isInfinite && count > 1 ? count * 1000 : count;
            }
        });
        int start = isInfinite && count > 1 ? count * 500 + currentPosition : currentPosition;
        pager.setCurrentItem(start, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (srcViewUpdateListener != null && count > 0) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position % count);
                }
            }
        });
    }

    @Override
    protected void onCreate() {
        addView(pager, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(-1, -1);
    }
}
