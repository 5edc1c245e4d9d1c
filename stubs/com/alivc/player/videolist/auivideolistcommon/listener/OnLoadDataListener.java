// Stand-in for the auivideolistcommon module's OnLoadDataListener (an Aliyun source module not
// in this project): pull-to-refresh and load-more requests from the video list.
package com.alivc.player.videolist.auivideolistcommon.listener;

public interface OnLoadDataListener {
    void onRefresh();

    void onLoadMore();
}
