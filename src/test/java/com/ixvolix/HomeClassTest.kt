package com.ixvolix

import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.pageUnder
import com.ixvolix.HomeFeedTest.Companion.tapText
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.drama.HomeClassDramaFragment
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.ui.fragment.HomeClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeClassTest {

    @Test
    fun allCategoriesShortcutOpensTheDramaCategoriesAndAStateFilterNarrowsThem() {
        val main = openMain()
        val feed = main.page<HomeChildV4Fragment>()
        AppRun.runUntil { feed.mDatabind.rvFun.childCount == 5 }
        tapText(feed.mDatabind.rvFun, "全部分类")
        AppRun.runUntil { main.mDatabind.mainViewpager.currentItem == 1 }
        assertEquals(1, main.mDatabind.mainViewpager.currentItem)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeClassFragment>().first()
        val drama = main.pageUnder<HomeClassDramaFragment>(tab)
        val list = drama.mDatabind.rvList
        assertTrue(waitFor(list, "城南夜话"))
        assertTrue(AppRun.texts(list).containsAll(listOf("完结", "星河旧梦", "雪落无声")))
        tapText(list, "完结")
        assertTrue(AppRun.runUntil { "城南夜话" !in AppRun.texts(list) })
        assertTrue(AppRun.texts(list).containsAll(listOf("星河旧梦", "雪落无声")))
    }
}
