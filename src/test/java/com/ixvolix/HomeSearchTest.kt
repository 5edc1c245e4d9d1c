/*
 * Tests for the search screen, run under Robolectric. One test reaches search from the category
 * tab's search icon, and the others build SearchActivity directly after
 * AppRun.startFromLauncher(). Each test acts on the binding's views, then checks list texts with
 * AppRun.texts. Results arrive asynchronously, so each check is wrapped in AppRun.runUntil or
 * HomeFeedTest.waitFor, and the test asserts the Boolean they return. Started screens are read
 * from the shadow application's nextStartedActivity and built by hand from that intent.
 */
package com.ixvolix

import android.os.Looper
import com.ixvolix.ui.drama.DramaDetailActivity
import java.time.Duration
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.fragment.HomeClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {

    @Test
    fun hotWordSearchesDramasAndAResultOpensItsDetail() {
        // the search icon of the category tab, which a guest may use
        val main = HomeFeedTest.openMain()
        // Index 1 selects the second bottom tab. The next line then picks the HomeClassFragment
        // from the attached fragments, and first() throws if none is attached yet.
        main.mDatabind.bottomBar.setCurrentItem(1)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeClassFragment>().first()
        tab.mDatabind.ivSearch.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        val db = search.mDatabind
        // The hot words load before anything can be tapped, so the test waits for "星河" in
        // rvRecommend before it reads rvHot.
        assertTrue(HomeFeedTest.waitFor(db.rvRecommend, "星河"))
        assertTrue("城南夜话" in AppRun.texts(db.rvHot))
        // Tapping the first recommended word runs its search. The results must include "星河旧梦" and
        // exclude "城南夜话", which proves the list is filtered by the word.
        db.rvRecommend.getChildAt(0).performClick()
        assertTrue(AppRun.runUntil { "星河旧梦" in AppRun.texts(db.rvList) })
        assertFalse("城南夜话" in AppRun.texts(db.rvList))
        db.rvList.getChildAt(0).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, next.component!!.className)
        // The drama id travels as a String extra, so the expected value is "101" and not a number.
        assertEquals("101", next.getStringExtra("dramaId"))
        // a search that finds no drama leaves none of the last search's dramas in the list
        db.edSearch.setText("长安")
        db.tvSearch.performClick()
        assertTrue(AppRun.runUntil { "星河旧梦" !in AppRun.texts(db.rvList) })
    }

    @Test
    fun emptySearchBoxSearchesTheHintedHotWord() {
        AppRun.startFromLauncher()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().visible()
        val db = screen.get().mDatabind
        // The hint cycles through the three hot words. The test waits until it holds one of them,
        // and whichever one is shown decides the expected result two lines down.
        assertTrue(AppRun.runUntil { db.edSearch.hint?.toString() in listOf("星河", "城南", "雪落") })
        val hinted = db.edSearch.hint.toString()
        db.tvSearch.performClick()
        // getValue cannot throw here, because the wait above guarantees the hint is one of the
        // three keys.
        val expected = mapOf("星河" to "星河旧梦", "城南" to "城南夜话", "雪落" to "雪落无声").getValue(hinted)
        assertTrue(AppRun.runUntil { expected in AppRun.texts(db.rvList) })
        // The box stays empty after the search, so the query came from the hint and not from text
        // written into the box.
        assertEquals("", db.edSearch.text.toString())
        // once the page is closed, the hint's 3 s rotation stops
        screen.pause().stop().destroy()
        db.edSearch.hint = "已关闭"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("已关闭", db.edSearch.hint.toString())
    }

    @Test
    fun novelAndComicTabsShowTheBooksAndComicsThatMatch() {
        AppRun.startFromLauncher()
        // Both queries below run on this one screen, so the second search must replace the results
        // of the first.
        val db = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get().mDatabind
        db.edSearch.setText("长安")
        db.tvSearch.performClick()
        // rvTopList holds the result-type tabs. "小说" must be shown before it can be tapped.
        assertTrue(HomeFeedTest.waitFor(db.rvTopList, "小说"))
        HomeFeedTest.tapText(db.rvTopList, "小说")
        // Only matching books appear: "长安小记" is listed for "长安", and "深海来信" is not.
        assertTrue(HomeFeedTest.waitFor(db.rvNovelSearch, "长安小记"))
        assertFalse("深海来信" in AppRun.texts(db.rvNovelSearch))
        db.edSearch.setText("猫")
        db.tvSearch.performClick()
        // After the second query, the comics tab is picked. "猫" must bring up "猫咪侦探" without
        // "云上少年".
        assertTrue(HomeFeedTest.waitFor(db.rvTopList, "漫画"))
        HomeFeedTest.tapText(db.rvTopList, "漫画")
        assertTrue(HomeFeedTest.waitFor(db.rvComicSearch, "猫咪侦探"))
        assertFalse("云上少年" in AppRun.texts(db.rvComicSearch))
    }
}
