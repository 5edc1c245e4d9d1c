package com.ixvolix.videoplayer.listener;

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo;
import com.ixvolix.videoplayer.view.AUIVideoInteractiveComponent;

/**
 * Taps on a video page's like, comment, share and feed (投食) buttons; the component redraws the
 * page once the caller has changed the video's counts.
 */
public interface OnInteractiveEventListener {
    void onClickLike(VideoInfo episodeVideoInfo, AUIVideoInteractiveComponent videoInteractiveComponent);

    void onClickComment(VideoInfo episodeVideoInfo, AUIVideoInteractiveComponent videoInteractiveComponent);

    void onClickShare(VideoInfo episodeVideoInfo, AUIVideoInteractiveComponent videoInteractiveComponent);

    void onClickTouShi(VideoInfo episodeVideoInfo, AUIVideoInteractiveComponent videoInteractiveComponent);
}
