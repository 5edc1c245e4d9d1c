package com.ixvolix

import com.ixvolix.ui.`in`.InDetailActivity
import com.ixvolix.ui.`in`.InMainListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentArticleTest {

    @Test
    @Config(qualifiers = "h2000dp")
    fun articleListOpensAnArticleWithItsRelatedListAndSharingCounts() {
        AppRun.startFromLauncher()
        val list = Content.open(InMainListActivity::class.java)
        assertTrue(AppRun.runUntil { "/api/article/list" in Content.backend.served })
        assertTrue(Content.shows(list.window.decorView, "雨夜读书记"))
        HomeFeedTest.tapText(list.window.decorView, "雨夜读书记")
        // followStart fails unless the list's next started activity is InDetailActivity, then
        // builds it with that intent.
        val detail = Content.followStart(InDetailActivity::class.java).get().mDatabind
        assertTrue(AppRun.runUntil { detail.tvInTitle.text.toString() == "雨夜读书记" })
        assertEquals("88", detail.tvCount.text.toString())
        assertTrue(Content.shows(detail.rvLike, "写给十年后的自己"))
        detail.ivShare.performClick()
        assertTrue(AppRun.runUntil { Content.backend.served.contains("/api/article/updateShareNum/") })
    }
}
