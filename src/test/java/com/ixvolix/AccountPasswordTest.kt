/*
 * Robolectric tests of password changes, driven through the account screens and checked against
 * the backend's stored user records. They cover a reset on the forgotten-password screen with a
 * sent SMS code, a reset refused for a wrong code, and a logged-in user's second step with a code
 * passed in its intent. Each test reaches its screen through AccountSteps, and runUntil waits for
 * results that arrive asynchronously.
 */
package com.ixvolix

import com.ixvolix.ui.user.ForgetActivity
import com.ixvolix.ui.user.SetPwdTwoActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountPasswordTest {
    /**
     * Resets the login flag in CacheUtil so a test that logs in leaves no signed-in state behind.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /**
     * Taps tvPwdTitle and then tvForgetPwd on the guest's login screen, then builds the screen
     * that the tap started.
     */
    private fun openForget(): ForgetActivity {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.tvPwdTitle.performClick()
        login.mDatabind.tvForgetPwd.performClick()
        return AccountSteps.followStart<ForgetActivity>()!!
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() {
        val forget = openForget()
        forget.mDatabind.registerCheck.isChecked = true
        forget.mDatabind.etAccount.setText("13800000001")
        // Removing any earlier code lets the wait below see only a code sent by this tap.
        AccountSteps.account.sentCodes.remove("13800000001")
        forget.mDatabind.tvGetCode.performClick()
        assertTrue(AppRun.runUntil { AccountSteps.account.sentCodes["13800000001"] != null })
        forget.mDatabind.etCode.setText(AccountSteps.account.sentCodes["13800000001"])
        forget.mDatabind.etPwd.setText("reset999")
        forget.mDatabind.etRePwd.setText("reset999")
        forget.mDatabind.loginSubmit.performClick()
        assertTrue(AppRun.runUntil { forget.isFinishing })
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("reset999", AccountSteps.account.users["100001"]!!.get("password").asString)
    }

    @Test
    fun resetWithAWrongCodeKeepsTheOldPassword() {
        val forget = openForget()
        forget.mDatabind.registerCheck.isChecked = true
        forget.mDatabind.etAccount.setText("reader@mail.example")
        // No code was requested for this account, so the backend is expected to refuse this one.
        forget.mDatabind.etCode.setText("000000")
        forget.mDatabind.etPwd.setText("x1")
        forget.mDatabind.etRePwd.setText("x1")
        forget.mDatabind.loginSubmit.performClick()
        assertTrue(AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertFalse(forget.isFinishing)
        assertEquals("mail5678", AccountSteps.account.users["100002"]!!.get("password").asString)
    }

    @Test
    fun loggedInUserSetsANewPasswordInStepTwoWithTheCheckedCode() {
        // The user, its token mapping, and the cached token and flag are all set before launching,
        // so the app starts logged in as this user.
        AccountSteps.account.users["100010"] = com.google.gson.JsonObject().apply {
            addProperty("memberId", "100010"); addProperty("email", "two@mail.example"); addProperty("password", "old1")
        }
        AppRun.backend.tokens["token-of-100010"] = "100010"
        CacheUtil.setToken("token-of-100010")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        // step one (SetPwdOneActivity) had a code sent to the account and passes it on
        AccountSteps.account.sentCodes["two@mail.example"] = "246810"
        // An index into the served requests, so the waits below look only at calls made after this
        // point.
        val before = AppRun.backend.served.size
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SetPwdTwoActivity::class.java).putExtra("code", "246810")
        val two = Robolectric.buildActivity(SetPwdTwoActivity::class.java, intent).setup().visible().get()
        AppRun.runUntil { "/api/member/getMemberInfo" in AppRun.backend.served.drop(before) }
        // An always-false condition simply runs for a second, letting the profile answer settle
        // before typing.
        AppRun.runUntil(1_000) { false }
        two.mDatabind.edPwd.setText("twostep1")
        two.mDatabind.edPwd1.setText("twostep1")
        two.mDatabind.tvSubmit.performClick()
        assertTrue(AppRun.runUntil { two.isFinishing })
        assertEquals("twostep1", AccountSteps.account.users["100010"]!!.get("password").asString)
    }
}
