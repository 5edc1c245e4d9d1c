/*
 * Tests for paying for VIP and reading orders. The first test creates a WeChat order and checks it
 * is reported paid only after a test-side markPaid. The other two seed order JsonObjects straight
 * into MineSteps.mine.orders under their ids, then walk from the mine tab to the record or payment
 * screens. Every order is tied to its user by its memberId field.
 */
package com.ixvolix

import android.view.View
import com.ixvolix.ui.user.OrderListActivity
import com.ixvolix.ui.user.OrderPayDetailsActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.DialogMsgTipsPopup
import com.ixvolix.view.pop.WxPayImgPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MinePayTest {
    /**
     * Every test here logs in, so the login flag is reset to guest afterwards.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun vipPaidByWeChatShowsItsQrAndIsReportedPaidOnlyOnceTheOrderIsPaid() {
        MineSteps.freshUser("100031")
        val vip = MineSteps.openVipPage("100031")
        // The button shows a price starting with ￥ only once the VIP info has loaded, so channel
        // choice and payment wait for it.
        assertTrue(AppRun.runUntil { vip.vipInfo != null && vip.mDatabind.btnPay.text.startsWith("￥") })
        // both tips blocks are filled from their own config keys
        assertTrue(AppRun.runUntil { vip.mDatabind.tvTips2.text.toString() == "会员到期后可随时续费" })
        assertEquals("开通即享全站VIP剧集畅听", vip.mDatabind.tvTips.text.toString())
        // Selecting the "微信支付" channel sets the fields checked below: payMethod "wxpay" and
        // payChannel "ch-wx".
        MineSteps.tapText(vip.mDatabind.rvChannel, "微信支付")
        vip.mDatabind.vBtnPay.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<WxPayImgPopup>().isNotEmpty() })
        // single throws if the tap placed no order or more than one for this member.
        val order = MineSteps.mine.orders.values.single { it.get("memberId").asString == "100031" }
        assertEquals("wxpay", order.get("payMethod").asString)
        assertEquals("ch-wx", order.get("payChannel").asString)
        // the user leaves for WeChat and comes back unpaid: the order is asked after and stays open
        val orderId = order.get("orderId").asString
        // AccountSteps.last is paused and resumed, which resembles returning from WeChat. Resuming
        // must request this order's detail path, which is looked for among the last 5 served
        // paths.
        AccountSteps.last!!.pause().resume()
        assertTrue(AppRun.runUntil { "/api/product/detail/$orderId" in AppRun.backend.served.takeLast(5) })
        // One second passes with the loop running. No 支付成功 popup may appear, and tradeState must
        // still be 0.
        AppRun.runUntil(1_000) { false }
        assertTrue(MineSteps.shownPopups<DialogMsgTipsPopup>().none { "支付成功" in AppRun.texts(it) })
        assertEquals(0, order.get("tradeState").asInt)
        // After markPaid, a second resume must show 支付成功 and close the QR popup.
        MineSteps.mine.markPaid(orderId)
        AccountSteps.last!!.pause().resume()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<DialogMsgTipsPopup>().any { "支付成功" in AppRun.texts(it) } })
        assertTrue(MineSteps.shownPopups<WxPayImgPopup>().isEmpty())
    }

    @Test
    fun purchaseRecordsListTheUsersOrdersAndOneOpensItsDetail() {
        MineSteps.freshUser("100033")
        val main = MineSteps.startLoggedIn("100033")
        // This seeds a paid SVIP order with tradeState 1, priced "50.00" and paid with "zhudou".
        // The detail screen shows 50.00 × 100 = "5000.0竹豆", the same 100 beans per yuan as 30 yuan
        // = 3000 beans.
        MineSteps.mine.orders["O-rec-1"] = com.google.gson.JsonObject().apply {
            addProperty("orderId", "O-rec-1"); addProperty("memberId", "100033"); addProperty("kind", "vip"); addProperty("itemId", "p-svip-month")
            addProperty("productName", "月度SVIP"); addProperty("price", "50.00"); addProperty("createTime", "2026-12-11 09:00:00")
            addProperty("payMethod", "zhudou"); addProperty("tradeState", 1)
        }
        // The VIP card leads to VipBuyActivity, whose tv_record opens the purchase records.
        MineSteps.openMineTab(main).mDatabind.clVip.performClick()
        val buy = AccountSteps.followStart<VipBuyActivity>()!!
        buy.findViewById<View>(R.id.tv_record).performClick()
        val records = AccountSteps.followStart<com.ixvolix.ui.user.VipBuyRecordActivity>()!!
        MineSteps.tapText(records.window.decorView, "月度SVIP")
        val detail = AccountSteps.followStart<com.ixvolix.ui.user.VipRecordDetailActivity>()!!
        assertTrue(AppRun.runUntil { detail.mDatabind.tv1.text.toString() == "购买成功" })
        assertEquals("5000.0竹豆", detail.mDatabind.tvAmount.text.toString())
        // tvNo shows the seeded orderId unchanged.
        assertEquals("O-rec-1", detail.mDatabind.tvNo.text.toString())
    }

    @Test
    fun anUnpaidOrderInMyOrdersOpensItsPaymentPage() {
        MineSteps.freshUser("100032")
        val main = MineSteps.startLoggedIn("100032")
        // This seeds an unpaid scan-code order with tradeState 0. The payment page must show 待支付
        // and draw a QR from its codeUrl.
        MineSteps.mine.orders["O-list-1"] = com.google.gson.JsonObject().apply {
            addProperty("orderId", "O-list-1"); addProperty("memberId", "100032"); addProperty("kind", "vip"); addProperty("itemId", "p-vip-month")
            addProperty("productName", "月度VIP"); addProperty("price", "30.00"); addProperty("createTime", "2026-12-10 09:00:00")
            addProperty("payMethod", "wxpay"); addProperty("tradeState", 0); addProperty("payType", "wx"); addProperty("pullUpType", "scanCode")
            addProperty("codeUrl", "https://pay.example/O-list-1"); addProperty("payUrl", "https://pay.example/O-list-1")
        }
        MineSteps.tapText(MineSteps.openMineTab(main).mDatabind.rvServer, "我的订单")
        val list = AccountSteps.followStart<OrderListActivity>()!!
        // seen(...) is the failure message, so a failed wait prints the screen's texts and the
        // last paths served.
        assertTrue(MineSteps.seen(list.window.decorView), AppRun.runUntil { "月度VIP" in AppRun.texts(list.window.decorView) })
        MineSteps.tapText(list.window.decorView, "月度VIP")
        val pay = AccountSteps.followStart<OrderPayDetailsActivity>()!!
        assertTrue(AppRun.runUntil { pay.mDatabind.tvOrderStatusValue.text.toString() == "待支付" })
        assertEquals("O-list-1", pay.mDatabind.tvOrderNoValue.text.toString())
        assertTrue("the WeChat QR is drawn", pay.mDatabind.ivQrc.drawable != null)
        // no lottery product is known for a listed order, so settling again places no new order
        pay.findViewById<View>(R.id.tv_sure).performClick()
        // Settling again only shows the "订单有误" toast.
        assertTrue(WalletSteps.toasted("订单有误"))
        // The user's order count stays at 1, so no second order was placed.
        assertEquals(1, MineSteps.mine.orders.values.count { it.get("memberId").asString == "100032" })
    }
}
