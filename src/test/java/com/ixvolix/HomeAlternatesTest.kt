/*
 * Opens home, category and list pages that no screen currently holds, either inside the launched
 * main screen or as their own activities, and checks that each reaches a shown, resumed state once
 * its requests settle. Fragments are added one after another to the main activity's content view.
 * The older list activities are each built with Robolectric from one shared intent shape. The last
 * test reads the ranking list's first item and checks that tapping the header view starts a screen
 * for that same drama.
 */
package com.ixvolix

import androidx.fragment.app.Fragment
import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.ui.comic.HomeComicClassFragment
import com.ixvolix.ui.drama.DramaClassificationFragment
import com.ixvolix.ui.drama.DramaMainBdFragment
import com.ixvolix.ui.drama.DramaMainFragment
import com.ixvolix.ui.fragment.ClassificationFragment
import com.ixvolix.ui.fragment.HomeBdPageFragment
import com.ixvolix.ui.fragment.HomeChildFragment
import com.ixvolix.ui.fragment.HomeComicListFragment
import com.ixvolix.ui.fragment.HomeFragment
import com.ixvolix.ui.fragment.HomeNovelListFragment
import com.ixvolix.ui.fragment.HomeRadioFragment
import com.ixvolix.ui.fragment.HomeSiteFragment
import com.ixvolix.ui.fragment.SortFragment
import com.ixvolix.ui.fragment.SubscribeFragment
import com.ixvolix.ui.fragment.ZhuiGengFragment
import com.ixvolix.ui.novel.HomeNovelClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import com.ixvolix.ui.drama.DramaClassificationActivity
import com.ixvolix.ui.drama.DramaMainBdListActivity
import com.ixvolix.ui.drama.DramaMainListActivity
import com.ixvolix.ui.drama.SubjectDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeAlternatesTest {

    /** The earlier home, category and list pages no screen holds now: each opens and asks for its data. */
    @Test
    fun alternatePagesOpenInTheMainScreen() {
        // Every page below is added on top of this one main activity, so earlier pages stay
        // attached while later ones open.
        val main = openMain()
        val pages = listOf<Fragment>(SortFragment(), ClassificationFragment(), HomeComicListFragment(), HomeNovelListFragment(),
            HomeSiteFragment(), HomeComicClassFragment(), HomeNovelClassFragment(), SubscribeFragment(), ZhuiGengFragment(),
            HomeBdPageFragment.newInstance(null), DramaMainFragment.newInstance("7"), DramaMainBdFragment.newInstance("1"),
            DramaClassificationFragment.newInstance("", ""), HomeRadioFragment(), HomeFragment(), HomeChildFragment())
        for (page in pages) {
            // commitNow runs the add at once, so the page's view exists before the wait and the
            // check.
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // The condition never holds, so this runs the loop for its whole 1_000 budget and lets
            // the page's requests and callbacks settle.
            AppRun.runUntil(1_000) { false }
            // The page's class name is the failure message, so a failing page is named.
            assertTrue(page.javaClass.simpleName, page.isResumed && page.view != null)
        }
    }

    /** The older list screens only those pages start, opened with the extras their starters pass. */
    @Test
    fun olderListScreensOpenWithTheirStartersExtras() {
        AppRun.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        // One intent shape serves all four screens: subjectId "1" and empty classId and
        // listenPermission.
        for (cls in listOf(DramaMainBdListActivity::class.java, DramaMainListActivity::class.java, SubjectDetailActivity::class.java,
            DramaClassificationActivity::class.java)) {
            // The list's element type is a wildcard Class, so each entry is cast for buildActivity
            // to accept it.
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(cls as Class<android.app.Activity>, Intent(app, cls).putExtra("subjectId", "1")
                .putExtra("classId", "").putExtra("listenPermission", "")).setup().visible().get()
            AppRun.runUntil(1_000) { false }
            // Passes only when the screen neither finished itself nor left its window unshown.
            assertTrue(cls.simpleName, !screen.isFinishing && screen.window.decorView.isShown)
        }
    }

    /**
     * Builds the ranking list for subjectId "2" and checks that its first header view starts a
     * screen for the list's top drama.
     */
    @Test
    fun aRankingListsFirstHeaderViewOpensItsTopDrama() {
        AppRun.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DramaMainBdListActivity::class.java,
            Intent(app, DramaMainBdListActivity::class.java).putExtra("subjectId", "2")).setup().visible().get()
        val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // runUntil returns whether the condition came true, so a list that never fills fails here.
        assertTrue(AppRun.runUntil { (rows.adapter?.itemCount ?: 0) > 0 })
        @Suppress("UNCHECKED_CAST")
        val top = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.ixvolix.bean.RadioDramaBean, *>).data[0].dramaId
        // Drains every activity start recorded so far, so the read after the click returns the one
        // the click started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        screen.findViewById<android.view.View>(R.id.v_one).performClick()
        assertEquals(top, shadowOf(app).nextStartedActivity.getStringExtra("dramaId"))
    }

}
