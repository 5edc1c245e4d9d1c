package com.ixvolix

import androidx.fragment.app.Fragment
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.ui.fragment.ListenChildFragment
import com.ixvolix.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class PlayerListenTest {

    /** The Listen tab's page of [type] (0 favourites, 1 history, 2 bought) for dramas, once it shows. */
    private fun listenPage(main: MainActivity, type: Int): ListenChildFragment {
        main.mDatabind.bottomBar.tabs[3].performClick()
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }
        var page: ListenChildFragment? = null
        assertTrue(AppRun.runUntil {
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
        PlayManager.playPause()
        detail.finish()
        val history = listenPage(main, 1)
        assertTrue(AppRun.runUntil {
            val texts = AppRun.texts(history.requireView())
            "星河旧梦" in texts && texts.any { it.matches(Regex("第1集 听至00:0[34]")) }
        })
    }
}
