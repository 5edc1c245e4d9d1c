package com.ixvolix

import android.app.Activity
import backend.accountOf
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps the account tests share: reaching the login screen the way a guest does, and sending codes. */
object AccountSteps {
    val account get() = accountOf(AppRun.backend)

    /** The controller of the last activity followStart built, to close it as the system does. */
    var last: org.robolectric.android.controller.ActivityController<out Activity>? = null

    /** The next activity of the app's own that it started, built and shown; null when none came. */
    fun <T : Activity> followStart(timeoutMs: Long = 5_000): T? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        // intents for other apps (a browser, a pay app) have no component here and are passed over
        AppRun.runUntil(timeoutMs) { next = generateSequence { app.nextStartedActivity }.firstOrNull { it.component != null }; next != null }
        @Suppress("UNCHECKED_CAST")
        return next?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<T>, it).also { c -> last = c }.setup().visible().get() }
    }

    /** Passes over the screens an earlier flow of the same test started, so a new start follows its own. */
    fun dropStarted() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count()

    /** From the launcher, a guest taps 我的 on the main screen and gets the login screen. */
    fun guestOpensLogin(): Pair<MainActivity, LoginActivity> {
        dropStarted()
        val main = AppRun.startFromLauncher().second as MainActivity
        main.mDatabind.bottomBar.tabs[4].performClick()
        val login = followStart<LoginActivity>()!!
        AppRun.runUntil { login.uuid.isNotEmpty() }
        return main to login
    }

    /** Answers the image formula and asks for a code to [to]; returns the code the stand-in sent. */
    fun sendCode(login: LoginActivity, to: String): String? {
        account.sentCodes.remove(to)
        login.mDatabind.etAccount.setText(to)
        login.mDatabind.etImgCode.setText(account.captchas[login.uuid])
        login.mDatabind.tvGetCode.performClick()
        AppRun.runUntil { account.sentCodes[to] != null && !login.mDatabind.tvGetCode.isEnabled }
        return account.sentCodes[to]
    }

    fun tapLogin(login: LoginActivity) {
        login.mDatabind.loginCheck.isChecked = true
        login.mDatabind.tvLogin.performClick()
        AppRun.runUntil(5_000) { login.isFinishing }
    }
}

@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun guestLogsInWithPhoneAndSmsCodeAndThenOpensTheMineTab() {
        val (main, login) = AccountSteps.guestOpensLogin()
        assertTrue("formula image shown", login.mDatabind.ivImageCode.drawable != null)
        val code = AccountSteps.sendCode(login, "13800000001")!!
        assertFalse("resend waits for the countdown", login.mDatabind.tvGetCode.isEnabled)
        login.mDatabind.etCode.setText(code)
        AccountSteps.tapLogin(login)
        assertTrue(login.isFinishing)
        assertTrue(CacheUtil.isLogin())
        assertEquals("100001", AppRun.backend.tokens[CacheUtil.getToken()])
        // the login screen closes; the main screen's tabs now open without a login
        AccountSteps.last!!.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.mDatabind.bottomBar.tabs[4].performClick()
        assertEquals(4, main.mDatabind.mainViewpager.currentItem)
        assertTrue("the mine tab shows the user", AppRun.runUntil { "听友小林" in AppRun.texts(main.window.decorView) })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertFalse(LoginActivity::class.java.name in started)
    }

    @Test
    fun emailAccountLogsInWithItsPassword() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.tvPwdTitle.performClick()
        login.mDatabind.etAccount.setText("reader@mail.example")
        login.mDatabind.etPwd.setText("mail5678")
        AccountSteps.tapLogin(login)
        assertTrue(login.isFinishing)
        assertEquals("100002", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    @Test
    fun wrongSmsCodeIsRefusedAndTheGuestStaysOnTheLoginScreen() {
        val (_, login) = AccountSteps.guestOpensLogin()
        val code = AccountSteps.sendCode(login, "13800000001")!!
        login.mDatabind.etCode.setText(if (code == "111111") "222222" else "111111")
        AccountSteps.tapLogin(login)
        assertFalse(login.isFinishing)
        assertFalse(CacheUtil.isLogin())
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun qqLoginRefusedByItsServiceLeavesTheGuestOnTheLoginScreen() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.loginCheck.isChecked = true
        login.findViewById<android.view.View>(R.id.cl_qq).performClick()
        assertTrue("waits for QQ", org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it is com.ixvolix.view.CustomizeProgressDialog && it.isShowing })
        // the QQ service answers cancel: the waiting dialog closes and nothing is asked of the backend
        assertTrue(AppRun.runUntil { org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it is com.ixvolix.view.CustomizeProgressDialog && it.isShowing } })
        assertFalse(login.isFinishing)
        assertFalse(CacheUtil.isLogin())
        assertFalse(AppRun.backend.served.any { it.contains("getTokenByQqOpenid") })
    }

    @Test
    fun weChatLoginWithoutWeChatWaitsUntilWeChatAnswersAndItsRefusalClosesTheWait() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.loginCheck.isChecked = true
        login.findViewById<android.view.View>(R.id.cl_wx).performClick()
        fun waiting() = org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it is com.ixvolix.view.CustomizeProgressDialog && it.isShowing }
        assertTrue("waits for WeChat", waiting())
        // WeChat is not installed here: the SDK sends nothing to it and the wait stays
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertFalse(app.broadcastIntents.any { it.`package` == "com.tencent.mm" })
        assertFalse(generateSequence { app.nextStartedActivity }.any { it.component?.packageName == "com.tencent.mm" })
        assertFalse(AppRun.runUntil(1_000) { !waiting() })
        // WeChat answers through the app's entry activity that the user refused
        val entry = Robolectric.buildActivity(com.velvovo.wxapi.WXEntryActivity::class.java).setup().get()
        entry.onResp(com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply { errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertTrue(entry.isFinishing)
        assertTrue(AppRun.runUntil { !waiting() })
        // ToastUtils shows its text in a view of its own
        assertTrue(AppRun.runUntil { ShadowToast.getLatestToast()?.view?.let { "登录失败" in AppRun.texts(it) } == true })
        assertFalse(login.isFinishing)
        assertFalse(CacheUtil.isLogin())
        assertFalse(AppRun.backend.served.any { it.contains("getTokenByWxOpenid") })
    }

    @Test
    fun wrongFormulaAnswerSendsNoCode() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.etAccount.setText("13800000009")
        login.mDatabind.etImgCode.setText("99")
        login.mDatabind.tvGetCode.performClick()
        AppRun.runUntil(3_000) { ShadowToast.getTextOfLatestToast() == "图形验证码错误" }
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast())
        assertNull(AccountSteps.account.sentCodes["13800000009"])
    }

    @Test
    fun emptyCodeFieldIsRefusedBeforeAnyRequest() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.etAccount.setText("13800000001")
        val before = AppRun.backend.served.size
        AccountSteps.tapLogin(login)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertFalse(AppRun.backend.served.drop(before).contains("/api/smsLogin"))
    }
}
