/*
 * Checks how the app handles its token at start and during use. A known token is replaced by a new
 * token of the same user, while an unknown token leads to the login screen and a guest token. A
 * session that ends while the app is in use opens exactly one login screen. Tokens are checked
 * through `AppRun.backend.tokens`, and screen starts are read from Robolectric's queue of started
 * activities.
 */
package com.ixvolix

import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTokenTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun loggedInUserStartsWithARefreshedTokenOfTheSameUser() {
        // Maps the old token to user 100001 so the backend accepts it at start.
        AppRun.backend.tokens["token-of-100001"] = "100001"
        CacheUtil.setToken("token-of-100001")
        CacheUtil.setIsLogin(true)
        val (_, next) = AppRun.startFromLauncher()
        assertTrue(next is MainActivity)
        assertTrue(CacheUtil.isLogin())
        // The token changed but still belongs to the same user, per the next line.
        assertNotEquals("token-of-100001", CacheUtil.getToken())
        assertEquals("100001", AppRun.backend.tokens[CacheUtil.getToken()])
    }

    @Test
    fun expiredSessionFallsBackToAGuestTokenAndOpensLogin() {
        // This token has no entry in `backend.tokens`, so the backend does not recognise it.
        CacheUtil.setToken("expired-token")
        CacheUtil.setIsLogin(true)
        val (_, next) = AppRun.startFromLauncher()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Gathers every start from three sources: the screen `startFromLauncher` followed, the
        // new-task starts it set aside in `passedOver`, and whatever is still queued, drained
        // until the queue returns null. The login screen is found whichever path opened it.
        val started = listOfNotNull(next?.javaClass?.name) + AppRun.passedOver.mapNotNull { it.component?.className } + generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }
        assertTrue("a 401 opens the login screen", LoginActivity::class.java.name in started)
        assertFalse(CacheUtil.isLogin())
        // The token is replaced by one the backend maps to the empty string, the guest value.
        assertTrue(AppRun.runUntil { AppRun.backend.tokens[CacheUtil.getToken()] == "" })
    }

    @Test
    fun aSessionEndedDuringUseOpensOneLoginScreen() {
        MineSteps.signIn("100001")
        val main = AppRun.startFromLauncher().second as MainActivity
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The condition is always false, so the app runs for a full second to finish its start.
        AppRun.runUntil(1_000) { false }
        // Draining the queue here means the count below sees only the starts made after the
        // session ends.
        generateSequence { app.nextStartedActivity }.count()
        AppRun.backend.tokens.remove(CacheUtil.getToken()) // the server ends the session
        main.mDatabind.bottomBar.tabs[4].performClick()
        AppRun.runUntil(3_000) { false }
        // Exactly one login start is expected, even if several requests fail once the token is
        // gone.
        assertEquals(1, generateSequence { app.nextStartedActivity }.count { it.component?.className == LoginActivity::class.java.name })
    }
}
