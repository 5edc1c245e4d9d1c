/*
 * Checks the Listen tab's lists of played, collected and bought dramas, novels and comics, seeded
 * either in the backend's player and content state or in ObjectBox. Helpers open the tab through
 * the bottom bar and tap a tag in a ListenSecondFragment. They then poll the fragment tree, nested
 * child managers included, until the wanted page has a view. Tests read what the pages show with
 * AppRun.texts and check that deleting or clearing there also changes the seeded state.
 */
package com.ixvolix

import androidx.fragment.app.Fragment
import com.ixvolix.bean.BookRecordBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.fragment.ListenChildFragment
import com.ixvolix.ui.main.MainActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class PlayerListenTest {

    /** The Listen tab's page of [type] (0 favourites, 1 history, 2 bought) for dramas, once it shows. */
    private fun listenPage(main: MainActivity, type: Int): ListenChildFragment {
        main.mDatabind.bottomBar.tabs[3].performClick()
        // Flattens the fragment tree: each fragment plus, for those that are added, its child
        // fragments, recursively. Fragments that are not added are not descended into.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
        var page: ListenChildFragment? = null
        assertTrue(AppRun.runUntil {
            // Matches by type and requires a created view, since the caller reads it straight
            // away.
            page = all(main.supportFragmentManager.fragments).filterIsInstance<ListenChildFragment>().firstOrNull { it.type == type && it.view != null }
            page != null
        })
        return page!!
    }

    @Test
    fun historyTabListsThePlayedDramaWithTheEpisodeAndTimeReached() {
        val main = PlayerServiceTest.startLoggedIn("u2")
        val detail = PlayerServiceTest.playDrama("101")
        PlayerServiceTest.playPast(3_000)
        // Pausing and closing the detail screen leave the history list as the place that shows the
        // progress reached.
        PlayManager.playPause()
        detail.finish()
        val history = listenPage(main, 1)
        assertTrue(AppRun.runUntil {
            val texts = AppRun.texts(history.requireView())
            "星河旧梦" in texts && texts.any { it.matches(Regex("第1集 听至00:0[34]")) }
        })
    }

    @Test
    fun playingASecondDramaKeepsTheFirstOnesProgressInTheHistory() {
        val main = PlayerServiceTest.startLoggedIn("u16")
        PlayerServiceTest.playDrama("101")
        PlayerServiceTest.playPast(3_000)
        // Starting drama 103 replaces the playing drama; the history must still hold drama 101's
        // first-episode time.
        PlayerServiceTest.playDrama("103")
        val history = listenPage(main, 1)
        assertTrue(AppRun.runUntil { AppRun.texts(history.requireView()).any { it.matches(Regex("第1集 听至00:0[34]")) } })
    }

    /** Taps tag [index] (0 history, 1 favourites, 2 bought) of the Listen tab's drama page. */
    private fun tapTag(main: MainActivity, index: Int): View {
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
        // Picks the drama-type ListenSecondFragment with first(), which throws if none is present.
        // getChildAt reaches only rows currently laid out.
        val second = all(main.supportFragmentManager.fragments).filterIsInstance<com.ixvolix.ui.fragment.ListenSecondFragment>().first { it.arguments?.getInt("type") == 0 }
        second.mDatabind.rvList.getChildAt(index).performClick()
        return second.requireView()
    }

    @Test
    fun favouritesAndPurchasesListTheUsersDramasAndClearOneOrAll() {
        // the user's collected and bought dramas and a played one, as the stand-in keeps them
        val state = backend.playerOf(AppRun.backend)
        // Favourites are seeded as 102 then 101, and history holds drama 101 at episode 1011.
        state.collected["u8"] = mutableListOf("102", "101")
        state.bought["u8"] = mutableListOf("103")
        state.history["u8"] = linkedMapOf("101" to "1011")
        val main = PlayerServiceTest.startLoggedIn("u8")

        val history = listenPage(main, 1).requireView()
        assertTrue(AppRun.runUntil { "星河旧梦" in AppRun.texts(history) })
        // Tag 1 opens the page of type 0, favourites, so tag and page numbers differ here.
        tapTag(main, 1)
        val favourites = listenPage(main, 0).requireView()
        val rows = favourites.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(AppRun.runUntil { rows.adapter!!.itemCount == 2 && "城南夜话" in AppRun.texts(favourites) })
        // Removing the first row takes out 城南夜话, after which the seeded list keeps only 101, so
        // that row was drama 102.
        rows.getChildAt(0).findViewById<View>(R.id.item_close).performClick()
        assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(favourites) && "星河旧梦" in AppRun.texts(favourites) })
        assertEquals(listOf("101"), state.collected["u8"])

        tapTag(main, 2)
        val bought = listenPage(main, 2).requireView()
        assertTrue(AppRun.runUntil { "雪落无声" in AppRun.texts(bought) })

        // clear all: the history tag's clear button, confirmed in the tips popup
        tapTag(main, 0).findViewById<View>(R.id.tv_all_read).performClick()
        // The confirmation is the most recent dialog shown; tapping its sure button runs the
        // clear.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { "星河旧梦" !in AppRun.texts(history) })
        // Clearing must empty this user's history in the backend state as well as the list.
        assertTrue(state.history["u8"]!!.isEmpty())
    }

    /** The Listen tab's [kind] page (1 novels, 2 comics) at tag [tag] (1 favourites, 2 bought), once its list shows. */
    private fun contentPage(main: MainActivity, kind: Int, tag: Int): RecyclerView {
        main.mDatabind.bottomBar.tabs[3].performClick()
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
        var listen: com.ixvolix.ui.fragment.ListenFragment? = null
        // Waits for the ListenFragment's view before switching its pager to the kind page.
        assertTrue(AppRun.runUntil { listen = all(main.supportFragmentManager.fragments).filterIsInstance<com.ixvolix.ui.fragment.ListenFragment>().firstOrNull { it.view != null }; listen != null })
        listen!!.mDatabind.viewPager.currentItem = kind
        var second: com.ixvolix.ui.fragment.ListenSecondFragment? = null
        assertTrue(AppRun.runUntil {
            second = all(main.supportFragmentManager.fragments).filterIsInstance<com.ixvolix.ui.fragment.ListenSecondFragment>()
                .firstOrNull { it.arguments?.getInt("type") == kind && it.view != null && it.mDatabind.rvList.childCount > tag }
            second != null
        })
        second!!.mDatabind.rvList.getChildAt(tag).performClick()
        var page: Fragment? = null
        assertTrue(AppRun.runUntil {
            // The page is the novel or comic child fragment whose type argument is tag plus one:
            // tag 0 gives type 1, tag 1 gives type 2 and tag 2 gives type 3.
            page = all(main.supportFragmentManager.fragments).firstOrNull {
                (if (kind == 1) it is com.ixvolix.ui.fragment.ListenNovelChildFragment else it is com.ixvolix.ui.fragment.ListenComicChildFragment) &&
                    it.arguments?.getInt("type") == tag + 1 && it.view != null
            }
            page != null
        })
        return page!!.requireView().findViewById(R.id.rv_list)
    }

    @Test
    fun novelAndComicFavouritesAndPurchasesFollowTheUsersCollectionsAndPaidOrders() {
        // the user's collected novel and comic, and orders: paid for a novel and a comic's episode, unpaid for another novel
        val content = backend.contentOf(AppRun.backend)
        content.collects["u10"] = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { addAll(listOf("202", "301")) }
        // Three orders are created unpaid under the keys t201, t3021 and t202. The first two then
        // go through markPaid, so 202 stays unpaid.
        listOf("201" to true, "3021" to true, "202" to false).forEach { (id, paid) ->
            content.orders["t$id"] = com.google.gson.JsonObject().apply { addProperty("user", "u10"); addProperty("id", id); addProperty("paid", false) }
            if (paid) content.markPaid("t$id")
        }
        val main = PlayerServiceTest.startLoggedIn("u10")

        val novelFavourites = contentPage(main, 1, 1)
        assertTrue(AppRun.runUntil { AppRun.texts(novelFavourites).contains("深海来信") })
        val novelsBought = contentPage(main, 1, 2)
        assertTrue(AppRun.runUntil { AppRun.texts(novelsBought).contains("长安小记") })
        // The novel that is collected but has only an unpaid order shows in favourites and must
        // not show among purchases.
        assertFalse("深海来信" in AppRun.texts(novelsBought))

        val comicFavourites = contentPage(main, 2, 1)
        assertTrue(AppRun.runUntil { AppRun.texts(comicFavourites).contains("猫咪侦探") })
        comicFavourites.getChildAt(0).findViewById<View>(R.id.iv_del).performClick()
        assertTrue(AppRun.runUntil { "猫咪侦探" !in AppRun.texts(comicFavourites) })
        // The delete icon must also remove 301 from the backend collects.
        assertFalse("301" in content.collects["u10"]!!)
        val comicsBought = contentPage(main, 2, 2)
        // The paid order on episode 3021 is what puts this comic among purchases.
        assertTrue(AppRun.runUntil { AppRun.texts(comicsBought).contains("云上少年") })
    }

    @Test
    fun clearAllOnTheNovelTabClearsTheReadingRecords() {
        val main = PlayerServiceTest.startLoggedIn("u12")
        // The reading record is stored locally in ObjectBox for this user, not in the backend
        // state.
        ObjectBox.saveBookRecordBean(BookRecordBean(userId = "u12", bookId = "201", bookName = "长安小记", chapterName = "第二章 夜市"))
        // Tag 0 of the novel kind opens the page of type 1, where the reading records show.
        val records = contentPage(main, 1, 0)
        assertTrue(AppRun.runUntil { "长安小记" in AppRun.texts(records) })
        // the Listen tab's own clear-all button, on its novel tab, confirmed in the tips popup
        main.supportFragmentManager.fragments.filterIsInstance<com.ixvolix.ui.fragment.ListenFragment>().single().mDatabind.tvAllRead.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { ObjectBox.queryBookRecordBeanList().isEmpty() && "长安小记" !in AppRun.texts(records) })
    }

}
