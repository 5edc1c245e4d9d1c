package com.alivc.player.videolist.auivideolistcommon;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131099694;

    public static final int color_tran36_white = 2131100018;

    public static final int gray = 2131100078;

    public static final int white = 2131100761;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_topbar_return = 2131231319;

    public static final int layer_seekbar = 2131231391;

    public static final int shape_seekbar_thumb = 2131231666;

    private drawable() {}
  }

  public static final class id {
    public static final int fm_root = 2131296675;

    public static final int iv_play = 2131296883;

    public static final int recyclerview = 2131297255;

    public static final int refresh = 2131297256;

    public static final int seekbar = 2131297376;

    private id() {}
  }

  public static final class layout {
    public static final int aui_video_list_view = 2131492963;

    public static final int layout_recycler_view_item = 2131493260;

    private layout() {}
  }

  public static final class mipmap {
    public static final int aui_video_list_play_icon = 2131623940;

    public static final int new_drama_play_bg = 2131624323;

    private mipmap() {}
  }

  public static final class string {
    public static final int alivc_player_tip_last_video = 2131820574;

    private string() {}
  }
}
