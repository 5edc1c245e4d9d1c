package com.ixvolix

import android.view.View
import android.widget.TextView
import backend.mineOf
import com.ixvolix.ui.coupon.CouponMainActivity
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.user.VipBuyFragment
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.SysNoticePopup
import com.ixvolix.view.pop.UserCouponPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Steps the mine tests share: a logged-in user starting the app and opening 我的. */
object MineSteps {
    val mine get() = mineOf(AppRun.backend)

    fun startLoggedIn(userId: String): MainActivity {
        signIn(userId)
        // a fresh process starts with the list tap guard unset; an earlier test's clock would hold it
        Class.forName("com.ixvolix.ext.AppExtKt").getDeclaredField("lastNbClickTime").apply { isAccessible = true }.setLong(null, 0L)
        return AppRun.startFromLauncher().second as MainActivity
    }

    /** Gives [userId] a token the stand-in knows and marks the app signed in, without starting it. */
    fun signIn(userId: String) {
        AppRun.backend.tokens["token-of-$userId"] = userId
        CacheUtil.setToken("token-of-$userId")
        CacheUtil.setIsLogin(true)
    }

    /** Signs [userId] in, taps the Mine tab's VIP card and returns the VIP page of VipBuyActivity. */
    fun openVipPage(userId: String): VipBuyFragment {
        openMineTab(startLoggedIn(userId)).mDatabind.clVip.performClick()
        val buy = AccountSteps.followStart<VipBuyActivity>()!!
        var found: VipBuyFragment? = null
        org.junit.Assert.assertTrue(AppRun.runUntil { found = buy.supportFragmentManager.fragments.filterIsInstance<VipBuyFragment>().firstOrNull { it.type == "VIP" && it.view != null }; found != null })
        return found!!
    }

    /** A new plain user [id] of this test alone, with copies of the seeded coupons when [withCoupons]. */
    fun freshUser(id: String, withCoupons: Boolean = false) {
        AccountSteps.account.users[id] = com.google.gson.JsonObject().apply {
            addProperty("memberId", id); addProperty("userName", "用户$id"); addProperty("phonenumber", "137000${id.takeLast(5)}"); addProperty("memberIdentity", 1)
        }
        if (withCoupons) mine.coupons[id] = mine.coupons.getValue("100002").map { it.deepCopy().apply { addProperty("alert", false) } }.toMutableList()
    }

    /** Taps 我的 and returns its fragment once the user card is filled. */
    fun openMineTab(main: MainActivity): com.ixvolix.ui.fragment.NewMineFragment {
        main.mDatabind.bottomBar.tabs[4].performClick()
        var mine: com.ixvolix.ui.fragment.NewMineFragment? = null
        AppRun.runUntil { mine = main.supportFragmentManager.fragments.filterIsInstance<com.ixvolix.ui.fragment.NewMineFragment>().firstOrNull()
            mine?.view != null && mine!!.mDatabind.tvName.text.isNotEmpty() }
        return mine!!
    }

    /** What a failed wait saw: the texts under [root] and the last paths served. */
    fun seen(root: View) = "texts=" + AppRun.texts(root) + " served=" + AppRun.backend.served.takeLast(12)

    /** The texts of [list]'s rows as the user scrolls it to its end, once [wanted] are all seen (fails otherwise). */
    fun rowsSeen(list: androidx.recyclerview.widget.RecyclerView, vararg wanted: String): Set<String> {
        val seen = HashSet<String>()
        AppRun.runUntil { list.childCount > 0 }
        AppRun.runUntil(500) { false } // the first rows are laid out
        seen.addAll(AppRun.texts(list))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        org.junit.Assert.assertTrue(seen(list), AppRun.runUntil { seen.addAll(AppRun.texts(list)); seen.containsAll(wanted.toList()) })
        return seen
    }

    /** The popups of type [T] shown now. */
    inline fun <reified T : View> shownPopups(): List<T> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { d -> d.window?.decorView?.let { find(it, T::class.java) } }

    fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /** Taps the visible view under [root] whose text is [text] (or its clickable parent). */
    fun tapText(root: View, text: String) {
        AppRun.runUntil(5_000) { findText(root, text) != null }
        // the app's item clicks ignore a second tap within half a second (of the wall clock), as a user's pause passes
        AppRun.runUntil(600) { false }
        var v: View? = findText(root, text) ?: error("no view shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    private fun findText(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun mineTabShowsTheMemberCardAndItsEntriesOpenTheirScreens() {
        val main = MineSteps.startLoggedIn("100002")
        val mine = MineSteps.openMineTab(main)
        val root = mine.mDatabind.rvServer
        assertTrue(AppRun.runUntil { mine.mDatabind.tvName.text.toString() == "邮箱用户" })
        assertEquals(View.VISIBLE, mine.mDatabind.llVip.visibility)
        // the coupon card sums the unused coupons, the largest first
        assertTrue(AppRun.runUntil { mine.mDatabind.tvCouponTips.text.toString() == "限时特惠：15.50元全额代金券可使用" })
        assertTrue(AppRun.runUntil { "我的优惠券" in AppRun.texts(root) && "下载管理" in AppRun.texts(root) })
        MineSteps.tapText(root, "我的优惠券")
        val coupons = AccountSteps.followStart<CouponMainActivity>()!!
        val rows = MineSteps.rowsSeen(coupons.supportFragmentManager.fragments.filterIsInstance<com.ixvolix.ui.coupon.CouponChildFragment>().single().mDatabind.rvList, "VIP立减券", "新人大额券")
        assertTrue("used coupons are not listed", "已用券" !in rows)
        mine.mDatabind.clSvip1.performClick()
        val buy = AccountSteps.followStart<VipBuyActivity>()!!
        assertEquals("SVIP", buy.intent.getStringExtra("type"))
    }

    @Test
    fun theMenuOpensMessagesServiceFeedbackRequestsRoomAndPromotion() {
        val root = MineSteps.openMineTab(MineSteps.startLoggedIn("100002")).mDatabind.rvServer
        listOf("消息中心" to com.ixvolix.ui.message.MyMessageActivity::class.java, "客服中心" to com.ixvolix.ui.other.CustomerCenterActivity::class.java,
            "问题反馈" to com.ixvolix.ui.other.FeedbackCustomerActivity::class.java, "求剧" to com.ixvolix.ui.other.QiuJvActivity::class.java,
            "聊天室" to com.ixvolix.ui.other.MyRoomActivity::class.java, "推广中心" to com.ixvolix.ui.other.PromotionCenterAc::class.java).forEach { (name, screen) ->
            MineSteps.tapText(root, name)
            assertEquals(screen, AccountSteps.followStart<android.app.Activity>()?.javaClass)
        }
    }

    @Test
    fun theCardsHoldTheirTextsAndTheEntriesBelowScrollIntoView() {
        val mine = MineSteps.openMineTab(MineSteps.startLoggedIn("100002")).mDatabind
        assertTrue(AppRun.runUntil { mine.tvCouponTips.text.isNotEmpty() && mine.rvServer.childCount > 0 })
        AppRun.runUntil(500) { false }
        // the VIP user's card row and the coupon bar show their texts inside them
        listOf(mine.clVip1, mine.clSvip1, mine.clGold1, mine.clCoupon).forEach { assertTrue(it.height > 0) }
        assertTrue(mine.tvVipTime1.parent === mine.clVip1 && mine.tvCouponTips.parent === mine.clCoupon)
        // the page scrolls down to the last entries
        assertTrue(mine.nestScroll.height > 0)
        mine.nestScroll.scrollTo(0, mine.nestScroll.getChildAt(0).height)
        AppRun.runUntil(300) { false }
        val shown = android.graphics.Rect()
        assertTrue("$shown ${mine.tvYuming.height} ${mine.nestScroll.scrollY} ${mine.nestScroll.height} ${mine.nestScroll.getChildAt(0).height}",
            mine.tvYuming.getGlobalVisibleRect(shown) && shown.height() == mine.tvYuming.height && shown.height() > 0)
    }

    @Test
    fun startPromptsShowTheCouponAlertOnceAndTheNoticeLeadsToSvip() {
        MineSteps.freshUser("100027", withCoupons = true)
        MineSteps.mine.coupons.getValue("100027").forEach { it.addProperty("alert", true) }
        MineSteps.mine.notices["100027"] = com.google.gson.JsonObject().apply {
            addProperty("noticeId", "n1"); addProperty("noticeTitle", "SVIP限时特惠"); addProperty("isOpenWindow", 1); addProperty("subjectClass", 2)
        }
        MineSteps.startLoggedIn("100027")
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<SysNoticePopup>().isNotEmpty() })
        AppRun.runUntil(2_000) { false }
        assertEquals("main screen and home tab both ask; one alert shows", 1, MineSteps.shownPopups<UserCouponPopup>().size)
        MineSteps.shownPopups<SysNoticePopup>().single().findViewById<View>(R.id.iv_logo).performClick()
        val buy = AccountSteps.followStart<VipBuyActivity>()!!
        assertEquals("SVIP", buy.intent.getStringExtra("type"))
    }

    @Test
    fun aMembershipEndingSoonIsAnnouncedAtStartAndLeadsToSvip() {
        MineSteps.freshUser("100024")
        AccountSteps.account.users.getValue("100024").apply {
            addProperty("memberIdentity", 2); addProperty("validTime", java.time.LocalDate.now().plusDays(1).toString() + " 00:00:00")
        }
        MineSteps.startLoggedIn("100024")
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.VipTipsPopup>().isNotEmpty() })
        val tips = MineSteps.shownPopups<com.ixvolix.view.pop.VipTipsPopup>().single()
        assertTrue("您的会员还剩2天到期" in AppRun.texts(tips))
        tips.findViewById<View>(R.id.btn_vip).performClick()
        val buy = AccountSteps.followStart<VipBuyActivity>()!!
        assertEquals("SVIP", buy.intent.getStringExtra("type"))
    }

    @Test
    fun aReplyToTheUsersFeedbackShowsAsATopBanner() {
        MineSteps.freshUser("100025")
        MineSteps.mine.replies["100025"] = mutableListOf(mapOf("title" to "反馈回复", "msgContent" to "您求的剧已上架"))
        MineSteps.startLoggedIn("100025")
        assertTrue(AppRun.runUntil {
            ShadowDialog.getShownDialogs().any { it is com.ixvolix.view.natification.NotificationDialog && it.isShowing && "您求的剧已上架" in AppRun.texts(it.window!!.decorView) }
        })
    }

    @Test
    fun aNewerBuildIsOfferedAtStartOnceThePermissionsAreGranted() {
        // the user granted what the main screen asks for (Android 13 and later) on an earlier start
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE")
        AccountSteps.account.newestVersionCode = 115
        try {
            MineSteps.startLoggedIn("100002")
            assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.AppUpdatePopup>().isNotEmpty() })
            assertTrue(AppRun.texts(MineSteps.shownPopups<com.ixvolix.view.pop.AppUpdatePopup>().single()).any { "1.1.5" in it })
        } finally {
            AccountSteps.account.newestVersionCode = 114
        }
    }
}
