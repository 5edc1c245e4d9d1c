/*
 * Gathers cross-screen notifications as observable fields with no methods, so one component posts
 * a value and every observer of the same instance reacts to it. Each field is one topic, typed by
 * its payload: Boolean flags, Int positions or progress, String ids or messages, and bean objects.
 * Two kinds of channel are mixed: EventLiveData for one-off signals, and androidx MutableLiveData,
 * which keeps its latest value. Several topics exist as a pair, one of each kind, so a view can
 * choose whether it should see a value posted before it subscribed.
 */
package com.ixvolix.event

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.AddressBean
import com.ixvolix.bean.BottomPositionBean
import com.ixvolix.bean.ClassPosition
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.DownVideoInfoBean
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RecordClearBean
import com.ixvolix.bean.StatusChangedBean
import com.ixvolix.bean.VideoListDataBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Only bottomBarRefreshEvent is declared var; all other channels are val, so their instances stay
 * fixed for the life of the view model and observers attached once keep receiving from the same
 * object.
 */
class EventViewModel : BaseViewModel() {
    // 关闭 activity or 关闭 fragment
    val finishActivity = EventLiveData<Boolean>()

    // 判断开关是否跳到主页
    val checkPrivacyBoxEvent = EventLiveData<Boolean>()

    // 添加会话事件
    val conversationEvent = EventLiveData<Boolean>()

    // 从课程页跳至首页事件(跳至精选界面)
    val mainPositionEvent = EventLiveData<Int>()

    // 首页和空间切换事件
    var bottomBarRefreshEvent = EventLiveData<String>()

    //切换播放模式
    val playModeEvent = EventLiveData<Int>()

    // MetaChangedEvent事件
    val metaChangedEvent = EventLiveData<Music>()

    /**
     * Carries the same Music payload as metaChangedEvent but as a plain MutableLiveData, which
     * re-delivers its last value to any observer that starts observing later, so a view attached
     * after a track change still gets the current track.
     */
    val metaChangedBottomEvent = MutableLiveData<Music>()

    /**
     * Posts the Music concerned, so observers can tell which track the pause applies to rather
     * than only that a pause happened.
     */
    val vipPauseEvent = EventLiveData<Music>()

    // 播放状态改变
    val statusChangedEvent = EventLiveData<StatusChangedBean>()

    /**
     * MutableLiveData twin of statusChangedEvent: it holds the latest StatusChangedBean, so a view
     * that subscribes after a status change is given that status at once, while the event channel
     * above serves one-off reactions.
     */
    val statusChangedBottomEvent = MutableLiveData<StatusChangedBean>()

    // 播放队列
    val playlistEvent = EventLiveData<String>()

    // 清空播放队列
    val cleanPlaylistEvent = EventLiveData<String>()

    // 登录成功
    val loginSuccess = EventLiveData<Boolean>()

    // 注册成功
    val registerSuccess = EventLiveData<Boolean>()

    // 退出登录
    val loginOut = EventLiveData<Boolean>()

    // 免费试听时长改变
    val freeDurationChange = EventLiveData<Int>()

    // 立即登录（当前是免费试听时监听暂停事件）
    val freeDurationChangeOnPause = EventLiveData<Boolean>()

    // 清空播放记录
    val recordClean = EventLiveData<RecordClearBean>()

    //支付成功
    val paySuccess = EventLiveData<Boolean>()

    //地址选择
    val addressChoose = EventLiveData<AddressBean>()

    //积分商城兑换成功后 刷新积分
    val integralExchangeSuccess = EventLiveData<Boolean>()

    // 刷新主页数据
    val homeChangeDateEvent = EventLiveData<Boolean>()

    // 添加/删除评论
    val commentChange = EventLiveData<DramaCommentBean>()

    //收藏专辑
    val collectGo = EventLiveData<String>()

    //取消收藏专辑
    val collectGo1 = EventLiveData<String>()

    //耳机控制
    val earphone = EventLiveData<String>()

    //首页、我的切换事件
    val mainBottomPositionEvent = EventLiveData<BottomPositionBean>()

    //收藏精选集成功
    val addJvSuccessEvent = EventLiveData<Boolean>()

    //添加问答成功
    val addQuestionSuccessEvent = EventLiveData<String>()

    //下载广播抽剧集下载完成时间
    val downDramaStatusEvent = EventLiveData<RadioDramaSeriesBean>()

    //弹窗抽剧集下载完成时间
    val popupDownDramaStatusEvent = EventLiveData<RadioDramaSeriesBean>()

    //抽剧集详情购买广播
    val buyDramaSuccessEvent = MutableLiveData<List<String>>()

    //删除离线音频文件
    val deleteLocalFileSuccessEvent = MutableLiveData<List<DownMusicBean>>()

    //剧集下载成功
    val downDramaSuccessEvent = MutableLiveData<RadioDramaSeriesBean>()

    //首页轮播跳转网页视频
    val homeBannerPageEvent = MutableLiveData<String>()

    //视频下载成功
    val downVideoSuccessEvent = MutableLiveData<DownVideoInfoBean>()

    //视频下载进度
    val downVideoProgressEvent = MutableLiveData<DownVideoInfoBean>()

    //记录刷新我的订阅事件
    val subscribeListFreshEvent = EventLiveData<Boolean>()

    //底部添加问答图标动画效果
    val bottomChangeEvent = MutableLiveData<Boolean>()

    //全屏播放视频
    val videoIsPlayEvent = MutableLiveData<Boolean>()

    //网络状态
    val networkStatusEvent = MutableLiveData<Boolean>()

    //socket通知栏信息
    val socketNotificationEvent = MutableLiveData<Boolean>()

    //socket通信事件
    val socketMessageEvent = EventLiveData<String>()

    //刷新视频列表
    val freshVideoListEvent = MutableLiveData<Boolean>()

    //视频播放状态变化
    val videoPlayStatusEvent = MutableLiveData<Int>()

    //视频播放进度
    val videoSeekbarProgressEvent = MutableLiveData<Int>()

    //抽剧集播放进度
    val dramaSeekbarProgressEvent = MutableLiveData<Int>()

    //视频展示弹幕
    val videoOpenDanmuEvent = MutableLiveData<Int>()

    //视频详情播放
    val videoDetailsPlayEvent = MutableLiveData<Boolean>()

    //刷新书单列表
    val freshBdListEvent = MutableLiveData<String>()

    //刷新营销列表
    val freshPromotionListEvent = MutableLiveData<Boolean>()

    //刷新漫画播放历史/收藏列表
    val freshComicHistoryListEvent = EventLiveData<Boolean>()

    //获取qq openId
    val getQQOpenIdEvent = EventLiveData<String>()

    /**
     * Boolean counterpart of getQQOpenIdEvent for the failure path; it carries no reason, so
     * observers only learn that no openId arrived.
     */
    val getQQOpenIdFailEvent = EventLiveData<Boolean>()

    //获取wx code
    val getWxLoginCodeEvent = EventLiveData<String>()

    /**
     * Failure counterpart of getWxLoginCodeEvent, carrying only a Boolean flag with no code or
     * error detail.
     */
    val getWxLoginFailEvent = EventLiveData<Boolean>()

    //精选集列表收藏
    val collectFreshVideoListEvent = EventLiveData<VideoListDataBean>()

    //修改完毕后滚动条刷新
    val seekbarCompleteEvent = EventLiveData<Boolean>()

    //轮播跳频道
    val classPositionEvent = EventLiveData<Int>()

    //底部切频道
    val bottomClassPositionEvent = EventLiveData<ClassPosition>()

    //下载剧集失败
    val downDramaFailEvent = MutableLiveData<RadioDramaSeriesBean>()

    //下载通知
    val downNotificationEvent = MutableLiveData<Boolean>()

    //发表评论
    val sendCommentSuccessEvent = MutableLiveData<Boolean>()
}
