package com.ixvolix

import android.view.View
import com.ixvolix.ui.fragment.HomeFragment
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.ui.user.SignCalenderActivity
import com.ixvolix.ui.welfare.SignActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.ChoujiangPopup
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.view.pop.SupplementarySignaturePopup
import com.ixvolix.view.pop.UnRafflePopup
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineSignTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun theSignThatCompletesAWeekOffersTheLuckyDrawPage() {
        // the wallet user signed the six days before today
        MineSteps.mine.signed["100021"] = (1L..6L).map { LocalDate.now().minusDays(it).toString() }.toMutableSet()
        // the home tab signs in at the start
        MineSteps.startLoggedIn("100021")
        assertTrue("served=" + AppRun.backend.served.takeLast(12), AppRun.runUntil { MineSteps.shownPopups<ChoujiangPopup>().isNotEmpty() })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        MineSteps.shownPopups<ChoujiangPopup>().single().findViewById<android.view.View>(R.id.stv_lucky).performClick()
        val web = AccountSteps.followStart<WebActivity>()!!
        assertEquals(AppRun.backend.baseUrl + "/h5/lottery.html", shadowOf(web.mDatabind.webBrowser).lastLoadedUrl)
    }

    /** The earlier home tab (no screen holds it now): its sign button signs today and lists the days signed this month; the list shows the prizes. */
    @Test
    fun theEarlierHomeTabsSignButtonListsTheSignedDaysAndItsRulesShowThePrizes() {
        MineSteps.freshUser("100038")
        // a guest start, so the home tab signs nobody in; the user then holds a token
        val main = HomeFeedTest.openMain()
        MineSteps.signIn("100038")
        val home = HomeFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.requireView().findViewById<View>(R.id.iv_sign).performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<SignListPop>().isNotEmpty() })
        val signed = MineSteps.shownPopups<SignListPop>().single()
        // the days signed this month: today
        assertTrue(AppRun.runUntil { signed.rv_list.adapter?.itemCount == 1 })
        // the streak: today alone
        assertEquals("1", signed.tv_day.text.toString())
        assertTrue("已签到" in AppRun.texts(signed.rv_list))
        signed.tv_rule.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<UnRafflePopup>().any { it.luckyView.data.size == 4 } })
        assertEquals("three prizes and the placeholder", listOf("10竹豆", "谢谢参与", "50竹豆", ""), MineSteps.shownPopups<UnRafflePopup>().single().luckyView.data.map { it.title })
        // no sign data was handed to the list, so its draw button only closes it
        signed.tv_bg.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<SignListPop>().isEmpty() })
    }

    /** Yesterday, missed and signed afterwards on the sign calendar, joins the streak that the calendar and the sign screen show. */
    @Test
    fun aMakeUpSignCountsInTheStreak() {
        val today = LocalDate.now()
        assumeTrue("the calendar makes up days of this month only", today.dayOfMonth > 1)
        MineSteps.mine.signed["100021"] = mutableSetOf(today.minusDays(2).toString())
        MineSteps.startLoggedIn("100021")
        val calendar = Robolectric.buildActivity(SignCalenderActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SignCalenderActivity::class.java)).setup().visible().get()
        assertTrue(AppRun.runUntil { calendar.mDatabind.tvSignTimes.text.toString() == "已连续签到 1 天" })
        val cell = calendar.signCalendarAdapter.data.indexOfFirst { it.isSameMonth && it.day.toInt() == today.dayOfMonth - 1 }
        calendar.mDatabind.rvCalendar.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<SupplementarySignaturePopup>().isNotEmpty() })
        MineSteps.shownPopups<SupplementarySignaturePopup>().single().findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { calendar.mDatabind.tvSignTimes.text.toString() == "已连续签到 3 天" })
        val sign = WalletSteps.open(SignActivity::class.java)
        assertTrue(AppRun.runUntil { sign.mDatabind.tvDay.text.toString() == "已连续签到3天" })
    }
}
