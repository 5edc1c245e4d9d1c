/*
 * Sets up the app process at startup: it tracks the foreground activity, adds a default load-more
 * footer, opens MMKV storage, publishes app-wide view models and the application instance through
 * the companion object, then starts networking, ObjectBox, Umeng analytics, Bugly crash reporting
 * and the live-streaming licence. MultiDex is installed in attachBaseContext, which runs before
 * onCreate, so classes from extra dex files can load before any library is touched. The
 * companion's lateinit fields are set only in onCreate, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.ixvolix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Build
import android.os.Process
import androidx.multidex.MultiDex
import com.aliyun.private_service.PrivateService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ixvolix.event.AppViewModel
import com.ixvolix.event.EventViewModel
import com.ixvolix.ext.getProcessName
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.natification.ForegroundActivityManager
import com.lzy.okgo.OkGo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.tencent.bugly.library.Bugly
import com.tencent.bugly.library.BuglyBuilder
import com.tencent.bugly.library.BuglyLogLevel
import com.tencent.mmkv.MMKV
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.tauth.Tencent
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.util.LogUtils

class MyApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Registered before anything else so the callbacks are in place before any activity of
        // this process is created.
        initActivityLife()
        // SmartRefreshLayout 2.x ships no footer: without one a load-more never leaves its loading
        // state, and finishLoadMoreWithNoMoreData() recurses into itself until the stack overflows
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshFooterWrapper(android.widget.ProgressBar(context)) }
        //初始化mmkv
        MMKV.initialize(this.filesDir.absolutePath + "/mmkv")
        // A ViewModelProvider returns the stored instance for a class on later calls, so both view
        // models are shared app-wide through the companion fields.
        appViewModel = getAppViewModelProvider()[AppViewModel::class.java]
        eventViewModel = getAppViewModelProvider()[EventViewModel::class.java]
        instance = this
        val packageName = this.applicationContext.packageName
        val procName = getProcessName(Process.myPid())
        OkGo.getInstance().init(this)
        initObjectBox()
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setProcessEvent(true);
        initBugly(this)
        Tencent.setIsPermissionGranted(true, Build.MODEL);
        PrivateService.initService(applicationContext, "encryptedApp.dat所在的文件路径")
        TXLiveBase.getInstance().setLicence(this, "YOUR_LICENCE_URL", "YOUR_LICENCE_KEY"); //您申请的 License 的下载 url 和 key

        TXLiveBase.setListener(object : TXLiveBaseListener() {
            override fun onLicenceLoaded(result: Int, reason: String) {
                LogUtils.debugInfo("MyApplication", "onLicenceLoaded: result:$result, reason:$reason")
            }
        });
    }

    companion object {
        lateinit var appViewModel: AppViewModel
        lateinit var eventViewModel: EventViewModel
        lateinit var instance: MyApplication

        var hasDuration: Boolean = false

        // End of the member's coupon listening time in seconds; 0 means none.
        var couponEndTime: Long = 0L
    }

    private var mToken: PlayManager.ServiceToken? = null

    /**
     * 注册activity生命周期回调
     */
    private fun initActivityLife() {
        // Only created and resumed update the current activity. Going back from B to A resumes A,
        // so A becomes current again, and destroying B never clears it.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ForegroundActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                ForegroundActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }
    /**
     * Runs before onCreate, so MultiDex must be installed here for classes in secondary dex files
     * to resolve during onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this);
    }

    /**
     * Fills a BuglyBuilder with device, user, version and channel details, then hands it to
     * Bugly.init. It runs after MMKV is initialized in onCreate.
     */
    private fun initBugly(context: Context) {
        val appID = "YOUR_BUGLY_APP_ID"
        val appKey = "YOUR_BUGLY_APP_KEY"
        val buglyBuilder = BuglyBuilder(appID, appKey)
        buglyBuilder.uniqueId = DeviceUtils.getUniqueDeviceId()
        buglyBuilder.userId = CacheUtil.getUserId()
        buglyBuilder.deviceModel = Build.MODEL
        buglyBuilder.appVersion = AppUtils.getAppVersionName()
        buglyBuilder.buildNumber = AppUtils.getAppVersionCode().toString()
        buglyBuilder.appVersionType = "Debug"
        // An empty channel string falls back to "1". For example, an APK with no channel written
        // gives "", so "1" is reported. The channel is read a second time when it is not empty.
        buglyBuilder.appChannel = if (ChannelReaderUtil.getChannel(this) == "") "1" else ChannelReaderUtil.getChannel(this)
        buglyBuilder.logLevel = BuglyLogLevel.LEVEL_DEBUG
        // Collect stacks of every thread, not just the failing one, for both crashes and ANRs.
        buglyBuilder.enableAllThreadStackCrash = true
        buglyBuilder.enableAllThreadStackAnr = true
        buglyBuilder.enableCrashProtect = true
        buglyBuilder.debugMode = true
        Bugly.init(context, buglyBuilder)

    }

    private fun initObjectBox() {
        // Called after OkGo is set up and before the analytics and crash SDKs start.
        ObjectBox.init(this)

    }
}
