/*
 * A profile tab screen: it shows the user's account data, a horizontal list of membership tiers, a
 * grid of service entries and the app version, and it sends taps either to other screens or to
 * network requests. lazyLoadData and pull-to-refresh start requests on the lazily built view
 * models. createObserver subscribes to each result and passes it to parseState, which takes a
 * success handler object and an optional error lambda. Bottom-bar, login and payment events fetch
 * user info again and set freeDurationChange to 1. countDownCoroutines gives back a ticking Job,
 * which the freeDurationChangeOnPause observer cancels through job.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.databinding.FragmentNewMineBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.coupon.CouponMainActivity
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.QiuJvActivity
import com.ixvolix.ui.other.QuestionBackActivity
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.ui.user.DownManagerListActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.ui.user.UserInviteMainActivity1
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.ui.user.UserSetMainActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.ui.wallet.LotteryRecordActivity
import com.ixvolix.ui.wallet.WalletMainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.view.pop.AppUpdatePopup
import com.ixvolix.view.pop.EwmImgPopup
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.NewUserCouponPopup
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.view.pop.SignListPop
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.launchIn
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visible

class MineFragment : BaseFragment<BaseViewModel, FragmentNewMineBinding>(),
    View.OnClickListener {

    /**
     * Only the freeDurationChangeOnPause observer changes this flag, and nothing in this class
     * sets it back to false.
     */
    var isUserCanale = false
    /**
     * Nothing in this class assigns this field. The pause observer cancels whatever Job it holds
     * but leaves the reference in place, so later pause events cancel it again and set the flag
     * again.
     */
    var job: Job? = null

    /**
     * The tv_update click reads this with !!, so it must be set before that branch runs.
     */
    var updateInfoBean: UpdateInfoBean? =null

    /**
     * Each initializer object is handed to lazy(), so the model or adapter is built on first
     * access. For example, initView's first use of vipMineTopAdapter builds it.
     */
    internal val userRequest by lazy(RequestUserModelInitializer)
    internal val requestHomeModel by lazy(RequestHomeModelInitializer)
    internal val vipMineTopAdapter by lazy(VipMineTopAdapterInitializer)
    internal val requestWelfareModel by lazy(RequestWelfareModelInitializer)
    internal val mineServerListAdapter by lazy(MineServerListAdapterInitializer)

    var qq = ""
    var wx = ""

    /**
     * Until something assigns it, the vip_buy click sends an empty string as its "type" extra.
     */
    var memberStr=""
    /**
     * The username-edit callback in showSendPop sets this back to 1.
     */
    var count=1

    var vipTipsDatas = arrayListOf<LimitBean>()

    /**
     * The user_right click calls getInviteImage on this model, and the answer arrives through the
     * inviteImageData observer.
     */
    private val requestInviteModel by lazy(RequestInviteModelInitializer)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).titleBar(mDatabind.toolbar).init()

        // Binding the fragment as the layout's click variable sends layout click attributes into
        // onClick below.
        mDatabind.click = this
        mDatabind.rvVip.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            vipMineTopAdapter
        )
        // Refresh repeats three of the four requests from lazyLoadData and leaves out queryUpdate.
        // The only shown place that clears isRefreshing is the error branch of the userInfoData
        // observer.
        mDatabind.refresh.setOnRefreshListener {
            requestHomeModel.getMenuList()
            userRequest.getUserInfo()
            userRequest.memberEquity()
        }
        mDatabind.tvForeverUrl.text = "最新域名：" + CacheUtil.h5
        // Four columns, so each run of four menu items fills one row.
        mDatabind.rvServer.init(GridLayoutManager(mActivity, 4), mineServerListAdapter)
        // An item with a non-empty url always opens in WebActivity. Only items with an empty url
        // are matched by code, and an unknown code does nothing.
        mineServerListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mineServerListAdapter.data[position]
            // Example: an item with code "coupon" and url "" opens CouponMainActivity. The same
            // item with a url set opens that page in WebActivity instead.
            if(bean.url==""){
                when (bean.code) {
                    "feedback" -> {
                        //有奖反馈
                        startActivity(Intent(mActivity, QiuJvActivity::class.java))
                    }
                    "common" -> {
                        //留言板
                        startActivity(Intent(mActivity, QuestionBackActivity::class.java))
                    }
                    "download" -> {
                        startActivity(Intent(mActivity, DownManagerListActivity::class.java))
                    }
                    "msg_center"->{
                        startActivity(Intent(mActivity, NoticeMainActivity::class.java))
                    }
                    "coupon"->{
                        startActivity(Intent(mActivity, CouponMainActivity::class.java))
                    }
                    "lottery"->{
                        startActivity(Intent(mActivity, LotteryRecordActivity::class.java))
                    }
                    "customer_service"->{
                        //客服反馈
                        startActivity(Intent(mActivity, FeedbackCustomerActivity::class.java))
                    }
                    "invite"->{
                        //邀请中心
                        startActivity(Intent(mActivity, UserInvitePageActivity::class.java).putExtra("type","0"))
                    }
                    "zhudou"->{
                        //充值中心
                        startActivity(Intent(mActivity, BambooBuyActivity::class.java))
                    }
                    "qq"->{
                        // This only sends the request. The QR popup opens once queryConfigQQResult
                        // and then queryConfigQQEwmResult answer in createObserver.
                        requestHomeModel.queryConfigQQ()
                    }
                }
            }else{
                // The web screen gets the address through the "url" extra.
                startActivity(
                    Intent(
                        mActivity,
                        com.ixvolix.ui.other.WebActivity::class.java
                    ).putExtra("url", bean.url)
                )
            }
        }
        // A tier tap sends the tier's id as "type" with status "0", the same status the vip_open
        // and svip_open buttons use.
        vipMineTopAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = vipMineTopAdapter.data[position]
            startActivity(
                Intent(mActivity, VipBuyActivity::class.java).putExtra("type", bean.id)
                    .putExtra("status", "0")
            )
        }
        mDatabind.tvVersion.text = "Android v" + AppUtils.getAppVersionName()
    }

    /**
     * This is the first-load batch. It is the only place queryUpdate is requested, so the update
     * check is not repeated on pull-to-refresh.
     */
    override fun lazyLoadData() {
        requestHomeModel.getMenuList()
        userRequest.getUserInfo()
        userRequest.memberEquity()
        requestHomeModel.queryUpdate()
    }

    /**
     * The handler objects are built with this fragment so they can reach its views and fields.
     * Where no error lambda is given, the failure handling is left to parseState.
     */
    override fun createObserver() {
        requestHomeModel.getMenuListResult.observe(this, Observer {
            parseState(it, MineServerListObserver(this))
        })
        userRequest.getVersionResult.observe(this, Observer {
            parseState(it, VersionListHandler(this))
        })
        requestHomeModel.queryUpdateResult.observe(this, Observer {
            parseState(it, UpdateInfoHandler(this), {
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // Only the "my" tag reacts. Writing 1 to freeDurationChange tells that event's listeners
        // to reload the free duration.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) {
            if (it == "my") {
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }
        // A false login value is ignored.
        eventViewModel.loginSuccess.observeInFragment(this) {
            if (it) {
                userRequest.getUserInfo()
                eventViewModel.freeDurationChange.value = 1
            }
        }
        // The tier list is made visible before the handler runs. VipTipsHandler is built and then
        // called with the payload, and failures go to VipErrorIgnorer.
        userRequest.memberEquityResult.observe(this, Observer {
            parseState(it, {
                mDatabind.rvVip.visible()
                VipTipsHandler(this)(it)
            }, VipErrorIgnorer)
        })
        userRequest.userInfoData.observe(this, Observer {
            parseState(it, UserInfoHandler(this), { mDatabind.refresh.isRefreshing = false })
        })

        // Success and failure of the free-duration request each get their own handler object bound
        // to this fragment.
        requestHomeModel.freeDurationResult.observe(this,Observer{
            parseState(it,MineFragmentFreeDurationObserver(this),MineFragmentFreeDurationError(this))
        })

        // Unlike the bottom-bar and login events, this reacts to every value without checking it.
        eventViewModel.paySuccess.observeInFragment(this) {
            userRequest.getUserInfo()
            eventViewModel.freeDurationChange.value = 1
        }
        // This is the first step of the QR flow started by the grid's "qq" item or the v_qq
        // button. Failure shows a fixed toast instead of the server message.
        requestHomeModel.queryConfigQQResult.observe(this,Observer{
            parseState(it,QqConfigObserver(this),{
                ToastUtils.showLong("无QQ信息")
            })
        })
        // This is the second step of the QR flow, and its failure toast shows the server's
        // errorMsg.
        requestHomeModel.queryConfigQQEwmResult.observe(this,Observer{
            parseState(it,QqQrImgObserver(this),{
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // The matching first step for the v_fl button uses the Wx config request.
        requestHomeModel.queryConfigWxResult.observe(this,Observer{
            parseState(it,WxConfigObserver(this),{
                ToastUtils.showLong("无WX信息")
            })
        })
        // This is the second step of the v_fl flow, handled by ServiceQrImgObserver.
        requestHomeModel.queryConfigWxEwmResult.observe(this,Observer{
            parseState(it,ServiceQrImgObserver(this),{
                ToastUtils.showShort(it.errorMsg)
            })
        })

        // This error branch reads message, while the others in this method read errorMsg.
        requestInviteModel.inviteImageData.observe(this,Observer{
            parseState(it,ShareObserver(this),{
                ToastUtils.showShort(it.message)
            })
        })

        // The coupon alert result has its own handler, and failure shows errorMsg.
        userRequest.couponAlertResult.observe(this,Observer{
            parseState(it,CouponObserver(this),{
                ToastUtils.showShort(it.errorMsg)
            })
        })

        // isUserCanale is set only when a job existed to cancel; MineFragmentCountdownFinish reads it.
        eventViewModel.freeDurationChangeOnPause.observeInFragment(this) {
            if (job != null) {
                job?.cancel()
                isUserCanale=true
            }
        }

        // The sign result and the sign list result are each parsed separately, with errorMsg
        // toasts on failure.
        requestWelfareModel.signResult.observe(this,Observer{
            parseState(it,SignObserver(this),{
                ToastUtils.showShort(it.errorMsg)
            })
        })
        requestWelfareModel.signListResult.observe(this,Observer{
            parseState(it,SignListObserver(this),{
                ToastUtils.showShort(it.errorMsg)
            })
        })
    }

    /**
     * Because isDestroyOnDismiss is true, each call builds a new popup, and it is discarded when
     * closed.
     */
    fun createQQWxImg(url:String,txt:String){
        val dialog = EwmImgPopup(mActivity,url,txt)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    /**
     * The view is unwrapped with !!, so this expects a non-null view. Ids not listed here do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            com.ixvolix.R.id.tv_forever_url->{
                // The copy falls back to an empty string when CacheUtil.h5 is null.
                MySystemUtils.copyToClipboard(mActivity,CacheUtil.h5 ?: "")
                ToastUtils.showShort("已复制地址")
            }
            com.ixvolix.R.id.tv_set -> startActivity(
                Intent(
                    mActivity,
                    UserSetMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_msg -> startActivity(
                Intent(
                    mActivity,
                    NoticeMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_wallet -> startActivity(
                Intent(
                    mActivity,
                    WalletMainActivity::class.java
                )
            )
            com.ixvolix.R.id.tv_recharge -> startActivity(
                Intent(
                    mActivity,
                    BambooBuyActivity::class.java
                )
            )
            com.ixvolix.R.id.iv_head->startActivity(Intent(mActivity,UserEditActivity::class.java))
            com.ixvolix.R.id.user_name->startActivity(Intent(mActivity,UserEditActivity::class.java))

            // The status extra is "0" for the open entries and "1" for the buy or upgrade entries.
            // For example, vip_sj sends SVIP/1, the same as svip_buy.
            com.ixvolix.R.id.svip_open->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "0")
            )
            //SVip
            com.ixvolix.R.id.iv_no_svip_bg->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "0")
            )
            //VIP
            com.ixvolix.R.id.vip_buy->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", memberStr).putExtra("status", "1")
            )
            //VIP SVIP购买
            com.ixvolix.R.id.svip_buy->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "SVIP").putExtra("status", "1")
            )
            //VIP SVIP 开通
            com.ixvolix.R.id.vip_open->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "VIP").putExtra("status", "0")
            )
            // This sends the same extras as vip_open.
            com.ixvolix.R.id.iv_no_vip_bg->startActivity(
                Intent(
                    mActivity,
                    VipBuyActivity::class.java
                ).putExtra("type", "VIP").putExtra("status", "0")
            )
            com.ixvolix.R.id.vip_sj->startActivity(Intent(mActivity,VipBuyActivity::class.java).putExtra("type","SVIP").putExtra("status","1"))
            com.ixvolix.R.id.tv_lyb->startActivity(Intent(mActivity,QuestionBackActivity::class.java))
            // This starts the same two-step QR flow as the grid's "qq" item.
            com.ixvolix.R.id.v_qq-> requestHomeModel.queryConfigQQ()
            com.ixvolix.R.id.v_fl-> requestHomeModel.queryConfigWx()
            com.ixvolix.R.id.tv_update->{
                // The update popup opens only when the label matches this exact text, so any other
                // label makes the tap do nothing.
                if(mDatabind.tvUpdate.text.toString()=="更新至最新版本"){
                    showUpdatePop(updateInfoBean!!)
                }
            }
            com.ixvolix.R.id.tv_chongzhi_id->startActivity(Intent(mActivity,BambooBuyActivity::class.java))
            // This goes to UserInviteMainActivity1, while the grid's "invite" item goes to
            // UserInvitePageActivity. Both pass type "0".
            com.ixvolix.R.id.tv_yq->startActivity(Intent(mActivity,UserInviteMainActivity1::class.java).putExtra("type","0"))
            com.ixvolix.R.id.user_right->requestInviteModel.getInviteImage()
            com.ixvolix.R.id.tv_coupon->{
                startActivity(Intent(mActivity,CouponMainActivity::class.java))
            }
        }
    }

    /**
     * Drag is turned off and the popup does not move up for the keyboard, so it stays fixed until
     * dismissed.
     */
    fun showUpdatePop(updateInfoBean: UpdateInfoBean) {
        val dialog = AppUpdatePopup(mActivity,updateInfoBean)
        XPopup.Builder(mActivity).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
    }

    /**
     * This uses the same fixed, non-draggable settings as the update popup, filled with the given
     * sign entries.
     */
    fun showSignListPop(datas: ArrayList<SignListBean>){
        val dialog = SignListPop(mActivity,datas)
        XPopup.Builder(mActivity).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
    }

    /**
     * This takes no data and builds a new popup on each call.
     */
    fun showNewUserCouponPopup(){
        val dialog = NewUserCouponPopup(mActivity)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    /**
     * The popup shows the picture at picUrl and is destroyed on dismiss.
     */
    fun showSharePop(picUrl:String){
        val dialog = ShowShareImgPopup1(mActivity,picUrl)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    /**
     * The popup opens with the keyboard up and its text field focused.
     */
    fun showSendPop(){
        val dialog = InputEditPopup(mActivity)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(dialog).show()
        // The callback is set after show(). It runs when the popup confirms, then sends the new
        // name and resets count.
        dialog.positiveCallBack = {
            userRequest.editUsername(it)
            count = 1
        }
    }

    /**
     * This starts empty.
     */
    var menuList = arrayListOf<MineServerListBean>()

    /**
     * The flow emits total down to 1 and waits one second after each value. For total = 3 it ticks
     * 3, 2, 1 over about three seconds, and onFinish runs about a second after tick 1. For total
     * <= 0 there are no ticks, but onStart and onFinish still run. onCompletion also runs when the
     * Job is cancelled. Each call makes a new Main scope that is not tied to the fragment's
     * lifecycle, so the returned Job is the only way to stop it.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null): Job {
        return flow {
            // The delay also follows the last value, which puts the finish one full second after
            // the final tick.
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }
}
