/*
 * Drives the category screens. It covers reaching the drama categories from the home shortcut,
 * opening a category from a zone banner, and listing one label's dramas. Each test waits on AppRun
 * until backend data shows, taps views by their visible text through the HomeFeedTest helpers, and
 * checks which drama titles a list holds before and after a filter. The zone test logs a user in
 * by mapping a token to a user id in the backend, and its finally block clears the login flag so
 * that later tests run as a guest.
 */
package com.ixvolix

import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.pageUnder
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.HomeFeedTest.Companion.filledList
import android.content.Intent
import com.ixvolix.ui.drama.PlotClassificationActivity
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.ZoneListActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.ixvolix.ui.drama.HomeClassDramaFragment
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.ui.fragment.HomeClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeClassTest {

    @Test
    fun allCategoriesShortcutOpensTheDramaCategoriesAndAStateFilterNarrowsThem() {
        val main = openMain()
        val feed = main.page<HomeChildV4Fragment>()
        // The shortcut row is ready once it has five children; a tap before that could miss its
        // target.
        AppRun.runUntil { feed.mDatabind.rvFun.childCount == 5 }
        tapText(feed.mDatabind.rvFun, "全部分类")
        // This shortcut switches the main pager to the category tab at index 1 instead of starting
        // an activity, so the test waits for the pager.
        AppRun.runUntil { main.mDatabind.mainViewpager.currentItem == 1 }
        assertEquals(1, main.mDatabind.mainViewpager.currentItem)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeClassFragment>().first()
        // pageUnder picks the drama fragment whose view lies inside this tab's view, in case other
        // pages hold the same fragment type.
        val drama = main.pageUnder<HomeClassDramaFragment>(tab)
        val list = drama.mDatabind.rvList
        assertTrue(waitFor(list, "城南夜话"))
        // Before any filter, the state chip "完结" and both of the other titles must be listed.
        assertTrue(AppRun.texts(list).containsAll(listOf("完结", "星河旧梦", "雪落无声")))
        tapText(list, "完结")
        // Choosing "完结" must drop "城南夜话" while keeping the other two titles, so the filter narrows
        // the list rather than clearing it.
        assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(list) })
        assertTrue(AppRun.texts(list).containsAll(listOf("星河旧梦", "雪落无声")))
    }

    @Test
    fun zoneBannerOpensItsCategoryChosenAndTheStateFilterNarrowsIt() {
        // The backend now maps "token-of-100001" to user 100001, and the cache carries that token
        // with the logged-in flag, so requests run as that user.
        AppRun.backend.tokens["token-of-100001"] = "100001"
        com.ixvolix.utils.CacheUtil.setToken("token-of-100001")
        com.ixvolix.utils.CacheUtil.setIsLogin(true)
        try {
            AppRun.startFromLauncher()
            val zone = Robolectric.buildActivity(ZoneListActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ZoneListActivity::class.java).putExtra("type", "free")).setup().visible().get()
            // filledList finds the list inside the banner once it has items and laid-out children;
            // before that, getChildAt(0) would have nothing to click.
            assertTrue(AppRun.runUntil { filledList(zone.mDatabind.banner) != null })
            filledList(zone.mDatabind.banner)!!.getChildAt(0).performClick()
            // nextStartedActivity hands over the intent the click queued, and building the
            // activity from it passes on the banner's extras unchanged.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(PlotClassificationActivity::class.java.name, intent.component!!.className)
            val db = Robolectric.buildActivity(PlotClassificationActivity::class.java, intent).setup().visible().get().mDatabind
            // the banner's class, 悬疑, is the chosen one and the only one listed
            assertTrue(waitFor(db.rvList, "雪落无声"))
            assertFalse("星河旧梦" in AppRun.texts(db.rvList))
            // Choosing "全部" widens the list to every class, so "城南夜话" must appear.
            tapText(db.rvClass, "全部")
            assertTrue(waitFor(db.rvList, "城南夜话"))
            // The state filter then applies on top of the class choice.
            tapText(db.rvState, "完结")
            assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(db.rvList) })
            assertTrue(AppRun.texts(db.rvList).containsAll(listOf("星河旧梦", "雪落无声")))
        } finally {
            com.ixvolix.utils.CacheUtil.setIsLogin(false)
        }
    }

    @Test
    fun labelListShowsOnlyThatLabelsDramas() {
        AppRun.startFromLauncher()
        // a drama's tag opens the list with the tag's name and id
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaLabelListActivity::class.java)
            .putExtra("title", "悬疑").putExtra("labelIds", "21")
        // The screen is built directly from the intent, with the title and labelIds extras that a
        // tag would pass.
        val db = Robolectric.buildActivity(DramaLabelListActivity::class.java, intent).setup().visible().get().mDatabind
        assertEquals("悬疑", db.tvToolbarTitle.text.toString())
        assertTrue(waitFor(db.rvWeekHot, "雪落无声"))
        // Filtering to the three known titles ignores every other text, so the list must hold
        // "雪落无声" and neither of the other two.
        assertEquals(listOf("雪落无声"), AppRun.texts(db.rvWeekHot).filter { it in listOf("星河旧梦", "城南夜话", "雪落无声") })
    }
}
