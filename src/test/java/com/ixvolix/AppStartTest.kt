/*
 * Starts the app from the launcher as a new guest, and also with one backend path failing. A
 * working start must open the main screen with its five tabs, close the splash, and leave a guest
 * token. A failed token request or config fetch must keep the splash open and show a dialog
 * offering the feedback address, which can be copied to the clipboard. `startFailing` holds the
 * shared failure checks.
 */
package com.ixvolix

import android.content.ClipboardManager
import android.view.View
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherReachesMainScreenWithFiveTabsHoldingTheIssuedToken() {
        val (splash, next) = AppRun.startFromLauncher()
        assertTrue("main screen opened", next is MainActivity)
        assertTrue(splash.isFinishing)
        // Takes the titles of the bottom tabs, mapping a missing title to ""; the third tab has no
        // title.
        val tabs = (next as MainActivity).mDatabind.bottomBar.tabs.map { it.mTitle?.text?.toString() ?: "" }
        assertEquals(listOf("首页", "剧集", "", "书架", "我的"), tabs)
        // A new guest's token is mapped by the backend to the empty string.
        assertEquals("", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    /** Starts from the launcher while the stand-in fails [path]: the splash stays, offering the feedback address. */
    private fun startFailing(path: String): Pair<android.app.Activity, View> {
        // The path stays failing only for this start; the `finally` removes it even when an
        // assertion throws, so later tests are unaffected.
        AppRun.backend.failing.add(path)
        try {
            // No next screen is expected, so the wait is shortened to 3 s, after which `next` is
            // null.
            val (splash, next) = AppRun.startFromLauncher(timeoutMs = 3_000)
            assertTrue(AppRun.runUntil { ShadowDialog.getLatestDialog() != null })
            assertNull(next)
            assertFalse(splash.isFinishing)
            val popup = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(AppRun.texts(popup).any { "feedback@app.example" in it })
            return splash to popup
        } finally {
            AppRun.backend.failing.remove(path)
        }
    }

    @Test
    fun failedTokenRequestKeepsTheSplashAndOffersTheFeedbackAddress() {
        val (splash, popup) = startFailing("/api/getToken")
        // The copy button puts the address shown in the popup on the clipboard.
        popup.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = splash.getSystemService(ClipboardManager::class.java)
        assertEquals("feedback@app.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun failedConfigFetchOffersTheFeedbackAddressInsteadOfLoadingForever() {
        // The assertions all run inside `startFailing`.
        startFailing("/config/coco_fm_url.txt")
    }
}
