/*
 * Tests for the invite page, the sign calendar, lottery records and the invite task centre, each
 * run with a user logged in through MineSteps. Some tests seed backend data first, such as an
 * invited user or a signed-day set. The last test adds a path to the backend's failing set and
 * removes it in finally, so later tests see that path work normally. Results are read from view
 * texts and from the backend's invites and signed maps.
 */
package com.ixvolix

import android.content.Intent
import com.ixvolix.ui.user.SignCalenderActivity
import com.ixvolix.ui.user.UserInvitePageActivity
import com.ixvolix.utils.CacheUtil
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MineRecordsTest {
    /**
     * Every test here logs in, so the login flag is reset to guest afterwards.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }


    @Test
    fun invitePageShowsTheFreeVipDaysAndClaimsThemAll() {
        val main = MineSteps.startLoggedIn("100002")
        MineSteps.tapText(MineSteps.openMineTab(main).mDatabind.rvServer, "邀请好友")
        val invite = AccountSteps.followStart<UserInvitePageActivity>()!!
        // The total shown must be "4". rowsSeen then scrolls the record list to its end until both
        // "1天SVIP" and "3天SVIP" rows have appeared.
        assertTrue(MineSteps.seen(invite.window.decorView), AppRun.runUntil { invite.mDatabind.tvSvipNum.text.toString() == "4" })
        MineSteps.rowsSeen(invite.mDatabind.rvRecord, "1天SVIP", "3天SVIP")
        assertEquals("https://invite.example/r/", invite.mDatabind.tvLinkUrl.text.toString())
        // Claiming disables the button, relabels it 已领取, and sets status 1 on every invite the
        // backend holds for 100002.
        invite.mDatabind.tvReceive.performClick()
        assertTrue(AppRun.runUntil { invite.mDatabind.tvReceive.text.toString() == "已领取" })
        assertFalse(invite.mDatabind.tvReceive.isEnabled)
        assertTrue(MineSteps.mine.invites.getValue("100002").all { it.get("status").asInt == 1 })
        // 下载二维码 saves a picture of the QR card (Robolectric's media store takes no image/*, so the picture alone)
        assertTrue(com.blankj.utilcode.util.ImageUtils.view2Bitmap(invite.mDatabind.clQrc).height > 0)
    }

    @Test
    fun tappingAMissedDayOffersTheMakeUpSign() {
        // The test is skipped on the first of the month, because day "1" must lie before today for
        // it to count as missed.
        org.junit.Assume.assumeTrue("a day of this month before today", LocalDate.now().dayOfMonth > 1)
        MineSteps.startLoggedIn("100001")
        val sign = Robolectric.buildActivity(SignCalenderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SignCalenderActivity::class.java)).setup().visible().get()
        // tapText taps the first visible TextView reading "1", or its nearest clickable parent.
        MineSteps.tapText(sign.mDatabind.rvCalendar, "1")
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.SupplementarySignaturePopup>().isNotEmpty() })
        // The popup must ask for exactly one make-up card.
        assertTrue("本次补签将消耗1张补签卡吗？" in AppRun.texts(MineSteps.shownPopups<com.ixvolix.view.pop.SupplementarySignaturePopup>().single()))
    }

    @Test
    fun openingTheSignCalendarSignsTodayOnce() {
        MineSteps.startLoggedIn("100001")
        // Opening the calendar alone signs today. The streak reads 1, and the stored set holds
        // only today's date; getValue throws if nothing was stored for 100001.
        val sign = Robolectric.buildActivity(SignCalenderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SignCalenderActivity::class.java)).setup().visible().get()
        assertTrue(AppRun.runUntil { sign.mDatabind.tvSignTimes.text.toString() == "已连续签到 1 天" })
        assertEquals(setOf(LocalDate.now().toString()), MineSteps.mine.signed.getValue("100001").toSet())
    }


    @Test
    fun lotteryRecordsListTheSignInWinsOfTheUser() {
        val main = MineSteps.startLoggedIn("100002")
        MineSteps.tapText(MineSteps.openMineTab(main).mDatabind.rvServer, "中奖记录")
        val records = AccountSteps.followStart<com.ixvolix.ui.wallet.LotteryRecordActivity>()!!
        // The records show the prize won at sign-in, under the 签到抽奖 prefix.
        assertTrue(MineSteps.seen(records.window.decorView), AppRun.runUntil { "签到抽奖：3天VIP" in AppRun.texts(records.window.decorView) })
    }

    @Test
    fun inviteTaskCentreShowsRulesAndTheTopListAndItsRecordsTheInvitedMembers() {
        // The fresh user is marked as invited by "I100002". freshUser names it "用户100026", which
        // must then appear among the members invited by user 100002.
        MineSteps.freshUser("100026")
        AccountSteps.account.users.getValue("100026").addProperty("invitedBy", "I100002")
        MineSteps.startLoggedIn("100002")
        // the no-duration popup opens it with type "1"
        val centre = Robolectric.buildActivity(com.ixvolix.ui.user.UserInviteMainActivity1::class.java,
            Intent(RuntimeEnvironment.getApplication(), com.ixvolix.ui.user.UserInviteMainActivity1::class.java).putExtra("type", "1")).setup().visible().get()
        // All three texts must be present: the rule "邀请1位好友", the top-list name "邮箱用户", and the
        // task's date range.
        assertTrue(AppRun.runUntil { AppRun.texts(centre.window.decorView).containsAll(listOf("邀请1位好友", "邮箱用户", "2026-12-01至2026-12-31")) })
        // tv_right opens the list of invited members.
        centre.findViewById<android.view.View>(R.id.tv_right).performClick()
        val members = AccountSteps.followStart<com.ixvolix.ui.user.WithdrawRecordActivity1>()!!
        assertTrue(AppRun.runUntil { "用户100026" in AppRun.texts(members.window.decorView) })
        // the invite task's button shows the invite QR code
        members.finish()
        MineSteps.tapText(centre.mDatabind.rvGz, "邀请")
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.InviteEwmImgPopup>().isNotEmpty() })
    }

    @Test
    fun inviteCentreTabsDoNothingWhileItsTopListIsMissing() {
        // The top-list path is made to fail. The finally block removes it again, so the failure
        // does not carry over into later tests.
        AppRun.backend.failing.add("/api/member/getInviteTop")
        try {
            MineSteps.startLoggedIn("100002")
            val centre = Robolectric.buildActivity(com.ixvolix.ui.user.UserInviteMainActivity1::class.java,
                Intent(RuntimeEnvironment.getApplication(), com.ixvolix.ui.user.UserInviteMainActivity1::class.java).putExtra("type", "1")).setup().visible().get()
            // The wait confirms the request was really made, and the next 500 ms let the failure
            // be handled before the tabs are tapped.
            assertTrue(AppRun.runUntil { "/api/member/getInviteTop" in AppRun.backend.served })
            AppRun.runUntil(500) { false }
            centre.findViewById<android.view.View>(R.id.tv_tab1).performClick()
            centre.findViewById<android.view.View>(R.id.tv_tab2).performClick()
            // Tapping both tabs with no top list must not finish the centre.
            assertFalse(centre.isFinishing)
        } finally {
            AppRun.backend.failing.remove("/api/member/getInviteTop")
        }
    }
}
