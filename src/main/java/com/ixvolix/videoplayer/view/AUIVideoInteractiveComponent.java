package com.ixvolix.videoplayer.view;

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The like, comment, feed and share bar of the video pages: itemFresh shows a video's changed
 * counts on its page.
 */
public class AUIVideoInteractiveComponent {
    private final BaseQuickAdapter<VideoInfo, ?> adapter;

    public AUIVideoInteractiveComponent(BaseQuickAdapter<VideoInfo, ?> adapter) {
        this.adapter = adapter;
    }

    public void itemFresh(VideoInfo videoInfo) {
        int position = adapter.getData().indexOf(videoInfo);
        if (position >= 0) {
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }
}
