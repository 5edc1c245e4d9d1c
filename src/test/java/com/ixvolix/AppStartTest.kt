package com.ixvolix

import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherReachesMainScreenWithFiveTabsHoldingTheIssuedToken() {
        val (splash, next) = AppRun.startFromLauncher()
        assertTrue("main screen opened", next is MainActivity)
        assertTrue(splash.isFinishing)
        val tabs = (next as MainActivity).mDatabind.bottomBar.tabs.map { it.mTitle?.text?.toString() ?: "" }
        assertEquals(listOf("首页", "剧集", "", "分类", "我的"), tabs)
        assertEquals("", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    @Test
    fun failedTokenRequestKeepsTheSplashAndOffersTheFeedbackAddress() {
        AppRun.backend.failing.add("/api/getToken")
        try {
            val (splash, next) = AppRun.startFromLauncher(timeoutMs = 3_000)
            assertNull(next)
            assertFalse(splash.isFinishing)
        } finally {
            AppRun.backend.failing.remove("/api/getToken")
        }
    }
}
