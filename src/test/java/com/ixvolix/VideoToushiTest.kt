/*
 * Covers feeding a video with bamboo beans from the video tab as member 100001. A feed spends the
 * chosen amount from the balance, raises the count shown on the page, and ranks the video in the
 * list that the popup's link opens. An amount above the balance turns the popup's button into a
 * recharge link that starts BambooBuyActivity and never reaches the feed endpoint. Dialogs are
 * found with lastDialog, and new screens through the intents the shadow application records.
 */
package com.ixvolix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.DramaDetailTest.Companion.lastDialog
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.fragment.HomeChildVideoFragment
import com.ixvolix.ui.fragment.HomeV3Fragment
import com.ixvolix.ui.other.ToushiListActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.alivc.player.videolist.auivideolistcommon.AUIVideoListView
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class VideoToushiTest {

    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /**
     * Logs in, switches the home pager to the video tab and waits for the first video's title, so
     * each test begins on a loaded feed.
     */
    private fun openVideoTab(): AUIVideoListView {
        val main = MineSteps.startLoggedIn("100001")
        main.page<HomeV3Fragment>().mDatabind.tvVideo.performClick()
        val list = main.page<HomeChildVideoFragment>().mDatabind.auiVideoListView
        assertTrue(waitFor(list, "竹林初遇"))
        return list
    }

    @Test
    fun feedingAVideoSpendsBeansCountsOnThePageAndRanksIt() {
        val list = openVideoTab()
        // A local function, so each call reads the page anew rather than keeping a view the list
        // may rebind.
        fun page() = (list.getChildAt(0) as RecyclerView).getChildAt(0)
        page().findViewById<TextView>(R.id.tv_toushi).performClick()

        // the popup shows the balance and picks the first option (10)
        val pop = lastDialog()
        assertTrue(waitFor(pop, "给TA投食"))
        assertEquals("100", pop.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("10", pop.findViewById<TextView>(R.id.et_amount).text.toString())
        // With the default amount this button feeds: 100 beans minus 10 leaves the 90 checked on
        // the backend below.
        pop.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(AppRun.runUntil { page().findViewById<TextView>(R.id.tv_toushi).text.toString() == "30" })
        assertEquals("90", backend.accountOf(AppRun.backend).users.getValue("100001").get("bambooBeanBalance").asString)

        // the video ranking, as the popup's link opens it
        page().findViewById<TextView>(R.id.tv_toushi).performClick()
        val again = lastDialog()
        assertTrue(waitFor(again, "给TA投食"))
        again.findViewById<TextView>(R.id.tv_spts).performClick()
        // Robolectric only records the intent a click starts, so the test reads it here and builds
        // the ranking activity from it itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToushiListActivity::class.java.name, intent.component!!.className)
        val ranking = Robolectric.buildActivity(ToushiListActivity::class.java, intent).setup().visible().get()
        assertTrue(waitFor(ranking.window.decorView, "视频投食巅峰榜"))
        assertTrue(waitFor(ranking.mDatabind.rvList, "30投食"))
        // The first two rows of the ranking, in that order.
        assertEquals(listOf("竹林初遇", "江湖再见"), (0 until 2).map {
            ranking.mDatabind.rvList.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
    }

    @Test
    fun anAmountAboveTheBalanceOpensTheRechargePageAndFeedsNothing() {
        val list = openVideoTab()
        (list.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<TextView>(R.id.tv_toushi).performClick()
        val pop = lastDialog()
        assertTrue(waitFor(pop, "给TA投食"))
        // 500 is above the balance of 100, so the button text switches before any tap.
        pop.findViewById<TextView>(R.id.et_amount).text = "500"
        assertEquals("蛙币余额不足，请充值", pop.findViewById<TextView>(R.id.tv_cancel).text.toString())
        // Clears the intents recorded earlier, so the next started activity is the one this tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        pop.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertEquals(BambooBuyActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // Lets a second of looper time pass, so a feed request would have been served by now if
        // one had been sent.
        AppRun.runUntil(1_000) { false }
        assertTrue("/api/video/feed" !in AppRun.backend.served)
    }
}
