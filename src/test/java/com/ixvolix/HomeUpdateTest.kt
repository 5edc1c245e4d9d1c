/*
 * Drives the drama update schedule from the home feed. The test taps the 剧集更新 entry and builds the
 * recorded DramaUpdateActivity from its intent. It then checks the seeded titles in the list as
 * the kind filter, the day and the novel tab change. Each check waits for a title to appear, or
 * checks that another is absent, in rvList or rvNovel. The backend data therefore decides which
 * titles belong to which day and kind.
 */
package com.ixvolix

import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.drama.DramaUpdateActivity
import com.ixvolix.ui.fragment.HomeChildV4Fragment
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
 * A 1600dp tall screen lets the RecyclerViews lay out more rows than the default size does, so the
 * titles searched for are attached views.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeUpdateTest {

    @Test
    fun updateScheduleListsTodaysUpdatesFiltersThemAndSwitchesDayAndKind() {
        val feed = openMain().page<HomeChildV4Fragment>()
        // Waits for rvFun to lay out five children before tapping; the result is not asserted, and
        // the tap below fails on its own if the entry never shows.
        AppRun.runUntil { feed.mDatabind.rvFun.childCount == 5 }
        tapText(feed.mDatabind.rvFun, "剧集更新")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaUpdateActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the start, so the screen is built from that intent and driven
        // through setup and visible.
        val db = Robolectric.buildActivity(DramaUpdateActivity::class.java, intent).setup().visible().get().mDatabind
        // today's updates
        assertTrue(waitFor(db.rvList, "星河旧梦"))
        assertTrue("雪落无声" in AppRun.texts(db.rvList))
        assertFalse("城南夜话" in AppRun.texts(db.rvList))
        // only the new ones
        assertTrue(waitFor(db.rvText, "上新"))
        tapText(db.rvText, "上新")
        assertTrue(AppRun.runUntil { "星河旧梦" !in AppRun.texts(db.rvList) })
        assertTrue("雪落无声" in AppRun.texts(db.rvList))
        // yesterday
        tapText(db.rvText, "全部")
        tapText(db.rvDate, "昨天")
        assertTrue(waitFor(db.rvList, "城南夜话"))
        assertFalse("雪落无声" in AppRun.texts(db.rvList))
        // the novel tab of the same day
        tapText(db.rvDate, "今天")
        assertTrue(waitFor(db.rvList, "星河旧梦"))
        // Switches the same day's listing to novels, which fill rvNovel instead of rvList.
        db.tvNovel.performClick()
        assertTrue(waitFor(db.rvNovel, "长安小记"))
        assertFalse("深海来信" in AppRun.texts(db.rvNovel))
    }
}
