package com.ixvolix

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
class AccountRegisterTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun guestRegistersAPhoneWithAPasswordAndIsLoggedIn() {
        val (_, login) = AccountSteps.guestOpensLogin()
        // Switching to the register tab changes the submit button's text, which is checked next to
        // prove the mode changed.
        login.mDatabind.tvRegisterTitle.performClick()
        assertEquals("确定注册", login.mDatabind.tvLogin.text.toString())
        login.mDatabind.etAccount.setText("13900000002")
        login.mDatabind.etPwd.setText("newpass1")
        login.mDatabind.etRePwd.setText("newpass1")
        AccountSteps.tapLogin(login)
        assertTrue(login.isFinishing)
        val user = AppRun.backend.tokens[CacheUtil.getToken()]!!
        assertEquals("13900000002", AccountSteps.account.users[user]!!.get("phonenumber").asString)
        assertTrue(CacheUtil.isLogin())
    }

    @Test
    fun registeringAnAccountThatExistsIsRefused() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.tvRegisterTitle.performClick()
        // 13800000001 already belongs to seeded user 100001, so the registration must be refused.
        login.mDatabind.etAccount.setText("13800000001")
        login.mDatabind.etPwd.setText("other")
        login.mDatabind.etRePwd.setText("other")
        AccountSteps.tapLogin(login)
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun differentRepeatedPasswordIsRefusedByTheScreen() {
        val (_, login) = AccountSteps.guestOpensLogin()
        login.mDatabind.tvRegisterTitle.performClick()
        login.mDatabind.etAccount.setText("13900000003")
        login.mDatabind.etPwd.setText("abc12345")
        login.mDatabind.etRePwd.setText("abc12346")
        AccountSteps.tapLogin(login)
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast())
        // No /api/register request was served: the screen rejected the mismatch on its own.
        assertFalse(AppRun.backend.served.contains("/api/register"))
    }
}
