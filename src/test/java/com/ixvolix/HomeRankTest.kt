/*
 * Checks the order of items on the ranking screens. The drama test opens the rankings from the
 * home shortcut, picks the all-labels chip, and compares the titles on the pager's current page
 * before and after switching to the collect chart. The novel test opens the novel charts from the
 * novel tab and checks each chart's order, then the comic charts' order after switching tabs.
 * shown reads only the page in view, so titles on neighbouring pages do not count.
 */
package com.ixvolix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.tapTitle
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.ui.fragment.HomeChildNovelFragment
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.ui.fragment.HomeV3Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeRankTest {

    /** The names out of [names] shown on the page [pager] shows now, in their order. */
    private fun shown(pager: ViewPager2, names: List<String>): List<String> {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. The holder at
        // currentItem is the page in view, and it is null while that page is not bound, which
        // gives an empty list so that runUntil keeps waiting.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            ?: return emptyList()
        // distinct keeps the first appearance of each name, in screen order.
        return AppRun.texts(page).filter { it in names }.distinct()
    }

    @Test
    fun switchingTheDramaRankTabShowsThatChartsOrder() {
        val feed = openMain().page<HomeChildV4Fragment>()
        AppRun.runUntil { feed.mDatabind.rvFun.childCount == 5 }
        tapText(feed.mDatabind.rvFun, "排行榜")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The ranking screen is built from the intent the shortcut started.
        val ranks = Robolectric.buildActivity(WaQuPhbActivity::class.java, intent).setup().visible().get()
        val dramas = listOf("星河旧梦", "城南夜话", "雪落无声")
        // every label (a chosen label stays chosen for the charts)
        assertTrue(waitFor(ranks.mDatabind.rvClass, "全部的"))
        // With "全部的" chosen, all three titles can appear on the first chart.
        tapText(ranks.mDatabind.rvClass, "全部的")
        // On failure, the pager's view tree is dumped to stderr.
        assertTrue(AppRun.runUntil { shown(ranks.mDatabind.viewPager, dramas).size == 3 }
            .also { if (!it) HomeFeedTest.dump(ranks.mDatabind.viewPager, "") })
        tapText(ranks.mDatabind.rvList, "收藏榜")
        // Tapping the chart title moves the pager to index 1 at once.
        assertEquals(1, ranks.mDatabind.viewPager.currentItem)
        // the collect chart: most collected first
        assertTrue(AppRun.runUntil { shown(ranks.mDatabind.viewPager, dramas) == listOf("城南夜话", "雪落无声", "星河旧梦") })
    }

    @Test
    fun novelRankShortcutOpensTheNovelChartsAndTheComicTabTheComicOnes() {
        val main = openMain()
        tapTitle(main.page<HomeV3Fragment>().mDatabind.magicIndicator, "小说")
        val novel = main.page<HomeChildNovelFragment>()
        AppRun.runUntil { novel.mDatabind.rvFun.childCount == 5 }
        tapText(novel.mDatabind.rvFun, "排行榜")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NovelComicPhbActivity::class.java.name, intent.component!!.className)
        val phb = Robolectric.buildActivity(NovelComicPhbActivity::class.java, intent).setup().visible().get()
        val root = phb.window.decorView
        val books = listOf("长安小记", "深海来信")
        // The first novel chart lists "长安小记" before "深海来信", and both chart titles must show.
        assertTrue(AppRun.runUntil { AppRun.texts(root).filter { it in books }.distinct() == books })
        assertTrue(AppRun.texts(root).containsAll(listOf("人气榜", "新人榜")))
        // the second novel chart counts visits from the fewest
        tapText(root, "新人榜")
        // On the second chart the order turns round, with "深海来信" first.
        assertTrue(AppRun.runUntil { AppRun.texts(root).filter { it in books }.distinct() == books.reversed() })
        // tvComic switches the charts' pager to its second page.
        phb.mDatabind.tvComic.performClick()
        assertEquals(1, phb.mDatabind.viewpager.currentItem)
        // On the comic charts "云上少年" comes before "猫咪侦探".
        assertTrue(AppRun.runUntil { AppRun.texts(root).filter { it in listOf("猫咪侦探", "云上少年") }.distinct() == listOf("云上少年", "猫咪侦探") })
    }
}
