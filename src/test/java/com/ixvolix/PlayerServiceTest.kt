/*
 * Tests the drama player service and holds the shared steps that the other player tests call.
 * startLoggedIn hosts the player and caches a login before launching. playDrama opens a detail
 * screen and starts playback once the episodes and the service connection are ready. playPast
 * follows progress callbacks until a position is passed, and tests call these steps in that order.
 * Tests then drive PlayManager directly or through screens and check the playing episode, the play
 * state, the queue and the play screens started.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.playback.PlayProgressListener
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.DramaSeriesPlay2Activity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class PlayerServiceTest {

    companion object {
        /** Starts the app from its launcher with user [id] logged in (as the login screen stores it) and the player hosted. */
        fun startLoggedIn(id: String, episodeMs: Int = 60_000): MainActivity {
            // The player is hosted and the token, flag and user id are cached before launch, so
            // the app starts with them already in place.
            AppRun.hostPlayer(episodeMs)
            CacheUtil.setToken(AppRun.backend.issue(id))
            CacheUtil.setIsLogin(true)
            CacheUtil.setUserId(id)
            // The pair's second value is the launched activity, cast to MainActivity.
            return AppRun.startFromLauncher().second as MainActivity
        }

        /** Opens drama [dramaId]'s detail screen, taps its play button once the episodes show and waits for the sound. */
        fun playDrama(dramaId: String): DramaDetailActivity {
            val detail = Robolectric.buildActivity(DramaDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java).putExtra("dramaId", dramaId))
                .setup().visible().get()
            val series = detail.findViewById<RecyclerView>(R.id.rv_series)
            // Waits until the episode list has items and the playback service is connected before
            // tapping play.
            assertTrue(AppRun.runUntil { (series.adapter?.itemCount ?: 0) > 0 && PlayManager.isPlaybackServiceConnected() })
            detail.findViewById<View>(R.id.btn_play).performClick()
            assertTrue(AppRun.runUntil { PlayManager.isPlaying() })
            return detail
        }

        /** Waits until the playing episode has played past [ms]. */
        fun playPast(ms: Long) {
            var seen = 0L
            val listener = object : PlayProgressListener {
                // Keeps only the latest position reported; the wait below needs it strictly above
                // ms.
                override fun onProgressUpdate(position: Long, duration: Long) { seen = position }
            }
            MusicPlayerService.addProgressListener(listener)
            assertTrue(AppRun.runUntil { seen > ms })
            // The listener is removed once the wait ends, so it stops collecting positions.
            MusicPlayerService.removeProgressListener(listener)
        }
    }

    @Test
    fun playButtonPlaysTheDramaEpisodeByEpisodeWithAdvancingProgress() {
        startLoggedIn("u1")
        playDrama("101")
        assertEquals("第1集", PlayManager.getPlayingMusic()!!.title)
        playPast(1_000)
        PlayManager.next()
        assertTrue(AppRun.runUntil { PlayManager.isPlaying() })
        assertEquals("第2集", PlayManager.getPlayingMusic()!!.title)
        PlayManager.playPause()
        assertTrue(PlayManager.isPause())
        PlayManager.prev()
        assertTrue(AppRun.runUntil { PlayManager.isPlaying() })
        assertEquals("第1集", PlayManager.getPlayingMusic()!!.title)
        // Playback must also have reported a play record to the backend at this path.
        assertTrue("/api/playRecord/add" in AppRun.backend.served)
    }

    @Test
    fun repeatModeReplaysTheEpisodeWhenItEnds() {
        startLoggedIn("u3", episodeMs = 3_000)
        // The first mode switch must return 1 for this repeat run.
        assertEquals(1, PlayQueueManager.updatePlayMode())
        playDrama("101")
        playPast(1_500)
        // Episodes last 3000 ms here. Having passed 1500, a position back between 1 and 1000 ms
        // with the same title shows that the episode restarted instead of advancing.
        assertTrue(AppRun.runUntil { PlayManager.isPlaying() && MusicPlayerService.getInstance().getmPlayer().position() in 1..1_000 })
        assertEquals("第1集", PlayManager.getPlayingMusic()!!.title)
    }

    @Test
    fun emptyQueueNeitherPlaysNorMoves() {
        startLoggedIn("u4")
        // With the queue cleared, next and playPause must start nothing, which is checked after
        // about a second.
        PlayManager.clearQueue()
        PlayManager.next()
        PlayManager.playPause()
        AppRun.runUntil(1_000) { false }
        assertFalse(PlayManager.isPlaying())
        assertNull(PlayManager.getPlayingMusic())
    }

    @Test
    fun mainScreenCoverSpinsForThePlayingEpisodeAndOpensItsPlayScreen() {
        startLoggedIn("u5")
        // Closing the detail screen leaves playback running for the main screen built next.
        playDrama("103").finish()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The new main screen spins its cover for the episode left playing.
        assertNotNull(main.mDatabind.ivImgId.animation)
        main.mDatabind.ivImgId.performClick()
        val next = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        assertEquals(com.ixvolix.ui.drama.DramaSeriesNewPlayActivity::class.java.name, next.component!!.className)
        assertEquals("1031", next.getStringExtra("dramaSeriesId"))
    }

    @Test
    fun autoAdvanceOntoALockedEpisodePausesAndThePlayScreenPrompts() {
        startLoggedIn("u14", episodeMs = 2_000)
        Robolectric.buildActivity(DramaSeriesPlay2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DramaSeriesPlay2Activity::class.java).putExtra("dramaSeriesId", "1011")).setup().visible()
        playDrama("101")
        // 第1集 and 第2集 end; 第3集 is not the user's to play: playback pauses and the play screen offers VIP
        assertTrue(AppRun.runUntil(20_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_vip) != null })
        assertFalse(PlayManager.isPlaying())
        assertEquals("第2集", PlayManager.getPlayingMusic()!!.title)
    }

    @Test
    fun aNewStartsCoverResumesTheStoredEpisode() {
        startLoggedIn("u15")
        playDrama("101").finish()
        PlayManager.next()
        assertTrue(AppRun.runUntil { PlayManager.isPlaying() })
        PlayManager.playPause()
        // a new process: a new player service, the queue only in ObjectBox
        AppRun.hostPlayer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        AppRun.runUntil(1_000) { false }
        val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        // Drains earlier starts so that the cover tap's start is the next one read.
        while (app.nextStartedActivity != null) Unit
        main.mDatabind.ivImgId.performClick()
        // The cover resumes 1012, the episode that next reached before the restart.
        assertEquals("1012", app.nextStartedActivity.getStringExtra("dramaSeriesId"))
    }
}
