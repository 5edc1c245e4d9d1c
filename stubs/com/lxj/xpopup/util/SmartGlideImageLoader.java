// Stand-in for XPopup (not served by any registry): loads the image viewer's pictures with Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

public class SmartGlideImageLoader {
    private final boolean highQuality;
    private final int errorImg;

    public SmartGlideImageLoader(int errorImg) {
        this(false, errorImg);
    }

    public SmartGlideImageLoader(boolean highQuality, int errorImg) {
        this.highQuality = highQuality;
        this.errorImg = errorImg;
    }

    /** Loads url into imageView, at its original size when highQuality is set. */
    public void loadImage(Object url, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url).error(errorImg);
        if (highQuality) request = request.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
        request.into(imageView);
    }
}
