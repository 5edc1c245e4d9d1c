package com.ixvolix

import android.content.Intent
import com.ixvolix.ui.user.EditUserNameActivity
import com.ixvolix.ui.user.UserEditActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun userRenamesThemselfAndPicksASexOnTheProfileScreen() {
        // The user is seeded before launch, so the member info the screen loads is this user's.
        AccountSteps.account.users["100011"] = com.google.gson.JsonObject().apply {
            addProperty("memberId", "100011"); addProperty("userName", "听友小周"); addProperty("phonenumber", "13700000011")
        }
        AppRun.backend.tokens["token-of-100011"] = "100011"
        CacheUtil.setToken("token-of-100011")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        // the mine tab opens the profile screen with no extras
        val edit = Robolectric.buildActivity(UserEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java)).setup().visible().get()
        // The nickname row fills only once the member info has arrived, so waiting on it makes
        // sure the screen is loaded before anything is tapped.
        assertTrue(AppRun.runUntil { edit.mDatabind.tvNicknameValue.text.toString() == "听友小周" })
        edit.findViewById<android.view.View>(R.id.cl_nickname).performClick()
        // Tapping the nickname row must start the rename screen, prefilled with the current name.
        val rename = AccountSteps.followStart<EditUserNameActivity>()!!
        assertEquals("听友小周", rename.mDatabind.edName.text.toString())
        rename.mDatabind.edName.setText("林间听客")
        rename.mDatabind.btnSubmit.performClick()
        assertTrue(AppRun.runUntil { rename.isFinishing })
        // The rename screen finishes with result code 200, which is what UserEditActivity receives
        // back.
        assertEquals(200, shadowOf(rename).resultCode)
        assertEquals("林间听客", AccountSteps.account.users["100011"]!!.get("userName").asString)
        // and picks a sex from the list
        edit.findViewById<android.view.View>(R.id.cl_sex).performClick()
        // single() fails unless exactly one BdListDialog is showing, then taps the 女 entry in it.
        MineSteps.tapText(MineSteps.shownPopups<com.ixvolix.view.pop.BdListDialog>().single(), "女")
        assertTrue(AppRun.runUntil { AccountSteps.account.users["100011"]!!.get("sex")?.asString == "1" })
    }

    @Test
    fun completeProfileClaimsItsRewardOnce() {
        AccountSteps.account.users["100012"] = com.google.gson.JsonObject().apply {
            // This user already has a name, a sex and a birthday, which is what makes the screen
            // offer and enable the 50-coin claim.
            addProperty("memberId", "100012"); addProperty("userName", "听友小吴"); addProperty("sex", "1"); addProperty("birthday", "1998-05-06")
        }
        AppRun.backend.tokens["token-of-100012"] = "100012"
        CacheUtil.setToken("token-of-100012")
        CacheUtil.setIsLogin(true)
        AppRun.startFromLauncher()
        val edit = Robolectric.buildActivity(UserEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java)).setup().visible().get()
        assertTrue(AppRun.runUntil { edit.mDatabind.tvComplete.text.toString() == "领取50金币" && edit.mDatabind.tvComplete.isEnabled })
        edit.mDatabind.tvComplete.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.EditReceiveGoldPopup>().isNotEmpty() })
        assertEquals(1, AccountSteps.account.users["100012"]!!.get("isReceiveGold").asInt)
    }
}
