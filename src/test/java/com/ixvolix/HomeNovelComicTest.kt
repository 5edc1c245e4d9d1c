/*
 * Checks the novel and comic pages of the home screen's pager: switching tabs by their titles, the
 * rows each page shows, the detail screen a book tap starts, the top bar words for a signed-in
 * user, and the lists that the chosen shortcuts and the rows' more links open. Each target
 * activity is built with Robolectric from the intent the tap started, and the order of titles in
 * those lists is checked.
 */
package com.ixvolix

import com.ixvolix.HomeFeedTest.Companion.filledList
import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.tapTitle
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.fragment.HomeChildComicFragment
import com.ixvolix.utils.CacheUtil
import com.ixvolix.ui.fragment.HomeChildNovelFragment
import com.ixvolix.ui.fragment.HomeV3Fragment
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelMoreActivity
import com.ixvolix.ui.comic.ComicMoreActivity
import android.view.View
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeNovelComicTest {

    /**
     * Tabs are tapped in order, novel then comic, on one home fragment, whose pager is then moved
     * again by the top bar words.
     */
    @Test
    fun novelAndComicPagesShowTheirRowsAndABookOpensItsDetail() {
        val main = openMain()
        val home = main.page<HomeV3Fragment>()
        // tapTitle climbs from the tab's text to its clickable parent; the novel tab is page 1 of
        // the pager.
        tapTitle(home.mDatabind.magicIndicator, "小说")
        assertEquals(1, home.mDatabind.viewPager.currentItem)
        val novel = main.page<HomeChildNovelFragment>()
        assertTrue(waitFor(novel.mDatabind.rvList, "长安小记"))
        assertTrue(AppRun.texts(novel.mDatabind.rvList).containsAll(listOf("热门小说", "深海来信")))
        // Taps the first book of the first row's own list; it must start NovelDetailsActivity with
        // bookId 201.
        filledList(novel.mDatabind.rvList.getChildAt(0).findViewById(R.id.rv_list))!!.getChildAt(0).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NovelDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("201", next.getStringExtra("bookId"))
        tapTitle(home.mDatabind.magicIndicator, "漫画")
        val comic = main.page<HomeChildComicFragment>()
        assertTrue(waitFor(comic.mDatabind.rvList, "猫咪侦探"))
        assertTrue(AppRun.texts(comic.mDatabind.rvList).containsAll(listOf("人气漫画", "云上少年")))
        // for a signed-in user the top bar's words open their own pages too
        CacheUtil.setIsLogin(true)
        // With the login flag set, the top bar words move the pager: novel to page 1, comic to
        // page 2.
        home.mDatabind.tvNovel.performClick()
        assertEquals(1, home.mDatabind.viewPager.currentItem)
        home.mDatabind.tvComic.performClick()
        assertEquals(2, home.mDatabind.viewPager.currentItem)
        // Back to guest for the tests that follow.
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun chosenShortcutsOpenTheChosenNovelAndComicLists() {
        val main = openMain()
        val home = main.page<HomeV3Fragment>()
        tapTitle(home.mDatabind.magicIndicator, "小说")
        val novel = main.page<HomeChildNovelFragment>()
        // Waits for the five shortcuts to be laid out before tapping one by its text.
        AppRun.runUntil { novel.mDatabind.rvFun.childCount == 5 }
        tapText(novel.mDatabind.rvFun, "精选")
        val novels = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NovelMoreActivity::class.java.name, novels.component!!.className)
        val novelList = Robolectric.buildActivity(NovelMoreActivity::class.java, novels).setup().visible().get().mDatabind.rvList
        // The chosen list puts 深海来信 before 长安小记, the reverse of the order the row's more list is
        // expected to show in the next test.
        assertTrue(AppRun.runUntil { AppRun.texts(novelList).filter { it in listOf("长安小记", "深海来信") } == listOf("深海来信", "长安小记") })
        tapTitle(home.mDatabind.magicIndicator, "漫画")
        val comic = main.page<HomeChildComicFragment>()
        // the shortcuts take no second tap within half a second
        AppRun.runUntil(600) { false }
        tapText(comic.mDatabind.rvFun, "精选")
        val comics = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ComicMoreActivity::class.java.name, comics.component!!.className)
        val comicList = Robolectric.buildActivity(ComicMoreActivity::class.java, comics).setup().visible().get().mDatabind.rvList
        assertTrue(waitFor(comicList, "云上少年"))
        // Only one of the two comics is in the chosen list.
        assertFalse("猫咪侦探" in AppRun.texts(comicList))
    }

    @Test
    fun moreOnTheNovelAndComicRowsListsThemMostReadFirst() {
        val main = openMain()
        val home = main.page<HomeV3Fragment>()
        // Kept so that each more tap's intent is read from the same shadow.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tapTitle(home.mDatabind.magicIndicator, "小说")
        val novel = main.page<HomeChildNovelFragment>()
        assertTrue(waitFor(novel.mDatabind.rvList, "热门小说"))
        // Row 0's more link; the list it opens must put 长安小记 first.
        novel.mDatabind.rvList.getChildAt(0).findViewById<View>(R.id.tv_more).performClick()
        val novels = Robolectric.buildActivity(NovelMoreActivity::class.java, app.nextStartedActivity).setup().visible().get().mDatabind.rvList
        assertTrue(AppRun.runUntil { AppRun.texts(novels).filter { it in listOf("长安小记", "深海来信") } == listOf("长安小记", "深海来信") })
        tapTitle(home.mDatabind.magicIndicator, "漫画")
        val comic = main.page<HomeChildComicFragment>()
        assertTrue(waitFor(comic.mDatabind.rvList, "人气漫画"))
        comic.mDatabind.rvList.getChildAt(0).findViewById<View>(R.id.tv_more).performClick()
        val comics = Robolectric.buildActivity(ComicMoreActivity::class.java, app.nextStartedActivity).setup().visible().get().mDatabind.rvList
        // Comics too are expected most read first, here 云上少年 ahead of 猫咪侦探.
        assertTrue(AppRun.runUntil { AppRun.texts(comics).filter { it in listOf("猫咪侦探", "云上少年") } == listOf("云上少年", "猫咪侦探") })
    }
}
