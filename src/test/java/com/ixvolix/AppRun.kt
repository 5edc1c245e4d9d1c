package com.ixvolix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.ixvolix.musicplayer.cache.TActivity
import com.ixvolix.utils.HttpApiService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/** Runs the app under Robolectric the way its user starts it, against the backend stand-in. */
object AppRun {
    /** One stand-in per test JVM; the app's addresses point at it through HttpApiService's setting. */
    val backend: BackendStandIn by lazy {
        BackendStandIn.start().also { System.setProperty(HttpApiService.HOST_SETTING, it.baseUrl) }
    }

    /** Lets the main looper run, advancing its clock, until [done] holds or [timeoutMs] passes. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The starts from the application context that [startFromLauncher] passed over. */
    val passedOver = ArrayList<Intent>()

    /** Starts the launcher activity and follows its start of the next screen; null when none came. */
    fun startFromLauncher(timeoutMs: Long = 10_000): Pair<TActivity, Activity?> {
        backend
        freshProcessEvents()
        // the device's id, which a real device has and Robolectric leaves unset
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "robolectric-device")
        val splash = Robolectric.buildActivity(TActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // the splash starts its next screen from itself; a start from the application context (a new
        // task, e.g. an earlier test's request refused after its app was gone) is not the splash's
        passedOver.clear()
        runUntil(timeoutMs) { next = generateSequence { app.nextStartedActivity }.firstOrNull { (it.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0).also { own -> if (!own) passedOver.add(it) } }; next != null }
        val started = next?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            Robolectric.buildActivity(cls, intent).setup().visible().get()
        }
        return splash to started
    }

    /**
     * The host's part of playback, as a device does it: activities binding MusicPlayerService get
     * its binder, and the platform MediaPlayer plays every address for [durationMs]. Tests that
     * play use @Config(shadows = [AppRun.MediaPlayerHost::class]).
     */
    fun hostPlayer(durationMs: Int = 60_000) {
        val app = RuntimeEnvironment.getApplication()
        // an empty address is no media: setting it fails, as on a device
        ShadowMediaPlayer.setMediaInfoProvider { if (it == org.robolectric.shadows.util.DataSource.toDataSource("")) null else ShadowMediaPlayer.MediaInfo(durationMs, 0) }
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.ixvolix.musicplayer.MusicPlayerService::class.java),
            Robolectric.setupService(com.ixvolix.musicplayer.MusicPlayerService::class.java).onBind(null))
    }

    /** A device's MediaPlayer has playback params (speed); Robolectric's answers null. */
    @Implements(android.media.MediaPlayer::class)
    class MediaPlayerHost : ShadowMediaPlayer() {
        @Implementation
        protected fun getPlaybackParams(): android.media.PlaybackParams = android.media.PlaybackParams().setSpeed(1f) // a device plays at normal speed
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    /**
     * A device runs each start of the app in a fresh process, where the app-wide eventViewModel
     * (a lazy top-level value) is the running application's; in one test JVM it would stay the
     * first test's. Points it at the running application's, as a fresh process has it; every start
     * from the launcher does this first.
     */
    fun freshProcessEvents() {
        val lazy = Class.forName("com.ixvolix.MyApplicationKtKt").getDeclaredField("eventViewModel\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, MyApplication.eventViewModel)
    }
}
