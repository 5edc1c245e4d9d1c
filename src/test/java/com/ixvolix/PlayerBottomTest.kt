/*
 * Checks the bottom player bar that follows the playing drama episode, both on the drama detail
 * screen and inside the comic reader. Tests start playback through PlayerServiceTest, then drive
 * PlayManager or the bar's views. They check the bar's title, the cover spin, the bar's visibility
 * and the activity its cover starts.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicReadActivity
import com.ixvolix.ui.drama.DramaSeriesNewPlayActivity
import com.ixvolix.view.pop.MusicBottomPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class PlayerBottomTest {

    /**
     * Searches the view tree depth first. It returns the view itself if it is a MusicBottomPop,
     * otherwise the first match among its children in order, or null when there is none.
     */
    private fun bottomPop(view: View): MusicBottomPop? =
        view as? MusicBottomPop ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bottomPop(g.getChildAt(it)) } }

    @Test
    fun bottomPlayerFollowsThePlayingEpisodeAndOpensItsPlayScreen() {
        PlayerServiceTest.startLoggedIn("u7")
        val detail = PlayerServiceTest.playDrama("101")
        var pop: MusicBottomPop? = null
        // The bar is searched again on every pass, since it may not be attached yet.
        assertTrue(AppRun.runUntil { pop = bottomPop(detail.window.decorView); pop?.tv_title?.text == "第1集" })
        PlayManager.next()
        assertTrue(AppRun.runUntil { pop!!.tv_title.text == "第2集" })
        pop!!.iv_cover.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(DramaSeriesNewPlayActivity::class.java.name, next.component!!.className)
        // Tapping the cover after next opens the play screen on the episode now playing, not the
        // first.
        assertEquals("1012", next.getStringExtra("dramaSeriesId"))
    }

    @Test
    fun comicReaderBottomPlayerControlsThePlayingDrama() {
        PlayerServiceTest.startLoggedIn("u7")
        PlayerServiceTest.playDrama("101")
        val details = Content.open(ComicDetailsActivity::class.java, Intent().putExtra("dramaId", "301"))
        assertTrue(AppRun.runUntil { details.dramaSeriesList.isNotEmpty() })
        details.mDatabind.llRead.performClick()
        // The reader is the activity the read button starts, picked up from the recorded start.
        val reader = Content.followStart(ComicReadActivity::class.java).get()
        // the count names the last page in sight: on a tall screen that may be the second
        assertTrue(AppRun.runUntil { reader.mDatabind.tvNum.text.toString().matches(Regex("第1话  [12]/3")) })
        val bottom = reader.mDatabind.novelComicPlayView
        val next = bottom.findViewById<View>(R.id.next_view)
        val cover = bottom.findViewById<View>(R.id.iv_cover)
        // the playing episode's cover spins; a tap opens the controls
        assertTrue(cover.animation != null && next.visibility == View.GONE)
        cover.performClick()
        // The first tap on the spinning cover reveals the hidden controls.
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals("第1集", PlayManager.getPlayingMusic().title)
        next.performClick()
        assertTrue(AppRun.runUntil { PlayManager.getPlayingMusic().title == "第2集" && PlayManager.isPlaying() })
        bottom.findViewById<View>(R.id.playPauseIv).performClick()
        // Pausing must both stop playback and remove the cover's spin animation.
        assertTrue(AppRun.runUntil { !PlayManager.isPlaying() && cover.animation == null })
        bottom.findViewById<View>(R.id.iv_close).performClick()
        // Closing hides the whole bar, not only its controls.
        assertEquals(View.GONE, bottom.visibility)
    }
}
