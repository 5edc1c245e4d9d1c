/*
 * Tests for the home feed's free-zone row and its banner, using the feed fragment that
 * HomeFeedTest.page finds in the main screen. The zone test starts as a guest. The banner test
 * signs in by putting a token into the backend's token map and into CacheUtil, then checks that
 * the backend counted the banner click. Both follow the started intent into the next screen and
 * search its views for drama titles.
 */
package com.ixvolix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.homeOf
import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.drama.DramaSubjectListActivity
import com.ixvolix.ui.drama.ZoneListActivity
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h1600dp qualifier gives a tall screen, so more feed rows are laid out as real children for
 * the scans below.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeZoneTest {

    /**
     * The banner test sets the login flag to true. This resets it after every test, so the next
     * test starts as a guest.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun moreOnTheFreeRowOpensTheFreeZoneListingOnlyFreeDramas() {
        val feed = openMain().page<HomeChildV4Fragment>()
        // The feed adapter must hold its 6 rows before scrolling. Without them,
        // scrollToPosition(2) has no third row to bring into view.
        assertTrue(AppRun.runUntil { feed.mDatabind.rvList.adapter!!.itemCount == 6 })
        feed.mDatabind.rvList.scrollToPosition(2)
        assertTrue(waitFor(feed.mDatabind.rvList, "免费专区"))
        // Only rows that are laid out are scanned. first throws if no child shows "免费专区".
        val row = (0 until feed.mDatabind.rvList.childCount).map { feed.mDatabind.rvList.getChildAt(it) }
            .first { "免费专区" in AppRun.texts(it) }
        // tv_more is looked up inside that row, so the "more" link of a different row cannot be
        // tapped by mistake.
        row.findViewById<View>(R.id.tv_more).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ZoneListActivity::class.java.name, intent.component!!.className)
        val zone = Robolectric.buildActivity(ZoneListActivity::class.java, intent).setup().visible().get()
        // The zone screen's title comes from the row that opened it.
        assertEquals("免费专区", zone.mDatabind.tvTitle.text.toString())
        assertTrue(waitFor(zone.mDatabind.viewPager, "星河旧梦"))
        assertTrue("雪落无声" in AppRun.texts(zone.mDatabind.viewPager))
        // "城南夜话" must be absent, which shows the zone lists only free dramas.
        assertFalse("城南夜话" in AppRun.texts(zone.mDatabind.viewPager))
    }

    @Test
    fun bannerOpensItsSubjectListAndTheClickIsCounted() {
        // The token is mapped to member "100001" on the backend and also stored in CacheUtil, so
        // requests from the app are made as that member.
        AppRun.backend.tokens["token-of-100001"] = "100001"
        CacheUtil.setToken("token-of-100001")
        CacheUtil.setIsLogin(true)
        val feed = openMain().page<HomeChildV4Fragment>()
        val banner = feed.mDatabind.banner
        // This helper searches depth-first for the first ViewPager2 anywhere under the banner, and
        // returns null if there is none.
        fun pager(v: View): ViewPager2? = v as? ViewPager2
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        assertTrue(AppRun.runUntil { (pager(banner)?.adapter?.itemCount ?: 0) > 0 })
        val vp = pager(banner)!!
        // A ViewPager2's first child is its inner RecyclerView. The wait lasts until the current
        // page's holder is bound, and its result is not asserted; the !! on the next line fails if
        // the holder is still missing.
        AppRun.runUntil { (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(vp.currentItem) != null }
        (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(vp.currentItem)!!.itemView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaSubjectListActivity::class.java.name, intent.component!!.className)
        // The subject id is passed as the String "h1".
        assertEquals("h1", intent.getStringExtra("subjectId"))
        // The count must be exactly 1, so one tap is recorded once and not twice.
        assertTrue(AppRun.runUntil { homeOf(AppRun.backend).clicks["h1"] == 1 })
        val list = Robolectric.buildActivity(DramaSubjectListActivity::class.java, intent).setup().visible().get()
        // The whole decor view is searched, so the test does not depend on the list's view ids.
        assertTrue(waitFor(list.window.decorView, "雪落无声"))
        assertTrue("城南夜话" in AppRun.texts(list.window.decorView))
    }
}
