// Stand-in for bannerviewpager (not served by any registry): a ViewPager2 showing the adapter's
// pages, looping on its own every interval while its lifecycle is resumed (unless told not to loop
// or not to play on), with side pages revealed, an optional IndicatorView kept in step and clicks
// reported by real position.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** Page style with the side pages shrunk by the given scale. */
    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private OnPageClickListener pageClickListener;
    private int interval = 3000;
    private int pageMargin;
    private int revealWidth = -1;
    private int rightRevealWidth = -1;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int pageStyle;
    private float pageScale = 0.85f;
    private int roundCorner;
    private int indicatorSliderWidth;
    private int indicatorHeight;
    private int indicatorGap;
    private boolean looping;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.loops()) pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(-1, -1));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : pageCallbacks) {
                    c.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) indicatorView.setCurrentPosition(real(position));
                for (ViewPager2.OnPageChangeCallback c : pageCallbacks) c.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : pageCallbacks) c.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return adapter == null ? position : adapter.realPosition(position);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** ViewPager2 has no public scroll-speed setting; page changes use its own smooth scroll. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        this.revealWidth = leftRevealWidth;
        this.rightRevealWidth = rightRevealWidth;
        return this;
    }

    /** Without looping the pages do not repeat, so the first page is 0 and the last one ends it. */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** The real position of the page shown. */
    public int getCurrentItem() {
        return real(pager.getCurrentItem());
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        roundCorner = radius;
        return this;
    }

    /** The stand-in indicator draws one rounded-slider style whatever the style number. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    /** The stand-in indicator jumps to the selected page whatever the slide mode. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        indicatorSliderWidth = width;
        return this;
    }

    /** The stand-in indicator draws every slider at the checked width. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorSliderWidth = checkedWidth;
        return this;
    }

    /** The stand-in indicator rounds its sliders by half their height whatever the radius. */
    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        if (indicatorView != null) indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicatorView != null) indicatorView.setVisibility(visibility);
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter before create");
        adapter.data.clear();
        if (data != null) adapter.data.addAll(data);
        adapter.pageClickListener = pageClickListener;
        adapter.canLoop = canLoop;
        applyPageStyle();
        pager.setAdapter(adapter);
        int start = adapter.loops() ? adapter.data.size() * (BaseBannerAdapter.LOOP_FACTOR / 2) : 0;
        pager.setCurrentItem(start, false);
        if (indicatorView != null) {
            indicatorView.setSliderSize(indicatorSliderWidth, indicatorHeight, indicatorGap);
            indicatorView.setPageSize(adapter.data.size());
            indicatorView.setCurrentPosition(0);
        }
        startLoop();
    }

    private void applyPageStyle() {
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        int side = 0;
        int rightSide = 0;
        if (pageStyle != 0) {
            side = (revealWidth >= 0 ? revealWidth : 0) + pageMargin;
            rightSide = (rightRevealWidth >= 0 ? rightRevealWidth : 0) + pageMargin;
        }
        inner.setPadding(side, 0, rightSide, 0);
        inner.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - (1f - pageScale) * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        pager.setPageTransformer(transformer);
        if (roundCorner > 0) {
            pager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorner);
                }
            });
            pager.setClipToOutline(true);
        }
    }

    private void startLoop() {
        stopLoop();
        if (adapter == null || !adapter.loops() || !autoPlay) return;
        looping = true;
        handler.postDelayed(loop, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loop);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && !looping) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE) stopLoop();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null && !looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
