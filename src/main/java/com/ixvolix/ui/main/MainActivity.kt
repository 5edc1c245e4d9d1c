/*
 * Runs the main screen: a five-page pager that a bottom tab bar drives, plus a round image view
 * (ivImgId) that shows the playing item's cover and opens its playback. initView builds the tabs
 * and pages and prunes stored download records. For a logged-in user it also fires the home and
 * user requests and opens the websocket. createObserver routes those requests' LiveData results to
 * popups, and routes the shared eventViewModel events to tab switches through
 * bottomBar.setCurrentItem. A network-up event starts a heartbeat timer, which onDestroy cancels
 * along with the forever observer, and a top-level UMLink listener stores an invite id taken from
 * link parameters.
 */
package com.ixvolix.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.azhon.appupdate.util.LogUtil
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.databinding.ActivityMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.initMain
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.network.websocket.WebSocketUtils
import com.ixvolix.network.websocket.wsManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.ClassificationIndexActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSeriesNewPlayActivity
import com.ixvolix.ui.fragment.HomeClassFragment
import com.ixvolix.ui.fragment.HomeV3Fragment
import com.ixvolix.ui.fragment.ListenFragment
import com.ixvolix.ui.fragment.NewMineFragment
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.RxTimer
import com.ixvolix.utils.SdkVersionUtils
import com.ixvolix.utils.SmoothInterpolator
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.permissionx.PermissionX
import com.ixvolix.view.BottomBarTab
import com.ixvolix.view.natification.NotificationControlManager
import com.ixvolix.view.pop.AppUpdatePopup
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.view.pop.SysNoticePopup
import com.ixvolix.view.pop.UserCouponPopup
import com.ixvolix.view.pop.VipTipsPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils
import okio.ByteString
import java.io.File

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>(), View.OnClickListener {

    /**
     * Tab index that the bar callback reported as the previous one. When loginSuccess emits false,
     * the pager and the bar both go back to this index.
     */
    private var prePos: Int = 0

    //首页
    private var homeV3Fragment = HomeV3Fragment()

    /**
     * Page order must match the order in which initView adds the tabs: 0 home, 1 and 2 two
     * separate HomeClassFragment instances, 3 ListenFragment, 4 NewMineFragment. The home fragment
     * is also kept in its own field so the tab callback can read its inner pager.
     */
    private var fragments = arrayListOf<Fragment>(
        homeV3Fragment,
        HomeClassFragment(),
        HomeClassFragment(),
        ListenFragment(),
        NewMineFragment()
    )

    /**
     * Request models are built by direct constructor calls on first use and are held by this
     * activity, not obtained from a ViewModel provider; their results are observed in
     * createObserver.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        mDatabind.mainViewpager.initMain(this, fragments)
        // With state saving off, the pager does not restore its page after recreation and starts
        // at the item set on the next line.
        mDatabind.mainViewpager.isSaveEnabled = false
        mDatabind.mainViewpager.currentItem = 0
        mDatabind.bottomBar.addItem(
            BottomBarTab(
                this,
                R.mipmap.ic_tab_home_style,
                getString(R.string.home_txt),
                ""
            )
        )
        mDatabind.bottomBar.addItem(
            BottomBarTab(
                this,
                R.mipmap.ic_tab_jvji_style,
                getString(R.string.home_juji),
                ""
            )
        )
        // The middle tab has no icon (mIcon = -1) and no title, yet it still maps to page 2, so
        // guests who tap it get the login screen.
        mDatabind.bottomBar.addItem(BottomBarTab(this, mIcon = -1, "", ""))
        mDatabind.bottomBar.addItem(
            BottomBarTab(
                this,
                R.mipmap.ic_tab_collect_style1,
                getString(R.string.home_txt1),
                ""
            )
        )
        mDatabind.bottomBar.addItem(
            BottomBarTab(
                this,
                R.mipmap.ic_tab_mine_style1,
                getString(R.string.home_txt4),
                ""
            )
        )
        // The callback receives the new and the previous index. Example: a guest taps tab 3, so
        // currentBottomPos becomes 3, prePos keeps the old tab, the pager stays where it is, and
        // LoginActivity starts.
        mDatabind.bottomBar.init { it, pre ->
            // 首页 视频tab 视频正常播放
            currentBottomPos = it
            prePos = pre
            // True only on tab 0 while the home inner pager shows its video page (HomeV3Fragment's
            // page 3); before the home fragment has a view (the first selection) it is on its first page.
            val videoPage = it==0 && homeV3Fragment.view != null && homeV3Fragment.mDatabind.viewPager.currentItem==3
            // Both events carry the same flag, and this class's bottomChangeEvent observer
            // recolors the tabs for every value it receives.
            eventViewModel.bottomChangeEvent.value = videoPage
            eventViewModel.videoIsPlayEvent.value = videoPage
            if (videoPage){
                mDatabind.ivImgId.setImageResource(R.mipmap.main_bottom_icon)
            }
            LogUtil.e("----position", "position:$it,pre:$pre")
            if (CacheUtil.isLogin()) {
                //如果登录状态
                mDatabind.mainViewpager.setCurrentItem(it, false)
            } else {
                // For guests, indexes 2, 3 and 4 need a login, while 0 and 1 switch the pager
                // directly.
                if (it == 2 || it == 3 || it == 4) {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    mDatabind.mainViewpager.setCurrentItem(it, false)
                }
            }
            // Dark status-bar icons are used on every tab except home (index 0).
            ImmersionBar.with(this, false).apply {
                statusBarDarkFont(it != 0)
            }.init()
        }
        // Starts on the home tab; the pager was already set to item 0 above.
        mDatabind.bottomBar.setCurrentItem(0)

        requestPermission()
        // When the download service is not connected, each stored download record whose downStatus
        // is 1 is deleted before checkLocalFile runs.
        if (!HttpApiService.downServiceConnection) {
            val list = ObjectBox.queryDownMusicList().filter {
                it.downStatus == 1
            }
            list.forEach {
                ObjectBox.deleteDownMusic(it)
            }
        }
        // Removes download records whose file is gone from disk.
        checkLocalFile()
        // Logged-in startup only. Each request's result is handled in createObserver, and
        // connectSocket opens the websocket.
        if (CacheUtil.isLogin()) {
            requestHomeModel.topNotice()
            requestHomeModel.checkValidTime()
            userRequest.newCouponAlert()
            userRequest.couponAlert()
            requestHomeModel.getNewMsg()
            connectSocket()
            val list = ObjectBox.queryMusicList()
            // 加载上次播放的短剧信息，用于自己头像播放
            if (list.isNotEmpty()) {
                // Takes the first stored music entry. A null albumId becomes an empty id, which is
                // still passed to dramaDetail.
                dramaId = list[0].albumId ?: ""
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        // Install parameters are queried two seconds after setup, posted on the pager's queue; the
        // results arrive in umlinkAdapter at the end of this file.
        mDatabind.mainViewpager.postDelayed({
            MobclickLink.getInstallParams(this, false, umlinkAdapter)
        }, 2000)
    }

    override fun initData() {

    }

    /**
     * Both popup helpers use isDestroyOnDismiss, so each popup instance is freed after it closes
     * and every call builds a new one.
     */
    fun showSignListPop(datas: ArrayList<SignListBean>) {
        val pop = SignListPop(this, datas)
        XPopup.Builder(this).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }

    /**
     * The newCouponAlert result calls this with the default isNew = false, and the couponAlert
     * result calls it with true.
     */
    fun showUserCouponPopup(datas: ArrayList<CouponBean>, isNew: Boolean = false) {
        val pop = UserCouponPopup(this, datas,isNew)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }


    /**
     * Wires every request result and shared event to UI reactions. Most observers are bound to
     * this activity's lifecycle; networkStatusEvent is the exception.
     */
    override fun createObserver() {
        requestHomeModel.dramaDetailResult.observe(this){
            parseState(it, {
                // Each stored entry whose episode is allowed is marked, and the whole list is saved
                // again even if nothing changed.
                val list = ObjectBox.queryMusicList()
                // Collects the ids of allowed series, turning a null id into an empty string. The
                // list is published on buyDramaSuccessEvent even when it is empty.
                var mList: ArrayList<String> = ArrayList()
                it.dramaSeriesList?.forEach { it1 ->
                    if (it1.isAllowPlay){
                        mList.add(it1.dramaSeriesId ?: "")
                        list.forEach { it2 ->
                            if (it2.mid == it1.dramaSeriesId) {
                                it2.isAllowPlay = true
                            }
                        }
                    }
                }
                ObjectBox.saveMusicList(list)
                eventViewModel.buyDramaSuccessEvent.value = mList
            })
        }
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer or
        // it would outlive the activity.
        eventViewModel.networkStatusEvent.observeForever(networkStatusObserver)
        // A true websocket notification triggers a fresh fetch of new messages, which goes through
        // the getNewMsgResult observer below.
        eventViewModel.socketNotificationEvent.observe(this) {
            if (it) {
                requestHomeModel.getNewMsg()
            }
        }
        requestHomeModel.getNewMsgResult.observe(this) { result ->
            parseState(result, {
                // Only the first new message is shown. If getInstance returns null, nothing
                // appears, and tapping through the dialog opens FeedbackCustomerActivity.
                if (it.isNotEmpty()) {
                    NotificationControlManager.getInstance()?.showNotificationDialog(
                        it[0],
                        object : NotificationControlManager.OnNotificationCallback {
                            override fun onCallback() {
                                startActivity(
                                    Intent(
                                        this@MainActivity,
                                        FeedbackCustomerActivity::class.java
                                    )
                                )
                            }
                        })
                }
            })
        }
        // Runs for true and for false alike. It shows the bar, its background and the round image,
        // pulls the pager 26 dp over the background, highlights the tab at currentBottomPos and
        // grays the rest; only tab 0 swaps its icon between the selected and unselected variants.
        eventViewModel.bottomChangeEvent.observe(this) {
            mDatabind.bottomBar.visibility = View.VISIBLE
            mDatabind.ivBg.visibility = View.VISIBLE
            mDatabind.ivImgId.visibility = View.VISIBLE
            bottomDistance(true)
            mDatabind.bottomBar.tabs.forEachIndexed() { index, bg ->
                if (currentBottomPos == index) {
                    bg.mTitle?.setTextColor(resources.getColor(R.color.color_E88B8B))
                    if(index==0){
                        bg.icon?.setImageResource(R.mipmap.ic_tab_home_style)
                    }
                } else {
                    bg.mTitle?.setTextColor(resources.getColor(R.color.color_999999))
                    if(index==0){
                        bg.icon?.setImageResource(R.mipmap.ic_tab_home_style1)
                    }
                }
            }
        }
        // Pager first, without animation, then the bar, so the tab highlight and the callback
        // follow the requested position.
        eventViewModel.mainBottomPositionEvent.observeInActivity(this) {
            mDatabind.mainViewpager.setCurrentItem(it.position, false)
            mDatabind.bottomBar.setCurrentItem(it.position)
        }
        userRequest.newCouponAlertResult.observe(this) { result ->
            parseState(result, {
                if (it.size > 0) {
                    showUserCouponPopup(it)
                }
            }, {
            })
        }
        // A successful sign-in result triggers the sign list fetch, and a non-empty list then
        // opens SignListPop.
        requestWelfareModel.signResult.observe(this) { result ->
            parseState(result, {
                requestWelfareModel.signList()
            }, {
            })
        }
        requestWelfareModel.signListResult.observe(this) { result ->
            parseState(result, {
                if (it.size > 0) {
                    showSignListPop(it)
                }
            }, {
            })
        }

        // true returns to home, fetches messages, reconnects the socket, and reruns
        // requestPermission, which also runs the update check for a logged-in user. Unlike
        // initView, this path does not request checkValidTime or dramaDetail.
        eventViewModel.loginSuccess.observeInActivity(this) {
            if (it) {
                mDatabind.bottomBar.setCurrentItem(0)
                requestHomeModel.getNewMsg()
                connectSocket()
                requestPermission()
                if (CacheUtil.isLogin()) {
                    requestHomeModel.topNotice()
                    userRequest.newCouponAlert()
                    userRequest.couponAlert()
                }
            } else {
                // false restores the tab that was active before the last selection.
                mDatabind.mainViewpager.setCurrentItem(prePos, false)
                mDatabind.bottomBar.setCurrentItem(prePos)
            }

        }
        userRequest.couponAlertResult.observe(this) { result ->
            parseState(result, {
                if (it.size > 0) {
                    showUserCouponPopup(it,true)
                }
            }, {
            })
        }
        // Jumps to tab 3 and then writes "0" to collectGo1 for whoever observes it.
        eventViewModel.collectGo.observeInActivity(this) {
            mDatabind.mainViewpager.setCurrentItem(3, false)
            mDatabind.bottomBar.setCurrentItem(3)
            eventViewModel.collectGo1.value = "0"
        }
        eventViewModel.mainPositionEvent.observeInActivity(this) {
            mDatabind.mainViewpager.setCurrentItem(it, false)
            mDatabind.bottomBar.setCurrentItem(it)
        }
        // Switches the main page first, then forwards the child position through
        // classPositionEvent.
        eventViewModel.bottomClassPositionEvent.observeInActivity(this) {
            mDatabind.mainViewpager.setCurrentItem(it.mainPosition, false)
            mDatabind.bottomBar.setCurrentItem(it.mainPosition)
            eventViewModel.classPositionEvent.value = it.childPosition
        }
        // Logging out returns both the pager and the bar to home.
        eventViewModel.loginOut.observeInActivity(this) {
            mDatabind.mainViewpager.setCurrentItem(0, false)
            mDatabind.bottomBar.setCurrentItem(0)
        }


        requestHomeModel.checkValidTimeResult.observe(this) { result ->
            parseState(result, {
                // The VIP tip appears only for expireDay above 0; zero or negative values show
                // nothing.
                if (it.expireDay > 0) {
                    showVipTipsPop(it)
                }
            }, {
            })
        }
        requestHomeModel.topNoticeResult.observe(
            this,
            Observer { result ->
                parseState(result, {
                    // A null isOpenWindow counts as closed. The popup opens only
                    // when the value is above 0.
                    if (it.noticeId != null && it.isOpenWindow?.let { w -> w > 0 } == true) {
                        showNoticePop(it)
                    }
                }, {
                    LogUtils.debugInfo("11111111")
                })
            })
        requestHomeModel.queryUpdateResult.observe(this, Observer { result ->
            parseState(result, {
                // Keeps the last entry whose deviceType is 0. If there is none, the default bean
                // stays, and a null versionCode counts as 0, so no popup appears. Example: entries
                // (type 1, code 120) and (type 0, code 115) select 115, and since 114 < 115 the
                // popup opens.
                var bean = UpdateInfoBean()
                if (it.isNotEmpty()) {
                    for (updateInfoBean in it) {
                        // 0，android
                        if (updateInfoBean.deviceType == 0) {
                            bean = updateInfoBean
                        }
                    }
                    if (114 < (bean.versionCode ?: 0)) {
                        // isForce becomes the dimiss flag: when it is true, neither back press nor
                        // an outside touch closes the update popup.
                        showUpdatePop(bean, bean.isForce)
                    }
                }
            }, {

            })
        })
    }

    /**
     * Last index reported by the bar callback, read by the bottomChangeEvent observer to decide
     * which tab is highlighted.
     */
    private var currentBottomPos: Int = 0

    /**
     * Clones the root constraints, pins the pager's top to the root's top and its bottom to
     * iv_bg's top, then reapplies them. The bottom margin is -26 dp (converted to px) when
     * isVisible is true and 0 otherwise; this class only calls it with true.
     */
    private fun bottomDistance(isVisible: Boolean) {
        var set = ConstraintSet()
        set.clone(mDatabind.clRoot)
        set.connect(
            R.id.mainViewpager,
            ConstraintSet.TOP,
            R.id.cl_root,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.mainViewpager,
            ConstraintSet.BOTTOM,
            R.id.iv_bg,
            ConstraintSet.TOP,
            DensityUtil.dip2px(this, if (isVisible) -26f else 0f)
        )
        set.applyTo(mDatabind.clRoot)
    }

    fun showVipTipsPop(vipTipsBean: VipTipsBean) {
        val pop = VipTipsPopup(this, vipTipsBean)
        XPopup.Builder(this).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }

    /**
     * dimiss is the force flag; when true the popup can be closed only from inside itself.
     */
    fun showUpdatePop(updateInfoBean: UpdateInfoBean, dimiss: Boolean) {
        val pop = AppUpdatePopup(this, updateInfoBean)
        XPopup.Builder(this).moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(!dimiss)
            .dismissOnTouchOutside(!dimiss)
            .asCustom(pop)
            .show()
    }

    /**
     * The notice popup ignores back presses and outside touches. Its id is saved right after
     * show(), so it is recorded whether or not the user acts on it.
     */
    fun showNoticePop(data: NoticeBean) {
        val pop = SysNoticePopup(this, data)
        XPopup.Builder(this).moveUpToKeyboard(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
        CacheUtil.saveNoticeId(data.noticeId.toString())
        pop.positiveCallBack = {
            when (data.subjectClass) {
                1 -> {//公告详情
                    startActivity(
                        Intent(this, NoticeDetailActivity::class.java).putExtra(
                            "id",
                            data.noticeId.toString()
                        )
                    )
                }

                2 -> {//SVIP
                    // SVIP purchase requires a login; a guest gets a toast and the login screen
                    // instead.
                    if (CacheUtil.isLogin()) {
                        startActivity(
                            Intent(
                                this,
                                VipBuyActivity::class.java
                            ).putExtra("type", "SVIP")
                        )
                    } else {
                        ToastUtils.showShort("您还没有登录哦~")
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }

                3 -> {//短剧详情
                    startActivity(
                        Intent(
                            this,
                            DramaDetailActivity::class.java
                        ).putExtra("dramaId", data.dramaId)
                    )
                }

                4 -> {//内p链接
                    startActivity(
                        Intent(this, WebActivity::class.java).putExtra("title", "")
                            .putExtra("url", data.redirectUrl)
                    )
                }

                5 -> {//剧场列表
                    startActivity(Intent(this, ClassificationIndexActivity::class.java))
                }

                6 -> {//邀请页
                    startActivity(
                        Intent(
                            this,
                            UserInvitePageActivity::class.java
                        ).putExtra("type", "0")
                    )
                }

                7 -> {//短剧分类
                    startActivity(Intent(this, ClassificationIndexActivity::class.java))
                }

                8 -> {
                    startActivity(Intent(this, BambooBuyActivity::class.java))
                }

                9 -> {//外跳链接

                    StringUtils.toLiuLanQi(this, data.redirectUrl ?:"")
                }
            }
        }
    }

    // 权限已有时直接检查更新，否则先申请权限
    private fun requestPermission() {
        // On the TIRAMISU branch, the update query runs after the permission request returns
        // whether or not anything was granted, though still only for a logged-in user. On older
        // versions it runs only when both storage permissions are granted.
        if (SdkVersionUtils.isTIRAMISU()) {
            if (PermissionX.hasPermissions(
                    this,
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            ) {
                if (CacheUtil.isLogin()) {
                    requestHomeModel.queryUpdate()
                }
            } else {
                PermissionX.request(
                    this,
                    arrayOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.CAMERA",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                ) { _, _ ->
                    if (CacheUtil.isLogin()) {
                        requestHomeModel.queryUpdate()
                    }
                }
            }
        } else if (PermissionX.hasPermissions(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        ) {
            if (CacheUtil.isLogin()) {
                requestHomeModel.queryUpdate()
            }
        } else {
            PermissionX.request(
                this,
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) { allGranted, _ ->
                if (allGranted && CacheUtil.isLogin()) {
                    requestHomeModel.queryUpdate()
                }
            }
        }
    }

    /**
     * onPause sets freeDurationChangeOnPause to true, and onResume posts 1 on freeDurationChange,
     * so listeners see a signal for each of the two transitions.
     */
    override fun onPause() {
        super.onPause()
        eventViewModel.freeDurationChangeOnPause.value = true
    }
    /**
     * Back does not finish this activity: it launches the home screen, so the activity stays in
     * its task.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // 刷新 短剧免费播放次数
        eventViewModel.freeDurationChange.value = 1
        // While something plays, its small cover loads into the round image and a new rotation
        // starts. Otherwise the logo is shown, and the rotation is cleared only when PlayManager
        // reports a pause.
        if (PlayManager.isPlaying()) {
            val playingMusic = PlayManager.getPlayingMusic()
            if (playingMusic!=null){
                val context = this
                GlideUtils.loadCircleAvatar(context, mDatabind.ivImgId, playingMusic.coverSmall)
                autoRotate(playingMusic)
            }
        } else {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.keke_fm_logo)
            mDatabind.ivImgId.setImageDrawable(drawable)
        }
        if (PlayManager.isPause()) {
            stopRotate()
        }
        LogUtils.debugInfo("-----MainActivity", "onResume")
    }

    private var mRotateAnimation: RotateAnimation? = null
    /**
     * Builds a fresh animation on each call and replaces the field. It pivots on the view's center
     * (0.5, 0.5 relative to self), takes 7500 ms per turn, and repeats forever because repeatCount
     * is -1.
     */
    private fun autoRotate(mus: Music) {

        val interpolator = SmoothInterpolator()
        mRotateAnimation = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setInterpolator(interpolator)
        }
        mRotateAnimation?.duration = 7500
        mRotateAnimation?.repeatCount = -1
        mDatabind.ivImgId.startAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }

    private fun stopRotate() {
        mDatabind.ivImgId.clearAnimation()
    }


    /**
     * Album id of the first stored music entry, set in initView and used for the dramaDetail
     * request.
     */
    private var dramaId = ""

    override
    /**
     * Set as the binding's click handler in initView; only iv_img_id is handled, and a null view
     * throws at v!!.
     */
    fun onClick(v: View?) {

        if (v!!.id == R.id.iv_img_id) {
            var playingMusic = PlayManager.getPlayingMusic()
            // The video-play flag is cleared before the login and data checks, so it is false even
            // when nothing opens.
            eventViewModel.videoIsPlayEvent.value = false
            if (CacheUtil.isLogin()) {
                if (playingMusic == null) {
                    ToastUtils.showShort("还没有播放数据!")
                } else {
                    if (playingMusic.mid == null) {
                        ToastUtils.showShort("还没有播放数据!")
                    } else {
                        // Opens playback of the current series (mid) with history set to true; a
                        // missing player item or a null mid only shows a toast.
                        startActivity(
                            Intent(
                                this@MainActivity,
                                DramaSeriesNewPlayActivity::class.java
                            ).putExtra(
                                "dramaSeriesId",
                                playingMusic.mid
                            )
                                .putExtra("history", true)
                        )
                    }
                }
            } else {
                ToastUtils.showShort("您还没有登录哦~")
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

    }



    /**
     * Treats each download record's lyric field as a file path. A missing file, or a null path
     * (which becomes File("") and never exists), deletes the record; the log shows the title, or
     * mid when the title is null.
     */
    private fun checkLocalFile() {

        val list = ObjectBox.queryDownMusicList()
        if (list.isNotEmpty()) {
            list.forEach {
                val file = File(it.lyric ?: "")
                if (!file.exists()) {
                    val title = it.title ?: it.mid
                    Log.e("----删除本地小说", title ?: "")
                    ObjectBox.deleteDownMusic(it)
                }
            }
        }
    }

    /**
     * Nullable timer created with the activity; the network observer restarts it and onDestroy
     * cancels it.
     */
    private var rxTimer: RxTimer? = RxTimer()
    /**
     * Only the forever observer needs manual removal here; the other observers are
     * lifecycle-bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxTimer?.cancel()
        eventViewModel.networkStatusEvent.removeObserver(networkStatusObserver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /** Opens the logged-in user's websocket (the manager rebuilds its address from the token). */
    private fun connectSocket() {
        WebSocketUtils.INSTANCE.initWebSocket()
        wsManager.startConnect()
    }

    /**
     * On network up, this restarts a 10 s heartbeat that sends the single byte 0x0A while the
     * websocket is connected.
     */
    private val networkStatusObserver = Observer<Boolean> {
        if (it) {
            // Cancelling before interval keeps repeated network-up events from stacking timers. A
            // false value does nothing, so a running timer keeps ticking but sends only while the
            // socket is connected.
            rxTimer?.cancel()
            rxTimer?.interval(10000L, object : RxTimer.IRxNext {
                override fun doNext(number: Long) {
                    if (wsManager.isWsConnected) {
                        val byteArray = byteArrayOf(0x0A)
                        // copyOf(1) yields the same single byte, which ByteString.of wraps for
                        // sending.
                        val result = byteArray.copyOf(1)
                        val sendMessage =
                            wsManager.sendMessage(ByteString.of(*result))
                        LogUtil.e("-----发送心跳", "sendMessage=$sendMessage")
                    }
                }
            })
        }
    }

    /**
     * Mutable values stored on the class itself, shared by every instance for the life of the
     * process.
     */
    companion object {
        var isExpansion = false
        var isLoadPlayList = 0
        var isShowDurationTips = false
        var countDownTime = 0L
        var countDownTimePosition = 0

    }

}

/**
 * Top-level listener object. initView passes it to getInstallParams, and onInstall passes it again
 * to handleUMLinkURI, so parameters resolved from an install link come back through onLink.
 */
val umlinkAdapter = object : UMLinkListener {
    override fun onLink(path: String?, queryParams: HashMap<String, String>?) {
        Log.e("-----onLink", "进入到onlink");
        // Null or empty parameters are ignored; only the invite_id key is copied, into
        // CacheUtil.outInviteId.
        if (queryParams.isNullOrEmpty()) return
        for ((k, v) in queryParams) {
            if (k.equals("invite_id")) {
                CacheUtil.outInviteId = v
            }
        }
    }

    override fun onInstall(installParams: HashMap<String, String>, uri: Uri) {
        Log.e("-----onInstall", "进入到onInstall");
        // Nothing happens when both the parameters and the uri are empty. Only a non-empty uri is
        // acted on; installParams is not read beyond this check.
        if (installParams.isEmpty() && uri.toString().isEmpty()) return
        if (uri.toString().isNotEmpty()) {
            MobclickLink.handleUMLinkURI(UMSLEnvelopeBuild.mContext, uri, this)
        }
    }

    // Errors are only logged; no retry is made.
    override fun onError(p0: String?) {
        Log.e("-----onError", "错误：${p0}");
    }

}
