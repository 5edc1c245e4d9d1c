/*
 * Drives two content screens as a signed-in user on a phone-sized screen. One opens the user's
 * feedback list, picks a thread from it and checks that the thread shows its reply. The other
 * checks that a web page loads the address it is handed in its extras. Each test signs in first,
 * and the @After hook puts the app back to guest.
 */
package com.ixvolix

import com.ixvolix.ui.message.FeedBackListFragment
import com.ixvolix.ui.other.FeedbackCustomerActivity
import com.ixvolix.ui.other.ProblemDetailsActivity
import com.ixvolix.ui.other.WebActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// a phone's screen: the feedback pages sit under the header in a pager
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ContentPagesTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun myFeedbackListsByClassAndOpensAThreadWithItsReply() {
        WalletSteps.loggedIn()
        val mine = WalletSteps.open(FeedbackCustomerActivity::class.java)
        assertTrue(WalletSteps.shows(mine, "播放问题"))
        val all = mine.supportFragmentManager.fragments.filterIsInstance<FeedBackListFragment>().first()
        val list = all.mDatabind.rvList
        // The list fills asynchronously, so this waits up to 20 s until its first row is bound.
        assertTrue(AppRun.runUntil(20_000) { list.findViewHolderForAdapterPosition(0) != null })
        Thread.sleep(600) // the list ignores a second tap within 500 ms
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it != null && "播放卡顿怎么办" in AppRun.texts(it) }!!.performClick()
        val thread = AccountSteps.followStart<ProblemDetailsActivity>()!!
        assertTrue(AppRun.runUntil { thread.mDatabind.tvContent.text.toString() == "播放卡顿怎么办" })
        assertTrue(WalletSteps.shows(thread, "请切换线路后重试"))
    }

    @Test
    fun aWebPageOpensTheAddressItIsGiven() {
        WalletSteps.loggedIn()
        val url = AppRun.backend.baseUrl + "/h5/lottery.html"
        // lastLoadedUrl on the WebView's shadow records the address the screen actually loaded.
        val web = WalletSteps.open(WebActivity::class.java, "title" to "", "url" to url)
        assertEquals(url, shadowOf(web.mDatabind.webBrowser).lastLoadedUrl)
    }
}
