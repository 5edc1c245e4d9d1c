/*
 * Checks the drama home feed in the main screen and provides, in its companion, the helpers the
 * other home tests import: opening the main screen as a guest, finding a page fragment by type,
 * tapping a view by its text, waiting for text with a dump of the view tree on failure, and
 * finding the first filled list. The tests read rows and shortcuts from the feed, follow taps
 * through the started intents, build the target activities with Robolectric from those intents,
 * and check what the backend served, including a failing feed request.
 */
package com.ixvolix

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.ui.drama.WeekHotActivity
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.ui.main.MainActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// a tall screen, so that whole lists are laid out
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    companion object {
        /** The main screen, reached from the launcher as a guest. */
        fun openMain(): MainActivity = AppRun.startFromLauncher().second as MainActivity

        /**
         * Returns the attached fragment of type F, waiting for one when none is attached yet; if
         * it never appears, first() throws.
         */
        inline fun <reified F : Fragment> MainActivity.page(): F =
            supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
                ?: AppRun.runUntil { supportFragmentManager.fragments.any { it is F } }
                    .let { supportFragmentManager.fragments.filterIsInstance<F>().first() }

        /**
         * Prints the tree under v to stderr, one line per view: class, resource name (empty when
         * the id has none), size, visibility, plus a TextView's text and a RecyclerView's item
         * count; children go two spaces deeper.
         */
        fun dump(v: View, ind: String) {
            System.err.println("DUMP" + ind + v.javaClass.simpleName + " " + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }) + " " + v.width + "x" + v.height + " vis=" + v.visibility + ((v as? android.widget.TextView)?.text?.let { " '" + it + "'" } ?: "") + ((v as? RecyclerView)?.adapter?.let { " items=" + it.itemCount } ?: ""))
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
        }

        /** Taps the list item (or the view itself) that shows [text] under [root]. */
        fun tapText(root: View, text: String) {
            // Depth-first search for a visible TextView whose text equals text exactly; a hidden
            // view hides its whole subtree.
            fun find(v: View): View? {
                if (v.visibility != View.VISIBLE) return null
                if (v is android.widget.TextView && v.text.toString() == text) return v
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
                return null
            }
            var v: View = find(root) ?: throw AssertionError("no view shows $text")
            // Climbs from the text to the view directly inside a RecyclerView, that is the list
            // item, stopping at root.
            while (v.parent !is RecyclerView && v.parent is View && v !== root) v = v.parent as View
            // With no list item above it, the matching text view itself is tapped.
            if (v.parent !is RecyclerView) v = find(root)!!
            v.performClick()
        }

        /** Taps the view showing [text] under [root], or the nearest of its parents that takes taps (a tab title). */
        fun tapTitle(root: View, text: String) {
            // Unlike tapText, this search ignores visibility.
            fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            var v: View? = find(root) ?: throw AssertionError("no view shows $text")
            // Climbs to the nearest view with a click listener; when there is none, v ends null
            // and !! throws.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }

        /** The fragment of type [F] whose view lies under [host]'s view. */
        fun under(v: View?, host: Fragment): Boolean = v != null && (v === host.view || under(v.parent as? View, host))

        /**
         * Waits until an attached F has its view somewhere under host's view, then returns the
         * first such F.
         */
        inline fun <reified F : Fragment> MainActivity.pageUnder(host: Fragment): F {
            AppRun.runUntil { supportFragmentManager.fragments.any { it is F && under(it.view, host) } }
            return supportFragmentManager.fragments.filterIsInstance<F>().first { under(it.view, host) }
        }

        /** Waits until [view] shows [text]; dumps the screen when it never does. */
        fun waitFor(view: View, text: String): Boolean = AppRun.runUntil { text in AppRun.texts(view) }
            .also { if (!it) { dump(view.rootView, ""); System.err.println("SERVED " + AppRun.backend.served) } }

        /** The first descendant RecyclerView whose adapter holds items, below [view]. */
        fun filledList(view: View): RecyclerView? {
            // Needs both adapter items and laid-out children; a list without laid-out rows has no
            // children to search and is passed over.
            if (view is RecyclerView && (view.adapter?.itemCount ?: 0) > 0 && view.childCount > 0) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) filledList(view.getChildAt(i))?.let { return it }
            return null
        }
    }

    /**
     * Waits for the feed's first title, checks that a row header and its more link are shown, then
     * follows a drama tap.
     */
    @Test
    fun dramaHomeFeedShowsRowsAndAnItemOpensItsDetail() {
        val main = openMain()
        val feed = main.page<HomeChildV4Fragment>()
        assertTrue(AppRun.runUntil { "星河旧梦" in AppRun.texts(feed.mDatabind.rvList) })
        val texts = AppRun.texts(feed.mDatabind.rvList)
        assertTrue(texts.containsAll(listOf("热门推荐", "更多", "星河旧梦")))
        // the first row's own list: tapping its first drama opens that drama's detail
        val row = feed.mDatabind.rvList.getChildAt(0)
        // filledList finds the row's nested list once it holds laid-out items; !! fails when it
        // does not.
        val items = filledList(row.findViewById(R.id.rv_list))!!
        items.getChildAt(0).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("dramaId"))
    }

    @Test
    fun rankShortcutOpensRankingsSortedByTheirChart() {
        val feed = openMain().page<HomeChildV4Fragment>()
        // Five shortcuts; the one at index 1 is the rankings one, whose intent is then built into
        // the activity it names.
        AppRun.runUntil { feed.mDatabind.rvFun.childCount == 5 }
        feed.mDatabind.rvFun.getChildAt(1).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val ranks = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<WaQuPhbActivity>, intent)
            .setup().visible().get()
        assertTrue(waitFor(ranks.mDatabind.viewPager, "雪落无声"))
        assertTrue(AppRun.texts(ranks.mDatabind.rvList).containsAll(listOf("热播榜", "收藏榜")))
        // the first chart sorts by plays: most played first
        val names = AppRun.texts(ranks.mDatabind.viewPager).filter { it in listOf("星河旧梦", "城南夜话", "雪落无声") }
        // distinct() because a title can show more than once across the pager's pages; the
        // filtered order is the first chart's order.
        assertEquals(listOf("星河旧梦", "城南夜话", "雪落无声"), names.distinct())
        // a label chip narrows every chart to that label's dramas
        tapText(ranks.mDatabind.rvClass, "古风")
        // The label drops one title and keeps another.
        assertTrue(AppRun.runUntil { "雪落无声" !in AppRun.texts(ranks.mDatabind.viewPager) })
        assertTrue("星河旧梦" in AppRun.texts(ranks.mDatabind.viewPager))
    }

    @Test
    fun moreOnARowListsThatRowsDramas() {
        val feed = openMain().page<HomeChildV4Fragment>()
        assertTrue(waitFor(feed.mDatabind.rvList, "新剧上线"))
        // Row 1 is the second column; its more link must open WeekHotActivity titled with that
        // row's name.
        val row = feed.mDatabind.rvList.getChildAt(1)
        row.findViewById<View>(R.id.tv_more).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WeekHotActivity::class.java.name, intent.component!!.className)
        val more = Robolectric.buildActivity(WeekHotActivity::class.java, intent).setup().visible().get()
        assertEquals("新剧上线", more.mDatabind.tvToolbarTitle.text.toString())
        assertTrue(waitFor(more.mDatabind.rvWeekHot, "雪落无声"))
        assertEquals(listOf("雪落无声", "星河旧梦"), AppRun.texts(more.mDatabind.rvWeekHot).filter { it in listOf("星河旧梦", "城南夜话", "雪落无声") })
        // pulling up at the end finds an empty page: loading stops and the list stays
        val pages = AppRun.backend.served.count { it == "/api/index/columnDramaList" }
        more.mDatabind.srlRefresh.autoLoadMore()
        // Done only once a further page request was served and the refresh layout went back to
        // idle.
        assertTrue(AppRun.runUntil { AppRun.backend.served.count { it == "/api/index/columnDramaList" } > pages && more.mDatabind.srlRefresh.state == RefreshState.None })
        assertEquals(listOf("雪落无声", "星河旧梦"), AppRun.texts(more.mDatabind.rvWeekHot).filter { it in listOf("星河旧梦", "城南夜话", "雪落无声") })
    }

    @Test
    fun failedFeedRequestLeavesNoRowsButKeepsTheShortcuts() {
        AppRun.backend.failing.add("/api/index/data")
        try {
            val feed = openMain().page<HomeChildV4Fragment>()
            // Waits for the failing request to be made and for the five shortcuts to be laid out.
            assertTrue(AppRun.runUntil { "/api/index/data" in AppRun.backend.served && feed.mDatabind.rvFun.childCount == 5 })
            // Extra settling, so a late callback would still have a chance to fill the list before
            // the count is read.
            AppRun.runUntil(1_000) { false }
            assertEquals(0, feed.mDatabind.rvList.adapter!!.itemCount)
            assertTrue(AppRun.texts(feed.mDatabind.rvFun).containsAll(listOf("全部分类", "排行榜", "剧集更新")))
        } finally {
            // Removed in finally so later tests get the feed again.
            AppRun.backend.failing.remove("/api/index/data")
        }
    }
}
