// Stand-in for the auivideolistcommon module's VideoInfo (an Aliyun source module not in this
// project): one short video as the server sends it (read by Gson) and the list shows it.
package com.alivc.player.videolist.auivideolistcommon.bean;

public class VideoInfo {
    public long videoId;
    public long dramaId;
    public String title;
    public String videoUrl;
    public String shareLink;
    public int likeNum;
    public int commentNum;
    public int shareNum;
    public int feedNum;
    /** What the current user has fed this video. */
    public int myFeedNum;
    public boolean isLike;
    public DramaInfoVo dramaInfoVo;

    /** The drama the video belongs to. */
    public static class DramaInfoVo {
        public String name;
        public String coverImgUrl;
    }
}
