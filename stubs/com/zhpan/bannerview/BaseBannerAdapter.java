// Stand-in for bannerviewpager (not served by any registry): inflates getLayoutId() for each page and
// lets the subclass bind it. With more than one item the pages repeat, so the banner can loop.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_FACTOR = 1000;

    final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;
    boolean canLoop = true;

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    boolean loops() {
        return canLoop && data.size() > 1;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = realPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, real);
        });
        bindData(holder, data.get(real), real, data.size());
    }

    @Override
    public int getItemCount() {
        return loops() ? data.size() * LOOP_FACTOR : data.size();
    }
}
