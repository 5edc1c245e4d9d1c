/*
 * Maps layout resources to the androidx data binding classes that bind them. A layout resource id
 * is first turned into a local id from 1 to 159 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then picks one of four internalGetViewDataBinding methods by which block of 50 that id falls in.
 * That method checks the root view's tag against the one expected string and builds the matching
 * BindingImpl from the given component and view. getLayoutId runs the other way, from a tag string
 * to a layout resource id, through a map built on first use; convertBrIdToString names the four
 * binding-variable ids, and collectDependencies supplies two more mappers.
 */
package com.ixvolix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvolix.databinding.ActivityAddressEdAddBindingImpl;
import com.ixvolix.databinding.ActivityAddressListBindingImpl;
import com.ixvolix.databinding.ActivityBambooRecordBindingImpl;
import com.ixvolix.databinding.ActivityBandEmailBindingImpl;
import com.ixvolix.databinding.ActivityBindPhoneBindingImpl;
import com.ixvolix.databinding.ActivityCommentDetailBindingImpl;
import com.ixvolix.databinding.ActivityConfirmOrderBindingImpl;
import com.ixvolix.databinding.ActivityCountDownBindingImpl;
import com.ixvolix.databinding.ActivityCouponMainBindingImpl;
import com.ixvolix.databinding.ActivityDownManngerMainBindingImpl;
import com.ixvolix.databinding.ActivityExchangeCdkBindingImpl;
import com.ixvolix.databinding.ActivityExchangeSuccessBindingImpl;
import com.ixvolix.databinding.ActivityFeedBackBindingImpl;
import com.ixvolix.databinding.ActivityFeedBackListBindingImpl;
import com.ixvolix.databinding.ActivityForgetMainBindingImpl;
import com.ixvolix.databinding.ActivityLoginMainBindingImpl;
import com.ixvolix.databinding.ActivityMainBindingImpl;
import com.ixvolix.databinding.ActivityMessageCenterBindingImpl;
import com.ixvolix.databinding.ActivityNoticeMainBindingImpl;
import com.ixvolix.databinding.ActivityOrderBindingImpl;
import com.ixvolix.databinding.ActivityOrderDetailBindingImpl;
import com.ixvolix.databinding.ActivityPkViewBindingImpl;
import com.ixvolix.databinding.ActivityPlayVideoBindingImpl;
import com.ixvolix.databinding.ActivityRegisterMainBindingImpl;
import com.ixvolix.databinding.ActivityRulesHtmlBindingImpl;
import com.ixvolix.databinding.ActivitySetPwdOneBindingImpl;
import com.ixvolix.databinding.ActivitySetPwdTwoBindingImpl;
import com.ixvolix.databinding.ActivitySignBindingImpl;
import com.ixvolix.databinding.ActivitySortLayoutBindingImpl;
import com.ixvolix.databinding.ActivitySplashBindingImpl;
import com.ixvolix.databinding.ActivityToushiListBindingImpl;
import com.ixvolix.databinding.ActivityUserEditBindingImpl;
import com.ixvolix.databinding.ActivityUserEditNameBindingImpl;
import com.ixvolix.databinding.ActivityUserInviteMain1BindingImpl;
import com.ixvolix.databinding.ActivityUserInviteMainBindingImpl;
import com.ixvolix.databinding.ActivityUserInviteV2LayoutBindingImpl;
import com.ixvolix.databinding.ActivityUserInviteV3LayoutBindingImpl;
import com.ixvolix.databinding.ActivityUserMainBindingImpl;
import com.ixvolix.databinding.ActivityUserSetMainBindingImpl;
import com.ixvolix.databinding.ActivityVipRecordBindingImpl;
import com.ixvolix.databinding.ActivityVipRecordDetailBindingImpl;
import com.ixvolix.databinding.ActivityWalletMainBindingImpl;
import com.ixvolix.databinding.ActivityWebLayoutBindingImpl;
import com.ixvolix.databinding.ActivityWebMainBindingImpl;
import com.ixvolix.databinding.ActivityWelfareRecordBindingImpl;
import com.ixvolix.databinding.ActivityWithdrawBindingImpl;
import com.ixvolix.databinding.ActivityWithdrawRecordBindingImpl;
import com.ixvolix.databinding.ActivityXShopMainBindingImpl;
import com.ixvolix.databinding.ActivityXShopProductDetailBindingImpl;
import com.ixvolix.databinding.AiChatLayoutBindingImpl;
import com.ixvolix.databinding.BambooBuyLayoutBindingImpl;
import com.ixvolix.databinding.BambooBuyV2LayoutBindingImpl;
import com.ixvolix.databinding.ClassificationFragmentLayoutBindingImpl;
import com.ixvolix.databinding.ClassificationIndexLayoutBindingImpl;
import com.ixvolix.databinding.ComicClassificationLayoutBindingImpl;
import com.ixvolix.databinding.ComicDetailsLayoutBindingImpl;
import com.ixvolix.databinding.ComicMoreLayoutBindingImpl;
import com.ixvolix.databinding.ComicReadLayoutBindingImpl;
import com.ixvolix.databinding.ComicSearchLayoutBindingImpl;
import com.ixvolix.databinding.CustomerCenterLayoutBindingImpl;
import com.ixvolix.databinding.DialogAddressChooseAreaLayoutBindingImpl;
import com.ixvolix.databinding.DialogOpenVipFragmentLayoutBindingImpl;
import com.ixvolix.databinding.DramaBdFregmentLayoutBindingImpl;
import com.ixvolix.databinding.DramaBdMainLayoutBindingImpl;
import com.ixvolix.databinding.DramaClassificationFragmentLayoutBindingImpl;
import com.ixvolix.databinding.DramaClassificationLayoutBindingImpl;
import com.ixvolix.databinding.DramaDetailLayoutBindingImpl;
import com.ixvolix.databinding.DramaDetailV2LayoutBindingImpl;
import com.ixvolix.databinding.DramaFragmentLayoutBindingImpl;
import com.ixvolix.databinding.DramaMainFragmentLayoutBindingImpl;
import com.ixvolix.databinding.DramaMainLayoutBindingImpl;
import com.ixvolix.databinding.DramaNewPlayLayoutBindingImpl;
import com.ixvolix.databinding.DramaSearchLayoutBindingImpl;
import com.ixvolix.databinding.DramaSeriesPlayHeaderLayoutBindingImpl;
import com.ixvolix.databinding.DramaSeriesPlayLayout1BindingImpl;
import com.ixvolix.databinding.DramaSeriesPlayLayout2BindingImpl;
import com.ixvolix.databinding.DramaSeriesPlayLayout3BindingImpl;
import com.ixvolix.databinding.DramaSeriesPlayLayoutBindingImpl;
import com.ixvolix.databinding.DramaUpdateLayoutBindingImpl;
import com.ixvolix.databinding.FeedBackDetailsLayoutBindingImpl;
import com.ixvolix.databinding.FeedbackCustomerLayoutBindingImpl;
import com.ixvolix.databinding.FeedbackListFragmentLayoutBindingImpl;
import com.ixvolix.databinding.FindFragmentLayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeBindingImpl;
import com.ixvolix.databinding.FragmentHomeChildBindingImpl;
import com.ixvolix.databinding.FragmentHomeChildV2LayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeChildV3LayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeChildV4LayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeSiteBindingImpl;
import com.ixvolix.databinding.FragmentHomeV2LayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeV3LayoutBindingImpl;
import com.ixvolix.databinding.FragmentHomeVideoLayoutBindingImpl;
import com.ixvolix.databinding.FragmentListenBindingImpl;
import com.ixvolix.databinding.FragmentListenLayoutBindingImpl;
import com.ixvolix.databinding.FragmentMineBindingImpl;
import com.ixvolix.databinding.FragmentNewMineBindingImpl;
import com.ixvolix.databinding.FragmentSortLayoutBindingImpl;
import com.ixvolix.databinding.FragmentWelfareBindingImpl;
import com.ixvolix.databinding.HomeClassDramaHeadLayoutBindingImpl;
import com.ixvolix.databinding.HomeClassificationComicHeadLayoutBindingImpl;
import com.ixvolix.databinding.HomeClassificationNovelComicFragmentBindingImpl;
import com.ixvolix.databinding.HomeComicListLayoutBindingImpl;
import com.ixvolix.databinding.HomeHeaderLayoutBindingImpl;
import com.ixvolix.databinding.HomeRecvclerviewListLayoutBindingImpl;
import com.ixvolix.databinding.HomeVideoListLayoutBindingImpl;
import com.ixvolix.databinding.InDetailLayoutBindingImpl;
import com.ixvolix.databinding.InMainLayoutBindingImpl;
import com.ixvolix.databinding.IncludeRecyclerviewBindingImpl;
import com.ixvolix.databinding.ItemFeedBackDetailsListLayoutBindingImpl;
import com.ixvolix.databinding.JfExchangeLayoutBindingImpl;
import com.ixvolix.databinding.ListenSecondFragmentLayoutBindingImpl;
import com.ixvolix.databinding.LoginLayoutBindingImpl;
import com.ixvolix.databinding.MessageTypeListLayoutBindingImpl;
import com.ixvolix.databinding.MyClloectLayoutBindingImpl;
import com.ixvolix.databinding.MyMessageLayoutBindingImpl;
import com.ixvolix.databinding.NewDramaPlayLayoutBindingImpl;
import com.ixvolix.databinding.NewFragmentHomeVideoLayoutBindingImpl;
import com.ixvolix.databinding.NewHomeVideoListLayoutBindingImpl;
import com.ixvolix.databinding.NewMineFragmentLayoutBindingImpl;
import com.ixvolix.databinding.NoticeDetailLayoutBindingImpl;
import com.ixvolix.databinding.NoticeFragmentLayoutBindingImpl;
import com.ixvolix.databinding.NovelComicPhbFragmentLayoutBindingImpl;
import com.ixvolix.databinding.NovelComicPhbLayoutBindingImpl;
import com.ixvolix.databinding.NovelDetailsLayoutBindingImpl;
import com.ixvolix.databinding.NovelListLayoutBindingImpl;
import com.ixvolix.databinding.NovelNewDetailsLayoutBindingImpl;
import com.ixvolix.databinding.OrderListLayoutBindingImpl;
import com.ixvolix.databinding.OrderPayDetalisLayoutBindingImpl;
import com.ixvolix.databinding.PhbFragmentLayoutBindingImpl;
import com.ixvolix.databinding.PlayListFragmentLayoutBindingImpl;
import com.ixvolix.databinding.PlotClassificationLayoutBindingImpl;
import com.ixvolix.databinding.ProblemDetailsLayoutBindingImpl;
import com.ixvolix.databinding.PromotionCenterAcLayoutBindingImpl;
import com.ixvolix.databinding.PromotionCenterLayoutBindingImpl;
import com.ixvolix.databinding.PromotionFragmentLayoutBindingImpl;
import com.ixvolix.databinding.QiujvActivityLayoutBindingImpl;
import com.ixvolix.databinding.QiujvFragmentLayoutBindingImpl;
import com.ixvolix.databinding.QiujvZhuigengLayoutBindingImpl;
import com.ixvolix.databinding.QuestionBackLayoutBindingImpl;
import com.ixvolix.databinding.ReadLayoutBindingImpl;
import com.ixvolix.databinding.RecyclerViewListLayoutBindingImpl;
import com.ixvolix.databinding.RegisterSuccessLayoutBindingImpl;
import com.ixvolix.databinding.RoomLayoutBindingImpl;
import com.ixvolix.databinding.SelectAiImageLayoutBindingImpl;
import com.ixvolix.databinding.SignCalenderLayoutBindingImpl;
import com.ixvolix.databinding.StationMsgDetailLayoutBindingImpl;
import com.ixvolix.databinding.SubjectDetailLayoutBindingImpl;
import com.ixvolix.databinding.UserRegisterLayoutBindingImpl;
import com.ixvolix.databinding.VideoListLayoutBindingImpl;
import com.ixvolix.databinding.VipBuyFragmentLayoutBindingImpl;
import com.ixvolix.databinding.VipBuyLayoutBindingImpl;
import com.ixvolix.databinding.VipBuyResultLayoutBindingImpl;
import com.ixvolix.databinding.WaquPhbLayoutBindingImpl;
import com.ixvolix.databinding.WeekHotLayoutBindingImpl;
import com.ixvolix.databinding.WithdrawRecordChildLayoutBindingImpl;
import com.ixvolix.databinding.WithdrawResultLayoutBindingImpl;
import com.ixvolix.databinding.YjWithdrawalLayoutBindingImpl;
import com.ixvolix.databinding.ZoneFragmentListLayoutBindingImpl;
import com.ixvolix.databinding.ZoneListLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same and can share the static
 * tables. Every lookup table and switch below must agree on the same 159 layouts: a layout's
 * R.layout id, its local id constant, its case in the right internal method, and its tag string in
 * InnerLayoutIdLookup. A layout present in one table but absent from another fails in different
 * ways. A missing lookup entry makes getDataBinder return null, and a missing case makes the
 * internal method return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats any value not above 0 as an unknown layout, so 0 can never name a layout.
   * Id 1 goes to bucket (1-1)/50 = 0.
   */
  private static final int LAYOUT_ACTIVITYADDRESSEDADD = 1;

  /**
   * Ids rise in the sorted order of the layout names as listed. activity_address_list follows
   * activity_address_ed_add because "ed" sorts before "li". Inserting a new name in the middle
   * therefore shifts every later number by one.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 2;

  /**
   * Id 3 goes to bucket (3-1)/50 = 0, so internalGetViewDataBinding0 must hold its case.
   */
  private static final int LAYOUT_ACTIVITYBAMBOORECORD = 3;

  private static final int LAYOUT_ACTIVITYBANDEMAIL = 4;

  /**
   * Id 5 goes to bucket (5-1)/50 = 0. The first fifty ids, 1 through 50, all share that bucket.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 7;

  private static final int LAYOUT_ACTIVITYCOUNTDOWN = 8;

  private static final int LAYOUT_ACTIVITYCOUPONMAIN = 9;

  /**
   * Id 10 goes to bucket (10-1)/50 = 0. Integer division drops the remainder, so 9/50 is 0.
   */
  private static final int LAYOUT_ACTIVITYDOWNMANNGERMAIN = 10;

  private static final int LAYOUT_ACTIVITYEXCHANGECDK = 11;

  private static final int LAYOUT_ACTIVITYEXCHANGESUCCESS = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 14;

  private static final int LAYOUT_ACTIVITYFORGETMAIN = 15;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 16;

  /**
   * Id 17 for activity_main. Bucket (17-1)/50 = 0, and the tag expected in the view is
   * "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 18;

  private static final int LAYOUT_ACTIVITYNOTICEMAIN = 19;

  /**
   * activity_order takes 20 and activity_order_detail takes 21. The shorter name sorts first
   * because it is a prefix of the longer one.
   */
  private static final int LAYOUT_ACTIVITYORDER = 20;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 21;

  private static final int LAYOUT_ACTIVITYPKVIEW = 22;

  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 23;

  private static final int LAYOUT_ACTIVITYREGISTERMAIN = 24;

  private static final int LAYOUT_ACTIVITYRULESHTML = 25;

  private static final int LAYOUT_ACTIVITYSETPWDONE = 26;

  private static final int LAYOUT_ACTIVITYSETPWDTWO = 27;

  private static final int LAYOUT_ACTIVITYSIGN = 28;

  /**
   * activity_sort_layout gets its own id, 29. fragment_sort_layout gets 97 in a different bucket,
   * so the two layouts never share a case even though their names end alike.
   */
  private static final int LAYOUT_ACTIVITYSORTLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYTOUSHILIST = 31;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 32;

  private static final int LAYOUT_ACTIVITYUSEREDITNAME = 33;

  /**
   * activity_user_invite_main (34) sorts before activity_user_invite_main1 (35) because it is a
   * prefix of the longer name. Each has its own tag string and its own BindingImpl.
   */
  private static final int LAYOUT_ACTIVITYUSERINVITEMAIN = 34;

  private static final int LAYOUT_ACTIVITYUSERINVITEMAIN1 = 35;

  private static final int LAYOUT_ACTIVITYUSERINVITEV2LAYOUT = 36;

  /**
   * Id 37. Bucket (37-1)/50 = 0, so it is handled next to the v2 layout at 36.
   */
  private static final int LAYOUT_ACTIVITYUSERINVITEV3LAYOUT = 37;

  private static final int LAYOUT_ACTIVITYUSERMAIN = 38;

  private static final int LAYOUT_ACTIVITYUSERSETMAIN = 39;

  private static final int LAYOUT_ACTIVITYVIPRECORD = 40;

  private static final int LAYOUT_ACTIVITYVIPRECORDDETAIL = 41;

  /**
   * Id 42, bucket (42-1)/50 = 0.
   */
  private static final int LAYOUT_ACTIVITYWALLETMAIN = 42;

  private static final int LAYOUT_ACTIVITYWEBLAYOUT = 43;

  private static final int LAYOUT_ACTIVITYWEBMAIN = 44;

  private static final int LAYOUT_ACTIVITYWELFARERECORD = 45;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 46;

  private static final int LAYOUT_ACTIVITYWITHDRAWRECORD = 47;

  private static final int LAYOUT_ACTIVITYXSHOPMAIN = 48;

  /**
   * Id 49, bucket (49-1)/50 = 0. Only id 50 remains after it in the first block.
   */
  private static final int LAYOUT_ACTIVITYXSHOPPRODUCTDETAIL = 49;

  /**
   * Id 50 is the last id of bucket 0, because (50-1)/50 = 49/50 = 0. Its case must therefore stay
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_AICHATLAYOUT = 50;

  /**
   * Id 51 opens bucket 1, because (51-1)/50 = 1. internalGetViewDataBinding1 therefore starts with
   * this layout's case.
   */
  private static final int LAYOUT_BAMBOOBUYLAYOUT = 51;

  /**
   * Id 52, bucket (52-1)/50 = 1.
   */
  private static final int LAYOUT_BAMBOOBUYV2LAYOUT = 52;

  private static final int LAYOUT_CLASSIFICATIONFRAGMENTLAYOUT = 53;

  private static final int LAYOUT_CLASSIFICATIONINDEXLAYOUT = 54;

  private static final int LAYOUT_COMICCLASSIFICATIONLAYOUT = 55;

  private static final int LAYOUT_COMICDETAILSLAYOUT = 56;

  private static final int LAYOUT_COMICMORELAYOUT = 57;

  private static final int LAYOUT_COMICREADLAYOUT = 58;

  private static final int LAYOUT_COMICSEARCHLAYOUT = 59;

  private static final int LAYOUT_CUSTOMERCENTERLAYOUT = 60;

  /**
   * Id 61, bucket (61-1)/50 = 1. The dialog_ layouts are keyed and built like every other layout
   * here.
   */
  private static final int LAYOUT_DIALOGADDRESSCHOOSEAREALAYOUT = 61;

  private static final int LAYOUT_DIALOGOPENVIPFRAGMENTLAYOUT = 62;

  private static final int LAYOUT_DRAMABDFREGMENTLAYOUT = 63;

  private static final int LAYOUT_DRAMABDMAINLAYOUT = 64;

  private static final int LAYOUT_DRAMACLASSIFICATIONFRAGMENTLAYOUT = 65;

  private static final int LAYOUT_DRAMACLASSIFICATIONLAYOUT = 66;

  private static final int LAYOUT_DRAMADETAILLAYOUT = 67;

  /**
   * drama_detail_layout (67) sorts before drama_detail_v2_layout (68) because "_l" precedes "_v".
   * Each id still falls in bucket 1.
   */
  private static final int LAYOUT_DRAMADETAILV2LAYOUT = 68;

  private static final int LAYOUT_DRAMAFRAGMENTLAYOUT = 69;

  private static final int LAYOUT_DRAMAMAINFRAGMENTLAYOUT = 70;

  private static final int LAYOUT_DRAMAMAINLAYOUT = 71;

  private static final int LAYOUT_DRAMANEWPLAYLAYOUT = 72;

  private static final int LAYOUT_DRAMASEARCHLAYOUT = 73;

  /**
   * Ids 74 to 78 are five separate drama_series_play layouts. The header layout sorts first
   * because "h" precedes "l". The plain layout (75) then precedes its numbered variants 1, 2 and 3
   * (76 to 78).
   */
  private static final int LAYOUT_DRAMASERIESPLAYHEADERLAYOUT = 74;

  /**
   * Id 75, bucket (75-1)/50 = 1. Its tag differs from the numbered variants' tags only before the
   * final "_0".
   */
  private static final int LAYOUT_DRAMASERIESPLAYLAYOUT = 75;

  private static final int LAYOUT_DRAMASERIESPLAYLAYOUT1 = 76;

  private static final int LAYOUT_DRAMASERIESPLAYLAYOUT2 = 77;

  private static final int LAYOUT_DRAMASERIESPLAYLAYOUT3 = 78;

  /**
   * Id 79, bucket (79-1)/50 = 1.
   */
  private static final int LAYOUT_DRAMAUPDATELAYOUT = 79;

  /**
   * feed_back_details_layout (80) sorts before feedback_customer_layout (81) because "_" sorts
   * before "b" in character order. The two spellings are different layouts with different tags.
   */
  private static final int LAYOUT_FEEDBACKDETAILSLAYOUT = 80;

  private static final int LAYOUT_FEEDBACKCUSTOMERLAYOUT = 81;

  private static final int LAYOUT_FEEDBACKLISTFRAGMENTLAYOUT = 82;

  private static final int LAYOUT_FINDFRAGMENTLAYOUT = 83;

  /**
   * Id 84 for fragment_home. Bucket (84-1)/50 = 1, as are all the fragment_home variants up to id
   * 92.
   */
  private static final int LAYOUT_FRAGMENTHOME = 84;

  private static final int LAYOUT_FRAGMENTHOMECHILD = 85;

  private static final int LAYOUT_FRAGMENTHOMECHILDV2LAYOUT = 86;

  private static final int LAYOUT_FRAGMENTHOMECHILDV3LAYOUT = 87;

  private static final int LAYOUT_FRAGMENTHOMECHILDV4LAYOUT = 88;

  private static final int LAYOUT_FRAGMENTHOMESITE = 89;

  /**
   * fragment_home_v2_layout is 90 and fragment_home_v3_layout is 91. Both come after
   * fragment_home_site (89) because "s" sorts before "v".
   */
  private static final int LAYOUT_FRAGMENTHOMEV2LAYOUT = 90;

  private static final int LAYOUT_FRAGMENTHOMEV3LAYOUT = 91;

  private static final int LAYOUT_FRAGMENTHOMEVIDEOLAYOUT = 92;

  /**
   * fragment_listen (93) and fragment_listen_layout (94) are distinct layouts. The shorter name
   * sorts first.
   */
  private static final int LAYOUT_FRAGMENTLISTEN = 93;

  private static final int LAYOUT_FRAGMENTLISTENLAYOUT = 94;

  /**
   * fragment_mine is 95 and fragment_new_mine is 96. new_mine_fragment_layout is a third, separate
   * layout at 119.
   */
  private static final int LAYOUT_FRAGMENTMINE = 95;

  private static final int LAYOUT_FRAGMENTNEWMINE = 96;

  private static final int LAYOUT_FRAGMENTSORTLAYOUT = 97;

  private static final int LAYOUT_FRAGMENTWELFARE = 98;

  /**
   * Id 99, bucket (99-1)/50 = 1.
   */
  private static final int LAYOUT_HOMECLASSDRAMAHEADLAYOUT = 99;

  /**
   * Id 100 is the last id of bucket 1, because (100-1)/50 = 99/50 = 1.
   */
  private static final int LAYOUT_HOMECLASSIFICATIONCOMICHEADLAYOUT = 100;

  /**
   * Id 101 opens bucket 2, because (101-1)/50 = 2. internalGetViewDataBinding2 therefore starts
   * here.
   */
  private static final int LAYOUT_HOMECLASSIFICATIONNOVELCOMICFRAGMENT = 101;

  private static final int LAYOUT_HOMECOMICLISTLAYOUT = 102;

  private static final int LAYOUT_HOMEHEADERLAYOUT = 103;

  private static final int LAYOUT_HOMERECVCLERVIEWLISTLAYOUT = 104;

  private static final int LAYOUT_HOMEVIDEOLISTLAYOUT = 105;

  /**
   * in_detail_layout (106) and in_main_layout (107) come before include_recyclerview (108) because
   * "in_" sorts before "inc".
   */
  private static final int LAYOUT_INDETAILLAYOUT = 106;

  private static final int LAYOUT_INMAINLAYOUT = 107;

  /**
   * Id 108, bucket (108-1)/50 = 2.
   */
  private static final int LAYOUT_INCLUDERECYCLERVIEW = 108;

  private static final int LAYOUT_ITEMFEEDBACKDETAILSLISTLAYOUT = 109;

  private static final int LAYOUT_JFEXCHANGELAYOUT = 110;

  private static final int LAYOUT_LISTENSECONDFRAGMENTLAYOUT = 111;

  private static final int LAYOUT_LOGINLAYOUT = 112;

  private static final int LAYOUT_MESSAGETYPELISTLAYOUT = 113;

  /**
   * Id 114, bucket (114-1)/50 = 2. The layout name is used exactly as spelled, and the tag must
   * match that spelling.
   */
  private static final int LAYOUT_MYCLLOECTLAYOUT = 114;

  private static final int LAYOUT_MYMESSAGELAYOUT = 115;

  /**
   * Ids 116 to 119 carry a "new_" prefix. They are separate layouts from the drama, home video and
   * mine layouts without it.
   */
  private static final int LAYOUT_NEWDRAMAPLAYLAYOUT = 116;

  private static final int LAYOUT_NEWFRAGMENTHOMEVIDEOLAYOUT = 117;

  private static final int LAYOUT_NEWHOMEVIDEOLISTLAYOUT = 118;

  private static final int LAYOUT_NEWMINEFRAGMENTLAYOUT = 119;

  private static final int LAYOUT_NOTICEDETAILLAYOUT = 120;

  private static final int LAYOUT_NOTICEFRAGMENTLAYOUT = 121;

  /**
   * novel_comic_phb_fragment_layout (122) sorts before novel_comic_phb_layout (123) because "f"
   * precedes "l".
   */
  private static final int LAYOUT_NOVELCOMICPHBFRAGMENTLAYOUT = 122;

  private static final int LAYOUT_NOVELCOMICPHBLAYOUT = 123;

  private static final int LAYOUT_NOVELDETAILSLAYOUT = 124;

  private static final int LAYOUT_NOVELLISTLAYOUT = 125;

  private static final int LAYOUT_NOVELNEWDETAILSLAYOUT = 126;

  /**
   * Id 127, bucket (127-1)/50 = 2.
   */
  private static final int LAYOUT_ORDERLISTLAYOUT = 127;

  private static final int LAYOUT_ORDERPAYDETALISLAYOUT = 128;

  private static final int LAYOUT_PHBFRAGMENTLAYOUT = 129;

  private static final int LAYOUT_PLAYLISTFRAGMENTLAYOUT = 130;

  private static final int LAYOUT_PLOTCLASSIFICATIONLAYOUT = 131;

  private static final int LAYOUT_PROBLEMDETAILSLAYOUT = 132;

  /**
   * promotion_center_ac_layout (133) sorts before promotion_center_layout (134) because "a"
   * precedes "l".
   */
  private static final int LAYOUT_PROMOTIONCENTERACLAYOUT = 133;

  private static final int LAYOUT_PROMOTIONCENTERLAYOUT = 134;

  private static final int LAYOUT_PROMOTIONFRAGMENTLAYOUT = 135;

  /**
   * Ids 136 to 138 share the qiujv_ prefix. All three fall in bucket 2.
   */
  private static final int LAYOUT_QIUJVACTIVITYLAYOUT = 136;

  private static final int LAYOUT_QIUJVFRAGMENTLAYOUT = 137;

  private static final int LAYOUT_QIUJVZHUIGENGLAYOUT = 138;

  private static final int LAYOUT_QUESTIONBACKLAYOUT = 139;

  /**
   * Id 140, bucket (140-1)/50 = 2.
   */
  private static final int LAYOUT_READLAYOUT = 140;

  private static final int LAYOUT_RECYCLERVIEWLISTLAYOUT = 141;

  private static final int LAYOUT_REGISTERSUCCESSLAYOUT = 142;

  private static final int LAYOUT_ROOMLAYOUT = 143;

  /**
   * Id 144, bucket (144-1)/50 = 2.
   */
  private static final int LAYOUT_SELECTAIIMAGELAYOUT = 144;

  private static final int LAYOUT_SIGNCALENDERLAYOUT = 145;

  private static final int LAYOUT_STATIONMSGDETAILLAYOUT = 146;

  private static final int LAYOUT_SUBJECTDETAILLAYOUT = 147;

  private static final int LAYOUT_USERREGISTERLAYOUT = 148;

  /**
   * Id 149, bucket (149-1)/50 = 2.
   */
  private static final int LAYOUT_VIDEOLISTLAYOUT = 149;

  /**
   * Id 150 is the last id of bucket 2, because (150-1)/50 = 149/50 = 2.
   */
  private static final int LAYOUT_VIPBUYFRAGMENTLAYOUT = 150;

  /**
   * Id 151 opens bucket 3, because (151-1)/50 = 3. It is the first case in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_VIPBUYLAYOUT = 151;

  private static final int LAYOUT_VIPBUYRESULTLAYOUT = 152;

  private static final int LAYOUT_WAQUPHBLAYOUT = 153;

  /**
   * Id 154, bucket (154-1)/50 = 3.
   */
  private static final int LAYOUT_WEEKHOTLAYOUT = 154;

  private static final int LAYOUT_WITHDRAWRECORDCHILDLAYOUT = 155;

  private static final int LAYOUT_WITHDRAWRESULTLAYOUT = 156;

  /**
   * Id 157, bucket (157-1)/50 = 3.
   */
  private static final int LAYOUT_YJWITHDRAWALLAYOUT = 157;

  private static final int LAYOUT_ZONEFRAGMENTLISTLAYOUT = 158;

  /**
   * Id 159 is the highest local id, and 159 is also the initial capacity of both lookup tables.
   * Bucket (159-1)/50 = 3, so bucket 3 holds only ids 151 to 159.
   */
  private static final int LAYOUT_ZONELISTLAYOUT = 159;

  /**
   * Maps an R.layout resource id to the local id constant above. The initial capacity of 159
   * matches the number of entries put in the static block. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so the order of the put calls does not matter. A key that was
   * never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(159);

  static {
    // Filled once, when the class is initialised, before any getDataBinder call can read it. A
    // layout resource that has no entry here is reported by getDataBinder as unknown, returning
    // null, even if a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_ed_add, LAYOUT_ACTIVITYADDRESSEDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bamboo_record, LAYOUT_ACTIVITYBAMBOORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_band_email, LAYOUT_ACTIVITYBANDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_count_down, LAYOUT_ACTIVITYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_main, LAYOUT_ACTIVITYCOUPONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down_mannger_main, LAYOUT_ACTIVITYDOWNMANNGERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_cdk, LAYOUT_ACTIVITYEXCHANGECDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_success, LAYOUT_ACTIVITYEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_main, LAYOUT_ACTIVITYFORGETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    // Example: R.layout.activity_main maps to 17. getDataBinder then computes (17-1)/50 = 0 and
    // calls internalGetViewDataBinding0 with 17.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_main, LAYOUT_ACTIVITYNOTICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pk_view, LAYOUT_ACTIVITYPKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_main, LAYOUT_ACTIVITYREGISTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rules_html, LAYOUT_ACTIVITYRULESHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd_one, LAYOUT_ACTIVITYSETPWDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd_two, LAYOUT_ACTIVITYSETPWDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sort_layout, LAYOUT_ACTIVITYSORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toushi_list, LAYOUT_ACTIVITYTOUSHILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit_name, LAYOUT_ACTIVITYUSEREDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_invite_main, LAYOUT_ACTIVITYUSERINVITEMAIN);
    // The main and main1 layouts are two keys with two local ids, 34 and 35. If both were put
    // under the same resource key, the later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_invite_main1, LAYOUT_ACTIVITYUSERINVITEMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_invite_v2_layout, LAYOUT_ACTIVITYUSERINVITEV2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_invite_v3_layout, LAYOUT_ACTIVITYUSERINVITEV3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_main, LAYOUT_ACTIVITYUSERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_set_main, LAYOUT_ACTIVITYUSERSETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_record, LAYOUT_ACTIVITYVIPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_record_detail, LAYOUT_ACTIVITYVIPRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_main, LAYOUT_ACTIVITYWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_layout, LAYOUT_ACTIVITYWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_main, LAYOUT_ACTIVITYWEBMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare_record, LAYOUT_ACTIVITYWELFARERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_record, LAYOUT_ACTIVITYWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x_shop_main, LAYOUT_ACTIVITYXSHOPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x_shop_product_detail, LAYOUT_ACTIVITYXSHOPPRODUCTDETAIL);
    // Last entry that maps into bucket 0, with value 50. Every entry above it holds a value from 1
    // to 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_chat_layout, LAYOUT_AICHATLAYOUT);
    // First entry that maps into bucket 1, with value 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bamboo_buy_layout, LAYOUT_BAMBOOBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bamboo_buy_v2_layout, LAYOUT_BAMBOOBUYV2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classification_fragment_layout, LAYOUT_CLASSIFICATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classification_index_layout, LAYOUT_CLASSIFICATIONINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_classification_layout, LAYOUT_COMICCLASSIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_details_layout, LAYOUT_COMICDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_more_layout, LAYOUT_COMICMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_read_layout, LAYOUT_COMICREADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_search_layout, LAYOUT_COMICSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_center_layout, LAYOUT_CUSTOMERCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_choose_area_layout, LAYOUT_DIALOGADDRESSCHOOSEAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_vip_fragment_layout, LAYOUT_DIALOGOPENVIPFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_bd_fregment_layout, LAYOUT_DRAMABDFREGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_bd_main_layout, LAYOUT_DRAMABDMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_classification_fragment_layout, LAYOUT_DRAMACLASSIFICATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_classification_layout, LAYOUT_DRAMACLASSIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_detail_layout, LAYOUT_DRAMADETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_detail_v2_layout, LAYOUT_DRAMADETAILV2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_fragment_layout, LAYOUT_DRAMAFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_main_fragment_layout, LAYOUT_DRAMAMAINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_main_layout, LAYOUT_DRAMAMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_new_play_layout, LAYOUT_DRAMANEWPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_search_layout, LAYOUT_DRAMASEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_series_play_header_layout, LAYOUT_DRAMASERIESPLAYHEADERLAYOUT);
    // Each drama_series_play layout is a separate resource key, so each resolves to its own local
    // id from 75 to 78.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_series_play_layout, LAYOUT_DRAMASERIESPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_series_play_layout1, LAYOUT_DRAMASERIESPLAYLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_series_play_layout2, LAYOUT_DRAMASERIESPLAYLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_series_play_layout3, LAYOUT_DRAMASERIESPLAYLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_update_layout, LAYOUT_DRAMAUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_details_layout, LAYOUT_FEEDBACKDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_customer_layout, LAYOUT_FEEDBACKCUSTOMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_list_fragment_layout, LAYOUT_FEEDBACKLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_fragment_layout, LAYOUT_FINDFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child, LAYOUT_FRAGMENTHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child_v2_layout, LAYOUT_FRAGMENTHOMECHILDV2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child_v3_layout, LAYOUT_FRAGMENTHOMECHILDV3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child_v4_layout, LAYOUT_FRAGMENTHOMECHILDV4LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_site, LAYOUT_FRAGMENTHOMESITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v2_layout, LAYOUT_FRAGMENTHOMEV2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v3_layout, LAYOUT_FRAGMENTHOMEV3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_video_layout, LAYOUT_FRAGMENTHOMEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listen, LAYOUT_FRAGMENTLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listen_layout, LAYOUT_FRAGMENTLISTENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_mine, LAYOUT_FRAGMENTNEWMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort_layout, LAYOUT_FRAGMENTSORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare, LAYOUT_FRAGMENTWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_class_drama_head_layout, LAYOUT_HOMECLASSDRAMAHEADLAYOUT);
    // Last entry that maps into bucket 1, with value 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_classification_comic_head_layout, LAYOUT_HOMECLASSIFICATIONCOMICHEADLAYOUT);
    // First entry that maps into bucket 2, with value 101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_classification_novel_comic_fragment, LAYOUT_HOMECLASSIFICATIONNOVELCOMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_comic_list_layout, LAYOUT_HOMECOMICLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_layout, LAYOUT_HOMEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recvclerview_list_layout, LAYOUT_HOMERECVCLERVIEWLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_list_layout, LAYOUT_HOMEVIDEOLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_detail_layout, LAYOUT_INDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_main_layout, LAYOUT_INMAINLAYOUT);
    // include_recyclerview maps to 108. It is handled like the other layouts when its view carries
    // the tag "layout/include_recyclerview_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_details_list_layout, LAYOUT_ITEMFEEDBACKDETAILSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jf_exchange_layout, LAYOUT_JFEXCHANGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listen_second_fragment_layout, LAYOUT_LISTENSECONDFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_type_list_layout, LAYOUT_MESSAGETYPELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_clloect_layout, LAYOUT_MYCLLOECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message_layout, LAYOUT_MYMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_drama_play_layout, LAYOUT_NEWDRAMAPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_home_video_layout, LAYOUT_NEWFRAGMENTHOMEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_home_video_list_layout, LAYOUT_NEWHOMEVIDEOLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_mine_fragment_layout, LAYOUT_NEWMINEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_detail_layout, LAYOUT_NOTICEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_fragment_layout, LAYOUT_NOTICEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_comic_phb_fragment_layout, LAYOUT_NOVELCOMICPHBFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_comic_phb_layout, LAYOUT_NOVELCOMICPHBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_details_layout, LAYOUT_NOVELDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_list_layout, LAYOUT_NOVELLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_new_details_layout, LAYOUT_NOVELNEWDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_layout, LAYOUT_ORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_pay_detalis_layout, LAYOUT_ORDERPAYDETALISLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phb_fragment_layout, LAYOUT_PHBFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_list_fragment_layout, LAYOUT_PLAYLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plot_classification_layout, LAYOUT_PLOTCLASSIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.problem_details_layout, LAYOUT_PROBLEMDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_center_ac_layout, LAYOUT_PROMOTIONCENTERACLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_center_layout, LAYOUT_PROMOTIONCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_fragment_layout, LAYOUT_PROMOTIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qiujv_activity_layout, LAYOUT_QIUJVACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qiujv_fragment_layout, LAYOUT_QIUJVFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qiujv_zhuigeng_layout, LAYOUT_QIUJVZHUIGENGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_back_layout, LAYOUT_QUESTIONBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_layout, LAYOUT_READLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_list_layout, LAYOUT_RECYCLERVIEWLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_success_layout, LAYOUT_REGISTERSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_layout, LAYOUT_ROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_ai_image_layout, LAYOUT_SELECTAIIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_calender_layout, LAYOUT_SIGNCALENDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_msg_detail_layout, LAYOUT_STATIONMSGDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_detail_layout, LAYOUT_SUBJECTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_register_layout, LAYOUT_USERREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_layout, LAYOUT_VIDEOLISTLAYOUT);
    // Last entry that maps into bucket 2, with value 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_buy_fragment_layout, LAYOUT_VIPBUYFRAGMENTLAYOUT);
    // First entry that maps into bucket 3, with value 151.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_buy_layout, LAYOUT_VIPBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_buy_result_layout, LAYOUT_VIPBUYRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.waqu_phb_layout, LAYOUT_WAQUPHBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_hot_layout, LAYOUT_WEEKHOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_record_child_layout, LAYOUT_WITHDRAWRECORDCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_result_layout, LAYOUT_WITHDRAWRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yj_withdrawal_layout, LAYOUT_YJWITHDRAWALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zone_fragment_list_layout, LAYOUT_ZONEFRAGMENTLISTLAYOUT);
    // Final entry, with value 159. After the static block finishes the array holds 159 pairs, each
    // with a distinct value from 1 to 159.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zone_list_layout, LAYOUT_ZONELISTLAYOUT);
  }

  /**
   * Handles local ids 1 to 50, the ones for which getDataBinder computes bucket 0. Every case
   * follows the same rule: the view's tag must equal the single expected string exactly. On a
   * match a new BindingImpl is built from the component and view. On a mismatch an
   * IllegalArgumentException is thrown that names the layout and prints the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the local id rather than the R.layout id because the local ids are compile-time
    // constants that case labels can use.
    switch(internalId) {
      // Local id 1. The braces give each case its own scope. Every branch ends in a return or a
      // throw, so control never falls through into the next case.
      case  LAYOUT_ACTIVITYADDRESSEDADD: {
        // The literal is the receiver of equals, so a tag of any type is compared without casting.
        // A non-String tag such as an Integer simply compares unequal and leads to the exception
        // below.
        if ("layout/activity_address_ed_add_0".equals(tag)) {
          // A new binding object is built on every call. Nothing is cached here, so two calls with
          // the same view produce two distinct instances.
          return new ActivityAddressEdAddBindingImpl(component, view);
        }
        // Reached when the view has a tag but not the expected one, for example
        // "layout/activity_address_ed_add_1". The message concatenates the tag's toString, so the
        // offending value appears in the exception text.
        throw new IllegalArgumentException("The tag for activity_address_ed_add is invalid. Received: " + tag);
      }
      // Local id 2. Its tag string differs from id 1's, so a view inflated from one layout cannot
      // be bound as the other.
      case  LAYOUT_ACTIVITYADDRESSLIST: {
        if ("layout/activity_address_list_0".equals(tag)) {
          return new ActivityAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAMBOORECORD: {
        if ("layout/activity_bamboo_record_0".equals(tag)) {
          return new ActivityBambooRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bamboo_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANDEMAIL: {
        if ("layout/activity_band_email_0".equals(tag)) {
          return new ActivityBandEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_email is invalid. Received: " + tag);
      }
      // Local id 5, expecting "layout/activity_bind_phone_0".
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
        if ("layout/activity_comment_detail_0".equals(tag)) {
          return new ActivityCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDER: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTDOWN: {
        if ("layout/activity_count_down_0".equals(tag)) {
          return new ActivityCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONMAIN: {
        if ("layout/activity_coupon_main_0".equals(tag)) {
          return new ActivityCouponMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_main is invalid. Received: " + tag);
      }
      // Local id 10. The layout name inside the tag is spelled as in the resource name, and the
      // comparison is exact and case-sensitive.
      case  LAYOUT_ACTIVITYDOWNMANNGERMAIN: {
        if ("layout/activity_down_mannger_main_0".equals(tag)) {
          return new ActivityDownManngerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_down_mannger_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCHANGECDK: {
        if ("layout/activity_exchange_cdk_0".equals(tag)) {
          return new ActivityExchangeCdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_cdk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCHANGESUCCESS: {
        if ("layout/activity_exchange_success_0".equals(tag)) {
          return new ActivityExchangeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKLIST: {
        if ("layout/activity_feed_back_list_0".equals(tag)) {
          return new ActivityFeedBackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETMAIN: {
        if ("layout/activity_forget_main_0".equals(tag)) {
          return new ActivityForgetMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINMAIN: {
        if ("layout/activity_login_main_0".equals(tag)) {
          return new ActivityLoginMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
      }
      // Local id 17. A view tagged "layout/activity_main_0" yields an ActivityMainBindingImpl; any
      // other non-null tag throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICEMAIN: {
        if ("layout/activity_notice_main_0".equals(tag)) {
          return new ActivityNoticeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_main is invalid. Received: " + tag);
      }
      // activity_order (20) and activity_order_detail (21) are separate cases, and each accepts
      // only its own exact tag.
      case  LAYOUT_ACTIVITYORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPKVIEW: {
        if ("layout/activity_pk_view_0".equals(tag)) {
          return new ActivityPkViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pk_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYVIDEO: {
        if ("layout/activity_play_video_0".equals(tag)) {
          return new ActivityPlayVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERMAIN: {
        if ("layout/activity_register_main_0".equals(tag)) {
          return new ActivityRegisterMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRULESHTML: {
        if ("layout/activity_rules_html_0".equals(tag)) {
          return new ActivityRulesHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rules_html is invalid. Received: " + tag);
      }
      // set_pwd_one (26) and set_pwd_two (27) each check their own tag and build their own class.
      case  LAYOUT_ACTIVITYSETPWDONE: {
        if ("layout/activity_set_pwd_one_0".equals(tag)) {
          return new ActivitySetPwdOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_pwd_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPWDTWO: {
        if ("layout/activity_set_pwd_two_0".equals(tag)) {
          return new ActivitySetPwdTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_pwd_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new ActivitySignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSORTLAYOUT: {
        if ("layout/activity_sort_layout_0".equals(tag)) {
          return new ActivitySortLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sort_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOUSHILIST: {
        if ("layout/activity_toushi_list_0".equals(tag)) {
          return new ActivityToushiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toushi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEREDIT: {
        if ("layout/activity_user_edit_0".equals(tag)) {
          return new ActivityUserEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEREDITNAME: {
        if ("layout/activity_user_edit_name_0".equals(tag)) {
          return new ActivityUserEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_edit_name is invalid. Received: " + tag);
      }
      // Local id 34. Its tag "layout/activity_user_invite_main_0" is not equal to the main1 tag of
      // the next case, so the two layouts cannot be confused.
      case  LAYOUT_ACTIVITYUSERINVITEMAIN: {
        if ("layout/activity_user_invite_main_0".equals(tag)) {
          return new ActivityUserInviteMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_invite_main is invalid. Received: " + tag);
      }
      // Local id 35. The "1" sits before "_0" in the tag, matching the resource name
      // activity_user_invite_main1.
      case  LAYOUT_ACTIVITYUSERINVITEMAIN1: {
        if ("layout/activity_user_invite_main1_0".equals(tag)) {
          return new ActivityUserInviteMain1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_invite_main1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINVITEV2LAYOUT: {
        if ("layout/activity_user_invite_v2_layout_0".equals(tag)) {
          return new ActivityUserInviteV2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_invite_v2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINVITEV3LAYOUT: {
        if ("layout/activity_user_invite_v3_layout_0".equals(tag)) {
          return new ActivityUserInviteV3LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_invite_v3_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERMAIN: {
        if ("layout/activity_user_main_0".equals(tag)) {
          return new ActivityUserMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSETMAIN: {
        if ("layout/activity_user_set_main_0".equals(tag)) {
          return new ActivityUserSetMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_set_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPRECORD: {
        if ("layout/activity_vip_record_0".equals(tag)) {
          return new ActivityVipRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPRECORDDETAIL: {
        if ("layout/activity_vip_record_detail_0".equals(tag)) {
          return new ActivityVipRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_record_detail is invalid. Received: " + tag);
      }
      // Local id 42, expecting "layout/activity_wallet_main_0".
      case  LAYOUT_ACTIVITYWALLETMAIN: {
        if ("layout/activity_wallet_main_0".equals(tag)) {
          return new ActivityWalletMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBLAYOUT: {
        if ("layout/activity_web_layout_0".equals(tag)) {
          return new ActivityWebLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBMAIN: {
        if ("layout/activity_web_main_0".equals(tag)) {
          return new ActivityWebMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELFARERECORD: {
        if ("layout/activity_welfare_record_0".equals(tag)) {
          return new ActivityWelfareRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_record is invalid. Received: " + tag);
      }
      // activity_withdraw (46) and activity_withdraw_record (47) each accept only their own tag.
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWRECORD: {
        if ("layout/activity_withdraw_record_0".equals(tag)) {
          return new ActivityWithdrawRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYXSHOPMAIN: {
        if ("layout/activity_x_shop_main_0".equals(tag)) {
          return new ActivityXShopMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_x_shop_main is invalid. Received: " + tag);
      }
      // Local id 49, the second-to-last case in this bucket.
      case  LAYOUT_ACTIVITYXSHOPPRODUCTDETAIL: {
        if ("layout/activity_x_shop_product_detail_0".equals(tag)) {
          return new ActivityXShopProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_x_shop_product_detail is invalid. Received: " + tag);
      }
      // Local id 50, the last case of bucket 0. Moving this layout to an id above 50 would also
      // require moving its case into internalGetViewDataBinding1.
      case  LAYOUT_AICHATLAYOUT: {
        if ("layout/ai_chat_layout_0".equals(tag)) {
          return new AiChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ai_chat_layout is invalid. Received: " + tag);
      }
    }
    // Returns null when the id has no case in this block. getDataBinder passes that null straight
    // back to its own caller.
    return null;
  }

  /**
   * Handles local ids 51 to 100, the ones for which getDataBinder computes bucket (id-1)/50 = 1.
   * Its cases follow the same tag check and construction rule as internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases here are labelled with the constants from 51 to 100. A constant from another range
    // would compile here, but getDataBinder would never route its id to this method.
    switch(internalId) {
      // Local id 51, the first case of bucket 1. (51-1)/50 = 1 sends it here, not to
      // internalGetViewDataBinding0.
      case  LAYOUT_BAMBOOBUYLAYOUT: {
        if ("layout/bamboo_buy_layout_0".equals(tag)) {
          return new BambooBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bamboo_buy_layout is invalid. Received: " + tag);
      }
      // Local id 52, expecting "layout/bamboo_buy_v2_layout_0".
      case  LAYOUT_BAMBOOBUYV2LAYOUT: {
        if ("layout/bamboo_buy_v2_layout_0".equals(tag)) {
          return new BambooBuyV2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bamboo_buy_v2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFICATIONFRAGMENTLAYOUT: {
        if ("layout/classification_fragment_layout_0".equals(tag)) {
          return new ClassificationFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classification_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFICATIONINDEXLAYOUT: {
        if ("layout/classification_index_layout_0".equals(tag)) {
          return new ClassificationIndexLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classification_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICCLASSIFICATIONLAYOUT: {
        if ("layout/comic_classification_layout_0".equals(tag)) {
          return new ComicClassificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_classification_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICDETAILSLAYOUT: {
        if ("layout/comic_details_layout_0".equals(tag)) {
          return new ComicDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICMORELAYOUT: {
        if ("layout/comic_more_layout_0".equals(tag)) {
          return new ComicMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICREADLAYOUT: {
        if ("layout/comic_read_layout_0".equals(tag)) {
          return new ComicReadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_read_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICSEARCHLAYOUT: {
        if ("layout/comic_search_layout_0".equals(tag)) {
          return new ComicSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERCENTERLAYOUT: {
        if ("layout/customer_center_layout_0".equals(tag)) {
          return new CustomerCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_center_layout is invalid. Received: " + tag);
      }
      // Local id 61. A view inflated for a dialog carries its tag like any other root view, and
      // the same mismatch exception applies.
      case  LAYOUT_DIALOGADDRESSCHOOSEAREALAYOUT: {
        if ("layout/dialog_address_choose_area_layout_0".equals(tag)) {
          return new DialogAddressChooseAreaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_choose_area_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENVIPFRAGMENTLAYOUT: {
        if ("layout/dialog_open_vip_fragment_layout_0".equals(tag)) {
          return new DialogOpenVipFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_vip_fragment_layout is invalid. Received: " + tag);
      }
      // Local id 63. The tag uses the resource name exactly as spelled,
      // "drama_bd_fregment_layout".
      case  LAYOUT_DRAMABDFREGMENTLAYOUT: {
        if ("layout/drama_bd_fregment_layout_0".equals(tag)) {
          return new DramaBdFregmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_bd_fregment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMABDMAINLAYOUT: {
        if ("layout/drama_bd_main_layout_0".equals(tag)) {
          return new DramaBdMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_bd_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMACLASSIFICATIONFRAGMENTLAYOUT: {
        if ("layout/drama_classification_fragment_layout_0".equals(tag)) {
          return new DramaClassificationFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_classification_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMACLASSIFICATIONLAYOUT: {
        if ("layout/drama_classification_layout_0".equals(tag)) {
          return new DramaClassificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_classification_layout is invalid. Received: " + tag);
      }
      // drama_detail_layout (67) and drama_detail_v2_layout (68) are separate cases with separate
      // tags and classes.
      case  LAYOUT_DRAMADETAILLAYOUT: {
        if ("layout/drama_detail_layout_0".equals(tag)) {
          return new DramaDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMADETAILV2LAYOUT: {
        if ("layout/drama_detail_v2_layout_0".equals(tag)) {
          return new DramaDetailV2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_detail_v2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAFRAGMENTLAYOUT: {
        if ("layout/drama_fragment_layout_0".equals(tag)) {
          return new DramaFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAMAINFRAGMENTLAYOUT: {
        if ("layout/drama_main_fragment_layout_0".equals(tag)) {
          return new DramaMainFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_main_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAMAINLAYOUT: {
        if ("layout/drama_main_layout_0".equals(tag)) {
          return new DramaMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMANEWPLAYLAYOUT: {
        if ("layout/drama_new_play_layout_0".equals(tag)) {
          return new DramaNewPlayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_new_play_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMASEARCHLAYOUT: {
        if ("layout/drama_search_layout_0".equals(tag)) {
          return new DramaSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_search_layout is invalid. Received: " + tag);
      }
      // Local id 74, the header layout of the drama_series_play group.
      case  LAYOUT_DRAMASERIESPLAYHEADERLAYOUT: {
        if ("layout/drama_series_play_header_layout_0".equals(tag)) {
          return new DramaSeriesPlayHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_series_play_header_layout is invalid. Received: " + tag);
      }
      // Local id 75. Its tag "layout/drama_series_play_layout_0" differs from the tags of ids 76
      // to 78, which add a digit before "_0".
      case  LAYOUT_DRAMASERIESPLAYLAYOUT: {
        if ("layout/drama_series_play_layout_0".equals(tag)) {
          return new DramaSeriesPlayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_series_play_layout is invalid. Received: " + tag);
      }
      // Local id 76. It builds DramaSeriesPlayLayout1BindingImpl only when the tag carries the "1"
      // suffix in its name part.
      case  LAYOUT_DRAMASERIESPLAYLAYOUT1: {
        if ("layout/drama_series_play_layout1_0".equals(tag)) {
          return new DramaSeriesPlayLayout1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_series_play_layout1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMASERIESPLAYLAYOUT2: {
        if ("layout/drama_series_play_layout2_0".equals(tag)) {
          return new DramaSeriesPlayLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_series_play_layout2 is invalid. Received: " + tag);
      }
      // Local id 78, the last of the four drama_series_play layouts.
      case  LAYOUT_DRAMASERIESPLAYLAYOUT3: {
        if ("layout/drama_series_play_layout3_0".equals(tag)) {
          return new DramaSeriesPlayLayout3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_series_play_layout3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAUPDATELAYOUT: {
        if ("layout/drama_update_layout_0".equals(tag)) {
          return new DramaUpdateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_update_layout is invalid. Received: " + tag);
      }
      // Local id 80. Its tag is spelled "feed_back_details", unlike feedback_customer at 81, so
      // each view must carry its own exact spelling.
      case  LAYOUT_FEEDBACKDETAILSLAYOUT: {
        if ("layout/feed_back_details_layout_0".equals(tag)) {
          return new FeedBackDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_back_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKCUSTOMERLAYOUT: {
        if ("layout/feedback_customer_layout_0".equals(tag)) {
          return new FeedbackCustomerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_customer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKLISTFRAGMENTLAYOUT: {
        if ("layout/feedback_list_fragment_layout_0".equals(tag)) {
          return new FeedbackListFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_list_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FINDFRAGMENTLAYOUT: {
        if ("layout/find_fragment_layout_0".equals(tag)) {
          return new FindFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_fragment_layout is invalid. Received: " + tag);
      }
      // Local id 84, expecting "layout/fragment_home_0". The longer fragment_home_* tags do not
      // match here because equals compares the whole string.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECHILD: {
        if ("layout/fragment_home_child_0".equals(tag)) {
          return new FragmentHomeChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
      }
      // fragment_home_child has four variants here: the plain one (85) and v2, v3 and v4 (86 to
      // 88). Each has its own class.
      case  LAYOUT_FRAGMENTHOMECHILDV2LAYOUT: {
        if ("layout/fragment_home_child_v2_layout_0".equals(tag)) {
          return new FragmentHomeChildV2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child_v2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECHILDV3LAYOUT: {
        if ("layout/fragment_home_child_v3_layout_0".equals(tag)) {
          return new FragmentHomeChildV3LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child_v3_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECHILDV4LAYOUT: {
        if ("layout/fragment_home_child_v4_layout_0".equals(tag)) {
          return new FragmentHomeChildV4LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child_v4_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESITE: {
        if ("layout/fragment_home_site_0".equals(tag)) {
          return new FragmentHomeSiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_site is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEV2LAYOUT: {
        if ("layout/fragment_home_v2_layout_0".equals(tag)) {
          return new FragmentHomeV2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_v2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEV3LAYOUT: {
        if ("layout/fragment_home_v3_layout_0".equals(tag)) {
          return new FragmentHomeV3LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_v3_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEVIDEOLAYOUT: {
        if ("layout/fragment_home_video_layout_0".equals(tag)) {
          return new FragmentHomeVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_video_layout is invalid. Received: " + tag);
      }
      // fragment_listen (93) and fragment_listen_layout (94) are separate cases. A view tagged
      // "layout/fragment_listen_layout_0" fails the check for id 93.
      case  LAYOUT_FRAGMENTLISTEN: {
        if ("layout/fragment_listen_0".equals(tag)) {
          return new FragmentListenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTENLAYOUT: {
        if ("layout/fragment_listen_layout_0".equals(tag)) {
          return new FragmentListenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Local id 96, expecting "layout/fragment_new_mine_0".
      case  LAYOUT_FRAGMENTNEWMINE: {
        if ("layout/fragment_new_mine_0".equals(tag)) {
          return new FragmentNewMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORTLAYOUT: {
        if ("layout/fragment_sort_layout_0".equals(tag)) {
          return new FragmentSortLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELFARE: {
        if ("layout/fragment_welfare_0".equals(tag)) {
          return new FragmentWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECLASSDRAMAHEADLAYOUT: {
        if ("layout/home_class_drama_head_layout_0".equals(tag)) {
          return new HomeClassDramaHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_class_drama_head_layout is invalid. Received: " + tag);
      }
      // Local id 100, the last case of bucket 1. (100-1)/50 = 1 keeps it in this method.
      case  LAYOUT_HOMECLASSIFICATIONCOMICHEADLAYOUT: {
        if ("layout/home_classification_comic_head_layout_0".equals(tag)) {
          return new HomeClassificationComicHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_classification_comic_head_layout is invalid. Received: " + tag);
      }
    }
    // Returns null when the id has no case in this block. getDataBinder passes the value back
    // unchanged.
    return null;
  }

  /**
   * Handles local ids 101 to 150, the ones for which getDataBinder computes bucket (id-1)/50 = 2.
   * It follows the same tag check and construction rule as the other internal methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels run from 101 to 150.
    switch(internalId) {
      // Local id 101, the first case of bucket 2. (101-1)/50 = 2.
      case  LAYOUT_HOMECLASSIFICATIONNOVELCOMICFRAGMENT: {
        if ("layout/home_classification_novel_comic_fragment_0".equals(tag)) {
          return new HomeClassificationNovelComicFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_classification_novel_comic_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECOMICLISTLAYOUT: {
        if ("layout/home_comic_list_layout_0".equals(tag)) {
          return new HomeComicListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_comic_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEHEADERLAYOUT: {
        if ("layout/home_header_layout_0".equals(tag)) {
          return new HomeHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECVCLERVIEWLISTLAYOUT: {
        if ("layout/home_recvclerview_list_layout_0".equals(tag)) {
          return new HomeRecvclerviewListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recvclerview_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEVIDEOLISTLAYOUT: {
        if ("layout/home_video_list_layout_0".equals(tag)) {
          return new HomeVideoListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_video_list_layout is invalid. Received: " + tag);
      }
      // in_detail_layout (106) and in_main_layout (107) expect their own tags and build their own
      // classes.
      case  LAYOUT_INDETAILLAYOUT: {
        if ("layout/in_detail_layout_0".equals(tag)) {
          return new InDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for in_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INMAINLAYOUT: {
        if ("layout/in_main_layout_0".equals(tag)) {
          return new InMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for in_main_layout is invalid. Received: " + tag);
      }
      // Local id 108. It accepts only "layout/include_recyclerview_0".
      case  LAYOUT_INCLUDERECYCLERVIEW: {
        if ("layout/include_recyclerview_0".equals(tag)) {
          return new IncludeRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKDETAILSLISTLAYOUT: {
        if ("layout/item_feed_back_details_list_layout_0".equals(tag)) {
          return new ItemFeedBackDetailsListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back_details_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JFEXCHANGELAYOUT: {
        if ("layout/jf_exchange_layout_0".equals(tag)) {
          return new JfExchangeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jf_exchange_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTENSECONDFRAGMENTLAYOUT: {
        if ("layout/listen_second_fragment_layout_0".equals(tag)) {
          return new ListenSecondFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listen_second_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINLAYOUT: {
        if ("layout/login_layout_0".equals(tag)) {
          return new LoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGETYPELISTLAYOUT: {
        if ("layout/message_type_list_layout_0".equals(tag)) {
          return new MessageTypeListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_type_list_layout is invalid. Received: " + tag);
      }
      // Local id 114. The tag and class use the resource name's spelling.
      case  LAYOUT_MYCLLOECTLAYOUT: {
        if ("layout/my_clloect_layout_0".equals(tag)) {
          return new MyClloectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_clloect_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYMESSAGELAYOUT: {
        if ("layout/my_message_layout_0".equals(tag)) {
          return new MyMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_message_layout is invalid. Received: " + tag);
      }
      // Local id 116. new_drama_play_layout is distinct from drama_new_play_layout at 72, and the
      // order of words in the tag decides which class is built.
      case  LAYOUT_NEWDRAMAPLAYLAYOUT: {
        if ("layout/new_drama_play_layout_0".equals(tag)) {
          return new NewDramaPlayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_drama_play_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFRAGMENTHOMEVIDEOLAYOUT: {
        if ("layout/new_fragment_home_video_layout_0".equals(tag)) {
          return new NewFragmentHomeVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_home_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWHOMEVIDEOLISTLAYOUT: {
        if ("layout/new_home_video_list_layout_0".equals(tag)) {
          return new NewHomeVideoListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_home_video_list_layout is invalid. Received: " + tag);
      }
      // Local id 119. new_mine_fragment_layout is a separate layout from fragment_mine (95) and
      // fragment_new_mine (96).
      case  LAYOUT_NEWMINEFRAGMENTLAYOUT: {
        if ("layout/new_mine_fragment_layout_0".equals(tag)) {
          return new NewMineFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_mine_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEDETAILLAYOUT: {
        if ("layout/notice_detail_layout_0".equals(tag)) {
          return new NoticeDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEFRAGMENTLAYOUT: {
        if ("layout/notice_fragment_layout_0".equals(tag)) {
          return new NoticeFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_fragment_layout is invalid. Received: " + tag);
      }
      // Local id 122. Its tag contains "_fragment_", which the tag of id 123 lacks, so the two
      // never match each other's check.
      case  LAYOUT_NOVELCOMICPHBFRAGMENTLAYOUT: {
        if ("layout/novel_comic_phb_fragment_layout_0".equals(tag)) {
          return new NovelComicPhbFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_comic_phb_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVELCOMICPHBLAYOUT: {
        if ("layout/novel_comic_phb_layout_0".equals(tag)) {
          return new NovelComicPhbLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_comic_phb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVELDETAILSLAYOUT: {
        if ("layout/novel_details_layout_0".equals(tag)) {
          return new NovelDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVELLISTLAYOUT: {
        if ("layout/novel_list_layout_0".equals(tag)) {
          return new NovelListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVELNEWDETAILSLAYOUT: {
        if ("layout/novel_new_details_layout_0".equals(tag)) {
          return new NovelNewDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_new_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERLISTLAYOUT: {
        if ("layout/order_list_layout_0".equals(tag)) {
          return new OrderListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPAYDETALISLAYOUT: {
        if ("layout/order_pay_detalis_layout_0".equals(tag)) {
          return new OrderPayDetalisLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_pay_detalis_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PHBFRAGMENTLAYOUT: {
        if ("layout/phb_fragment_layout_0".equals(tag)) {
          return new PhbFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phb_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLISTFRAGMENTLAYOUT: {
        if ("layout/play_list_fragment_layout_0".equals(tag)) {
          return new PlayListFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_list_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLOTCLASSIFICATIONLAYOUT: {
        if ("layout/plot_classification_layout_0".equals(tag)) {
          return new PlotClassificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plot_classification_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROBLEMDETAILSLAYOUT: {
        if ("layout/problem_details_layout_0".equals(tag)) {
          return new ProblemDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for problem_details_layout is invalid. Received: " + tag);
      }
      // promotion_center_ac_layout (133) and promotion_center_layout (134) each check their own
      // full tag.
      case  LAYOUT_PROMOTIONCENTERACLAYOUT: {
        if ("layout/promotion_center_ac_layout_0".equals(tag)) {
          return new PromotionCenterAcLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_center_ac_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONCENTERLAYOUT: {
        if ("layout/promotion_center_layout_0".equals(tag)) {
          return new PromotionCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONFRAGMENTLAYOUT: {
        if ("layout/promotion_fragment_layout_0".equals(tag)) {
          return new PromotionFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_fragment_layout is invalid. Received: " + tag);
      }
      // Ids 136 to 138 share the qiujv_ prefix. Each case still compares the complete tag string.
      case  LAYOUT_QIUJVACTIVITYLAYOUT: {
        if ("layout/qiujv_activity_layout_0".equals(tag)) {
          return new QiujvActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qiujv_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_QIUJVFRAGMENTLAYOUT: {
        if ("layout/qiujv_fragment_layout_0".equals(tag)) {
          return new QiujvFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qiujv_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_QIUJVZHUIGENGLAYOUT: {
        if ("layout/qiujv_zhuigeng_layout_0".equals(tag)) {
          return new QiujvZhuigengLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qiujv_zhuigeng_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONBACKLAYOUT: {
        if ("layout/question_back_layout_0".equals(tag)) {
          return new QuestionBackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_back_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_READLAYOUT: {
        if ("layout/read_layout_0".equals(tag)) {
          return new ReadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_layout is invalid. Received: " + tag);
      }
      // Local id 141, expecting "layout/recycler_view_list_layout_0". That tag is unrelated to
      // home_recvclerview_list_layout at 104.
      case  LAYOUT_RECYCLERVIEWLISTLAYOUT: {
        if ("layout/recycler_view_list_layout_0".equals(tag)) {
          return new RecyclerViewListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERSUCCESSLAYOUT: {
        if ("layout/register_success_layout_0".equals(tag)) {
          return new RegisterSuccessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMLAYOUT: {
        if ("layout/room_layout_0".equals(tag)) {
          return new RoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTAIIMAGELAYOUT: {
        if ("layout/select_ai_image_layout_0".equals(tag)) {
          return new SelectAiImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_ai_image_layout is invalid. Received: " + tag);
      }
      // Local id 145. The tag uses the resource name's spelling, "sign_calender_layout".
      case  LAYOUT_SIGNCALENDERLAYOUT: {
        if ("layout/sign_calender_layout_0".equals(tag)) {
          return new SignCalenderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_calender_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STATIONMSGDETAILLAYOUT: {
        if ("layout/station_msg_detail_layout_0".equals(tag)) {
          return new StationMsgDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for station_msg_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBJECTDETAILLAYOUT: {
        if ("layout/subject_detail_layout_0".equals(tag)) {
          return new SubjectDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subject_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERREGISTERLAYOUT: {
        if ("layout/user_register_layout_0".equals(tag)) {
          return new UserRegisterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_register_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLISTLAYOUT: {
        if ("layout/video_list_layout_0".equals(tag)) {
          return new VideoListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_list_layout is invalid. Received: " + tag);
      }
      // Local id 150, the last case of bucket 2. (150-1)/50 = 2.
      case  LAYOUT_VIPBUYFRAGMENTLAYOUT: {
        if ("layout/vip_buy_fragment_layout_0".equals(tag)) {
          return new VipBuyFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_buy_fragment_layout is invalid. Received: " + tag);
      }
    }
    // Returns null when the id has no case in this block. getDataBinder passes it back to its own
    // caller.
    return null;
  }

  /**
   * Handles local ids 151 to 159, the ones for which getDataBinder computes bucket (id-1)/50 = 3.
   * It holds only nine cases because 159 is the highest local id.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels run from 151 to 159.
    switch(internalId) {
      // Local id 151, the first case of bucket 3. (151-1)/50 = 3.
      case  LAYOUT_VIPBUYLAYOUT: {
        if ("layout/vip_buy_layout_0".equals(tag)) {
          return new VipBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_buy_layout is invalid. Received: " + tag);
      }
      // Local id 152, expecting "layout/vip_buy_result_layout_0".
      case  LAYOUT_VIPBUYRESULTLAYOUT: {
        if ("layout/vip_buy_result_layout_0".equals(tag)) {
          return new VipBuyResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_buy_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WAQUPHBLAYOUT: {
        if ("layout/waqu_phb_layout_0".equals(tag)) {
          return new WaquPhbLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for waqu_phb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKHOTLAYOUT: {
        if ("layout/week_hot_layout_0".equals(tag)) {
          return new WeekHotLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for week_hot_layout is invalid. Received: " + tag);
      }
      // withdraw_record_child_layout (155) and withdraw_result_layout (156) each check their own
      // tag.
      case  LAYOUT_WITHDRAWRECORDCHILDLAYOUT: {
        if ("layout/withdraw_record_child_layout_0".equals(tag)) {
          return new WithdrawRecordChildLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for withdraw_record_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WITHDRAWRESULTLAYOUT: {
        if ("layout/withdraw_result_layout_0".equals(tag)) {
          return new WithdrawResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for withdraw_result_layout is invalid. Received: " + tag);
      }
      // Local id 157, expecting "layout/yj_withdrawal_layout_0".
      case  LAYOUT_YJWITHDRAWALLAYOUT: {
        if ("layout/yj_withdrawal_layout_0".equals(tag)) {
          return new YjWithdrawalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for yj_withdrawal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ZONEFRAGMENTLISTLAYOUT: {
        if ("layout/zone_fragment_list_layout_0".equals(tag)) {
          return new ZoneFragmentListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zone_fragment_list_layout is invalid. Received: " + tag);
      }
      // Local id 159, the final case. Its constant is also the highest value stored in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_ZONELISTLAYOUT: {
        if ("layout/zone_list_layout_0".equals(tag)) {
          return new ZoneListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zone_list_layout is invalid. Received: " + tag);
      }
    }
    // Returns null when the id has no case in this block. getDataBinder returns that null
    // unchanged.
    return null;
  }

  /**
   * Single-view entry point. It resolves the layout, requires a tag on the root view, then hands
   * both to the bucket method. An unknown layout gives null, a missing tag gives a
   * RuntimeException, and a wrong tag gives an IllegalArgumentException from the bucket method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Reading an absent key yields 0. Any layout resource not listed in the static block, such as
    // one handled by a dependency mapper, therefore comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored values run from 1 to 159, so this test tells known layouts from unknown ones. An
    // unknown layout skips straight to the final return null without touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A view from some other
      // layout is never inspected.
      final Object tag = view.getTag();
      // A known layout requires a tag, because each case below decides by comparing this tag. The
      // RuntimeException is thrown before any bucket method runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the local ids into blocks of 50. Ids 1 to 50 give 0, 51 to 100
      // give 1, 101 to 150 give 2, and 151 to 159 give 3. Example: id 101 gives 100/50 = 2. There
      // is no default branch, so a result above 3 would fall through to the null below.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Bucket 0 is ids 1 to 50. The local id, not the R.layout id, is passed on because the
          // cases switch on local ids.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1 is ids 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Bucket 2 is ids 101 to 150.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Bucket 3 is ids 151 to 159.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout resource.
    return null;
  }

  /**
   * Multi-view entry point, taking a layout with several root views. It guards against an empty
   * array, resolves the layout and checks the tag of the first view only. The bucket switch has no
   * cases, so after those checks it returns null for every layout, even a known one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns null before views[0] is read, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. An absent key yields 0 and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined. The tags of the remaining views are not read
      // here.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here, even though the empty switch
      // below would then return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch computes the bucket but has no case labels, so control always continues to the
      // return below.
      switch((localizedLayoutId-1)/50) {
      }
    }
    // Reached for unknown layouts and, through the empty switch, for known ones.
    return null;
  }

  /**
   * Turns a tag string into an R.layout resource id using the InnerLayoutIdLookup map. Returns 0
   * for a null or unrecognised tag. Example: "layout/activity_main_0" gives
   * R.layout.activity_main, which INTERNAL_LAYOUT_ID_LOOKUP in turn maps to local id 17.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This check also keeps InnerLayoutIdLookup
    // from being loaded for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys causes Java to initialise that nested class
    // and run its static block. The 159-entry map is therefore built only on the first non-null
    // call. The lookup is exact and case-sensitive.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers, so a missing key comes back as null and is turned into 0.
    // Unboxing the null directly would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 3 give "_all",
   * "click", "model" and "onClick". Any other id gives null, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, for example 4 or -1. The first
    // call initialises InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the extra mappers to be used alongside this one. The list is new on every call, and
   * each call creates fresh mapper instances. The list is mutable, so a caller changing it does
   * not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper is added first. List order is the only ordering this
    // method gives the two mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency mapper. It is referenced by its full class name because this class's
    // own simple name is also DataBinderMapperImpl.
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable id-to-name table in a nested class, so the table is built only when
   * convertBrIdToString first runs. Java initialises a nested class on first use of its static
   * member.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all". Keys 0 to 3 are contiguous, so the SparseArray holds them in key
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "model");
      // Id 3, "onClick", is a different variable from id 1, "click". The two names differ, so one
      // id never resolves to the other's name.
      sKeys.put(3, "onClick");
    }
  }

  /**
   * Holds the tag-to-layout table in a nested class, so the 159 strings and boxed ids are created
   * only when getLayoutId first receives a non-null tag. Its keys must be exactly the strings the
   * internal methods compare against. A tag accepted there but absent here would make getLayoutId
   * return 0 for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string, including the "layout/" prefix and the "_0" ending. A bare
     * layout name such as "activity_main" finds nothing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(159);

    static {
      // The values are R.layout ids, not local ids. Passing a value from here to getDataBinder
      // goes through INTERNAL_LAYOUT_ID_LOOKUP again to reach the local id.
      sKeys.put("layout/activity_address_ed_add_0", com.ixvolix.R.layout.activity_address_ed_add);
      sKeys.put("layout/activity_address_list_0", com.ixvolix.R.layout.activity_address_list);
      sKeys.put("layout/activity_bamboo_record_0", com.ixvolix.R.layout.activity_bamboo_record);
      sKeys.put("layout/activity_band_email_0", com.ixvolix.R.layout.activity_band_email);
      sKeys.put("layout/activity_bind_phone_0", com.ixvolix.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_comment_detail_0", com.ixvolix.R.layout.activity_comment_detail);
      sKeys.put("layout/activity_confirm_order_0", com.ixvolix.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_count_down_0", com.ixvolix.R.layout.activity_count_down);
      sKeys.put("layout/activity_coupon_main_0", com.ixvolix.R.layout.activity_coupon_main);
      sKeys.put("layout/activity_down_mannger_main_0", com.ixvolix.R.layout.activity_down_mannger_main);
      sKeys.put("layout/activity_exchange_cdk_0", com.ixvolix.R.layout.activity_exchange_cdk);
      sKeys.put("layout/activity_exchange_success_0", com.ixvolix.R.layout.activity_exchange_success);
      sKeys.put("layout/activity_feed_back_0", com.ixvolix.R.layout.activity_feed_back);
      sKeys.put("layout/activity_feed_back_list_0", com.ixvolix.R.layout.activity_feed_back_list);
      sKeys.put("layout/activity_forget_main_0", com.ixvolix.R.layout.activity_forget_main);
      sKeys.put("layout/activity_login_main_0", com.ixvolix.R.layout.activity_login_main);
      // Example entry. The key "layout/activity_main_0" is the same string the local id 17 case in
      // internalGetViewDataBinding0 requires.
      sKeys.put("layout/activity_main_0", com.ixvolix.R.layout.activity_main);
      sKeys.put("layout/activity_message_center_0", com.ixvolix.R.layout.activity_message_center);
      sKeys.put("layout/activity_notice_main_0", com.ixvolix.R.layout.activity_notice_main);
      sKeys.put("layout/activity_order_0", com.ixvolix.R.layout.activity_order);
      sKeys.put("layout/activity_order_detail_0", com.ixvolix.R.layout.activity_order_detail);
      sKeys.put("layout/activity_pk_view_0", com.ixvolix.R.layout.activity_pk_view);
      sKeys.put("layout/activity_play_video_0", com.ixvolix.R.layout.activity_play_video);
      sKeys.put("layout/activity_register_main_0", com.ixvolix.R.layout.activity_register_main);
      sKeys.put("layout/activity_rules_html_0", com.ixvolix.R.layout.activity_rules_html);
      sKeys.put("layout/activity_set_pwd_one_0", com.ixvolix.R.layout.activity_set_pwd_one);
      sKeys.put("layout/activity_set_pwd_two_0", com.ixvolix.R.layout.activity_set_pwd_two);
      sKeys.put("layout/activity_sign_0", com.ixvolix.R.layout.activity_sign);
      sKeys.put("layout/activity_sort_layout_0", com.ixvolix.R.layout.activity_sort_layout);
      sKeys.put("layout/activity_splash_0", com.ixvolix.R.layout.activity_splash);
      sKeys.put("layout/activity_toushi_list_0", com.ixvolix.R.layout.activity_toushi_list);
      sKeys.put("layout/activity_user_edit_0", com.ixvolix.R.layout.activity_user_edit);
      sKeys.put("layout/activity_user_edit_name_0", com.ixvolix.R.layout.activity_user_edit_name);
      sKeys.put("layout/activity_user_invite_main_0", com.ixvolix.R.layout.activity_user_invite_main);
      // The main1 layout has its own key. The "1" in "activity_user_invite_main1_0" keeps it apart
      // from the key of the main layout above.
      sKeys.put("layout/activity_user_invite_main1_0", com.ixvolix.R.layout.activity_user_invite_main1);
      sKeys.put("layout/activity_user_invite_v2_layout_0", com.ixvolix.R.layout.activity_user_invite_v2_layout);
      sKeys.put("layout/activity_user_invite_v3_layout_0", com.ixvolix.R.layout.activity_user_invite_v3_layout);
      sKeys.put("layout/activity_user_main_0", com.ixvolix.R.layout.activity_user_main);
      sKeys.put("layout/activity_user_set_main_0", com.ixvolix.R.layout.activity_user_set_main);
      sKeys.put("layout/activity_vip_record_0", com.ixvolix.R.layout.activity_vip_record);
      sKeys.put("layout/activity_vip_record_detail_0", com.ixvolix.R.layout.activity_vip_record_detail);
      sKeys.put("layout/activity_wallet_main_0", com.ixvolix.R.layout.activity_wallet_main);
      sKeys.put("layout/activity_web_layout_0", com.ixvolix.R.layout.activity_web_layout);
      sKeys.put("layout/activity_web_main_0", com.ixvolix.R.layout.activity_web_main);
      sKeys.put("layout/activity_welfare_record_0", com.ixvolix.R.layout.activity_welfare_record);
      sKeys.put("layout/activity_withdraw_0", com.ixvolix.R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_record_0", com.ixvolix.R.layout.activity_withdraw_record);
      sKeys.put("layout/activity_x_shop_main_0", com.ixvolix.R.layout.activity_x_shop_main);
      sKeys.put("layout/activity_x_shop_product_detail_0", com.ixvolix.R.layout.activity_x_shop_product_detail);
      // Last key whose layout has a local id in bucket 0, which is 50. The map itself is
      // unordered, so its position here has no effect on lookups.
      sKeys.put("layout/ai_chat_layout_0", com.ixvolix.R.layout.ai_chat_layout);
      // First key whose layout has a local id in bucket 1, which is 51.
      sKeys.put("layout/bamboo_buy_layout_0", com.ixvolix.R.layout.bamboo_buy_layout);
      sKeys.put("layout/bamboo_buy_v2_layout_0", com.ixvolix.R.layout.bamboo_buy_v2_layout);
      sKeys.put("layout/classification_fragment_layout_0", com.ixvolix.R.layout.classification_fragment_layout);
      sKeys.put("layout/classification_index_layout_0", com.ixvolix.R.layout.classification_index_layout);
      sKeys.put("layout/comic_classification_layout_0", com.ixvolix.R.layout.comic_classification_layout);
      sKeys.put("layout/comic_details_layout_0", com.ixvolix.R.layout.comic_details_layout);
      sKeys.put("layout/comic_more_layout_0", com.ixvolix.R.layout.comic_more_layout);
      sKeys.put("layout/comic_read_layout_0", com.ixvolix.R.layout.comic_read_layout);
      sKeys.put("layout/comic_search_layout_0", com.ixvolix.R.layout.comic_search_layout);
      sKeys.put("layout/customer_center_layout_0", com.ixvolix.R.layout.customer_center_layout);
      sKeys.put("layout/dialog_address_choose_area_layout_0", com.ixvolix.R.layout.dialog_address_choose_area_layout);
      sKeys.put("layout/dialog_open_vip_fragment_layout_0", com.ixvolix.R.layout.dialog_open_vip_fragment_layout);
      sKeys.put("layout/drama_bd_fregment_layout_0", com.ixvolix.R.layout.drama_bd_fregment_layout);
      sKeys.put("layout/drama_bd_main_layout_0", com.ixvolix.R.layout.drama_bd_main_layout);
      sKeys.put("layout/drama_classification_fragment_layout_0", com.ixvolix.R.layout.drama_classification_fragment_layout);
      sKeys.put("layout/drama_classification_layout_0", com.ixvolix.R.layout.drama_classification_layout);
      sKeys.put("layout/drama_detail_layout_0", com.ixvolix.R.layout.drama_detail_layout);
      sKeys.put("layout/drama_detail_v2_layout_0", com.ixvolix.R.layout.drama_detail_v2_layout);
      sKeys.put("layout/drama_fragment_layout_0", com.ixvolix.R.layout.drama_fragment_layout);
      sKeys.put("layout/drama_main_fragment_layout_0", com.ixvolix.R.layout.drama_main_fragment_layout);
      sKeys.put("layout/drama_main_layout_0", com.ixvolix.R.layout.drama_main_layout);
      sKeys.put("layout/drama_new_play_layout_0", com.ixvolix.R.layout.drama_new_play_layout);
      sKeys.put("layout/drama_search_layout_0", com.ixvolix.R.layout.drama_search_layout);
      sKeys.put("layout/drama_series_play_header_layout_0", com.ixvolix.R.layout.drama_series_play_header_layout);
      sKeys.put("layout/drama_series_play_layout_0", com.ixvolix.R.layout.drama_series_play_layout);
      // The numbered drama_series_play keys differ only in the digit before "_0". Each resolves to
      // its own R.layout id.
      sKeys.put("layout/drama_series_play_layout1_0", com.ixvolix.R.layout.drama_series_play_layout1);
      sKeys.put("layout/drama_series_play_layout2_0", com.ixvolix.R.layout.drama_series_play_layout2);
      sKeys.put("layout/drama_series_play_layout3_0", com.ixvolix.R.layout.drama_series_play_layout3);
      sKeys.put("layout/drama_update_layout_0", com.ixvolix.R.layout.drama_update_layout);
      // The "feed_back" and "feedback" keys are different strings. A tag with one spelling never
      // finds the other's entry.
      sKeys.put("layout/feed_back_details_layout_0", com.ixvolix.R.layout.feed_back_details_layout);
      sKeys.put("layout/feedback_customer_layout_0", com.ixvolix.R.layout.feedback_customer_layout);
      sKeys.put("layout/feedback_list_fragment_layout_0", com.ixvolix.R.layout.feedback_list_fragment_layout);
      sKeys.put("layout/find_fragment_layout_0", com.ixvolix.R.layout.find_fragment_layout);
      sKeys.put("layout/fragment_home_0", com.ixvolix.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_child_0", com.ixvolix.R.layout.fragment_home_child);
      sKeys.put("layout/fragment_home_child_v2_layout_0", com.ixvolix.R.layout.fragment_home_child_v2_layout);
      sKeys.put("layout/fragment_home_child_v3_layout_0", com.ixvolix.R.layout.fragment_home_child_v3_layout);
      sKeys.put("layout/fragment_home_child_v4_layout_0", com.ixvolix.R.layout.fragment_home_child_v4_layout);
      sKeys.put("layout/fragment_home_site_0", com.ixvolix.R.layout.fragment_home_site);
      sKeys.put("layout/fragment_home_v2_layout_0", com.ixvolix.R.layout.fragment_home_v2_layout);
      sKeys.put("layout/fragment_home_v3_layout_0", com.ixvolix.R.layout.fragment_home_v3_layout);
      sKeys.put("layout/fragment_home_video_layout_0", com.ixvolix.R.layout.fragment_home_video_layout);
      sKeys.put("layout/fragment_listen_0", com.ixvolix.R.layout.fragment_listen);
      sKeys.put("layout/fragment_listen_layout_0", com.ixvolix.R.layout.fragment_listen_layout);
      sKeys.put("layout/fragment_mine_0", com.ixvolix.R.layout.fragment_mine);
      sKeys.put("layout/fragment_new_mine_0", com.ixvolix.R.layout.fragment_new_mine);
      sKeys.put("layout/fragment_sort_layout_0", com.ixvolix.R.layout.fragment_sort_layout);
      sKeys.put("layout/fragment_welfare_0", com.ixvolix.R.layout.fragment_welfare);
      sKeys.put("layout/home_class_drama_head_layout_0", com.ixvolix.R.layout.home_class_drama_head_layout);
      // Last key whose layout has a local id in bucket 1, which is 100.
      sKeys.put("layout/home_classification_comic_head_layout_0", com.ixvolix.R.layout.home_classification_comic_head_layout);
      // First key whose layout has a local id in bucket 2, which is 101.
      sKeys.put("layout/home_classification_novel_comic_fragment_0", com.ixvolix.R.layout.home_classification_novel_comic_fragment);
      sKeys.put("layout/home_comic_list_layout_0", com.ixvolix.R.layout.home_comic_list_layout);
      sKeys.put("layout/home_header_layout_0", com.ixvolix.R.layout.home_header_layout);
      sKeys.put("layout/home_recvclerview_list_layout_0", com.ixvolix.R.layout.home_recvclerview_list_layout);
      sKeys.put("layout/home_video_list_layout_0", com.ixvolix.R.layout.home_video_list_layout);
      sKeys.put("layout/in_detail_layout_0", com.ixvolix.R.layout.in_detail_layout);
      sKeys.put("layout/in_main_layout_0", com.ixvolix.R.layout.in_main_layout);
      // The key for include_recyclerview. Its value is R.layout.include_recyclerview, which the
      // layout table maps to local id 108.
      sKeys.put("layout/include_recyclerview_0", com.ixvolix.R.layout.include_recyclerview);
      sKeys.put("layout/item_feed_back_details_list_layout_0", com.ixvolix.R.layout.item_feed_back_details_list_layout);
      sKeys.put("layout/jf_exchange_layout_0", com.ixvolix.R.layout.jf_exchange_layout);
      sKeys.put("layout/listen_second_fragment_layout_0", com.ixvolix.R.layout.listen_second_fragment_layout);
      sKeys.put("layout/login_layout_0", com.ixvolix.R.layout.login_layout);
      sKeys.put("layout/message_type_list_layout_0", com.ixvolix.R.layout.message_type_list_layout);
      sKeys.put("layout/my_clloect_layout_0", com.ixvolix.R.layout.my_clloect_layout);
      sKeys.put("layout/my_message_layout_0", com.ixvolix.R.layout.my_message_layout);
      sKeys.put("layout/new_drama_play_layout_0", com.ixvolix.R.layout.new_drama_play_layout);
      sKeys.put("layout/new_fragment_home_video_layout_0", com.ixvolix.R.layout.new_fragment_home_video_layout);
      sKeys.put("layout/new_home_video_list_layout_0", com.ixvolix.R.layout.new_home_video_list_layout);
      sKeys.put("layout/new_mine_fragment_layout_0", com.ixvolix.R.layout.new_mine_fragment_layout);
      sKeys.put("layout/notice_detail_layout_0", com.ixvolix.R.layout.notice_detail_layout);
      sKeys.put("layout/notice_fragment_layout_0", com.ixvolix.R.layout.notice_fragment_layout);
      sKeys.put("layout/novel_comic_phb_fragment_layout_0", com.ixvolix.R.layout.novel_comic_phb_fragment_layout);
      sKeys.put("layout/novel_comic_phb_layout_0", com.ixvolix.R.layout.novel_comic_phb_layout);
      sKeys.put("layout/novel_details_layout_0", com.ixvolix.R.layout.novel_details_layout);
      sKeys.put("layout/novel_list_layout_0", com.ixvolix.R.layout.novel_list_layout);
      sKeys.put("layout/novel_new_details_layout_0", com.ixvolix.R.layout.novel_new_details_layout);
      sKeys.put("layout/order_list_layout_0", com.ixvolix.R.layout.order_list_layout);
      sKeys.put("layout/order_pay_detalis_layout_0", com.ixvolix.R.layout.order_pay_detalis_layout);
      sKeys.put("layout/phb_fragment_layout_0", com.ixvolix.R.layout.phb_fragment_layout);
      sKeys.put("layout/play_list_fragment_layout_0", com.ixvolix.R.layout.play_list_fragment_layout);
      sKeys.put("layout/plot_classification_layout_0", com.ixvolix.R.layout.plot_classification_layout);
      sKeys.put("layout/problem_details_layout_0", com.ixvolix.R.layout.problem_details_layout);
      sKeys.put("layout/promotion_center_ac_layout_0", com.ixvolix.R.layout.promotion_center_ac_layout);
      sKeys.put("layout/promotion_center_layout_0", com.ixvolix.R.layout.promotion_center_layout);
      sKeys.put("layout/promotion_fragment_layout_0", com.ixvolix.R.layout.promotion_fragment_layout);
      sKeys.put("layout/qiujv_activity_layout_0", com.ixvolix.R.layout.qiujv_activity_layout);
      sKeys.put("layout/qiujv_fragment_layout_0", com.ixvolix.R.layout.qiujv_fragment_layout);
      sKeys.put("layout/qiujv_zhuigeng_layout_0", com.ixvolix.R.layout.qiujv_zhuigeng_layout);
      sKeys.put("layout/question_back_layout_0", com.ixvolix.R.layout.question_back_layout);
      sKeys.put("layout/read_layout_0", com.ixvolix.R.layout.read_layout);
      sKeys.put("layout/recycler_view_list_layout_0", com.ixvolix.R.layout.recycler_view_list_layout);
      sKeys.put("layout/register_success_layout_0", com.ixvolix.R.layout.register_success_layout);
      sKeys.put("layout/room_layout_0", com.ixvolix.R.layout.room_layout);
      sKeys.put("layout/select_ai_image_layout_0", com.ixvolix.R.layout.select_ai_image_layout);
      sKeys.put("layout/sign_calender_layout_0", com.ixvolix.R.layout.sign_calender_layout);
      sKeys.put("layout/station_msg_detail_layout_0", com.ixvolix.R.layout.station_msg_detail_layout);
      sKeys.put("layout/subject_detail_layout_0", com.ixvolix.R.layout.subject_detail_layout);
      sKeys.put("layout/user_register_layout_0", com.ixvolix.R.layout.user_register_layout);
      sKeys.put("layout/video_list_layout_0", com.ixvolix.R.layout.video_list_layout);
      // Last key whose layout has a local id in bucket 2, which is 150.
      sKeys.put("layout/vip_buy_fragment_layout_0", com.ixvolix.R.layout.vip_buy_fragment_layout);
      // First key whose layout has a local id in bucket 3, which is 151.
      sKeys.put("layout/vip_buy_layout_0", com.ixvolix.R.layout.vip_buy_layout);
      sKeys.put("layout/vip_buy_result_layout_0", com.ixvolix.R.layout.vip_buy_result_layout);
      sKeys.put("layout/waqu_phb_layout_0", com.ixvolix.R.layout.waqu_phb_layout);
      sKeys.put("layout/week_hot_layout_0", com.ixvolix.R.layout.week_hot_layout);
      sKeys.put("layout/withdraw_record_child_layout_0", com.ixvolix.R.layout.withdraw_record_child_layout);
      sKeys.put("layout/withdraw_result_layout_0", com.ixvolix.R.layout.withdraw_result_layout);
      sKeys.put("layout/yj_withdrawal_layout_0", com.ixvolix.R.layout.yj_withdrawal_layout);
      sKeys.put("layout/zone_fragment_list_layout_0", com.ixvolix.R.layout.zone_fragment_list_layout);
      // Final key, for local id 159. Once the block finishes, the map holds 159 distinct keys, one
      // for each case in the four internal methods.
      sKeys.put("layout/zone_list_layout_0", com.ixvolix.R.layout.zone_list_layout);
    }
  }
}
