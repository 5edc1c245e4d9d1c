package com.ixvolix.videoplayer.listener;

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * A video page coming into view (it starts playing) and the page it replaces being let go.
 */
public interface OnVideoPageListener {
    void onPageSelected(int position, IDanmakuView iDanmakuView, VideoInfo videoInfo, DanmakuContext danmakuContext);

    void onPageRelease(int position, IDanmakuView iDanmakuView, VideoInfo videoInfo, DanmakuContext danmakuContext);
}
