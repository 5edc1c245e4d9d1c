/*
 * Plays drama 101 from its detail page and exercises the new play screen and the bottom player
 * against the backend. It covers stepping between episodes, danmaku per episode, likes, comments
 * and replies, the play line, the play queue and the free-listening countdown. Most tests go
 * through openPlayScreen, which signs in, starts the drama, taps the mini player's cover and
 * builds DramaSeriesNewPlayActivity from the intent that tap started. Results are checked both on
 * screen and in the backend's records, read through dramaOf and playerOf. Each test signs in under
 * its own user id, so the per-user records it checks are kept apart from other tests.
 */
package com.ixvolix

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.dramaOf
import com.ixvolix.DramaDetailTest.Companion.lastDialog
import com.ixvolix.DramaDetailTest.Companion.row
import com.ixvolix.DramaDetailTest.Companion.tap
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSeriesNewPlayActivity
import com.ixvolix.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Every test here runs with the MediaPlayerHost shadow installed, since each one starts playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class DramaPlayTest {

    /** The mini player's view [id] at the bottom of [detail]. */
    private fun miniPlayer(detail: DramaDetailActivity, id: Int): View {
        // v is set inside the polled lambda because the mini player's view is looked up until it
        // appears. findViewById returns null until then.
        var v: View? = null
        assertTrue(AppRun.runUntil { v = detail.window.decorView.findViewById(id); v != null })
        return v!!
    }

    /** Plays drama 101 from its detail page as [user] and opens the play screen from the mini player's cover. */
    private fun openPlayScreen(user: String): DramaSeriesNewPlayActivity {
        PlayerServiceTest.startLoggedIn(user)
        // Starting drama 101 from its detail page puts its first episode, 1011, in the mini
        // player, as the check below confirms.
        val detail = PlayerServiceTest.playDrama("101")
        miniPlayer(detail, R.id.iv_cover).performClick()
        // The cover tap only records a started intent. The play screen is then built here from
        // that same intent, so it receives the extras the app set.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals("1011", intent.getStringExtra("dramaSeriesId"))
        val play = Robolectric.buildActivity(DramaSeriesNewPlayActivity::class.java, intent).setup().visible().get()
        // The screen counts as ready once its title and all three episodes are bound.
        assertTrue(AppRun.runUntil {
            play.findViewById<TextView>(R.id.tv_title).text == "星河旧梦" && play.findViewById<RecyclerView>(R.id.rv_series).adapter?.itemCount == 3
        })
        return play
    }

    /**
     * Waits until PlayManager reports playing and the current item's title matches, so a switch
     * still in progress is waited out.
     */
    private fun playing(title: String) = AppRun.runUntil { PlayManager.isPlaying() && PlayManager.getPlayingMusic()?.title == title }

    @Test
    fun playScreenStepsThroughTheEpisodesAndPlaysTheOneChosen() {
        val play = openPlayScreen("p1")
        assertTrue(playing("第1集"))
        // Next and previous move one episode along the list, giving 第1集 → 第2集 → 第1集.
        play.findViewById<View>(R.id.next_view).performClick()
        assertTrue(playing("第2集"))
        play.findViewById<View>(R.id.previous_view).performClick()
        assertTrue(playing("第1集"))
        // Tapping row 1 of the episode list plays episode 2, and its danmaku are fetched for id
        // 1012.
        tap { row(play.findViewById(R.id.rv_series), 1) }
        assertTrue(playing("第2集"))
        assertTrue("/api/bulletScreen/get/1012" in AppRun.backend.served)
        // a locked episode offers VIP instead of playing
        tap { row(play.findViewById(R.id.rv_series), 2) }
        // Row 2 is locked for this user. The VIP popup appears, and the player stays on 第2集.
        assertTrue(AppRun.runUntil { play.window.decorView.findViewById<View>(R.id.tv_open_zhudou) != null })
        assertEquals("第2集", PlayManager.getPlayingMusic()!!.title)
    }

    @Test
    fun aDanmakuSentAfterNextIsStoredUnderThatEpisode() {
        val play = openPlayScreen("p9")
        assertTrue(playing("第1集"))
        play.findViewById<View>(R.id.next_view).performClick()
        assertTrue(playing("第2集"))
        // The danmaku is sent after switching, so it must be stored under 1012, the episode now
        // playing, and not under 1011 where the screen opened.
        play.findViewById<View>(R.id.tv_open_danmu).performClick()
        lastDialog().findViewById<EditText>(R.id.ed_comment).setText("第二集好听")
        lastDialog().findViewById<View>(R.id.btn_send).performClick()
        assertTrue(AppRun.runUntil { dramaOf(AppRun.backend).barrages["1012"].orEmpty().any { it.get("content").asString == "第二集好听" } })
        // barrages["1011"] is dereferenced with !!, so that episode is expected to hold danmaku
        // already.
        assertFalse(dramaOf(AppRun.backend).barrages["1011"]!!.any { it.get("content").asString == "第二集好听" })
    }

    @Test
    fun likeOnThePlayScreenCountsAndTogglesPerUser() {
        val play = openPlayScreen("p2")
        val likes = play.findViewById<TextView>(R.id.tv_likes)
        // The like count starts at 0 for this user. Each tap toggles it, 0 → 1 → 0, and the
        // backend's likedDramas entry for p2 follows.
        assertTrue(AppRun.runUntil { likes.text == "0" })
        likes.performClick()
        assertTrue(AppRun.runUntil { likes.text == "1" })
        assertTrue("101" in dramaOf(AppRun.backend).likedDramas["p2"]!!)
        likes.performClick()
        assertTrue(AppRun.runUntil { likes.text == "0" })
        assertFalse("101" in dramaOf(AppRun.backend).likedDramas["p2"]!!)
    }

    @Test
    fun danmakuLoadsForTheEpisodeSendsOneAndSwitchesOffAndOn() {
        val play = openPlayScreen("p3")
        // Danmaku for the first episode, 1011, are fetched as the screen opens.
        assertTrue(AppRun.runUntil { "/api/bulletScreen/get/1011" in AppRun.backend.served })
        val danmaku = play.findViewById<View>(R.id.danmakuView)
        // The first tap on iv_danmu hides the danmaku layer (INVISIBLE) and the send button
        // (GONE). The second tap shows the layer again.
        play.findViewById<View>(R.id.iv_danmu).performClick()
        assertEquals(View.INVISIBLE, danmaku.visibility)
        assertEquals(View.GONE, play.findViewById<View>(R.id.tv_open_danmu).visibility)
        play.findViewById<View>(R.id.iv_danmu).performClick()
        assertEquals(View.VISIBLE, danmaku.visibility)
        play.findViewById<View>(R.id.tv_open_danmu).performClick()
        val input = lastDialog()
        input.findViewById<EditText>(R.id.ed_comment).setText("好听")
        input.findViewById<View>(R.id.btn_send).performClick()
        // The stored danmaku carries the sender's id, so it is matched on both content and
        // memberId.
        assertTrue(AppRun.runUntil { dramaOf(AppRun.backend).barrages["1011"]!!.any { it.get("content").asString == "好听" && it.get("memberId").asString == "p3" } })
    }

    @Test
    fun commentsOfTheEpisodeArePostedThereButAnEmptyOneIsNot() {
        val play = openPlayScreen("p4")
        play.findViewById<View>(R.id.tv_comment).performClick()
        val dialog = lastDialog()
        // The popup has loaded the episode's existing comments before sending is tried.
        assertTrue(AppRun.runUntil { "配音太好听了" in AppRun.texts(dialog) })
        // Sending with nothing typed must not reach addComment. The one-second wait gives such a
        // request time to appear in served.
        dialog.findViewById<View>(R.id.tv_send).performClick()
        AppRun.runUntil(1_000) { false }
        assertFalse("/api/drama/addComment" in AppRun.backend.served)
        dialog.findViewById<EditText>(R.id.et_content).setText("第一集真好")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // The new comment shows in the popup's list and is stored with the poster's id.
        assertTrue(AppRun.runUntil { "第一集真好" in AppRun.texts(dialog) })
        assertTrue(AppRun.runUntil { dramaOf(AppRun.backend).comments.values.any { it.get("content").asString == "第一集真好" && it.get("memberId").asString == "p4" } })
    }

    @Test
    fun aReplyThreadOpensAfterALikeInTheCommentPopup() {
        val play = openPlayScreen("p10")
        play.findViewById<View>(R.id.tv_comment).performClick()
        val comments = lastDialog().findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(AppRun.runUntil { "配音太好听了" in AppRun.texts(row(comments, 0)) })
        tap { row(comments, 0).findViewById(R.id.tv_likes) }
        // The like on comment c1 is recorded under its id, together with the liker's user id.
        assertTrue(AppRun.runUntil { "p10" in dramaOf(AppRun.backend).commentLikes["c1"].orEmpty() })
        // Half a second passes before the next tap, because the list ignores a second tap within
        // 500 ms.
        AppRun.runUntil(500) { false }
        row(comments, 0).findViewById<View>(R.id.tv_reply_num).performClick()
        // Opening the reply count shows c1's thread in a new dialog. Its adapter is checked for
        // the reply 同感.
        assertTrue(AppRun.runUntil {
            (lastDialog().findViewById<RecyclerView>(R.id.rv_list)?.adapter as? com.ixvolix.ui.adapter.ReplyDialogAdapter)?.data?.any { it.content == "同感" } == true
        })
    }

    @Test
    fun commentThreadShowsItsRepliesTakesAReplyAndALike() {
        // This test signs in by hand: a token the backend issues for p5 is stored with the login
        // flag and user id, and no player is started.
        CacheUtil.setToken(AppRun.backend.issue("p5"))
        CacheUtil.setIsLogin(true)
        CacheUtil.setUserId("p5")
        // The comment screen opens straight on comment c1 from its "commentId" extra.
        val thread = Robolectric.buildActivity(com.ixvolix.ui.drama.CommentDetailActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.ixvolix.ui.drama.CommentDetailActivity::class.java)
                .putExtra("commentId", "c1")).setup().visible().get()
        val root = thread.window.decorView
        // The thread shows the comment and its existing reply before anything is sent.
        assertTrue(AppRun.runUntil { AppRun.texts(root).containsAll(listOf("配音太好听了", "同感")) })
        thread.findViewById<View>(R.id.v_send_comment).performClick()
        lastDialog().findViewById<EditText>(R.id.et_content).setText("我也觉得")
        lastDialog().findViewById<View>(R.id.tv_send).performClick()
        // The count goes from 1 to 2. The new reply takes row 1 of the reply list, after the
        // existing reply.
        assertTrue(AppRun.runUntil { thread.findViewById<TextView>(R.id.tv_comment_count).text == "2" })
        assertTrue("我也觉得" in AppRun.texts(row(thread.findViewById(R.id.rv_reply), 1)))
        // At the backend, the reply is stored as a comment whose parentId is c1.
        assertTrue(dramaOf(AppRun.backend).comments.values.any { it.get("content").asString == "我也觉得" && it.get("parentId").asString == "c1" })
        thread.findViewById<View>(R.id.iv_zan).performClick()
        assertTrue(AppRun.runUntil { "p5" in dramaOf(AppRun.backend).commentLikes["c1"].orEmpty() })
    }

    @Test
    fun playLineSwitchesToTheChosenOne() {
        val play = openPlayScreen("p6")
        val line = play.findViewById<TextView>(R.id.tv_xianlu)
        assertTrue(AppRun.runUntil { line.text == "线路1" })
        line.performClick()
        val popup = lastDialog()
        tap { row(popup.findViewById(R.id.rv_list), 1) }
        popup.findViewById<View>(R.id.tv_change).performClick()
        assertTrue(AppRun.runUntil { ShadowToast.showedToast("切换成功") })
        assertEquals("线路2", line.text.toString())
        assertEquals("2", dramaOf(AppRun.backend).lines["p6"])
    }

    @Test
    fun playQueueListsTheEpisodesAndPlaysTheOneTapped() {
        // This test stays on the detail page and uses the mini player's queue button instead of
        // the play screen.
        PlayerServiceTest.startLoggedIn("p7")
        val detail = PlayerServiceTest.playDrama("101")
        miniPlayer(detail, R.id.show_list_view).performClick()
        var list: RecyclerView? = null
        // list is set inside the polled lambda, because the queue dialog and its three rows appear
        // only after the tap.
        assertTrue(AppRun.runUntil { list = lastDialog().findViewById(R.id.rv_list); (list?.adapter?.itemCount ?: 0) == 3 })
        tap { row(list!!, 1) }
        assertTrue(playing("第2集"))
        // a locked episode: the stand-in gave this user no address for it, so it does not play
        tap { row(list!!, 2) }
        // The one-second wait gives episode 3 time to start, if it would, before checking that it
        // does not play.
        AppRun.runUntil(1_000) { false }
        assertFalse(PlayManager.isPlaying() && PlayManager.getPlayingMusic()?.title == "第3集")
    }

    @Test
    fun freeListeningCountsDownInTheBottomPlayerAndWhenItEndsOnlyVipIsOffered() {
        PlayerServiceTest.startLoggedIn("p8")
        // the user's free listening time runs out forty seconds from now (room for a slow start on a loaded machine)
        backend.playerOf(AppRun.backend).freeUntil["p8"] = System.currentTimeMillis() + 40_000
        // The detail page is built after freeUntil is set, so the bottom player shows the
        // 40-second grant from the start.
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java).putExtra("dramaId", "101"))
            .setup().visible().get()
        // pop walks the view tree depth-first and returns the first MusicBottomPop it meets. It
        // returns null if none is attached yet.
        fun pop(v: View): com.ixvolix.view.pop.MusicBottomPop? = v as? com.ixvolix.view.pop.MusicBottomPop
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pop(g.getChildAt(it)) } }
        var time: TextView? = null
        assertTrue(AppRun.runUntil { time = pop(detail.window.decorView)?.tv_time; time != null })
        // Within 30 s the countdown must read under 40 s. The pattern [0-3][0-9] accepts 00:00:00
        // through 00:00:39, which matches the 40-second grant.
        assertTrue(AppRun.runUntil(30_000) { time!!.text.matches(Regex("00:00:[0-3][0-9]")) })
        // Once the time runs out, the label switches to the expiry text and
        // MyApplication.hasDuration turns false.
        assertTrue(AppRun.runUntil(50_000) { time!!.text == "到期时间：00:00" && !MyApplication.hasDuration })
        // once the stand-in has no time left either, my downloads' bottom player offers VIP
        assertTrue(AppRun.runUntil(45_000) { System.currentTimeMillis() > backend.playerOf(AppRun.backend).freeUntil["p8"]!! })
        val downloads = Robolectric.buildActivity(com.ixvolix.ui.user.DownManagerListActivity::class.java,
            android.content.Intent(detail, com.ixvolix.ui.user.DownManagerListActivity::class.java).putExtra("dramaId", "101")).setup().visible().get()
        var vip: View? = null
        assertTrue(AppRun.runUntil {
            // The VIP button is searched across all shown dialogs, because the bottom player's
            // popup may not be the latest one.
            vip = org.robolectric.shadows.ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.window?.decorView?.findViewById(R.id.btn_vip) }
            vip != null
        })
        vip!!.performClick()
        val next = shadowOf(downloads).nextStartedActivity
        assertEquals(com.ixvolix.ui.user.VipBuyActivity::class.java.name, next.component!!.className)
        // The VIP purchase screen is started with status "0" from this button.
        assertEquals("0", next.getStringExtra("status"))
    }
}
