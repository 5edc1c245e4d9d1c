/*
 * Runs a splash screen that sets up the app's network settings before it opens MainActivity.
 * getBaseUrlData downloads a text file whose body becomes the HTTP base URL. That URL is stored in
 * the first ObjectBox host record and in HttpApiService.BASE_URL. The screen then asks for a token
 * refresh or a guest token, depending on CacheUtil.isLogin(). The observers in createObserver
 * chain the results: a token leads to the splash-config request, and a successful config stores
 * the socket URL, captcha switch and h5 link, then starts a 1500 ms timer that opens MainActivity
 * and finishes this screen.
 */
package com.ixvolix.musicplayer.cache

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.eventViewModel
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.HostBean
import com.ixvolix.databinding.ActivitySplashBinding
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.RxTimer
import com.ixvolix.view.pop.DialogInitFailedPopup
import com.ixvolix.viewmodel.request.RequestLoginModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.vasdolly.helper.ChannelReaderUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Implements CancelAdapt so AutoSize leaves this screen's density unadapted.
 */
class TActivity: BaseActivity<BaseViewModel, ActivitySplashBinding>(),CancelAdapt {

    /**
     * Null until initView runs, which is why the timer is only reached through safe calls.
     */
    private var rxTimer: RxTimer? = null
    private val requestLoginModel: RequestLoginModel by lazy { RequestLoginModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default window animation with a fade in and fade out.
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.ivBg)
            .init()
        // A missing or empty channel falls back to "1", the same default as the companion field.
        // The channel is read once more in the else branch.
        channelId = if (ChannelReaderUtil.getChannel(this).isNullOrEmpty()) {
            "1"
        } else {
            ChannelReaderUtil.getChannel(this)
        }
        LogUtils.debugInfo("----channelId", channelId)
        HttpApiService.dataSource = "coco_fm"
        // Created before the network chain starts, so the timer exists when a splash config later
        // succeeds.
        rxTimer = RxTimer()
        getBaseUrlData()

        // The link text stays empty until a splash config fills it with app.h5. While it is empty,
        // a click does nothing.
        mDatabind.tvUrl.setOnClickListener {
            val uriString = mDatabind.tvUrl.text.toString()
            if (uriString != ""){
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uriString)
                startActivity(intent)
            }
        }
    }

    override fun initData() {}


    /**
     * Three paths reach this popup: a failed config fetch, a failed guest-token request and a
     * failed splash-config request. The popup is destroyed on dismiss. Its positive button copies
     * the feedback address to the clipboard.
     */
    fun showInitFailedPop(){
        ToastUtils.showShort("获取服务器数据失败...")
        val initFailedPopup = DialogInitFailedPopup(this)
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(initFailedPopup)
            .show()

        initFailedPopup.positiveCallBack = {
            MySystemUtils.copyToClipboard(this, "feedback@app.example")
            Toast.makeText(this, "邮箱地址已复制", Toast.LENGTH_LONG).show()
        }
    }

    private fun getBaseUrlData() {
        OkGo.get<String>(HttpApiService.pointed("https://config.app.example/config/coco_fm_url.txt"))
            .tag(this)
            .execute(object : StringCallback() {
                // Both branches of this callback run even when the body is null. The stored host
                // and BASE_URL then keep their previous values, but the token request still goes
                // out. A failed config fetch reaches onError, which shows the init-failed popup
                // instead.
                override fun onSuccess(response: Response<String>?) {
                    if (response?.body() != null) {
                        // Only the first stored host record is updated. A new HostBean is created
                        // only when no record exists yet.
                        val hostList = ObjectBox.getHostList()
                        val hostBean =
                            if (hostList.isNotEmpty()) hostList[0].apply { httpBaseUrl = response.body().toString() + "/" } else HostBean(
                                httpBaseUrl = response.body().toString() + "/"
                            )
                        ObjectBox.saveOrUpdateHostBean(hostBean)
                        HttpApiService.BASE_URL = response.body().toString() + "/"
                    }

                    // A logged-in user refreshes the existing token. Otherwise a guest token is
                    // requested with the device ID, the channel and any outside invite ID, using
                    // "" when there is none.
                    if (CacheUtil.isLogin()){
                        requestLoginModel.refreshToken()
                    }else{
                        requestLoginModel.getToken(
                            Settings.System.getString(contentResolver,Settings.Secure.ANDROID_ID),
                            channelId,
                            CacheUtil.outInviteId ?: ""
                        )
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    showInitFailedPop()
                }
            })
    }

    override fun createObserver() {

        // A true event repeats the same refresh-or-guest choice made after the config fetch. A
        // false event is ignored.
        eventViewModel.loginSuccess.observeInActivity(this) {
            if (it) {
                //已登录，刷新token
                if (CacheUtil.isLogin()){
                    requestLoginModel.refreshToken()
                }else{
                    //未登录，游客登录
                    requestLoginModel.getToken(
                        Settings.System.getString(contentResolver,Settings.Secure.ANDROID_ID),
                        channelId,
                        CacheUtil.outInviteId ?: ""
                    )
                }
            }
        }

        requestUserModel.getAppSplashConfigResult.observe(this) { resultState ->
            parseState(resultState, { app ->
                mDatabind.tvLoading.visibility = View.GONE
                val hostList = ObjectBox.getHostList()
                val hostBean =
                    if (hostList.isNotEmpty()) hostList[0].apply { wsBaseUrl = app.wsUrl + "/?token=" } else HostBean(
                        wsBaseUrl = app.wsUrl + "/?token="
                    )
                ObjectBox.saveOrUpdateHostBean(hostBean)

                HttpApiService.SOCKET_URL = app.wsUrl + "/?token="
                // Only a value of 1 turns the check code on. Any other value turns it off.
                HttpApiService.setOpenCheckCode(app.captchaEnabled == 1) //验证码开关
                mDatabind.tvUrl.visibility = View.VISIBLE
                mDatabind.tvUrl.text = app.h5
                CacheUtil.h5 = app.h5
                GlideUtils.loadImageRound(this,mDatabind.ivNetwork,app.startImgUrl,0,0)
                // runOnUiThread makes sure startActivity and finish run on the main thread,
                // whatever thread the timer calls back on.
                rxTimer?.timer(1500, object : RxTimer.IRxNext{
                    override fun doNext(number: Long) {
                        runOnUiThread {
                            startActivity(Intent(this@TActivity, MainActivity::class.java))
                            finish()
                        }
                    }
                })
            },{
                showInitFailedPop()
            })
        }

        // Only success is handled here. A failed websocket-URL query leaves the stored socket URL
        // unchanged.
        requestUserModel.queryWebsocketUrlResult.observe(this) { resultState ->
            parseState(resultState, { url ->
                val hostList = ObjectBox.getHostList()
                val hostBean =
                    if (hostList.isNotEmpty()) hostList[0].apply { wsBaseUrl = "$url/?token=" } else HostBean(
                        wsBaseUrl = "$url/?token="
                    )
                ObjectBox.saveOrUpdateHostBean(hostBean)

                HttpApiService.SOCKET_URL = "$url/?token="
            })
        }

        // Guest-token success always leads to the splash-config request; failure shows a toast
        // and the init-failed popup with the feedback address, and the screen stays on the
        // loading view.
        requestLoginModel.getTokenResult.observe(this) { resultState ->
            parseState(resultState, { token ->
                CacheUtil.setToken(token.token!!)
                requestUserModel.getAppSplashConfig()
            },{
                showInitFailedPop()
            })
        }

        // A failed refresh falls back to requesting a guest token. Its result then goes through
        // the getTokenResult observer, so a stale login still reaches the splash config.
        requestLoginModel.refreshTokenResult.observe(this) { resultState ->
            parseState(resultState, { token ->
                CacheUtil.setToken(token.token!!)
                requestUserModel.getAppSplashConfig()
            },{
                requestLoginModel.getToken(
                    Settings.System.getString(contentResolver,Settings.Secure.ANDROID_ID),
                    channelId,
                    CacheUtil.outInviteId ?: ""
                )
            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * cancelTag matches the tag set in getBaseUrlData. Cancelling the timer stops a pending jump
     * to MainActivity after this screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelTag(this)
        rxTimer?.cancel()
    }

    companion object{
        /**
         * Shared across the process and overwritten each time initView runs. Until then it holds
         * the fallback "1".
         */
        var channelId = "1"
    }
}
