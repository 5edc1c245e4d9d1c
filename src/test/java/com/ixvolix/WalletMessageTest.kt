/*
 * Exercises the message centre, notices, the official message tab and feedback threads as the
 * member WalletSteps logs in. Row taps go through tapRow, and opened screens are followed with
 * AccountSteps.followStart. Each test checks the screen and then the backend's wallet state: read
 * flags, stored replies, read notices, or a feedback changed before its thread opens.
 */
package com.ixvolix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.walletOf
import android.widget.EditText
import com.ixvolix.ui.message.MessageCenterActivity
import com.ixvolix.ui.message.MessageTypeListActivity
import com.ixvolix.ui.message.OfficialPrivateMessageFragment
import com.ixvolix.ui.message.MyMessageActivity
import com.ixvolix.ui.message.StationMsgDetailsActivity
import com.ixvolix.ui.other.FeedBackDetailsActivity
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletMessageTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /** A tap on row [i]; the app ignores a second tap within 500 ms of real time, so it waits that out. */
    private fun RecyclerView.tapRow(i: Int) {
        Thread.sleep(600)
        // The row may not be laid out yet right after the data arrives.
        AppRun.runUntil { getChildAt(i) != null }
        getChildAt(i).performClick()
    }

    @Test
    fun messageCentreShowsUnreadCountsAndReadingATypeClearsIt() {
        WalletSteps.loggedIn()
        val centre = WalletSteps.open(MyMessageActivity::class.java)
        assertTrue(WalletSteps.shows(centre, "收到的赞"))
        // The likes row must carry its unread count of 2 before it is opened.
        assertTrue(AppRun.texts(centre.mDatabind.rvList).containsAll(listOf("收到的赞", "2")))
        centre.mDatabind.rvList.tapRow(1)
        val likes = AccountSteps.followStart<MessageTypeListActivity>()!!
        assertTrue(WalletSteps.shows(likes, "主角演得真好"))
        // Reading is stored, not only shown: every backend message with msgType 5 must now have
        // isLook 1.
        assertTrue(walletOf(AppRun.backend).messages.filter { it.get("msgType").asInt == 5 }.all { it.get("isLook").asInt == 1 })
    }

    @Test
    fun aReplyToAFeedbackMessageIsStoredOnItsThread() {
        WalletSteps.loggedIn()
        val centre = WalletSteps.open(MyMessageActivity::class.java)
        assertTrue(WalletSteps.shows(centre, "客服/问题反馈"))
        centre.mDatabind.rvList.tapRow(0)
        val list = AccountSteps.followStart<MessageTypeListActivity>()!!
        assertTrue(WalletSteps.shows(list, "请切换线路后重试"))
        // The same 500 ms tap guard applies to this button, which is tapped without tapRow.
        Thread.sleep(600)
        list.mDatabind.rvList.getChildAt(0).findViewById<View>(R.id.tv_btn).performClick()
        AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.ed_comment).setText("已经好了，谢谢")
        popup.findViewById<View>(R.id.btn_send).performClick()
        // The sent reply is looked for in the replyVoList of feedback 601 on the backend.
        val thread = walletOf(AppRun.backend).feedbacks.first { it.get("id").asString == "601" }
        assertTrue(AppRun.runUntil { thread.getAsJsonArray("replyVoList").any { it.asJsonObject.get("replyContent").asString == "已经好了，谢谢" } })
    }

    @Test
    fun noticesOpenTheirDetailAndAllReadClearsTheCount() {
        WalletSteps.loggedIn()
        val notices = WalletSteps.open(NoticeMainActivity::class.java)
        assertTrue(WalletSteps.shows(notices, "平台升级公告"))
        // All three notice types must have loaded before a row is tapped.
        assertTrue(AppRun.runUntil { notices.mDatabind.rvType.adapter?.itemCount == 3 })
        notices.mDatabind.rvList.tapRow(0)
        val detail = AccountSteps.followStart<NoticeDetailActivity>()!!
        assertTrue(AppRun.runUntil { detail.mDatabind.tvTitle.text.toString() == "平台升级公告" })
        // The notice list is still the activity object held above, so its all-read button is
        // clicked while the detail is open.
        WalletSteps.click(notices, R.id.all_red)
        // Marking all as read must store both notices as read for member 100021.
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).readNotices["100021"]?.size == 2 })
    }

    @Test
    fun anOfficialMessageOpensItsDetail() {
        WalletSteps.loggedIn()
        val centre = WalletSteps.open(MessageCenterActivity::class.java)
        // The official messages' fragment gets a view only after the pager lays this page out, so
        // the test waits for that view before using the fragment.
        centre.mDatabind.viewPager.currentItem = 4
        AppRun.runUntil { centre.supportFragmentManager.fragments.any { it is OfficialPrivateMessageFragment && it.view != null } }
        val official = centre.supportFragmentManager.fragments.first { it is OfficialPrivateMessageFragment } as OfficialPrivateMessageFragment
        official.mDatabind.rvList.tapRow(0)
        val detail = AccountSteps.followStart<StationMsgDetailsActivity>()!!
        assertTrue(AppRun.runUntil { detail.mDatabind.tvTime.text.toString() == "2026-12-01 09:00:00" })
    }

    @Test
    fun feedbackThreadShowsRepliesAndAnEmptyReplyIsRefused() {
        WalletSteps.loggedIn()
        val thread = WalletSteps.open(FeedBackDetailsActivity::class.java, "id" to "601")
        assertTrue(AppRun.runUntil { thread.mDatabind.tvContent.text.toString() == "播放卡顿怎么办" })
        assertTrue(WalletSteps.shows(thread, "请切换线路后重试"))
        // Sending with an empty field must only toast and add nothing.
        thread.mDatabind.btnSend.performClick()
        assertTrue(WalletSteps.toasted("请输入消息"))
        thread.mDatabind.edComment.setText("还是卡")
        thread.mDatabind.btnSend.performClick()
        // The reply list must reach two items once the new reply is stored.
        assertTrue(AppRun.runUntil { thread.mDatabind.rvReply.adapter?.itemCount == 2 })
    }

    @Test
    fun aFeedbackWithAVideoShowsItsFrameOnItsThread() {
        WalletSteps.loggedIn()
        // The backend's feedback is changed before the thread opens, so its first load sees
        // fileType 1 and a video URL on the backend's own base URL.
        walletOf(AppRun.backend).feedbacks.first { it.get("id").asString == "601" }.apply {
            addProperty("fileType", "1"); add("imgList", com.google.gson.JsonArray().apply { add(AppRun.backend.baseUrl + "/material/clip.mp4") })
        }
        val thread = WalletSteps.open(FeedBackDetailsActivity::class.java, "id" to "601")
        // Uses the adapter position rather than getChildAt, and isShown, so the video frame of the
        // first item must actually be visible.
        assertTrue(AppRun.runUntil { thread.mDatabind.rvImg.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.item_album_viedo)?.isShown == true })
    }
}
