/*
 * Drives the novel and comic search, list and classification screens under Robolectric and checks
 * which titles each list shows and which screen a tapped row starts. Each test starts the app with
 * AppRun.startFromLauncher, opens screens with Content.open and waits for row text with
 * Content.shows. After each row tap, started() reads that tap's Intent from the application's
 * shadow, in the order the taps happened.
 */
package com.ixvolix

import android.content.Intent
import com.ixvolix.bean.BookListBean
import com.ixvolix.ui.comic.ComicClassificationActivity
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicListActivity
import com.ixvolix.ui.comic.ComicSearchActivity
import com.ixvolix.ui.novel.NovelClassificationActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelSearchActivity
import com.ixvolix.ui.novel.ReadActivity
import com.ixvolix.ui.other.NovelListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentListTest {

    /**
     * Takes the oldest started Intent not yet read from the application's shadow, so it must be
     * called once for each tapped row.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun searchesFindNovelsAndComicsByNameAndOpenTheirDetails() {
        AppRun.startFromLauncher()
        val novels = Content.open(NovelSearchActivity::class.java).mDatabind
        assertTrue(Content.shows(novels.rvHot, "长安小记"))
        novels.edSearch.setText("深海")
        novels.tvSearch.performClick()
        assertTrue(Content.shows(novels.rvSearch, "深海来信"))
        // The result list must hold only matches: the hot title may not appear in rvSearch once
        // the searched title has shown up.
        assertFalse("长安小记" in AppRun.texts(novels.rvSearch))
        Content.tapRow(novels.rvSearch, "深海来信")
        // A search result opens the details screen with the book's id in the extra "bookId", while
        // comic results below use "dramaId".
        started().let { assertEquals(NovelDetailsActivity::class.java.name, it.component!!.className); assertEquals("202", it.getStringExtra("bookId")) }

        val comics = Content.open(ComicSearchActivity::class.java).mDatabind
        assertTrue(Content.shows(comics.rvHot, "猫咪侦探"))
        comics.edSearch.setText("云上")
        comics.tvSearch.performClick()
        assertTrue(Content.shows(comics.rvSearch, "云上少年"))
        assertFalse("猫咪侦探" in AppRun.texts(comics.rvSearch))
        Content.tapRow(comics.rvSearch, "云上少年")
        started().let { assertEquals(ComicDetailsActivity::class.java.name, it.component!!.className); assertEquals("302", it.getStringExtra("dramaId")) }
    }

    @Test
    fun listsAndCategoriesShowNovelsAndComicsByTheirFilters() {
        AppRun.startFromLauncher()
        val novels = Content.open(NovelListActivity::class.java).mDatabind
        assertTrue(Content.shows(novels.rvList, "长安小记") && Content.shows(novels.rvList, "深海来信"))
        Content.tapRow(novels.rvList, "深海来信")
        started().let {
            assertEquals(ReadActivity::class.java.name, it.component!!.className)
            // A list row skips the details screen and starts the reader, passing the whole book as
            // a Parcelable BookListBean rather than just its id.
            assertEquals("202", it.getParcelableExtra<BookListBean>("bookListBean")!!.bookId)
        }
        // a category chip narrows the novel grid to that category
        val classes = Content.open(NovelClassificationActivity::class.java).mDatabind
        assertTrue(Content.shows(classes.rvList, "长安小记"))
        Content.tapRow(classes.rvClass, "悬疑")
        // The filtered list reloads after the chip tap, so runUntil polls until the other
        // category's title drops out instead of reading the list at once.
        assertTrue(AppRun.runUntil { "长安小记" !in AppRun.texts(classes.rvList) })
        assertTrue(Content.shows(classes.rvList, "深海来信"))

        val comics = Content.open(ComicListActivity::class.java).mDatabind
        assertTrue(Content.shows(comics.rvList, "猫咪侦探") && Content.shows(comics.rvList, "云上少年"))
        val comicClasses = Content.open(ComicClassificationActivity::class.java).mDatabind
        assertTrue(Content.shows(comicClasses.rvList, "猫咪侦探"))
        // The comic grid is filtered by serial state, not category, through the rvNewState chips.
        Content.tapRow(comicClasses.rvNewState, "完结")
        assertTrue(AppRun.runUntil { "猫咪侦探" !in AppRun.texts(comicClasses.rvList) })
        assertTrue(Content.shows(comicClasses.rvList, "云上少年"))
    }
}
