/*
 * Tests the user centre of a logged-in user and the pages it opens: member info, the name editor,
 * collected dramas, collected subjects, listening history, and the invite page. `CollectSteps`
 * opens the user centre directly after a logged-in start. It then follows an entry's tap to the
 * collections page and its resumed fragment, and taps inside the first list row. Each test seeds
 * the backend's maps, acts on the rows, and checks the backend's record as well as the shown
 * texts.
 */
package com.ixvolix

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.collectOf
import backend.playerOf
import com.ixvolix.ui.user.MyCollectActivity
import com.ixvolix.ui.user.MyCollectFragment
import com.ixvolix.ui.user.UserInviteMainActivity
import com.ixvolix.ui.user.UserMainActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Steps the collect tests share: the user centre of a logged-in user and its list pages. */
object CollectSteps {
    /** A logged-in user starts the app and opens the user centre (no screen of the app starts it now). */
    fun openUserMain(userId: String): UserMainActivity {
        // Before the screen is built, every started activity still queued is drained by the next
        // loop, whose body does nothing.
        MineSteps.startLoggedIn(userId)
        val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        return Robolectric.buildActivity(UserMainActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java)).setup().visible().get()
    }

    /** Taps [entry] in the user centre and returns the collections page it opens, on the page its type selects. */
    fun openList(user: UserMainActivity, entry: Int): Pair<MyCollectActivity, MyCollectFragment> {
        // `followStart` returns the collections page the tap started, or null, which the `!!`
        // turns into a failure.
        user.findViewById<View>(entry).performClick()
        val page = AccountSteps.followStart<MyCollectActivity>()!!
        var fragment: MyCollectFragment? = null
        // The page can hold several `MyCollectFragment` instances, and the first resumed one is
        // taken as the page in view.
        AppRun.runUntil { fragment = page.supportFragmentManager.fragments.filterIsInstance<MyCollectFragment>().firstOrNull { it.isResumed }; fragment != null }
        return page to fragment!!
    }

    /**
     * The list sits in the fragment's included list layout.
     */
    fun rows(fragment: MyCollectFragment): RecyclerView = fragment.mDatabind.includedRv.rvList

    /** Taps the view [id] of the first row, once the list's tap guard has passed. */
    fun tapInFirstRow(list: RecyclerView, id: Int) {
        // `findViewHolderForAdapterPosition(0)` is null when the first row is not laid out, and
        // the `!!` then fails the test.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
    }
}

/**
 * A 1600dp-tall screen lets more rows and views be laid out at once.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class CollectTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun userCentreShowsTheMemberTheServiceGroupAndTheFreeTime() {
        val user = CollectSteps.openUserMain("100002")
        assertTrue(MineSteps.seen(user.window.decorView), AppRun.runUntil {
            // Waits for the user name, VIP label, service group and free time all to be filled in,
            // since they can arrive at different times.
            user.mDatabind.userName.text.toString() == "邮箱用户" && user.mDatabind.tvVip.text.toString() == "VIP会员" &&
                user.mDatabind.tvService.text.toString() == "服务QQ群：800001" && user.mDatabind.freeDuration.text.isNotEmpty()
        })
        assertEquals("立即续费", user.mDatabind.btnBuy.text.toString())
    }

    @Test
    fun theSixthTapOnTheNameOpensTheNameEditorAndSavesTheName() {
        val user = CollectSteps.openUserMain("100001")
        // Five taps open nothing; the next line checks that no input popup is shown yet.
        repeat(5) { user.mDatabind.userName.performClick() }
        assertTrue(MineSteps.shownPopups<android.widget.EditText>().isEmpty())
        user.mDatabind.userName.performClick()
        AppRun.runUntil(2_000) { MineSteps.shownPopups<android.widget.EditText>().isNotEmpty() }
        MineSteps.shownPopups<android.widget.EditText>().single().setText("新名字")
        // The single `SuperTextView` in the popup is the button that saves the name.
        MineSteps.shownPopups<com.coorchice.library.SuperTextView>().single().performClick()
        assertTrue(AppRun.runUntil { AccountSteps.account.users.getValue("100001").get("userName").asString == "新名字" })
    }

    @Test
    fun myCollectionsListTheCollectedDramaAndUncollectingRemovesIt() {
        // Seeds user 100001's collected dramas with drama 101.
        playerOf(AppRun.backend).collected["100001"] = mutableListOf("101")
        val user = CollectSteps.openUserMain("100001")
        val (page, fragment) = CollectSteps.openList(user, R.id.user_collect)
        assertEquals("我的收藏", page.mDatabind.tvTitle.text.toString())
        val list = CollectSteps.rows(fragment)
        assertTrue(MineSteps.seen(page.window.decorView), AppRun.runUntil { "星河旧梦" in AppRun.texts(list) })
        // The close button of the row removes the collection, and the backend list becomes empty.
        CollectSteps.tapInFirstRow(list, R.id.item_close)
        assertTrue(AppRun.runUntil { "星河旧梦" !in AppRun.texts(list) })
        assertTrue(playerOf(AppRun.backend).collected.getValue("100001").isEmpty())
    }

    @Test
    fun collectedSubjectsListAndUncollectingRemovesIt() {
        // Seeds user 100001's collected subjects with subject s1.
        collectOf(AppRun.backend).subjects["100001"] = mutableListOf("s1")
        val user = CollectSteps.openUserMain("100001")
        val (page, fragment) = CollectSteps.openList(user, R.id.user_from)
        assertEquals("专辑播单", page.mDatabind.tvTitle.text.toString())
        val list = CollectSteps.rows(fragment)
        assertTrue(MineSteps.seen(page.window.decorView), AppRun.runUntil { "古风精选" in AppRun.texts(list) })
        CollectSteps.tapInFirstRow(list, R.id.item_close)
        assertTrue(AppRun.runUntil { "古风精选" !in AppRun.texts(list) })
        assertTrue(collectOf(AppRun.backend).subjects.getValue("100001").isEmpty())
    }

    @Test
    fun listeningHistoryDeletesARecordAndTheCleanButtonClearsTheRest() {
        // Seeds two history records in insertion order, drama 101 with episode 1012 and drama 102
        // with episode 1021.
        playerOf(AppRun.backend).history["100001"] = linkedMapOf("101" to "1012", "102" to "1021")
        val user = CollectSteps.openUserMain("100001")
        val (page, fragment) = CollectSteps.openList(user, R.id.user_history)
        val list = CollectSteps.rows(fragment)
        assertTrue(MineSteps.seen(page.window.decorView), AppRun.runUntil { list.adapter?.itemCount == 2 })
        CollectSteps.tapInFirstRow(list, R.id.item_close)
        // Only 101 is left after the first row is deleted, so the first row showed record 102.
        assertTrue(AppRun.runUntil { playerOf(AppRun.backend).history.getValue("100001").keys == setOf("101") && list.adapter?.itemCount == 1 })
        page.mDatabind.tvClean.performClick()
        // The clean button asks for confirmation in a tips popup, and 确定 confirms it.
        MineSteps.tapText(MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().single(), "确定")
        assertTrue(AppRun.runUntil { playerOf(AppRun.backend).history.getValue("100001").isEmpty() })
    }

    @Test
    fun invitePageShowsTheCodeAndEarningsAndCopiesTheCode() {
        // User 100021's invite code and earnings come from the backend.
        val user = CollectSteps.openUserMain("100021")
        user.mDatabind.userShare.performClick()
        val invite = AccountSteps.followStart<UserInviteMainActivity>()!!
        assertTrue(MineSteps.seen(invite.window.decorView), AppRun.runUntil {
            AppRun.texts(invite.window.decorView).containsAll(listOf("个人邀请码：I100021", "12.50", "3.00", "邀请好友得会员"))
        })
        invite.findViewById<View>(R.id.inviteCopy).performClick()
        val clip = (invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is the code alone, without the label shown before it.
        assertEquals("I100021", clip.getItemAt(0).text.toString())
    }
}
