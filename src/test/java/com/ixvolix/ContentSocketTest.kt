package com.ixvolix

import backend.walletOf
import com.ixvolix.network.websocket.WebSocketUtils
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContentSocketTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun theSocketOpensAfterLoginBeatsAndAPushedReplyIsShown() {
        val wallet = walletOf(AppRun.backend)
        // nothing unseen at the start, so the start's own message check shows nothing
        wallet.feedbacks.forEach { it.addProperty("badge", 0) }
        WalletSteps.loggedIn()
        assertTrue(AppRun.runUntil(20_000) { wallet.sockets["100021"].orEmpty().isNotEmpty() })
        // the heartbeat goes every 10 s while the socket is open
        assertTrue(AppRun.runUntil(30_000) { wallet.heartbeats.get() > 0 })
        // the open socket is the one the app's socket accessor hands out
        assertTrue(WebSocketUtils.INSTANCE.webSocket.send("{}"))
        wallet.replyToFeedback("601", "新版本已修复卡顿")
        assertTrue(AppRun.runUntil(20_000) {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && "新版本已修复卡顿" in AppRun.texts(it.window!!.decorView) } == true
        })
    }
}
