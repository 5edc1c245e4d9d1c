/*
 * Checks the home screen's top bar for a guest and for a logged-in user. As a guest, tapping
 * search records a start of the login screen. The test then registers a token with the in-process
 * backend, stores it in CacheUtil and sets the login flag. It reopens the main screen and waits
 * for the unread-count request. Search and notifications then record starts of their own screens.
 * The @After step clears the login flag so the next test begins as a guest.
 */
package com.ixvolix

import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.fragment.HomeV3Fragment
import com.ixvolix.ui.message.MyMessageActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTopBarTest {

    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /**
     * Class name of the oldest activity start Robolectric recorded and has not yet handed out;
     * each call consumes one start and fails with an exception when none is pending.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun topBarOpensSearchAndMessagesForAUserAndAsksAGuestToLogIn() {
        val guestBar = openMain().page<HomeV3Fragment>().mDatabind
        guestBar.ivSearch.performClick()
        assertEquals(LoginActivity::class.java.name, next())

        // The backend maps this token to user 100001, the same token the app stores on the next
        // line, so the app's requests resolve to that user.
        AppRun.backend.tokens["token-of-100001"] = "100001"
        CacheUtil.setToken("token-of-100001")
        CacheUtil.setIsLogin(true)
        // Drops starts recorded during the guest part so next() below sees only those made by the
        // logged-in screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // The served count before reopening, so the wait below only considers requests made after
        // this point.
        val before = AppRun.backend.served.size
        val bar = openMain().page<HomeV3Fragment>().mDatabind
        // the unread count is asked for on resume
        assertTrue(AppRun.runUntil { "/api/notice/getNotReadNum" in AppRun.backend.served.drop(before) })
        bar.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, next())
        bar.ivNotification.performClick()
        assertEquals(MyMessageActivity::class.java.name, next())
    }
}
