package com.ixvolix

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.contentOf
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.ReadActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The content area's test helpers: a user signed in at the stand-in, screens opened as the app opens them. */
object Content {
    val backend get() = AppRun.backend

    fun signOut() {
        CacheUtil.setIsLogin(false)
        CacheUtil.setUserId(null)
    }

    /** Starts the app as a guest, then binds its token to [user] as a login does. */
    fun signIn(user: String = "100001") {
        AppRun.startFromLauncher()
        backend.tokens[CacheUtil.getToken()!!] = user
        CacheUtil.setUserId(user)
        CacheUtil.setIsLogin(true)
    }

    fun <T : android.app.Activity> launch(cls: Class<T>, intent: Intent = Intent()): ActivityController<T> =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().visible()

    fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent = Intent()): T = launch(cls, intent).get()

    /** Follows the screen's start of [cls], as the system would. */
    fun <T : android.app.Activity> followStart(cls: Class<T>): ActivityController<T> {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return launch(cls, next)
    }

    fun shows(view: View, text: String) = AppRun.runUntil { AppRun.texts(view).any { text in it } }

    /** The latest popup shown as a dialog. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the row of [list] showing [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        AppRun.runUntil { (0 until list.childCount).any { text in AppRun.texts(list.getChildAt(it)) } }
        settle()
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppRun.texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits out the app's guard against double taps (500 ms). */
    fun settle() = Thread.sleep(600)

    fun tap(view: View, xPercent: Float, yPercent: Float = 0.5f) {
        val x = view.width * xPercent
        val y = view.height * yPercent
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }
}

@RunWith(RobolectricTestRunner::class)
class ContentNovelTest {
    @After
    fun signOut() = Content.signOut()

    private fun details(bookId: String): NovelDetailsActivity {
        val screen = Content.open(NovelDetailsActivity::class.java, Intent().putExtra("bookId", bookId))
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.isNotEmpty() && screen.bookListBean != null })
        return screen
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun detailsShowTheBookItsCommentsAndRecommendationsAndCollectToggles() {
        Content.signIn()
        val screen = details("201")
        val db = screen.mDatabind
        assertEquals("长安小记", db.tvName.text.toString())
        assertEquals("已完结-共3章", db.tvState.text.toString())
        assertTrue(Content.shows(db.rvComment, "长安的夜市写得真好。"))
        assertTrue(Content.shows(db.rvLike, "深海来信"))
        // collect, then take it back: the stand-in keeps the user's collection
        db.ivCollect.performClick()
        assertTrue(AppRun.runUntil { screen.isCollect })
        assertEquals(setOf("201"), contentOf(Content.backend).collects["100001"])
        db.ivCollect.performClick()
        assertTrue(AppRun.runUntil { !screen.isCollect })
        assertTrue(contentOf(Content.backend).collects["100001"]!!.isEmpty())
        // a like on the first comment counts at the stand-in and on the row
        Content.settle()
        db.rvComment.getChildAt(0).findViewById<View>(R.id.tv_likes).performClick()
        assertTrue(Content.shows(db.rvComment, "3"))
        assertEquals(3, contentOf(Content.backend).comments.getValue("801").get("likeCount").asInt)
        // the catalogue lists the chapters; a free one opens the reader at it
        db.llCate.performClick()
        val catalogue = Content.dialog()
        assertTrue(Content.shows(catalogue, "第三章 旧友"))
        Content.tapRow(catalogue.findViewById(R.id.rv_catalog), "第二章 夜市")
        val read = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, read.component!!.className)
        assertEquals("第二章 夜市", read.getStringExtra("indexId"))
    }

    @Test
    fun readerPagesTheBookChangesChapterAndResumesWhereTheReaderLeft() {
        Content.signIn()
        details("201").mDatabind.llRead.performClick()
        val reader = Content.followStart(ReadActivity::class.java)
        val db = reader.get().mDatabind
        assertTrue(AppRun.runUntil { db.tvChapterName.text.toString() == "第一章 入城" })
        // the reader opens with its menu shown; a tap on the right third closes it, the next turns the page
        assertEquals(View.VISIBLE, db.readLlBottomMenu.visibility)
        Content.tap(db.activityHwTxtPlayReaderView, 0.9f)
        assertEquals(View.GONE, db.readLlBottomMenu.visibility)
        val before = db.activityHwTxtPlayProgressText.text.toString()
        Content.tap(db.activityHwTxtPlayReaderView, 0.9f)
        assertNotEquals(before, db.activityHwTxtPlayProgressText.text.toString())
        // the catalogue drawer jumps to a chapter
        db.readTvCategory.performClick()
        Content.tapRow(db.rvCatalogue, "第二章 夜市")
        assertEquals("第二章 夜市", db.tvChapterName.text.toString())
        // the font setting grows the text
        val size = db.activityHwTxtPlayReaderView.textSize
        db.root.findViewById<View>(R.id.read_setting_tv_font_plus).performClick()
        assertEquals((size + 2).toString(), db.readSettingTvFont.text.toString())
        // the locked third chapter stays shut: the catalogue offers the VIP prompt instead
        db.readTvCategory.performClick()
        Content.tapRow(db.rvCatalogue, "第三章 旧友")
        assertEquals("第二章 夜市", db.tvChapterName.text.toString())
        // leaving saves the place; the next visit opens there
        reader.pause().stop().destroy()
        val again = Content.open(ReadActivity::class.java, Intent().putExtra("bookId", "201"))
        assertTrue(AppRun.runUntil { again.mDatabind.tvChapterName.text.toString() == "第二章 夜市" })
        // and the detail's read button opens the reader at the saved chapter
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        details("201").mDatabind.llRead.performClick()
        assertEquals("第二章 夜市", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("indexId"))
    }

    @Test
    fun lockedChapterStaysLockedUntilItsBeanOrderIsPaid() {
        Content.signIn()
        val screen = details("202")
        assertFalse(screen.dramaSeriesList[1].isAllowPlay)
        // the locked chapter opens the VIP prompt, whose bean option opens the buy popup
        screen.mDatabind.llCate.performClick()
        Content.tapRow(Content.dialog().findViewById(R.id.rv_catalog), "第二章 回信")
        screen.window.decorView.findViewById<View>(R.id.tv_open_zhudou).performClick()
        val buy = Content.dialog()
        assertTrue(Content.shows(buy, "20金币"))
        val loads = Content.backend.served.count { it == "/api/book/getIndex/202" }
        buy.findViewById<View>(R.id.tv_zdunlock_id).performClick()
        // the order is placed unpaid, and after the catalogue reload the chapter is still locked
        val orders = contentOf(Content.backend).orders
        assertTrue(AppRun.runUntil { orders.values.any { it.get("id").asString == "20202" } })
        val order = orders.entries.first { it.value.get("id").asString == "20202" }
        assertFalse(order.value.get("paid").asBoolean)
        assertTrue(AppRun.runUntil { Content.backend.served.count { it == "/api/book/getIndex/202" } > loads })
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.size == 2 })
        assertFalse(screen.dramaSeriesList[1].isAllowPlay)
        // once paid, the payment's success event reloads the catalogue with the chapter open
        contentOf(Content.backend).markPaid(order.key)
        eventViewModel.paySuccess.value = true
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.size == 2 && screen.dramaSeriesList[1].isAllowPlay })
    }

    @Test
    fun catalogueOpensTheReaderAtTheChosenChapter() {
        Content.signIn()
        details("201").mDatabind.llCate.performClick()
        Content.tapRow(Content.dialog().findViewById(R.id.rv_catalog), "第二章 夜市")
        val reader = Content.followStart(ReadActivity::class.java).get().mDatabind.activityHwTxtPlayReaderView
        assertTrue(AppRun.runUntil { reader.getCurrentChapter()?.getTitle()?.trim() == "第二章 夜市" })
    }
}
