/*
 * Opens the video detail screen straight for video "2" as a logged-in member. It checks that the
 * one-episode list shows the title and that a video with no likes shows the label text. It then
 * checks that playback progress stops while the activity is paused and moves again after resume.
 * Login is set up by hand before the activity starts, and the @After hook clears the cached flag
 * again.
 */
package com.ixvolix

import android.content.Intent
import android.widget.TextView
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.other.VideoDetailsActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class VideoDetailTest {

    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    // Nothing in the app starts this screen yet; it is opened with the one extra its code reads.
    @Test
    fun detailShowsTheVideoPlaysItAndPausesWhenLeft() {
        AppRun.startFromLauncher()
        // The backend must know this token before the screen's first request, or the session would
        // not map to member 100001.
        AppRun.backend.tokens["token-of-100001"] = "100001"
        CacheUtil.setToken("token-of-100001")
        CacheUtil.setIsLogin(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity::class.java).putExtra("videoId", "2")
        val controller = Robolectric.buildActivity(VideoDetailsActivity::class.java, intent).setup().visible()
        val list = controller.get().mDatabind.auiVideoListView
        assertTrue(waitFor(list, "雨夜告白"))
        assertEquals(1, list.episodeData.list.size)
        // a video with no likes shows the word instead of 0
        val page = (list.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0)
        assertEquals("点赞", page.findViewById<TextView>(R.id.tv_like).text.toString())
        // A seek bar above 0 is the proof that playback has started.
        assertTrue(AppRun.runUntil { list.seekBar.progress > 0 })
        controller.pause()
        assertEquals(4, list.controller.currentPlayerState)
        val at = list.seekBar.progress
        // The condition is never true, so this only lets one second pass; the paused player must
        // leave the seek bar where it was.
        AppRun.runUntil(1_000) { false }
        assertEquals(at, list.seekBar.progress)
        controller.resume()
        assertTrue(AppRun.runUntil { list.seekBar.progress > at })
    }
}
