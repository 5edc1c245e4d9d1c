package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.ixvolix.bean.AdNumBean
import com.ixvolix.bean.ArticleBean
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CdnSelectList
import com.ixvolix.bean.ClassLabelBean
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.DramaClassSub
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.bean.DramaPlaceOrderBean
import com.ixvolix.bean.FeedOptionsBean
import com.ixvolix.bean.FeedTopListBean
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.bean.HomeBadgeBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.NotificationBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.bean.StateBean
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.bean.UpdateDateListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.bean.UploadResultBean
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.bean.WaQuPhbBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Holds one LiveData per home-screen request; screens observe a field and call the matching
 * method, which fills that field through the request helper from BaseViewModel. Every request
 * shares the view model's scope, so any result still pending when it is cleared is never posted.
 */
class RequestHomeModel : BaseViewModel() {
    val getDramaUpFlagResult = MutableLiveData<ResultState<Int>>()

    fun getDramaUpFlag() {
        request({ apiService.getDramaUpFlag() }, getDramaUpFlagResult)
    }

    val xiaolunboSwitchResult = MutableLiveData<ResultState<String>>()

    fun xiaolunboSwitch() {
        request({ apiService.xiaolunboSwitch() }, xiaolunboSwitchResult)
    }

    /**
     * Plain Boolean rather than ResultState, so it carries no loading or error state; the only
     * value ever posted by the code shown is true.
     */
    val switchCdnResult = MutableLiveData<Boolean>()

    fun switchCdn(lineId: String) {
        // Only success is reported, and always as true; a failed switch runs the empty error block
        // and leaves switchCdnResult unchanged, so an observer cannot tell a failure from a
        // request still in flight. Calling this twice posts true twice, so the observer should not
        // toggle on each value.
        request({ apiService.switchCdn(lineId) }, { switchCdnResult.value = true }, { })
    }

    val getCdnListResult = MutableLiveData<ResultState<List<CdnSelectList>>>()

    fun getCdnList() {
        request({ apiService.getCdnList() }, getCdnListResult)
    }

    val queryConfigEmailResult = MutableLiveData<ResultState<String>>()

    fun queryConfigEmail() {
        request({ apiService.queryConfigEmail() }, queryConfigEmailResult)
    }

    fun addAction(action:String) {
        // Fire-and-forget: the result is dropped and no LiveData is updated, so a failure here is
        // silent to the caller. Errors are left to whatever default handling the request helper
        // applies.
        request({ apiService.addAction(action) }, { })
    }

    val queryFindUrlResult = MutableLiveData<ResultState<String>>()

    fun queryFindUrl() {
        request({ apiService.queryFindUrl() }, queryFindUrlResult)
    }

    val getNewMsgResult = MutableLiveData<ResultState<List<NotificationBean>>>()

    fun getNewMsg() {
        request({ apiService.getNewMsg() }, getNewMsgResult)
    }

    val getMenuListResult = MutableLiveData<ResultState<ArrayList<MineServerListBean>>>()

    fun getMenuList() {
        request({ apiService.getMenuList() }, getMenuListResult)
    }

    val getDateListResult = MutableLiveData<ResultState<List<UpdateDateListBean>>>()
    private val startLotteryResult = MutableLiveData<ResultState<LotteryListBean>>()
    private val lotteryListResult = MutableLiveData<ResultState<ArrayList<LotteryListBean>>>()
    private val rankListResult = MutableLiveData<ResultState<List<WaQuPhbBean>>>()
    /**
     * Page counters like this one start at 1 and pair with the ListDataUiState field next to them.
     * A refresh would reset the counter to 1 and a load-more would advance it after a successful
     * page; since both share one field, a refresh and a load-more running at once can leave the
     * counter on the wrong page.
     */
    private var getSubscribeListtNo = 1
    /**
     * Declared var, so the LiveData instance itself could be replaced; an observer attached to the
     * old instance would then stop getting updates.
     */
    private var getSubscribeListResult = MutableLiveData<ListDataUiState<SubscribeListBean>>()
    private val collectVideoResult = MutableLiveData<ResultState<Boolean>>()
    private val deleteSubscribeResult = MutableLiveData<ResultState<Boolean>>()
    private val getBuyPriceResult = MutableLiveData<ResultState<GetBuyPriceBean>>()
    private val querySubscribeResult = MutableLiveData<ResultState<SubscribeStateBean>>()
    private val saveOrCancelSubscribeResult = MutableLiveData<ResultState<SubscribeStateBean>>()

    /**
     * Plain List rather than ResultState: observers get only data, with no loading or error state
     * to react to.
     */
    private val getHomeMoreListResult = MutableLiveData<List<RadioDramaBean>>()

    private val getNovelPhbListResult = MutableLiveData<List<BookListBean>>()
    private val getNewHomeDataResult = MutableLiveData<ResultState<ArrayList<NewHomeListDataBean>>>()
    private val getNewHomeComicDataResult = MutableLiveData<ResultState<ArrayList<NewHomeComicListDataBean>>>()
    private val getNewHomeNovelDataResult = MutableLiveData<ResultState<ArrayList<NewHomeNovelListDataBean>>>()
    private val updateVideoShareNumResult = MutableLiveData<ResultState<Boolean>>()
    private val getVideoTopVoListResult = MutableLiveData<ResultState<ArrayList<VideoTopListBean>>>()
    private val getFeedTopListResult = MutableLiveData<ResultState<ArrayList<FeedTopListBean>>>()
    private val getFeedOptionsListResult = MutableLiveData<ResultState<ArrayList<FeedOptionsBean>>>()
    private val videoFeedResult = MutableLiveData<ResultState<Boolean>>()
    private val videoLikeResult = MutableLiveData<ResultState<Boolean>>()
    private val getVideoDetailsResult = MutableLiveData<ResultState<VideoInfo>>()

    private var getVideoListNo = 1
    private var getVideoListResult = MutableLiveData<ListDataUiState<VideoListDataBean>>()
    private val getPayChannelResult = MutableLiveData<ResultState<PayChannelBean>>()
    private val getPayChannelV2Result = MutableLiveData<ResultState<ArrayList<PayChannelListBean>>>()
    private val getLabelClassListResult = MutableLiveData<ResultState<List<ClassLabelBean>>>()
    /**
     * Boolean without ResultState, like switchCdnResult, so a failed unlock gives observers no
     * signal of its own.
     */
    private val unlockDramaResult = MutableLiveData<Boolean>()
    private val getFrequencyResult = MutableLiveData<ResultState<Int>>()
    private var todayUpdateListNo = 1
    private var todayUpdateListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var currentHotListNo = 1
    private var currentHotListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var currentHotListNoV2 = 1
    private var currentHotListResultV2 = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var dramaHotListNo = 1
    private var dramaHotListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var memberSubjectListNo = 1
    private var memberSubjectListResult = MutableLiveData<ListDataUiState<RadioSubjectBean>>()
    /**
     * These ranking and recommend lists have no page counter beside them, unlike the paged lists
     * around them, so each is loaded as a single page.
     */
    private var dramaBangDanListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var dramaMainBangDanListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var dramaRecommendListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var comicAllListNo = 1
    private var comicAllListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    private var dramaAllListNo = 1
    private var dramaAllListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()
    /**
     * Counter with no matching result field declared next to it.
     */
    private var dramaShangxinListNo = 1
    private val subjectListDataResult = MutableLiveData<ResultState<ArrayList<RadioSubjectListBean>>>()
    private val dramaLabelListResult = MutableLiveData<ResultState<ArrayList<DramaLabelBean>>>()
    private val memberSubjectAddClickNumResult = MutableLiveData<ResultState<Boolean>>()
    private val dramaSubjectListResult = MutableLiveData<ResultState<ArrayList<RadioSubjectBean>>>()
    private val dramaDetailResult = MutableLiveData<ResultState<RadioDramaBean>>()
    private val dramaSeriesDetailResult = MutableLiveData<ResultState<RadioDramaSeriesBean>>()
    private val memberSubjectDetailResult = MutableLiveData<ResultState<RadioSubjectBean>>()
    private val addPlayListResult = MutableLiveData<ResultState<Boolean>>()
    private val addPlayRecordResult = MutableLiveData<ResultState<Boolean>>()
    private val getPlayListResult = MutableLiveData<ResultState<List<RadioDramaSeriesBean>>>()
    /**
     * Separate from getPlayListResult and not wrapped in ResultState, so the bottom player can
     * take a play list without seeing the loading and error states of the full list.
     */
    private val getBottomPlayListResult = MutableLiveData<List<RadioDramaSeriesBean>>()
    private val deletePlayListForIdResult = MutableLiveData<ResultState<Boolean>>()
    private val clearPlayListResult = MutableLiveData<ResultState<Boolean>>()
    private val addDurationResult = MutableLiveData<ResultState<Boolean>>()
    private val freeDurationResult = MutableLiveData<ResultState<FreeDurationBean>>()
    private val getBarrageListResult = MutableLiveData<ResultState<List<BarrageBean>>>()
    private val sendBarrageResult = MutableLiveData<ResultState<Boolean>>()
    private val likeQueryResult = MutableLiveData<ResultState<StateBean>>()
    private val saveOrCancelLikeDramaResult = MutableLiveData<ResultState<Int>>()
    private val saveOrCancelCollectResult = MutableLiveData<ResultState<StateBean>>()
    private val collectQueryResult = MutableLiveData<ResultState<StateBean>>()
    private val getDramaStateListResult = MutableLiveData<ResultState<ArrayList<StateBean>>>()
    private val getDramaClassListResult = MutableLiveData<ResultState<ArrayList<DramaClass>>>()
    private val getV2DramaClassListResult = MutableLiveData<ResultState<ArrayList<DramaClassSub>>>()
    private val topNoticeResult = MutableLiveData<ResultState<NoticeBean>>()
    private val checkValidTimeResult = MutableLiveData<ResultState<VipTipsBean>>()
    private val queryHotSearchListResult = MutableLiveData<ResultState<ArrayList<HotSearchBean>>>()
    private val queryHotSearchListV3Result = MutableLiveData<ResultState<ArrayList<RadioDramaBean>>>()
    private val queryUpdateResult = MutableLiveData<ResultState<ArrayList<UpdateInfoBean>>>()
    private val queryConfigQQResult = MutableLiveData<ResultState<String>>()
    private val queryConfigWxResult = MutableLiveData<ResultState<String>>()
    private val queryConfigQQEwmResult = MutableLiveData<ResultState<String>>()
    private val queryConfigWxEwmResult = MutableLiveData<ResultState<String>>()
    private var articleListNo = 1
    private var articleListResult = MutableLiveData<ListDataUiState<ArticleBean>>()
    private val articleDetailResult = MutableLiveData<ResultState<ArticleBean>>()
    private val updateShareNumResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * Ten separate image results, one per slot, so each image request posts only to its own
     * observer; a shared field would let a late reply for one slot overwrite another.
     */
    private val getImgResult1 = MutableLiveData<ResultState<String>>()
    private val getImgResult2 = MutableLiveData<ResultState<String>>()
    private val getImgResult3 = MutableLiveData<ResultState<String>>()
    private val getImgResult4 = MutableLiveData<ResultState<String>>()
    private val getImgResult5 = MutableLiveData<ResultState<String>>()
    private val getImgResult6 = MutableLiveData<ResultState<String>>()
    private val getImgResult7 = MutableLiveData<ResultState<String>>()
    private val getImgResult8 = MutableLiveData<ResultState<String>>()
    private val getImgResult9 = MutableLiveData<ResultState<String>>()
    private val getImgResult10 = MutableLiveData<ResultState<String>>()
    private val getNotReadNumResult = MutableLiveData<ResultState<Int>>()
    private val queryHostClassDataResult = MutableLiveData<ResultState<ArrayList<DramaClass>>>()
    private val getNoticeIndexResult = MutableLiveData<ResultState<ArrayList<NoticeBean>>>()
    private val problemClassListResult = MutableLiveData<ResultState<ArrayList<ProblemClassBean>>>()
    private val getFeedBackDetailsResult = MutableLiveData<ResultState<ProblemFeedbackBean>>()
    private var problemFeedbackListNo = 1
    private var problemFeedbackListResult = MutableLiveData<ListDataUiState<ProblemFeedbackBean>>()
    private val problemFeedbackAddResult = MutableLiveData<ResultState<Boolean>>()
    private val problemFeedbackReplyContentResult = MutableLiveData<ResultState<Boolean>>()
    private val problemFeedbackDelResult = MutableLiveData<ResultState<Boolean>>()
    private val uploadResult = MutableLiveData<ResultState<UploadResultBean>>()
    private val preferentialPriceResult = MutableLiveData<ResultState<PreferentialPriceBean>>()
    private val preferentialPriceV2Result = MutableLiveData<ResultState<PreferentialPriceBean>>()
    private val todayViewAdNumResult = MutableLiveData<ResultState<AdNumBean>>()
    private val getMsgClassListResult = MutableLiveData<ResultState<List<MsgClassListBean>>>()
    private var msgListNo = 1
    /**
     * Declared val, unlike the other ListDataUiState fields, so observers can rely on this
     * instance never being replaced.
     */
    private val getMsgListResult = MutableLiveData<ListDataUiState<MsgListBean>>()
    private var dramaCommentListNo = 1
    private var dramaCommentListResult = MutableLiveData<ListDataUiState<DramaCommentBean>>()
    private val dramaCommentDetailResult = MutableLiveData<ResultState<DramaCommentBean>>()
    private val deleteCommentResult = MutableLiveData<ResultState<Boolean>>()
    private val commentLikeResult = MutableLiveData<ResultState<Int>>()
    private val addCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    private val replyCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    private val dramaResult = MutableLiveData<ResultState<DramaPlaceOrderBean>>()
    private val getHomeBadgeResult = MutableLiveData<ResultState<HomeBadgeBean>>()
    /**
     * Download results hold the finished item directly with no ResultState; novel downloads use a
     * separate Boolean LiveData to signal failure.
     */
    private val downDramaResult = MutableLiveData<RadioDramaSeriesBean>()
    private val downNovelSuccessResult = MutableLiveData<BookListBean>()
    private val downNovelFailResult = MutableLiveData<Boolean>()
    private val downNovelByChapterSuccessResult = MutableLiveData<NovelCatalogueBean>()
    private val downShareImageResult = MutableLiveData<String>()

}
