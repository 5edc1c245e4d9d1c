/*
 * Robolectric tests for the feedback, drama-request, rules, web and chat-room screens. Each test
 * logs in with WalletSteps.loggedIn and opens its screen with WalletSteps.open. Results are
 * checked both on screen and in walletOf(AppRun.backend). Submissions are confirmed by polling the
 * backend's feedbacks list, where a feedback carries problemClass "1" and a drama request carries
 * "0". The @After hook clears the login flag so that a later test does not start logged in.
 */
package com.ixvolix

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.walletOf
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.ui.other.MyRoomActivity
import com.ixvolix.ui.other.QiuJvActivity
import com.ixvolix.ui.other.WebMainActivity
import com.ixvolix.ui.wallet.CommissionMainActivity
import com.ixvolix.ui.wallet.RulesHtmlAcitivty
import com.ixvolix.utils.CacheUtil
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletContentTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun feedbackWithTextAndAPictureIsUploadedAndStored() {
        WalletSteps.loggedIn()
        val feedback = WalletSteps.open(FeedBackActivity::class.java)
        // Any submit happens only after rvTag has loaded exactly three tags.
        assertTrue(AppRun.runUntil { (feedback.mDatabind.rvTag.adapter?.itemCount ?: 0) == 3 })
        WalletSteps.click(feedback, R.id.btn_submit)
        // A submit with no text is refused with a toast.
        assertTrue(WalletSteps.toasted("请提出宝贵的建议，我们会为您做出回复！"))
        // the picture the picker (a host screen) hands back
        val picture = File.createTempFile("shot", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The picture goes straight into selectList, the list the screen submits from.
        feedback.selectList.add(LocalMedia().apply { path = picture.path; compressPath = picture.path; mimeType = "image/png" })
        feedback.mDatabind.etContent.setText("倍速播放没有声音")
        WalletSteps.click(feedback, R.id.btn_submit)
        // Upload and post run asynchronously, so the backend is polled until a feedback with the
        // typed text arrives.
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).feedbacks.any { it.get("detailContent").asString == "倍速播放没有声音" } })
        val stored = walletOf(AppRun.backend).feedbacks.last()
        assertEquals("1", stored.get("problemClass").asString)
        // The single picture arrives as one entry in imgList.
        assertEquals(1, stored.getAsJsonArray("imgList").size())
        // A successful submit closes the screen.
        assertTrue(AppRun.runUntil { feedback.isFinishing })
    }

    @Test
    fun aDramaIsRequestedAndListed() {
        WalletSteps.loggedIn()
        val requests = WalletSteps.open(QiuJvActivity::class.java)
        // An existing request is already listed before the new one is made.
        assertTrue(WalletSteps.shows(requests, "想看竹林深处"))
        WalletSteps.click(requests, R.id.tv_btn_bg)
        AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.et_content).setText("竹林深处续集")
        val submit = popup.findViewById<TextView>(R.id.tv_submit)
        // The click is made only after the popup's submit button has become enabled following the
        // text entry.
        assertTrue(AppRun.runUntil { submit.isEnabled })
        submit.performClick()
        // The drama request lands in the same feedbacks store, told apart by problemClass "0".
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).feedbacks.any { it.get("detailContent").asString == "竹林深处续集" && it.get("problemClass").asString == "0" } })
        // The open list shows the new request without the screen being reopened.
        assertTrue(WalletSteps.shows(requests, "竹林深处续集"))
    }

    @Test
    fun rulesAndWebPagesShowWhatTheStandInServes() {
        WalletSteps.loggedIn()
        val commission = WalletSteps.open(CommissionMainActivity::class.java)
        WalletSteps.click(commission, R.id.iv_tips)
        // Tapping the tips icon starts the rules screen, which must show the beans-per-yuan
        // exchange text served by the backend.
        val rules = AccountSteps.followStart<RulesHtmlAcitivty>()!!
        assertTrue(WalletSteps.shows(rules, "1元佣金可兑换100竹豆"))
        // The page URL is built on the backend's own base URL.
        val url = AppRun.backend.baseUrl + "/h5/agreement.html"
        val web = WalletSteps.open(WebMainActivity::class.java, "title" to "用户协议", "url" to url)
        // Robolectric's WebView shadow records lastLoadedUrl, which shows that the url extra
        // reached the browser unchanged.
        assertEquals(url, shadowOf(web.mDatabind.webBrowser).lastLoadedUrl)
        assertEquals("用户协议", web.mDatabind.webTitle.text.toString())
    }

    @Test
    fun theChatRoomListsItsLinesAndOffersSendOnlyForText() {
        WalletSteps.loggedIn()
        val room = WalletSteps.open(MyRoomActivity::class.java)
        assertTrue(WalletSteps.shows(room, "第0条消息"))
        room.mDatabind.etContent.setText("大家好")
        // The send button appears as soon as the input holds text.
        assertEquals(View.VISIBLE, room.mDatabind.tvSend.visibility)
        room.mDatabind.etContent.setText("")
        // Clearing the input hides the button again with GONE, not INVISIBLE.
        assertEquals(View.GONE, room.mDatabind.tvSend.visibility)
    }
}
