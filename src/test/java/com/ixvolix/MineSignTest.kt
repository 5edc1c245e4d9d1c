package com.ixvolix

import backend.walletOf
import android.view.View
import com.ixvolix.ui.fragment.HomeFragment
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.ChoujiangPopup
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.view.pop.UnRafflePopup
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        walletOf(AppRun.backend).signedDays["100021"] = (1L..6L).map { LocalDate.now().minusDays(it).toString() }.toMutableSet()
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
        assertEquals(LocalDate.now().dayOfMonth.toString(), signed.tv_day.text.toString())
        assertTrue("已签到" in AppRun.texts(signed.rv_list))
        signed.tv_rule.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<UnRafflePopup>().any { it.luckyView.data.size == 4 } })
        assertEquals("three prizes and the placeholder", listOf("10竹豆", "谢谢参与", "50竹豆", ""), MineSteps.shownPopups<UnRafflePopup>().single().luckyView.data.map { it.title })
        // no sign data was handed to the list, so its draw button only closes it
        signed.tv_bg.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<SignListPop>().isEmpty() })
    }
}
