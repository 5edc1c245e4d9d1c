/*
 * Drives the home screen's video tab as member 100001. The tab plays a three-video feed, and a
 * like raises both the page's count and the backend's stored likeNum. Moving the bottom bar away
 * and back pauses and resumes the player. Saving from the share popup shows a tips bar until the
 * file is written to the app's external cache. Each test starts from MineSteps.startLoggedIn,
 * finds the tab's fragment with page, and waits for the first video's title before touching the
 * list.
 */
package com.ixvolix

import android.view.View
import android.widget.TextView
import backend.videoOf
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.fragment.HomeChildVideoFragment
import com.ixvolix.ui.fragment.HomeV3Fragment
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class VideoFeedTest {

    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun videoTabPlaysTheFeedAndALikeCountsOnThePage() {
        val main = MineSteps.startLoggedIn("100001")
        val home = main.page<HomeV3Fragment>()
        home.mDatabind.tvVideo.performClick()
        // Tapping the video label must move the home pager to its fourth page, index 3.
        assertEquals(3, home.mDatabind.viewPager.currentItem)
        val video = main.page<HomeChildVideoFragment>()
        val list = video.mDatabind.auiVideoListView
        assertTrue(waitFor(list, "竹林初遇"))
        assertEquals(3, list.episodeData.list.size)
        // the first page plays: its position advances on the seek bar
        assertTrue(AppRun.runUntil { list.seekBar.progress > 0 })
        // The seek bar's range is checked only once playback has started.
        assertEquals(180_000, list.seekBar.max)

        val like = firstPage(list).findViewById<TextView>(R.id.tv_like)
        assertEquals("12", like.text.toString())
        like.performClick()
        // The page is looked up again on each check, so the label is read from whichever view
        // holds the first page at that moment.
        assertTrue(AppRun.runUntil { firstPage(list).findViewById<TextView>(R.id.tv_like).text.toString() == "13" })
        // The like is also stored: video "1" on the backend must reach 13 likes.
        assertEquals(13, AppRun.backend.let { videoOf(it).videos.getValue("1").get("likeNum").asInt })
    }

    @Test
    fun anotherBottomTabPausesTheVideoAndComingBackResumesIt() {
        val main = MineSteps.startLoggedIn("100001")
        main.page<HomeV3Fragment>().mDatabind.tvVideo.performClick()
        val list = main.page<HomeChildVideoFragment>().mDatabind.auiVideoListView
        assertTrue(waitFor(list, "竹林初遇"))
        assertTrue(AppRun.runUntil { list.controller.currentPlayerState == 3 })
        main.mDatabind.bottomBar.setCurrentItem(1)
        // The player state is waited for rather than asserted at once, since the pause can follow
        // the tab change only after more looper work.
        assertTrue(AppRun.runUntil { list.controller.currentPlayerState == 4 })
        main.mDatabind.bottomBar.setCurrentItem(0)
        assertTrue(AppRun.runUntil { list.controller.currentPlayerState == 3 })
    }

    @Test
    fun savingAVideoShowsTheBarUntilItIsInTheAlbum() {
        val main = MineSteps.startLoggedIn("100001")
        main.page<HomeV3Fragment>().mDatabind.tvVideo.performClick()
        val video = main.page<HomeChildVideoFragment>()
        assertTrue(waitFor(video.mDatabind.auiVideoListView, "竹林初遇"))
        firstPage(video.mDatabind.auiVideoListView).findViewById<TextView>(R.id.tv_share).performClick()
        MineSteps.shownPopups<com.ixvolix.view.pop.VideoSharePopup>().single().findViewById<TextView>(R.id.tv_save).performClick()
        assertEquals(View.VISIBLE, video.mDatabind.clDownVideoTips.visibility)
        assertTrue(AppRun.runUntil { video.mDatabind.tvTips.text.toString() == "保存成功" })
        // The saved file is kkVideo/1.mp4 under the external cache dir and must hold all 2048
        // bytes.
        assertEquals(2048L, java.io.File(main.externalCacheDir, "kkVideo/1.mp4").length())
        assertTrue(AppRun.runUntil { video.mDatabind.clDownVideoTips.visibility == View.GONE })
    }

    /**
     * getChildAt(0) is the first child laid out, which is the page on screen as long as the list
     * has not scrolled.
     */
    private fun firstPage(list: android.view.ViewGroup) =
        (list.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0)
}
