package com.ixvolix

import backend.walletOf
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.ChoujiangPopup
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
}
