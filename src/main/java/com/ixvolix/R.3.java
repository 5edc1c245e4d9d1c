package com.ixvolix;

/**
 * Generated resource-ID class.
 */
public final class R {

  public static final class mipmap {
    public static final int mine_fragment_vip2_icon = 2131624299;
    public static final int mine_fragment_vip_bg = 2131624300;
    public static final int mine_fragment_vip_flag_icon = 2131624301;
    public static final int mine_fragment_vip_member_bg = 2131624302;
    public static final int mine_kefu_icon = 2131624303;
    public static final int mine_new_fragment_bg = 2131624304;
    public static final int mine_new_fragment_foreversvip_flag_icon = 2131624305;
    public static final int mine_new_fragment_forevervip_flag_icon = 2131624306;
    public static final int mine_new_fragment_svip_flag_icon = 2131624307;
    public static final int mine_new_fragment_vip_flag_icon = 2131624308;
    public static final int mine_new_item_vip_flag_icon = 2131624309;
    public static final int mine_qqflq_icon = 2131624310;
    public static final int mine_shilian_start_icon = 2131624311;
    public static final int mine_youxiang_icon = 2131624312;
    public static final int mine_yuming_icon = 2131624313;
    public static final int mine_zxkf_icon = 2131624314;
    public static final int molo_logo = 2131624315;
    public static final int new_drama_play_areadly_down_icon = 2131624316;
    public static final int new_drama_play_beishu05_icon = 2131624317;
    public static final int new_drama_play_beishu10_icon = 2131624318;
    public static final int new_drama_play_beishu125_icon = 2131624319;
    public static final int new_drama_play_beishu15_icon = 2131624320;
    public static final int new_drama_play_beishu175_icon = 2131624321;
    public static final int new_drama_play_beishu20_icon = 2131624322;
    public static final int new_drama_play_bg = 2131624323;
    public static final int new_drama_play_collect_icon = 2131624324;
    public static final int new_drama_play_collected_icon = 2131624325;
    public static final int new_drama_play_comment_bg = 2131624326;
    public static final int new_drama_play_comment_icon = 2131624327;
    public static final int new_drama_play_dingyue_icon = 2131624328;
    public static final int new_drama_play_dm_close_icon = 2131624329;
    public static final int new_drama_play_dm_open_icon = 2131624330;
    public static final int new_drama_play_down_icon = 2131624331;
    public static final int new_drama_play_list_icon = 2131624332;
    public static final int new_drama_play_love_icon = 2131624333;
    public static final int new_drama_play_music_back_icon = 2131624334;
    public static final int new_drama_play_music_forward_icon = 2131624335;
    public static final int new_drama_play_naozhong_icon = 2131624336;
    public static final int new_drama_play_next_icon = 2131624337;
    public static final int new_drama_play_previous_icon = 2131624338;
    public static final int new_drama_play_single_xuanhuan_icon = 2131624339;
    public static final int new_drama_play_uncollect_icon = 2131624340;
    public static final int new_drama_play_undingyue_icon = 2131624341;
    public static final int new_drama_play_unlove_icon = 2131624342;
    public static final int new_drama_play_upload_question_icon = 2131624343;
    public static final int new_drama_play_xuanhuan_icon = 2131624344;
    public static final int new_home_edit_info_icon = 2131624345;
    public static final int new_mine_fragment_edit_icon = 2131624346;
    public static final int new_mine_fragment_forever_item_bg = 2131624347;
    public static final int new_mine_fragment_forever_item_big_bg = 2131624348;
    public static final int new_mine_fragment_forever_item_big_vip_bg = 2131624349;
    public static final int new_mine_fragment_forever_item_vip_bg = 2131624350;
    public static final int new_mine_fragment_qq_group_icon = 2131624351;
    public static final int new_mine_fragment_question_icon = 2131624352;
    public static final int new_mine_fragment_svip_item_big_bg = 2131624353;
    public static final int new_mine_fragment_svip_top_bg = 2131624354;
    public static final int new_mine_fragment_top_bg = 2131624355;
    public static final int new_mine_fragment_top_forever_bg = 2131624356;
    public static final int new_mine_fragment_top_forever_vip_bg = 2131624357;
    public static final int new_mine_fragment_top_svip_bg = 2131624358;
    public static final int new_mine_fragment_version_icon = 2131624359;
    public static final int new_mine_fragment_vip_bg = 2131624360;
    public static final int new_mine_fragment_vip_item_bg = 2131624361;
    public static final int new_mine_fragment_vip_item_big_bg = 2131624362;
    public static final int new_mine_fragment_vip_top_bg = 2131624363;
    public static final int new_right_icon = 2131624364;
    public static final int notification_close_icon = 2131624365;
    public static final int notification_logo_icon = 2131624366;
    public static final int novel_comic_details_share_icon = 2131624367;
    public static final int novel_details_top_bg = 2131624368;
    public static final int novel_read_category_icon = 2131624369;
    public static final int novel_read_comment_icon = 2131624370;
    public static final int order_details_refresh_icon = 2131624371;
    public static final int order_details_top_bg = 2131624372;
    public static final int paihangbang = 2131624373;
    public static final int paiming_shaixuan_icon = 2131624374;
    public static final int pay_bg = 2131624375;
    public static final int pay_fail_logo_icon = 2131624376;
    public static final int pay_fail_txt_icon = 2131624377;
    public static final int pay_success_logo_icon = 2131624378;
    public static final int pay_success_txt_icon = 2131624379;
    public static final int play_close = 2131624380;
    public static final int play_details_cycler_icon = 2131624381;
    public static final int play_details_gengduo = 2131624382;
    public static final int play_details_sigle_icon = 2131624383;
    public static final int play_details_upload_question_icon = 2131624384;
    public static final int play_new_unclock_icon = 2131624385;
    public static final int play_together_icon = 2131624386;
    public static final int plot_class_expend_false_icon = 2131624387;
    public static final int plot_class_expend_true_icon = 2131624388;
    public static final int popup_close_icon = 2131624389;
    public static final int popup_comment_com_icon = 2131624390;
    public static final int popup_comment_zan_icon = 2131624391;
    public static final int popup_comment_zaned_icon = 2131624392;
    public static final int popup_coupon_top_icon = 2131624393;
    public static final int popup_lock_icon = 2131624394;
    public static final int popup_open_svip_icon = 2131624395;
    public static final int popup_open_vip_icon = 2131624396;
    public static final int popup_share_bg = 2131624397;
    public static final int popup_sign_top_icon = 2131624398;
    public static final int popup_svip_icon = 2131624399;
    public static final int popup_un_choujiang_icon = 2131624400;
    public static final int popup_vip_icon = 2131624401;
    public static final int problem_reply_btn_start_icon = 2131624402;
    public static final int promotion_center_bg = 2131624403;
    public static final int promotion_center_info_bg = 2131624404;
    public static final int promotion_center_level_bg = 2131624405;
    public static final int promotion_center_lx_bg = 2131624406;
    public static final int promotion_center_qq_icon = 2131624407;
    public static final int promotion_center_qrc = 2131624408;
    public static final int promotion_center_qrc_bg = 2131624409;
    public static final int promotion_center_qrc_txt = 2131624410;
    public static final int promotion_center_qy_bg = 2131624411;
    public static final int promotion_center_qy_right_icon = 2131624412;
    public static final int promotion_center_top_bg = 2131624413;
    public static final int promotion_center_wx_icon = 2131624414;
    public static final int promotion_center_yq_right_icon = 2131624415;
    public static final int qiujv_add_icon = 2131624416;
    public static final int qiujv_empty_icon = 2131624417;
    public static final int qiujv_item_empty_icon = 2131624418;
    public static final int qiujv_message_icon = 2131624419;
    public static final int register_success_top_icon = 2131624422;
    public static final int room_bg = 2131624423;
    public static final int search_0b1526_icon = 2131624424;
    public static final int search_delete_history_icon = 2131624425;
    public static final int search_list_one_icon = 2131624426;
    public static final int search_list_three_icon = 2131624427;
    public static final int search_list_two_icon = 2131624428;
    public static final int search_search_icon = 2131624429;
    public static final int search_white_icon = 2131624430;
    public static final int seekbar_current_pos_icon = 2131624431;
    public static final int shape_buy_vip_item_selected = 2131624432;
    public static final int shape_buy_vip_item_unselect = 2131624433;
    public static final int sign_calendar_buqian_icon = 2131624434;
    public static final int sign_calendar_times_start_icon = 2131624435;
    public static final int sign_calendar_top_bg = 2131624436;
    public static final int sign_calendar_yes_icon = 2131624437;
    public static final int sign_choujiang_icon = 2131624438;
    public static final int sign_popup_item_vip_icon = 2131624439;
    public static final int sign_popup_novip_item_icon = 2131624440;
    public static final int sign_success_icon = 2131624441;
    public static final int signed_icon = 2131624442;
    public static final int splash_bottom_point_icon = 2131624443;
    public static final int splash_logo = 2131624444;
    public static final int splash_waqu_fm_icon = 2131624445;
    public static final int svip_item_select_icon = 2131624446;
    public static final int svip_nitification_icon = 2131624447;
    public static final int svip_up_level_icon = 2131624448;
    public static final int tag = 2131624449;
    public static final int toushi_yu_icon = 2131624450;
    public static final int up_arrow_icon = 2131624451;
    public static final int updata = 2131624452;
    public static final int user_default_icon = 2131624453;
    public static final int video_down_success_icon = 2131624454;
    public static final int vip_item_select_icon = 2131624455;
    public static final int vip_nitification_icon = 2131624456;
    public static final int wecome = 2131624457;
    public static final int wentishangbao = 2131624458;
    public static final int wx_copy_icon = 2131624459;
    public static final int wx_pay_icon = 2131624460;
    public static final int xuanji_icon = 2131624461;
    public static final int youhuiquan_icon = 2131624462;
    public static final int zone_list_top_bg = 2131624463;
    public static final int zone_member_icon = 2131624464;
    public static final int zone_not_member_icon = 2131624465;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131820576;
    public static final int expand_txt = 2131820618;
    public static final int retract_txt = 2131820825;
    public static final int home_dingyue = 2131820634;
    public static final int home_juji = 2131820635;
    public static final int home_svip_sign_text = 2131820636;
    public static final int search_txt = 2131820827;
    public static final int home_txt = 2131820637;
    public static final int home_txt1 = 2131820638;
    public static final int home_txt2 = 2131820639;
    public static final int home_txt3 = 2131820640;
    public static final int home_txt4 = 2131820641;
    public static final int cancel_text = 2131820605;
    public static final int every_day_sign_text = 2131820617;
    public static final int invate_user_text = 2131820643;
    public static final int notification_channel_id = 2131820725;
    public static final int notification_description = 2131820726;
    public static final int play_time = 2131820744;
    public static final int nb_read_category = 2131820722;
    public static final int nb_read_setting = 2131820723;
    public static final int nb_mode_night = 2131820721;
    public static final int nb_mode_morning = 2131820720;
    public static final int book_read_mode_day_manual_setting = 2131820595;
    public static final int book_read_mode_night_manual_setting = 2131820596;
    public static final int book_read_download = 2131820592;
    public static final int book_read_toc = 2131820598;
    public static final int book_read_settings = 2131820597;
    public static final int book_read_feedback = 2131820593;
    public static final int book_read_mark = 2131820594;
    public static final int SplashId = 2131820546;
    public static final int BannerId = 2131820544;
    public static final int RewardId = 2131820545;
    public static final int loading_txt = 2131820646;
    public static final int vip_3_text = 2131820865;
    public static final int song_title = 2131820832;
    public static final int song_artist = 2131820831;
    public static final int down_tips_txt = 2131820615;
    public static final int play_mode_repeat = 2131820743;
    public static final int play_mode_random = 2131820742;
    public static final int play_mode_loop = 2131820741;
    public static final int recommend_song_list = 2131820824;
    public static final int float_lock = 2131820623;
    public static final int float_unlock = 2131820625;
    public static final int float_lock_ticker = 2131820624;
    public static final int unlock_notification = 2131820863;
    public static final int click_to_unlock = 2131820611;
    public static final int unlock_notification_description = 2131820864;
    public static final int aui_video_list_coming_soon = 2131820591;
    public static final int yes_text = 2131820872;
    public static final int confirm = 2131820612;

    private string() {}
  }

  public static final class style {
    public static final int SplashTheme = 2131886544;
    public static final int Theme_FuZhu = 2131886713;
    public static final int dialog_animation = 2131887237;
    public static final int dialog_notifacation_top = 2131887238;
    public static final int Browser_Dialog = 2131886359;
    public static final int geetest_gt4_style = 2131887239;
    public static final int loginButtonColor = 2131887241;

    private style() {}
  }

  public static final class styleable {
    public static final int AnnulusCustomizeView_annulusColor = 0;
    public static final int AnnulusCustomizeView_annulusWidth = 1;
    public static final int AnnulusCustomizeView_loadColor = 2;
    public static final int AnnulusCustomizeView_progress = 3;
    public static final int AnnulusCustomizeView_progressWidth = 4;
    public static final int AnnulusCustomizeView_startAngle = 5;
    public static final int PlayPauseView_anim_direction = 0;
    public static final int PlayPauseView_anim_duration = 1;
    public static final int PlayPauseView_bg_color = 2;
    public static final int PlayPauseView_border_width = 3;
    public static final int PlayPauseView_btn_color = 4;
    public static final int PlayPauseView_gap_width = 5;
    public static final int PlayPauseView_hasProgress = 6;
    public static final int PlayPauseView_loadingColor = 7;
    public static final int PlayPauseView_progressColor = 8;
    public static final int PlayPauseView_space_padding = 9;
    public static final int QMUIProgressBar_android_textColor = 1;
    public static final int QMUIProgressBar_android_textSize = 0;
    public static final int QMUIProgressBar_qmui_background_color = 2;
    public static final int QMUIProgressBar_qmui_max_value = 3;
    public static final int QMUIProgressBar_qmui_progress_color = 4;
    public static final int QMUIProgressBar_qmui_stroke_round_cap = 5;
    public static final int QMUIProgressBar_qmui_stroke_width = 6;
    public static final int QMUIProgressBar_qmui_type = 7;
    public static final int QMUIProgressBar_qmui_value = 8;
    public static final int StickyLinearLayout_Layout_isSticky = 0;
    public static final int[] AnnulusCustomizeView = {2130968653, 2130968654, 2130969328, 2130969504, 2130969508,
        2130970114};
    public static final int[] PlayPauseView = {2130968648, 2130968649, 2130968703, 2130968708, 2130968727,
        2130969103, 2130969111, 2130969329, 2130969507, 2130970033};
    public static final int[] QMUIProgressBar = {16842901, 16842904, 2130969523, 2130969676, 2130969698, 2130969865,
        2130969866, 2130969920, 2130969922};
    public static final int[] StickyLinearLayout_Layout = {2130969159};

    private styleable() {}
  }

  public static final class xml {
    public static final int data_extraction_rules = 2132017154;
    public static final int backup_rules = 2132017153;
    public static final int file_paths = 2132017155;
    public static final int network_security_config = 2132017156;
    public static final int widget_standard = 2132017164;

    private xml() {}
  }
}
