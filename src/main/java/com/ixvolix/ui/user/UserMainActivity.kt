/*
 * Shows the user's profile screen. On each resume it requests the profile from RequestUserModel
 * and the remaining free listening time from RequestHomeModel. The observers registered in
 * createObserver write the results into CacheUtil, the bound views and the shared
 * MyApplication.hasDuration flag. A positive free duration starts a per-second coroutine countdown
 * kept in job; a newer result, a zero or failed result, or onDestroy cancels it, and isUserCanale
 * keeps a cancelled countdown's completion from clearing the flag. Taps on the registered views
 * all go through onClick, and a pay-success event fetches the free duration again.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.databinding.ActivityUserMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

class UserMainActivity : BaseActivity<BaseViewModel, ActivityUserMainBinding>(), View.OnClickListener {

    /**
     * Holds the running free-duration countdown; it runs in a scope not tied to this activity, so
     * every place that replaces or ends it has to cancel it.
     */
    var job: Job? = null
    var updateInfoBean: UpdateInfoBean? = null
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }
    private var version: String = "1.1.4"
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    var hasUpdate = false
    /**
     * Service group number from queryConfigQQResult; it is shown in tvService and copied to the
     * clipboard by tvCopy.
     */
    var qq = ""
    // set when a running countdown is cancelled on purpose, so its onFinish is ignored
    var isUserCanale = false
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.userToolbar).init()
        mDatabind.onClick = this
        mDatabind.userToolbar.setNavigationOnClickListener {
            finish()
        }
        setViewClick()
        setViewData()
        // Only starts the request; the value arrives through queryConfigQQResult, observed in
        // createObserver.
        requestHomeModel.queryConfigQQ()
    }

    override fun initData() {

    }

    fun setViewData() {


    }

    fun setViewClick() {
        mDatabind.userRight.setOnClickListener(this)
        mDatabind.userName.setOnClickListener(this)
        mDatabind.userSet.setOnClickListener(this)
        mDatabind.btnBuy.setOnClickListener(this)
        mDatabind.userShare.setOnClickListener(this)
        mDatabind.userHistory.setOnClickListener(this)
        mDatabind.userFrom.setOnClickListener(this)
        mDatabind.userCollect.setOnClickListener(this)
        mDatabind.userNotice.setOnClickListener(this)
        mDatabind.userService.setOnClickListener(this)
        mDatabind.tvCopy.setOnClickListener(this)
        mDatabind.feedBack.setOnClickListener(this)
        mDatabind.userTime.setOnClickListener(this)
    }

    override fun createObserver() {
        userRequest.userInfoData.observe(this) {
            parseState(it, {

                // Member identity is cached here and again from the free-duration result, so
                // whichever response is handled last sets the cached value.
                CacheUtil.setUserId(it.memberId.toString())
                CacheUtil.setInviteId(it.inviteCode.toString())
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
                mDatabind.userName.text = it.userName
                // Identity 3 sets only the label, so btnBuy keeps whatever text it already had.
                when (it.memberIdentity) {
                    1 -> {
                        //注册
                        mDatabind.tvVip.text = "注册会员"
                        mDatabind.btnBuy.text = "立即开通"
                    }
                    2 -> {
                        //VIP
                        mDatabind.tvVip.text = "VIP会员"
                        mDatabind.btnBuy.text = "立即续费"
                    }

                    3 -> {
                        //超级VIP
                        mDatabind.tvVip.text = "SVIP会员"
                    }

                }
                GlideUtils.loadImageRound(this@UserMainActivity, mDatabind.userHeader, it.avatar, 15)
                CacheUtil.saveUser(it)
            })
        }
        eventViewModel.loginOut.observeInActivity(this) {
           finish()
        }
        requestHomeModel.queryConfigQQResult.observe(this, Observer {
            parseState(it, {
                qq = it
                mDatabind.tvService.text = "服务QQ群："+qq
            }, {

            })
        })
        requestHomeModel.freeDurationResult.observe(this, Observer {
            parseState(it, {
                CacheUtil.setMemberIdentity(it.memberIdentity.toString())
                LogUtils.debugInfo("freeDurationResult+----" + it.freeDuration)
                // freeDuration counts whole seconds, since the countdown takes one second per
                // step; for example, 90 emits 90 down to 0, about 91 seconds before onFinish.
                if (it.freeDuration > 0) {
                    // An earlier countdown is cancelled first so two jobs never write freeDuration
                    // at once; the flag marks its completion as deliberate.
                    if (job != null) {
                        isUserCanale = true
                        job?.cancel()
                    }
                    MyApplication.hasDuration = true
                    job = countDownCoroutines(total = it.freeDuration.toInt(), onTick = {
                        isUserCanale = false
                        mDatabind.freeDuration.text = FormatUtil.formatTime1(it).toString()

                    }, onFinish = {
                        if (!isUserCanale) {
                            mDatabind.freeDuration.text = "到期时间：00:00"
                            MyApplication.hasDuration = false
                            LogUtils.debugInfo("freeDurationResult+----onFinish")
                            // When the time runs out, playback is paused only if the current track
                            // has a listenPermission above 0.
                            if (PlayManager.isPlaying() && PlayManager.getPlayingMusic().listenPermission > 0) {
                                PlayManager.playPause()
                            }
                        }
                    })
                } else {
                    // Zero or negative time stops the countdown, clears the shared flag and shows
                    // the expired text.
                    isUserCanale = true
                    job?.cancel()
                    MyApplication.hasDuration = false
                    mDatabind.freeDuration.text = "到期时间：00:00"
                }
            }, {

                // A failed request is handled the same as having no time left.
                isUserCanale = true
                job?.cancel()
                MyApplication.hasDuration = false
                mDatabind.freeDuration.text = "到期时间：00:00"
            })
        })
        eventViewModel.paySuccess.observeInActivity(this){
            // A completed payment can change the remaining time, so it is fetched again.
            requestHomeModel.freeDuration()
        }
    }

    /**
     * Counts down from [total] to 0, one step per second, on the main thread.
     */
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total+1 values, such as 3, 2, 1, 0 for total 3, with a one-second delay after each
        // value, including after 0.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts 1 to freeDurationChange so observers elsewhere are told this screen has closed.
        eventViewModel.freeDurationChange.value = 1
        if (job != null) {
            isUserCanale = true
            job?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so coming back from the buy or settings screens
        // refreshes the profile and the remaining time.
        userRequest.getUserInfo()
        requestHomeModel.freeDuration()
        // A countdownTime above 0 is shown as an HH:mm clock time followed by a suffix; otherwise
        // the label is cleared.
        if (MainActivity.countDownTime > 0) {
            mDatabind.tvTime.text = FormatUtil.distime(MainActivity.countDownTime, "HH:mm") + "准时关闭"
        } else {
            mDatabind.tvTime.text = ""
        }
    }


    /**
     * Tap counter for userName. It starts at 1, so taps one to five raise it to 6 and the sixth
     * tap opens the popup. It stays at 6 until a confirmed edit resets it, so every tap after that
     * reopens the popup.
     */
    var count = 1

    fun showSendPop() {
        val popup = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
            .asCustom(popup).show()
        // The callback is set after show(); it sends the new name to editUsername and restarts the
        // tap count.
        popup.positiveCallBack = {
            userRequest.editUsername(it)
            count = 1

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_right -> {
            }
            R.id.user_name -> {
                if (count == 6) {
                    showSendPop()
                } else {
                    count++
                }

            }
            R.id.feed_back -> startActivity(Intent(this, FeedBackActivity::class.java))

            R.id.user_set -> {
                startActivity(Intent(this, UserSetMainActivity::class.java))
            }

            R.id.btn_buy -> startActivity(Intent(this, VipBuyActivity::class.java))

            R.id.user_share -> {
                startActivity(Intent(this, UserInviteMainActivity::class.java))
            }
            // The three MyCollectActivity entries differ only by the type extra: 0 for
            // userHistory, 1 for userCollect and 2 for userFrom.
            R.id.user_history ->
                startActivity(
                    Intent(
                        this, MyCollectActivity::class.java
                    ).putExtra("type", 0)
                )

            R.id.user_from ->
                startActivity(Intent(this, MyCollectActivity::class.java).putExtra("type", 2))


            R.id.user_collect ->
                startActivity(Intent(this, MyCollectActivity::class.java).putExtra("type", 1))

            R.id.user_notice -> {
                startActivity(Intent(this, NoticeMainActivity::class.java))
            }

            R.id.tv_copy -> {
                // Copies the qq value last received from queryConfigQQResult.
                ClipboardUtils.copyText(qq)
                ToastUtils.showShort("已复制")
            }
            R.id.user_time -> {
                startActivity(Intent(this, CountDownActivity::class.java))
            }
        }
    }
}
