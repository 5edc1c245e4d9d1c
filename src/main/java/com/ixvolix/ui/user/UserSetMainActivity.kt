/*
 * Shows account settings: the app version, the user's phone, email and password state, an update
 * check, and entries for the protocol pages, profile, addresses, email binding, password, logout
 * and account deletion. onResume asks for user info, and its observer fills the views and caches
 * the user. initView starts the update query, and its observer sets hasUpdate, which the update
 * row's click then reads. Logout and a successful account deletion both request a new token. The
 * token observer stores that token, signals loginOut, clears the login flag and closes the screen.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.databinding.ActivityUserSetMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.ui.other.WebMainActivity
import com.ixvolix.ui.welfare.AddressListActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.StringUtils
import com.ixvolix.view.pop.AppUpdatePopup
import com.ixvolix.view.pop.EditEmailPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestLoginModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Handles every clickable row itself, through onClick.
 */
class UserSetMainActivity : BaseActivity<BaseViewModel, ActivityUserSetMainBinding>(),
    View.OnClickListener {
    private val loginRequest: RequestLoginModel by lazy {
        RequestLoginModel()
    }
    private val userRequest: RequestUserModel by lazy {
        RequestUserModel()
    }

    /**
     * Only shown in the version label; the update check compares against the literal 114 instead.
     */
    var version = "1.1.4"
    var updateInfoBean: UpdateInfoBean? = null
    /**
     * Set only by the update-query observer, so it stays false until that response arrives and
     * tapping the update row does nothing before then.
     */
    var hasUpdate = false
    var isBandEmail = false
    /**
     * Turned on by a token result; after that, any later user-info result also fires loginOut and
     * finishes the screen.
     */
    var logout = false

    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.setToolbar)
        immersionBar.init()
        mDatabind.onClick = this
        mDatabind.setToolbar.setNavigationOnClickListener { finish() }
        setViewClick()
        setViewData()
        // The result is handled by the queryUpdateResult observer in createObserver.
        requestHomeModel.queryUpdate()
    }

    fun setViewClick() {
        mDatabind.setUser.setOnClickListener(this)
        mDatabind.setHide.setOnClickListener(this)
        mDatabind.setUpdate.setOnClickListener(this)
        mDatabind.setExit.setOnClickListener(this)
        mDatabind.vPwd.setOnClickListener(this)
        mDatabind.tvEmail.setOnClickListener(this)
        mDatabind.tvAddress.setOnClickListener(this)
        mDatabind.tvInfo.setOnClickListener(this)
        mDatabind.setZhuxiao.setOnClickListener(this)
    }

    fun setViewData() {
        mDatabind.setUpdateCode.text = "v$version"


    }

    override fun initData() {
    }

    override fun createObserver() {
        // A token result arrives only after the exit row or a successful account deletion.
        loginRequest.getTokenResult.observe(this) { resultState ->
            parseState(resultState, {
                logout = true
                CacheUtil.setToken(it.token!!)
                if (logout) {
                    eventViewModel.loginOut.value = true
                    CacheUtil.setIsLogin(false)
                    this@UserSetMainActivity.finish()
                }
            })
        }

        //用户信息
        userRequest.userInfoData.observe(this) { resultState ->
            parseState(resultState, {
                CacheUtil.setIsLogin(it.isLogin)
                //个人资料
                MyApplication.appViewModel.userInfo.value = it
                mDatabind.tvPhone.text = it.phonenumber
                // The outcome of this phone-number check also decides whether the email row can
                // open the edit popup, and it is passed into EditEmailPopup.
                mDatabind.vPhone.visibility = if (StringUtils.isValidChinesePhoneNumber(it.phonenumber)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mDatabind.tvEmail.text = if (it.isBindEmail) it.email else "去绑定"
                mDatabind.tvUpdateText.text = if (it.isSetPassword) "修改" else "设置"
                isBandEmail = it.isBindEmail//是否绑定了邮箱
                CacheUtil.saveUser(it)
                // True only if a token result has already been handled in this activity instance.
                if (logout) {
                    eventViewModel.loginOut.value = true
                    this@UserSetMainActivity.finish()
                }
            })
        }

        requestHomeModel.queryUpdateResult.observe(this) {
            parseState(it, onSuccess = { res ->
                if (res.isNotEmpty()) {
                    // When several entries have deviceType 0, the last one wins. If none matches,
                    // updateInfoBean stays null and hasUpdate becomes false.
                    for (item in res) {
                        if (item.deviceType == 0) {
                            updateInfoBean = item
                        }
                    }
                    //如果服务器版本大于本地版本
                    hasUpdate = 114 < (updateInfoBean?.versionCode ?: 0)
                    mDatabind.setUpdateTips.text = if (hasUpdate) "立即更新" else "最新版本"
                    mDatabind.setUpdateTips.setTextColor(
                        if (hasUpdate) ContextCompat.getColor(
                            this, R.color.color_ff4374
                        ) else ContextCompat.getColor(this, R.color.color_text_gray)
                    )


                }
            }, onError = {
            })
        }
        // The deletion result is a Boolean. Only true leads on, repeating the exit-row token
        // request so the token observer finishes the logout.
        userRequest.deleteAllDataResult.observe(this) {
            if (it) {
                val id = Settings.System.getString(contentResolver, Settings.System.ANDROID_ID)
                val channelId = TActivity.channelId
                // The invite id falls back to an empty string when it is null.
                loginRequest.getToken(id, channelId, CacheUtil.outInviteId ?: "")
            }
        }
    }

    fun showUpdatePop(updateInfoBean: UpdateInfoBean) {
        val appUpdatePopup = AppUpdatePopup(this, updateInfoBean)
        // The popup is destroyed on dismiss, so each tap builds a fresh AppUpdatePopup.
        XPopup.Builder(this).moveUpToKeyboard(false)
            .enableDrag(false).isDestroyOnDismiss(true)
            .asCustom(appUpdatePopup).show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_info -> startActivity(Intent(this, UserEditActivity::class.java))
            // Only the dialog's confirm callback calls deleteAllData; cancel does nothing.
            R.id.set_zhuxiao -> showTipsMessage(
                "注销",
                "取消",
                "注销",
                "注销账户意味将当前用户的数据，包含会员权益等信息全部清除且不可回复。请确认是否注销？",
                { userRequest.deleteAllData() },
                {}
            )

            R.id.set_user -> {
                //用户协议
                newWindow("用户协议", "${CacheUtil.h5}/#/pages/protocol/user")
            }
            R.id.set_hide -> {
                newWindow("隐私政策", "${CacheUtil.h5}/#/pages/protocol/privacy")
            }
            R.id.set_update -> {
                // hasUpdate is only true once the same observer has also assigned updateInfoBean.
                if (hasUpdate) showUpdatePop(updateInfoBean!!)
            }
            R.id.tv_address -> {
                startActivity(Intent(this, AddressListActivity::class.java).putExtra("type", "show"))
            }
            R.id.set_exit -> {
                val id = Settings.System.getString(contentResolver, Settings.System.ANDROID_ID)
                val channelId = TActivity.channelId
                loginRequest.getToken(id, channelId, CacheUtil.outInviteId ?: "")
            }

            R.id.tv_email -> {
                // Email editing is reachable only while the phone row is visible.
                if (mDatabind.vPhone.visibility == View.VISIBLE) {
                    showEmailDialog()
                }

            }

            R.id.v_pwd -> {
                startActivity(Intent(this@UserSetMainActivity, SetPwdOneActivity::class.java))
            }
        }
    }


    private fun showEmailDialog() {
        val popup = EditEmailPopup(this, mDatabind.vPhone.visibility == View.VISIBLE)
        XPopup.Builder(this).asCustom(popup).show()
        // When the popup reports success, user info is reloaded so the email text and isBandEmail
        // refresh.
        popup.successCallBack = { userRequest.getUserInfo() }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes on every return to this screen, for example after the password or profile
        // screens, so labels such as the password text stay current.
        userRequest.getUserInfo()
    }

    /**
     * WebMainActivity receives the page through its "title" and "url" extras.
     */
    fun newWindow(title: String, url: String) {
        val intent = Intent(this, WebMainActivity::class.java)
            .putExtra("title", title)
            .putExtra("url", url)
        startActivity(intent)
    }
}
