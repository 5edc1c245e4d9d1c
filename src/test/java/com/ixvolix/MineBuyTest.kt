/*
 * Tests for spending and buying bamboo beans, each run by a fresh logged-in user so that orders
 * and balances start empty. The tests drive the app through MineSteps and AccountSteps, then read
 * the backend's order and user JsonObjects to check what happened. Order status changes only when
 * a test calls markPaid. Throughout, 30 yuan corresponds to 3000 beans.
 */
package com.ixvolix

import android.content.Intent
import android.view.View
import com.ixvolix.ui.user.OrderPayDetailsActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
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
class MineBuyTest {
    /**
     * Every test here logs in, so the login flag is reset to guest afterwards.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }


    @Test
    fun buyingBeansShowsTheOrderPendingUntilItIsPaid() {
        // freshUser gives the member identity 1 and no bambooBeanBalance, so the user starts with
        // no beans.
        MineSteps.freshUser("100022")
        val main = MineSteps.startLoggedIn("100022")
        MineSteps.tapText(MineSteps.openMineTab(main).mDatabind.rvServer, "竹豆充值")
        // followStart returns the started activity of the given type. The !! fails the test if
        // none was started.
        val beans = AccountSteps.followStart<BambooBuyActivity>()!!
        // The test waits for both the loaded bean info and the tips text, so the pay tap acts on a
        // filled page.
        assertTrue(AppRun.runUntil { beans.bambooInfo != null && beans.mDatabind.tvTips.text.isNotEmpty() })
        beans.mDatabind.vBtnPay.performClick()
        val pay = AccountSteps.followStart<OrderPayDetailsActivity>()!!
        assertTrue(AppRun.runUntil { pay.mDatabind.tvOrderStatusValue.text.toString() == "待支付" })
        // This call only lets 1.5 s pass with the loop running. Polling meanwhile must keep the
        // order at 待支付 while it is unpaid.
        AppRun.runUntil(1_500) { false }
        assertEquals("still unpaid while polling", "待支付", pay.mDatabind.tvOrderStatusValue.text.toString())
        // Only this backend change marks the order paid. The next poll then shows 已完成, and the
        // balance string becomes "600".
        MineSteps.mine.markPaid(pay.orderId)
        assertTrue(AppRun.runUntil { pay.mDatabind.tvOrderStatusValue.text.toString() == "已完成" })
        assertEquals("600", AccountSteps.account.users["100022"]!!.get("bambooBeanBalance").asString)
        // the top-up is listed in the bean records
        beans.findViewById<View>(R.id.tv_record).performClick()
        val records = AccountSteps.followStart<com.ixvolix.ui.wallet.BambooRecordActivity>()!!
        // seen(...) is the failure message, so a failed wait prints what was on screen and the
        // last paths served.
        assertTrue(MineSteps.seen(records.window.decorView), AppRun.runUntil { AppRun.texts(records.window.decorView).containsAll(listOf("竹豆充值", "600")) })
    }

    @Test
    fun payingWithTooFewBeansOffersToPayTheDifference() {
        MineSteps.freshUser("100023")
        val vip = MineSteps.openVipPage("100023")
        assertTrue(AppRun.runUntil { vip.vipInfo != null && vip.mDatabind.btnPay.text.startsWith("￥") })
        vip.payType = 4 // beans, as BambooPayPopup's choice sets it
        // Paying first shows a confirming DialogMsgTipsPopup. last() is the one shown most
        // recently, and its tv_sure confirms.
        vip.mDatabind.vBtnPay.performClick()
        MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().last().findViewById<View>(R.id.tv_sure).performClick()
        // 30 yuan are 3000 beans; the user has none
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().any { "还需支付3000竹豆" in AppRun.texts(it) } })
        // The difference is priced in yuan: 3000 missing beans become ￥30.00.
        assertTrue(MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().any { "支付差价￥30.00" in AppRun.texts(it) })
        // No order exists yet, because the shortfall popup appears before any order is placed.
        assertTrue(MineSteps.mine.orders.values.none { it.get("memberId").asString == "100023" })
        // 确定 offers Alipay / WeChat for the difference; 取消 closes that popup
        MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().first { "还需支付3000竹豆" in AppRun.texts(it) }.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.BambooPayPopup>().isNotEmpty() })
        MineSteps.shownPopups<com.ixvolix.view.pop.BambooPayPopup>().single().tv_cancel.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<com.ixvolix.view.pop.BambooPayPopup>().isEmpty() })
    }

    @Test
    fun aVipBoughtWithEnoughBeansIsPaidFromTheBalance() {
        MineSteps.freshUser("100036")
        // A balance of 5000 covers the 3000-bean price, so this path pays with no difference: 5000
        // − 3000 leaves "2000".
        AccountSteps.account.users.getValue("100036").addProperty("bambooBeanBalance", "5000")
        val vip = MineSteps.openVipPage("100036")
        assertTrue(AppRun.runUntil { vip.vipInfo != null && vip.mDatabind.btnPay.text.startsWith("￥") })
        vip.payType = 4
        vip.mDatabind.vBtnPay.performClick()
        MineSteps.shownPopups<com.ixvolix.view.pop.DialogMsgTipsPopup>().last().findViewById<View>(R.id.tv_sure).performClick()
        // The order is created asynchronously. The test waits for it, and single() then requires
        // exactly one order for this member.
        assertTrue(AppRun.runUntil { MineSteps.mine.orders.values.any { it.get("memberId").asString == "100036" } })
        val order = MineSteps.mine.orders.values.single { it.get("memberId").asString == "100036" }
        assertEquals("bamboo", order.get("payType").asString)
        assertEquals(1, order.get("tradeState").asInt)
        val user = AccountSteps.account.users.getValue("100036")
        assertEquals("30 yuan are 3000 beans", "2000", user.get("bambooBeanBalance").asString)
        // The purchase raises memberIdentity from the 1 set by freshUser to 2.
        assertEquals(2, user.get("memberIdentity").asInt)
    }
}
