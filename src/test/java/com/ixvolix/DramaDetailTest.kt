/*
 * Exercises the drama detail page under Robolectric, with AppRun.MediaPlayerHost standing in for
 * the media player. It covers the page's episodes, tags, comments with replies, recommendations,
 * collect and subscribe toggles, share poster, comment likes and deletion, and buying a locked
 * episode. Each test logs a user in through PlayerServiceTest.startLoggedIn and opens the page
 * with openDetail. It then checks both the views and the backend's state, read through accountOf,
 * dramaOf and playerOf, plus the request paths listed in AppRun.backend.served. The companion
 * helpers are also used by DramaPlayTest.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.accountOf
import backend.dramaOf
import backend.markDramaOrderPaid
import backend.playerOf
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.adapter.CommentDialogAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class DramaDetailTest {

    companion object {
        /** Opens drama [dramaId]'s detail page as the home lists do and waits for its episodes. */
        fun openDetail(dramaId: String): DramaDetailActivity {
            // Starts the page with the drama id in the extra "dramaId"; setup and visible take it
            // through its lifecycle and attach its views, so layout and requests happen as on a
            // device.
            val detail = Robolectric.buildActivity(DramaDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java).putExtra("dramaId", dramaId))
                .setup().visible().get()
            // The page counts as loaded only once the episode adapter has rows; the adapter can
            // still be null at first, and the elvis treats that as zero.
            assertTrue(AppRun.runUntil { (detail.findViewById<RecyclerView>(R.id.rv_series).adapter?.itemCount ?: 0) > 0 })
            return detail
        }

        /** The content of the popup dialog shown last. */
        fun lastDialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

        /** The row [position] of list [rv], once it is laid out. */
        fun row(rv: RecyclerView, position: Int): View {
            // RecyclerView binds only rows near the viewport, so the row is scrolled into range
            // first, then polled for until a ViewHolder exists at that adapter position.
            rv.scrollToPosition(position)
            var v: View? = null
            // The lambda both stores the found view in v and reports whether it exists, so v is
            // non-null when runUntil succeeds.
            assertTrue(AppRun.runUntil { v = rv.findViewHolderForAdapterPosition(position)?.itemView; v != null })
            return v!!
        }

        /** Taps the list view [find] gives as a user does: list taps closer than half a second apart count once. */
        fun tap(find: () -> View) {
            // Lets 600 ms pass through runUntil with a condition that never holds, so any earlier
            // list tap is more than half a second old before this click.
            AppRun.runUntil(600) { false }
            find().performClick()
        }
    }

    @Test
    fun detailPageShowsTheDramaItsEpisodesTagsCommentsAndMoreLikeThis() {
        PlayerServiceTest.startLoggedIn("100001")
        val detail = openDetail("101")
        val root = detail.window.decorView
        // The first argument is the failure message, so a failed wait prints every text found on
        // the page.
        assertTrue(AppRun.texts(root).toString(), AppRun.runUntil {
            val texts = AppRun.texts(root)
            "星河旧梦" in texts && "古风" in texts && "配音太好听了" in texts && "收藏" in texts
        })
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.rv_series).adapter!!.itemCount)
        // the comments of the drama show their replies
        val comments = detail.findViewById<RecyclerView>(R.id.rv_comment)
        // Finds the comment by its content rather than assuming a position in the adapter's data.
        val first = (comments.adapter as CommentDialogAdapter).data.indexOfFirst { it.content == "配音太好听了" }
        // The reply is shown inside the comment's row with other text before it, hence the
        // endsWith match.
        assertTrue(AppRun.texts(row(comments, first)).any { it.endsWith("同感") })
        // more like this: the other dramas
        detail.findViewById<View>(R.id.tv_like).performClick()
        assertTrue(AppRun.runUntil { detail.findViewById<RecyclerView>(R.id.rv_like).adapter!!.itemCount == 2 })
        // The recommendation list must have been fetched from the backend's recommendList path,
        // not filled locally.
        assertTrue("/api/drama/recommendList" in AppRun.backend.served)
    }

    @Test
    fun collectAndSubscribeFollowTheStandInPerUser() {
        PlayerServiceTest.startLoggedIn("100001")
        val detail = openDetail("102")
        val collect = detail.findViewById<TextView>(R.id.tv_collect)
        val subscribe = detail.findViewById<TextView>(R.id.tv_dingyue)
        // Drama 102 starts uncollected for this user; the label text is the only visible state of
        // the toggle.
        assertTrue(AppRun.runUntil { collect.text == "收藏" })
        detail.findViewById<View>(R.id.btn_collect).performClick()
        assertTrue(AppRun.runUntil { collect.text == "已收藏" })
        // Collections are kept per user id by playerOf, while subscriptions below are kept by
        // dramaOf.
        assertTrue("102" in playerOf(AppRun.backend).collected["100001"]!!)
        detail.findViewById<View>(R.id.btn_dingyue).performClick()
        assertTrue(AppRun.runUntil { subscribe.text == "已追剧" })
        assertTrue("102" in dramaOf(AppRun.backend).subscribed["100001"]!!)
        // a second page of the same drama shows both from the stand-in
        val again = openDetail("102")
        assertTrue(AppRun.runUntil {
            again.findViewById<TextView>(R.id.tv_collect).text == "已收藏" && again.findViewById<TextView>(R.id.tv_dingyue).text == "已追剧"
        })
        again.findViewById<View>(R.id.btn_collect).performClick()
        assertTrue(AppRun.runUntil { again.findViewById<TextView>(R.id.tv_collect).text == "收藏" })
        // Uncollecting removes the drama id but leaves the user's set in place, so the !! does not
        // fail.
        assertFalse("102" in playerOf(AppRun.backend).collected["100001"]!!)
    }

    @Test
    fun shareShowsThePosterPopupWithTheDramaTitle() {
        PlayerServiceTest.startLoggedIn("100001")
        val detail = openDetail("103")
        detail.findViewById<View>(R.id.iv_share).performClick()
        assertTrue(AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "雪落无声" in AppRun.texts(lastDialog()) })
        assertTrue("/api/drama/generatePosterImage/103" in AppRun.backend.served)
    }

    @Test
    fun commentsOnTheDetailPageCanBeLikedAndTheirOwnerDeletesOne() {
        PlayerServiceTest.startLoggedIn("100002")
        val detail = openDetail("101")
        val list = detail.findViewById<RecyclerView>(R.id.rv_comment)
        val adapter = list.adapter as CommentDialogAdapter
        // Polls until the adapter holds a comment with that content and returns its index; each
        // use looks the index up again, because a reload or delete can shift positions.
        fun at(content: String): Int { var i = -1; assertTrue(AppRun.runUntil { i = adapter.data.indexOfFirst { it.content == content }; i >= 0 }); return i }
        // this user liked c1 before: the count shows it and the tap takes the like back
        val likes = dramaOf(AppRun.backend).commentLikes["c1"]!!
        assertTrue("100002" in likes)
        // The row's count equals the size of the backend's like set, for example 2 likes shown as
        // "2".
        assertEquals(likes.size.toString(), row(list, at("配音太好听了")).findViewById<TextView>(R.id.tv_likes).text.toString())
        tap { row(list, at("配音太好听了")).findViewById(R.id.tv_likes) }
        // After the unlike, both the row label and the set size drop by one, and the user's id has
        // left the set.
        assertTrue(AppRun.runUntil { row(list, at("配音太好听了")).findViewById<TextView>(R.id.tv_likes).text == likes.size.toString() && "100002" !in likes })
        // c2 is this user's own comment
        val count = adapter.itemCount
        // Only this user's own comment is deleted; tv_del in the confirmation dialog sends the
        // delete.
        tap { row(list, at("追更中")).findViewById(R.id.tv_delete) }
        lastDialog().findViewById<View>(R.id.tv_del).performClick()
        assertTrue(AppRun.runUntil { adapter.itemCount == count - 1 })
        assertFalse(adapter.data.any { it.content == "追更中" })
        assertFalse(dramaOf(AppRun.backend).comments.containsKey("c2"))
    }

    @Test
    fun buyingALockedEpisodeWithBeansUnlocksItOnlyOnceTheOrderIsPaid() {
        // The balance is a string property of the user's JSON object at the backend, set here
        // before login so the page reads 100.
        val user = accountOf(AppRun.backend).users.getValue("100001")
        user.addProperty("bambooBeanBalance", "100")
        PlayerServiceTest.startLoggedIn("100001")
        val detail = openDetail("101")
        val series = detail.findViewById<RecyclerView>(R.id.rv_series)
        fun openBuyPopup() {
            // Row 2 is the third episode, which is locked, so the tap shows the VIP offer instead
            // of playing.
            tap { row(series, 2) }
            // the VIP offer sits over the page; its beans button opens the buy popup
            var offer: View? = null
            assertTrue(AppRun.runUntil { offer = detail.window.decorView.findViewById(R.id.tv_open_zhudou); offer != null })
            offer!!.performClick()
            assertTrue(AppRun.runUntil { "3000金币" in AppRun.texts(lastDialog()) })
        }
        // 100 beans do not buy a 3000 bean episode: the button leads to buying beans
        openBuyPopup()
        val unlock = lastDialog().findViewById<TextView>(R.id.tv_zdunlock_id)
        // With 100 beans against a price of 3000, the button turns into a link to
        // BambooBuyActivity, and no order is placed.
        assertEquals("金币不足，去充值", unlock.text.toString())
        unlock.performClick()
        assertEquals(BambooBuyActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertTrue(dramaOf(AppRun.backend).orders.isEmpty())

        // Raising the balance to 5000 makes the 3000 price affordable, so the same popup now
        // offers the unlock itself.
        user.addProperty("bambooBeanBalance", "5000")
        openBuyPopup()
        lastDialog().findViewById<TextView>(R.id.tv_zdunlock_id).let { assertEquals("立即解锁", it.text.toString()); it.performClick() }
        assertTrue(AppRun.runUntil { dramaOf(AppRun.backend).orders.isNotEmpty() })
        val order = dramaOf(AppRun.backend).orders.values.single()
        // The single order names the episode of the tapped third row.
        assertEquals("1013", order.get("dramaSeriesId").asString)
        // the order stays unpaid: the reloaded episode is still locked
        assertTrue(AppRun.runUntil { AppRun.backend.served.count { it == "/api/drama/dramaDetail/101" } >= 2 })
        // One more second passes, so an unlock arriving late from the reload would show up before
        // the lock is checked.
        AppRun.runUntil(1_000) { false }
        assertFalse((series.adapter as com.ixvolix.ui.adapter.DramaSeriesAdapter).data[2].isAllowPlay)
        // once paid (the test's own call) the payment event reloads it and the episode plays
        AppRun.backend.markDramaOrderPaid(order.get("orderId").asString)
        assertEquals("2000", user.get("bambooBeanBalance").asString)
        // The payment success event makes the page reload its episodes, which now arrive unlocked.
        eventViewModel.paySuccess.value = true
        assertTrue(AppRun.runUntil { (series.adapter as com.ixvolix.ui.adapter.DramaSeriesAdapter).data[2].isAllowPlay })
        tap { row(series, 2) }
        // Tapping the unlocked row now plays it, with the title "第3集".
        assertTrue(AppRun.runUntil { PlayManager.isPlaying() && PlayManager.getPlayingMusic()?.title == "第3集" })
    }
}
