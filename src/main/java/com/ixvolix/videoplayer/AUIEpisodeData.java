package com.ixvolix.videoplayer;

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo;

import java.util.List;

/**
 * The videos the episode list view shows, in page order.
 */
public class AUIEpisodeData {
    public List<VideoInfo> list;
}
