/*
 * Enumerates the three display styles a video list view can take.
 */
package com.alivc.player.videolist.auivideolistcommon;

public enum AUIVideoListViewType {
    /**
     * 功能动效视图
     */
    FUNCTION_LIST,
    /**
     * 标准视图
     */
    STANDARD_LIST,
    /**
     * 剧集视图
     */
    EPISODE
}
