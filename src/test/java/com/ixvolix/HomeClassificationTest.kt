/*
 * Drives the drama classification pages against the test backend and checks that label and
 * permission filters narrow the list to the expected titles. The first test reaches the page from
 * a start-up notice shown to a signed-in user; the second builds the classification activity
 * directly and combines two filters.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.drama.ClassificationIndexActivity
import com.ixvolix.ui.drama.DramaClassificationActivity
import com.ixvolix.ui.drama.DramaClassificationFragment
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.SysNoticePopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeClassificationTest {

    /**
     * Titles the assertions filter by, so labels, headers and other texts in a list are ignored.
     */
    private val names = listOf("星河旧梦", "城南夜话", "雪落无声")

    @Test
    fun startNoticeOpensTheDramaTheatreAndALabelNarrowsIt() {
        MineSteps.freshUser("100041")
        // A notice for this user with its window flag set; the test expects its logo to lead to
        // the classification index.
        MineSteps.mine.notices["100041"] = com.google.gson.JsonObject().apply {
            addProperty("noticeId", "n5"); addProperty("noticeTitle", "剧场上新"); addProperty("isOpenWindow", 1); addProperty("subjectClass", 5)
        }
        try {
            MineSteps.startLoggedIn("100041")
            assertTrue(AppRun.runUntil { MineSteps.shownPopups<SysNoticePopup>().isNotEmpty() })
            MineSteps.shownPopups<SysNoticePopup>().single().findViewById<View>(R.id.iv_logo).performClick()
            // !! fails the test when the tap started no ClassificationIndexActivity.
            val db = AccountSteps.followStart<ClassificationIndexActivity>()!!.mDatabind
            assertTrue(waitFor(db.rvList, "城南夜话"))
            tapText(db.rvClass, "悬疑")
            assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(db.rvList) })
            // After the label, only this title of the three remains.
            assertEquals(listOf("雪落无声"), AppRun.texts(db.rvList).filter { it in names })
        } finally {
            // Runs even when an assertion fails, so later tests start as a guest.
            CacheUtil.setIsLogin(false)
        }
    }

    @Test
    fun classificationFiltersCombinePermissionAndClass() {
        AppRun.startFromLauncher()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DramaClassificationActivity::class.java, Intent(app, DramaClassificationActivity::class.java)
            .putExtra("classId", "").putExtra("listenPermission", "")).setup().visible().get()
        var page: DramaClassificationFragment? = null
        // page is assigned inside the condition, so the wait ends once the fragment is attached
        // and has its view.
        AppRun.runUntil { page = screen.supportFragmentManager.fragments.filterIsInstance<DramaClassificationFragment>().firstOrNull(); page?.view != null }
        val db = page!!.mDatabind
        assertTrue(waitFor(db.rvList, "城南夜话"))
        tapText(db.rvState1, "免费")
        assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(db.rvList) })
        // The free filter keeps two of the three titles, in this order.
        assertEquals(listOf("星河旧梦", "雪落无声"), AppRun.texts(db.rvList).filter { it in names })
        tapText(db.rvClass, "悬疑")
        // MineSteps.seen(db.root) is the failure message; the permission and label filters
        // together leave one title.
        assertTrue(MineSteps.seen(db.root), AppRun.runUntil { "星河旧梦" !in AppRun.texts(db.rvList) })
        assertEquals(listOf("雪落无声"), AppRun.texts(db.rvList).filter { it in names })
    }
}
