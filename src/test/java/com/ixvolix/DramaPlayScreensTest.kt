/*
 * Opens each of the other drama play screens straight on an episode, as a freshly signed-in user,
 * and checks what it shows and how it reacts. The checks cover titles and episode counts, a
 * failing comment list, the sleep timer's custom minutes, playback through PlayManager, and a bean
 * purchase that leaves the episode locked. open() signs in, builds the activity with the
 * "dramaSeriesId" extra and records its controller. The @After hook then drives every recorded
 * controller to destroy and logs out. The MediaPlayerHost shadow is installed for the whole class,
 * so screens that start playback run with it.
 */
package com.ixvolix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.ui.drama.DramaSeriesPlay2Activity
import com.ixvolix.ui.drama.DramaSeriesPlay3Activity
import com.ixvolix.ui.drama.DramaSeriesPlayActivity
import com.ixvolix.ui.drama.NewDramaPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The other drama play screens, each opened on an episode the way the code starts them (extra "dramaSeriesId"). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class DramaPlayScreensTest {

    /**
     * Controllers of the screens opened in the current test, kept so close() can tear each one
     * down.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Sign-in comes before the activity is built, so the screen is created already logged in as
     * user.
     */
    private fun <T : Activity> open(cls: Class<T>, user: String, dramaSeriesId: String): T {
        PlayerServiceTest.startLoggedIn(user)
        return Robolectric.buildActivity(cls,
            Intent(RuntimeEnvironment.getApplication(), cls).putExtra("dramaSeriesId", dramaSeriesId))
            .also { opened.add(it) }.setup().visible().get()
    }

    /** Closes the screen as the system does, so it stops following the player and events, and logs out. */
    @After
    fun close() {
        // This runs even when the test failed partway, because @After still runs after a failed
        // assertion.
        opened.forEach { it.pause().stop().destroy() }
        CacheUtil.setIsLogin(false)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * A list with no adapter yet counts as 0, so runUntil can poll it before the episodes arrive.
     */
    private fun episodes(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_series).adapter?.itemCount ?: 0

    @Test
    fun seriesPlayScreenShowsTheEpisodesDramaAndItsEpisodeList() {
        val screen = open(DramaSeriesPlayActivity::class.java, "dp1", "1012")
        // Episode 1012 belongs to 星河旧梦, which has three episodes. The title and the list count are
        // both polled because each arrives asynchronously.
        assertTrue(AppRun.runUntil { text(screen, R.id.tv_title) == "星河旧梦" && episodes(screen) == 3 })
        assertEquals("选集（共3集）", text(screen, R.id.tv_total))
        // isFinishing stays false when the screen did not close itself after loading.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun seriesPlayScreenStaysOpenWhenTheCommentListFails() {
        // Every request to this path fails until the finally block removes it again, so later
        // tests see a working comment list.
        AppRun.backend.failing.add("/api/drama/dramaCommentList")
        try {
            val screen = open(DramaSeriesPlayActivity::class.java, "dp2", "1011")
            // Waiting for the path in served confirms that the failing request was actually made
            // before its effect is checked.
            assertTrue(AppRun.runUntil { text(screen, R.id.tv_title) == "星河旧梦" && "/api/drama/dramaCommentList" in AppRun.backend.served })
            // With no comment list received, the count view is expected to stay hidden while the
            // screen itself stays open.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_comment_count).visibility)
            assertFalse(screen.isFinishing)
        } finally {
            AppRun.backend.failing.remove("/api/drama/dramaCommentList")
        }
    }

    @Test
    fun play2ScreenShowsDramaAndEpisodeInItsTitle() {
        val screen = open(DramaSeriesPlay2Activity::class.java, "dp3", "1012")
        // the screen's own title views (other views of its layout share the ids)
        assertTrue(AppRun.runUntil { screen.mDatabind.tvTitle.text.toString() == "星河旧梦  第2集" })
        assertEquals("星河旧梦", screen.mDatabind.tvDramaName.text.toString())
        // the title and the actions are laid out where a user sees them
        assertTrue(listOf(R.id.tv_title, R.id.btn_collect, R.id.btn_time, R.id.next_view).all { screen.findViewById<View>(it).let { v -> v.isShown && v.height > 0 } })
    }

    @Test
    fun play2SleepTimerTakesTypedMinutesButNotBlankOnes() {
        val screen = open(DramaSeriesPlay2Activity::class.java, "dp7", "1012")
        // countDownTime is a static on MainActivity and outlives a single screen. It is zeroed
        // here so the blank entry can be checked against 0.
        MainActivity.countDownTime = 0
        screen.findViewById<View>(R.id.btn_time).performClick()
        // the last row, 自定义, asks for the minutes
        DramaDetailTest.tap { DramaDetailTest.row(DramaDetailTest.lastDialog().findViewById(R.id.rv_list), 6) }
        // The minutes input opens as a new dialog, the latest one after the timer list.
        val input = DramaDetailTest.lastDialog()
        input.findViewById<EditText>(R.id.ed_comment).setText("  ")
        input.findViewById<View>(R.id.btn_send).performClick()
        // The condition never holds, so this only lets 500 ms pass. That gives any reaction to the
        // blank entry time to show before the check.
        AppRun.runUntil(500) { false }
        // Whitespace-only minutes leave the timer unset.
        assertEquals(0L, MainActivity.countDownTime)
        input.findViewById<EditText>(R.id.ed_comment).setText("30")
        input.findViewById<View>(R.id.btn_send).performClick()
        // Position 6 is the custom row tapped above. Thirty typed minutes must give a countdown
        // above zero.
        assertTrue(AppRun.runUntil { MainActivity.countDownTimePosition == 6 && MainActivity.countDownTime > 0 })
    }

    @Test
    fun play3ScreenShowsTheDramaAndPlaysTheEpisode() {
        val screen = open(DramaSeriesPlay3Activity::class.java, "dp4", "1012")
        // Playback starts on its own as the screen opens, so the test waits for PlayManager to
        // report playing together with the drama name.
        assertTrue(AppRun.runUntil { text(screen, R.id.tv_drama_name) == "星河旧梦" && PlayManager.isPlaying() })
        assertEquals("1012", PlayManager.getPlayingId())
        // The adapter holds the drama's full list of three episodes, not only the opened one.
        assertEquals(3, screen.dramaSeriesAdapter.itemCount)
    }

    @Test
    fun play3BuyingALockedEpisodePlacesAnOrderAndLeavesItLocked() {
        // no price known, so the purchase popup offers the unlock button straight away
        AppRun.backend.failing.add("/api/drama/getPrice/1013")
        // a registered user: the purchase popup reads the bean balance of the user's info
        MineSteps.freshUser("dp6")
        // freshUser registers dp6 before open() signs in as that same id, so the account record
        // edited here is the one the popup reads.
        AccountSteps.account.users.getValue("dp6").addProperty("bambooBeanBalance", "0")
        try {
            val screen = open(DramaSeriesPlay3Activity::class.java, "dp6", "1013")
            val decor = screen.window.decorView
            // the locked episode opens the membership popup; its beans button opens the purchase popup
            assertTrue(AppRun.runUntil { decor.findViewById<View>(R.id.tv_open_zhudou)?.isShown == true })
            decor.findViewById<View>(R.id.tv_open_zhudou).performClick()
            // the purchase popup shows in its own dialog window
            var unlock: View? = null
            // The purchase popup is searched across every shown dialog, not only the latest. The
            // view found is kept in unlock for the click below.
            assertTrue(AppRun.runUntil {
                unlock = ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView?.findViewById<View>(R.id.tv_zdunlock_id) }.firstOrNull()
                unlock != null
            })
            unlock!!.performClick()
            assertTrue(AppRun.runUntil { "/api/drama/placeOrder" in AppRun.backend.served })
            // A one-second pause lets any follow-up to the order finish before the lock is
            // checked.
            AppRun.runUntil(1_000) { false }
            assertFalse(screen.dramaSeriesAdapter.data.first { it.dramaSeriesId == "1013" }.isAllowPlay)
            // Another episode may still be playing; the check fails only when 1013 itself plays.
            assertFalse(PlayManager.isPlaying() && PlayManager.getPlayingId() == "1013")
        } finally {
            // The failure rule is removed even when an assertion fails, so later tests get this
            // price again.
            AppRun.backend.failing.remove("/api/drama/getPrice/1013")
        }
    }

    @Test
    fun newDramaPlayScreenShowsDramaAndEpisodeNames() {
        val screen = open(NewDramaPlayActivity::class.java, "dp5", "1012")
        assertTrue(AppRun.runUntil { text(screen, R.id.tv_set_name) == "第2集" && text(screen, R.id.tv_drama_name) == "星河旧梦" })
        assertFalse(screen.isFinishing)
    }
}
