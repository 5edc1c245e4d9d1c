/*
 * Exercises the VIP purchase screens. Each test seeds a user through MineSteps, opens a purchase
 * screen and waits with AppRun.runUntil for the view text to settle. It then acts through clicks
 * and checks both the screen and the orders recorded in MineSteps.mine. The first test covers
 * automatic and manual coupon choice; the second starts from a locked episode and follows the
 * order to its payment screen until it is marked paid.
 */
package com.ixvolix

import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.ui.user.DialogVipBuyFragment
import com.ixvolix.ui.user.OrderPayDetailsActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.ui.user.VipBuyFragment
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.ChooseCouponPopup
import com.ixvolix.view.pop.OpenVipPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.MediaPlayerHost::class])
class MineVipTest {
    /**
     * Clears the logged-in flag that the tests set in CacheUtil, after every test, so no test
     * inherits a login.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun theBestCouponIsTakenAndAnotherChosenCouponRepricesTheOrder() {
        MineSteps.freshUser("100034", withCoupons = true)
        // a coupon whose threshold the month VIP (30) does not reach is not offered
        MineSteps.mine.coupons.getValue("100034").add(MineSteps.mine.coupons.getValue("100034")[0].deepCopy().apply {
            addProperty("key", "K-50"); addProperty("couponName", "满50券"); addProperty("price", "20"); addProperty("couldPrice", "50")
        })
        val vip = MineSteps.openVipPage("100034")
        // 月度VIP at 30: both 5 (from 20) and 10.5 (from 30) fit; the larger is taken
        assertTrue(AppRun.runUntil { vip.mDatabind.btnPay.text.toString() == "￥19.5" })
        assertEquals("-10.5", vip.mDatabind.tvCoupon.text.toString())
        vip.mDatabind.vCoupon.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<ChooseCouponPopup>().isNotEmpty() })
        val popup = MineSteps.shownPopups<ChooseCouponPopup>().single()
        val coupons = popup.rv_list.adapter as ChooseCouponPopup.CouponListAdapter
        // Sorting and then reversing gives the names in descending order, so the check ignores the
        // adapter's row order. The 50-threshold coupon must be absent from this list.
        assertEquals(listOf("新人大额券", "VIP立减券"), coupons.data.map { it.couponName }.sorted().reversed())
        // The message reports rows, height and visible texts, since the row must be drawn, not
        // only held by the adapter, before it can be tapped.
        assertTrue("rows=" + popup.rv_list.childCount + " h=" + popup.rv_list.height + " " + AppRun.texts(popup), AppRun.runUntil { AppRun.texts(popup).contains("VIP立减券") })
        MineSteps.tapText(popup, "VIP立减券")
        // Choosing the smaller coupon reprices the order: 30 minus 5 is ￥25.0.
        assertTrue(AppRun.runUntil { vip.mDatabind.btnPay.text.toString() == "￥25.0" })
        assertEquals("-5", vip.mDatabind.tvCoupon.text.toString())
        // the order is placed with the chosen coupon
        MineSteps.tapText(vip.mDatabind.rvChannel, "微信支付")
        vip.mDatabind.vBtnPay.performClick()
        assertTrue(AppRun.runUntil { MineSteps.mine.orders.values.any { it.get("memberId").asString == "100034" } })
        // The stored order keeps two decimals, 25.00, while the button shows ￥25.0.
        assertEquals("25.00", MineSteps.mine.orders.values.single { it.get("memberId").asString == "100034" }.get("price").asString)
    }

    @Test
    fun theVipOfferOnALockedEpisodeOrdersAndTheOrderStaysUnpaidUntilPaid() {
        MineSteps.freshUser("100035")
        PlayerServiceTest.startLoggedIn("100035")
        val detail = DramaDetailTest.openDetail("101")
        val series = detail.findViewById<RecyclerView>(R.id.rv_series)
        // Row 2 is the third episode; tapping it should raise the VIP popup instead of playing.
        DramaDetailTest.tap { DramaDetailTest.row(series, 2) }
        assertTrue(AppRun.runUntil { MineSteps.find(detail.window.decorView, OpenVipPopup::class.java) != null })
        var offer: DialogVipBuyFragment? = null
        // Waits for the VIP-type fragment whose view exists, since its bindings are read next.
        assertTrue(AppRun.runUntil { offer = detail.supportFragmentManager.fragments.filterIsInstance<DialogVipBuyFragment>().firstOrNull { it.type == "VIP" && it.view != null }; offer != null })
        val vip = offer!!
        val products = vip.mDatabind.rvList.adapter as com.ixvolix.ui.adapter.VipBuyAdapter
        assertTrue(AppRun.runUntil { products.data.map { it.productName } == listOf("月度VIP", "年度VIP") })
        assertTrue("the offer draws its rows", AppRun.runUntil { vip.mDatabind.rvList.childCount == 2 })
        // the products are listed; the first is chosen and priced without a coupon
        assertTrue(AppRun.runUntil { vip.mDatabind.btnPay.text.toString() == "￥30.0" })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the starts already recorded, so the next one read comes from the pay button.
        while (app.nextStartedActivity != null) Unit
        vip.mDatabind.vBtnPay.performClick()
        val pay = AccountSteps.followStart<OrderPayDetailsActivity>()!!
        val order = MineSteps.mine.orders.values.single { it.get("memberId").asString == "100035" }
        assertEquals("p-vip-month", order.get("itemId").asString)
        assertEquals(order.get("orderId").asString, pay.orderId)
        assertTrue(AppRun.runUntil { pay.mDatabind.tvOrderStatusValue.text.toString() == "待支付" })
        // The condition never holds, so this only lets time pass, here about 1.5 s, before the
        // status is read again.
        AppRun.runUntil(1_500) { false }
        assertEquals("still unpaid while polling", "待支付", pay.mDatabind.tvOrderStatusValue.text.toString())
        MineSteps.mine.markPaid(pay.orderId)
        assertTrue(AppRun.runUntil { pay.mDatabind.tvOrderStatusValue.text.toString() == "已完成" })
    }
}
