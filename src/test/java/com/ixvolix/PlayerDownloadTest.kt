package com.ixvolix

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.musicplayer.MusicPlayerService
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.DownManagerListActivity
import com.ixvolix.ui.user.DramaDownListActivity
import com.ixvolix.view.MusicBottomView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class PlayerDownloadTest {

    /** The bottom player view under [view]. */
    private fun bottomView(view: View): MusicBottomView? =
        view as? MusicBottomView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bottomView(g.getChildAt(it)) } }

    @Test
    fun downloadedEpisodeIsListedPlaysFromItsFileAndIsDroppedAtStartWhenTheFileIsGone() {
        PlayerServiceTest.startLoggedIn("u9")
        val app = RuntimeEnvironment.getApplication()
        // the device's shared storage, and the user allows file access, as the popup and the screen ask
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO)

        // the detail screen's episode list: download episode 1 of 城南夜话
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java,
            Intent(app, DramaDetailActivity::class.java).putExtra("dramaId", "102")).setup().visible().get()
        assertTrue(AppRun.runUntil { (detail.findViewById<RecyclerView>(R.id.rv_series).adapter?.itemCount ?: 0) > 0 })
        detail.findViewById<View>(R.id.tv_more).performClick()
        val episodes = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(AppRun.runUntil { episodes.childCount > 0 })
        episodes.getChildAt(0).findViewById<View>(R.id.tv_down).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_sure).performClick()

        // the screen starts the download service, which fetches the audio from the stand-in
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == DramaDownService::class.java.name }
        Robolectric.buildService(DramaDownService::class.java, started).create().startCommand(0, 1)
        assertTrue(AppRun.runUntil { ObjectBox.findDownMusicByMid("1021")?.downStatus == 2 })
        val file = File(ObjectBox.findDownMusicByMid("1021")!!.lyric!!)
        assertTrue(file.length() > 0 && "/media/102/1.mp3" in AppRun.backend.served)

        // my downloads: one row per drama, opening its episodes
        val dramas = Robolectric.buildActivity(DramaDownListActivity::class.java).setup().visible().get()
        val rows = dramas.findViewById<RecyclerView>(R.id.rv_down)
        assertTrue(AppRun.runUntil { rows.childCount == 1 && "城南夜话" in AppRun.texts(rows) })
        rows.getChildAt(0).performClick()
        val open = shadowOf(dramas).nextStartedActivity
        assertEquals("102", open.getStringExtra("dramaId"))
        val downEpisodes = Robolectric.buildActivity(DownManagerListActivity::class.java, open).setup().visible().get()
        val episodeRows = downEpisodes.findViewById<RecyclerView>(R.id.rv_down)
        assertTrue(AppRun.runUntil { "第1集" in AppRun.texts(episodeRows) })

        // tapping the episode plays it from the downloaded file; the bottom player shows it
        // the bottom player now fills the placeholder screen, so the row's tap is handed on as the list does;
        // the list ignores a tap within 500 ms of the last one
        AppRun.runUntil(600) { false }
        val adapter = episodeRows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, episodeRows, 0)
        assertTrue(AppRun.runUntil(20_000) { PlayManager.isPlaying() })
        val player = MusicPlayerService.getInstance().getmPlayer().playerInstance as MediaPlayer
        assertEquals(DataSource.toDataSource(file.absolutePath), shadowOf(player).dataSource)
        val bottom = downEpisodes.findViewById<ViewGroup>(R.id.v_bot)
        assertTrue(AppRun.runUntil { bottomView(bottom)?.tv_title?.text == "第1集" })
        bottomView(bottom)!!.tv_title.performClick()
        val play = shadowOf(downEpisodes).nextStartedActivity
        assertEquals(com.ixvolix.ui.drama.DramaSeriesPlay2Activity::class.java.name, play.component!!.className)
        assertEquals("1021", play.getStringExtra("dramaSeriesId"))

        // the file is gone: the next start drops its record
        PlayManager.playPause()
        assertTrue(file.delete())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ObjectBox.findDownMusicByMid("1021"))
    }
}
