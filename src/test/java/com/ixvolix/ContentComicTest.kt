/*
 * Tests the comic screens against the content part of the test backend, through the `Content`
 * helper for sign-in, screen opening and popups. The details screen is checked for its title,
 * catalogue, comments and collect toggle. The reader is checked for the order of a chapter's pages
 * and for moving between chapters. A locked chapter must stay locked until its bean order is
 * marked paid and a payment event is posted. Further tests cover opening the reader from the
 * catalogue dialog, drawing the pages, the reversed inline catalogue with its lock mark, and
 * sending a comment from the comment popup.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import backend.contentOf
import com.ixvolix.bean.ComicItemBean
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicReadActivity
import com.ixvolix.ui.comic.ComicReadAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContentComicTest {
    @After
    fun signOut() = Content.signOut()

    private fun details(dramaId: String): ComicDetailsActivity {
        // The drama to show is passed as the `dramaId` extra, and `details` returns only after the
        // chapter list has loaded.
        val screen = Content.open(ComicDetailsActivity::class.java, Intent().putExtra("dramaId", dramaId))
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.isNotEmpty() })
        return screen
    }

    /** The page images the reader lists, in order. */
    private fun pages(reader: ComicReadActivity) = (reader.mDatabind.recycleView.adapter as ComicReadAdapter).data.map { it.imagePath.substringAfter("/comic/") }

    @Test
    @Config(qualifiers = "h2000dp")
    fun detailsShowTheComicItsCatalogueAndCommentsAndCollectToggles() {
        Content.signIn()
        val screen = details("301")
        val db = screen.mDatabind
        assertEquals("猫咪侦探", db.tvName.text.toString())
        // The count label reports three chapters.
        assertEquals("共3话", db.tvCateNum.text.toString())
        assertTrue(Content.shows(db.rvList, "第3话"))
        db.tvCommentTitle.performClick()
        assertTrue(Content.shows(db.rvComment, "猫咪太可爱了！"))
        assertTrue(AppRun.runUntil { db.tvCollect.text.toString() == "收藏" })
        db.llCollect.performClick()
        assertTrue(AppRun.runUntil { db.tvCollect.text.toString() == "已收藏" })
        // Collecting stores the drama id in the user's backend collect set, and collecting again
        // empties it.
        assertEquals(setOf("301"), contentOf(Content.backend).collects["100001"])
        db.llCollect.performClick()
        assertTrue(AppRun.runUntil { db.tvCollect.text.toString() == "收藏" })
        assertTrue(contentOf(Content.backend).collects["100001"]!!.isEmpty())
    }

    @Test
    fun readerShowsAChaptersPagesInOrderAndMovesBetweenChapters() {
        Content.signIn()
        details("301").mDatabind.llRead.performClick()
        val reader = Content.followStart(ComicReadActivity::class.java).get()
        // `pages` strips each image path up to "/comic/", so for example
        // ".../comic/301/3011/1.jpg" becomes "301/3011/1.jpg"; chapter 3011 has three pages.
        assertTrue(AppRun.runUntil { pages(reader) == listOf("301/3011/1.jpg", "301/3011/2.jpg", "301/3011/3.jpg") })
        // the count names the chapter and the last page in sight: on a tall screen that may be the second
        assertTrue(AppRun.runUntil { reader.mDatabind.tvNum.text.toString().matches(Regex("第1话  [12]/3")) })
        // Moving to the next chapter loads 3012, which has two pages.
        reader.mDatabind.readTvNextChapter.performClick()
        assertTrue(AppRun.runUntil { pages(reader) == listOf("301/3012/1.jpg", "301/3012/2.jpg") })
        assertTrue(AppRun.runUntil { reader.mDatabind.tvNum.text.toString().matches(Regex("第2话  [12]/2")) })
        reader.mDatabind.readTvPreChapter.performClick()
        assertTrue(AppRun.runUntil { pages(reader).firstOrNull() == "301/3011/1.jpg" })
        // the third chapter is locked: the catalogue offers the VIP prompt and the pages stay
        reader.mDatabind.readTvNextChapter.performClick()
        // The reader is back on the second chapter before it tries the third.
        assertTrue(AppRun.runUntil { pages(reader).firstOrNull() == "301/3012/1.jpg" })
        reader.mDatabind.readTvNextChapter.performClick()
        // The VIP prompt's button appears in the window when the locked third chapter is tried.
        assertTrue(AppRun.runUntil { reader.window.decorView.findViewById<View>(R.id.tv_open_zhudou) != null })
        assertEquals("301/3012/1.jpg", pages(reader).first())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun lockedChapterStaysLockedUntilItsBeanOrderIsPaid() {
        Content.signIn()
        val screen = details("301")
        // Index 2 is the third chapter, 3013, which is not yet allowed.
        assertFalse(screen.dramaSeriesList[2].isAllowPlay)
        Content.tapRow(screen.mDatabind.rvList, "第3话")
        screen.window.decorView.findViewById<View>(R.id.tv_open_zhudou).performClick()
        val buy = Content.dialog()
        assertTrue(Content.shows(buy, "30金币"))
        // Counts the detail loads so far, so the reload triggered by the order can be detected
        // below.
        val loads = Content.backend.served.count { it == "/api/drama/dramaDetail/301" }
        buy.findViewById<View>(R.id.tv_zdunlock_id).performClick()
        val orders = contentOf(Content.backend).orders
        // The purchase creates a backend order whose `id` is the chapter 3013.
        assertTrue(AppRun.runUntil { orders.values.any { it.get("id").asString == "3013" } })
        val order = orders.entries.first { it.value.get("id").asString == "3013" }
        // the order's answer reloads the detail, and the chapter is still locked
        assertTrue(AppRun.runUntil { Content.backend.served.count { it == "/api/drama/dramaDetail/301" } > loads })
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.size == 3 })
        assertFalse(screen.dramaSeriesList[2].isAllowPlay)
        // Marks the order paid in the backend, then posts the payment result on the app-wide
        // `eventViewModel`; the wait shows the detail reloads with chapter three allowed.
        contentOf(Content.backend).markPaid(order.key)
        eventViewModel.paySuccess.value = true
        assertTrue(AppRun.runUntil { screen.dramaSeriesList.size == 3 && screen.dramaSeriesList[2].isAllowPlay })
    }

    @Test
    fun catalogueButtonOpensTheReaderAtTheChosenChapter() {
        Content.signIn()
        details("301").mDatabind.llCate.performClick()
        // The catalogue dialog's list holds the chapters, and tapping 第2话 opens the reader there.
        Content.tapRow(Content.dialog().findViewById(R.id.rv_catalog), "第2话")
        val reader = Content.followStart(ComicReadActivity::class.java).get()
        // The reader receives the chosen chapter's id as the `dramaSeriesId` extra.
        assertEquals("3012", reader.intent.getStringExtra("dramaSeriesId"))
        assertTrue(AppRun.runUntil { pages(reader) == listOf("301/3012/1.jpg", "301/3012/2.jpg") })
    }

    @Test
    fun readerDrawsTheChaptersPages() {
        Content.signIn()
        details("301").mDatabind.llRead.performClick()
        val list = Content.followStart(ComicReadActivity::class.java).get().mDatabind.recycleView
        assertTrue(AppRun.runUntil {
            // The page image is the first child of the first row's image layout, and it counts as
            // drawn only when it has a drawable and a non-zero height.
            val page = list.getChildAt(0)?.findViewById<RelativeLayout>(R.id.imageRelativeLayout)?.getChildAt(0) as? ImageView
            page?.drawable != null && page.height > 0
        })
    }

    @Test
    fun inlineCatalogueListsEveryChapterWithTheLockedOneMarked() {
        Content.signIn()
        val db = details("301").mDatabind
        // The sort button reverses the catalogue, so the rows then run from chapter 3 down to
        // chapter 1.
        db.tvPaixv.performClick()
        assertTrue(AppRun.runUntil { db.rvList.childCount == 3 })
        val rows = (0 until 3).map { db.rvList.getChildAt(it) }
        assertEquals(listOf("第3话", "第2话", "第1话"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        assertTrue(rows.all { it.height > 0 })
        // Only the row of chapter 3, the locked one, shows the lock icon.
        assertEquals(listOf(true, false, false), rows.map { it.findViewById<View>(R.id.iv_suo).isShown })
    }

    /** The popup's own comment inputs, leaving out any inside its list. */
    private fun inputs(v: View, list: View): List<EditText> = when {
        // Returns nothing for the list itself, so `et_content` inputs inside comment rows are not
        // counted.
        v === list -> emptyList()
        v is EditText && v.id == R.id.et_content -> listOf(v)
        // Any other view group is searched child by child, and the results are joined in layout
        // order.
        v is ViewGroup -> (0 until v.childCount).flatMap { inputs(v.getChildAt(it), list) }
        else -> emptyList()
    }

    @Test
    fun aCommentTypedInThePopupReachesTheStandIn() {
        Content.signIn()
        details("301").mDatabind.ivCommentMore.performClick()
        val popup = Content.dialog()
        assertTrue(AppRun.runUntil { popup.findViewById<ViewGroup>(R.id.rv_list).childCount > 0 })
        // `single()` fails unless the popup has exactly one input of its own.
        inputs(popup, popup.findViewById(R.id.rv_list)).single().setText("第一话就很精彩")
        popup.findViewById<View>(R.id.tv_send).performClick()
        // The sent comment is stored in the backend's comments under its `content` field.
        assertTrue(AppRun.runUntil { contentOf(Content.backend).comments.values.any { it.get("content").asString == "第一话就很精彩" } })
    }
}
