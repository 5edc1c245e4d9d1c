/*
 * Walks the points mall and redemption screens as the member WalletSteps logs in. The tests cover
 * an order paid with beans to the default address, a sold-out product, and a virtual product whose
 * card key is redeemed once on the CDK screen. They also cover an unknown code, the welfare
 * records and the sign-in screen. Screens are opened with WalletSteps.open, or followed with
 * AccountSteps.followStart after a tap. Confirmation dialogs go through confirmDialog in the order
 * the flow shows them, and results are checked both on screen and in the backend's wallet and user
 * records.
 */
package com.ixvolix

import android.view.View
import backend.walletOf
import com.ixvolix.ui.user.ExchangeCdkActivity
import com.ixvolix.ui.welfare.ConfirmOrderActivity
import com.ixvolix.ui.welfare.OrderActivity
import com.ixvolix.ui.welfare.OrderDetailActivity
import com.ixvolix.ui.welfare.SignActivity
import com.ixvolix.ui.welfare.WelFareRecordActivity
import com.ixvolix.ui.welfare.XShopMainActivity
import com.ixvolix.ui.welfare.XShopProductDetailActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletMallTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /**
     * The dialog handled last; JUnit makes a new test instance for each test, so every test starts
     * from null.
     */
    private var lastDialog: android.app.Dialog? = null

    /**
     * Hands WalletSteps the dialog handled before, then records the newest one, so the next call
     * starts from it.
     */
    private fun confirmDialog() {
        WalletSteps.confirmNextDialog(lastDialog)
        lastDialog = ShadowDialog.getLatestDialog()
    }

    @Test
    fun aProductIsOrderedWithBeansToTheDefaultAddress() {
        WalletSteps.loggedIn()
        val mall = WalletSteps.open(XShopMainActivity::class.java)
        assertTrue(WalletSteps.shows(mall, "竹子抱枕"))
        AppRun.runUntil { mall.mDatabind.rvList.getChildAt(0) != null }
        Thread.sleep(600) // the app ignores taps within 500 ms of the last
        mall.mDatabind.rvList.getChildAt(0).performClick()
        val detail = AccountSteps.followStart<XShopProductDetailActivity>()!!
        assertTrue(AppRun.runUntil { detail.mDatabind.tvName.text.toString() == "竹子抱枕" })
        detail.mDatabind.btnSubmit.performClick()
        val confirm = AccountSteps.followStart<ConfirmOrderActivity>()!!
        assertTrue(WalletSteps.shows(confirm, "中山路8号"))
        WalletSteps.click(confirm, R.id.btn_submit)
        confirmDialog()
        // The order is made on the backend side, so the test waits for it rather than asserting at
        // once.
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).orders.any { it.get("productName").asString == "竹子抱枕" } })
        // The bean balance the order leaves.
        assertEquals("20", WalletSteps.user.get("bambooBeanBalance").asString)
        // The second dialog comes after the order is made; confirming it starts the order list.
        confirmDialog()
        val orders = AccountSteps.followStart<OrderActivity>()!!
        assertTrue(WalletSteps.shows(orders, "竹子抱枕"))
    }

    @Test
    fun aSoldOutProductSaysSoInsteadOfAskingForBeans() {
        WalletSteps.loggedIn()
        val detail = WalletSteps.open(XShopProductDetailActivity::class.java, "productId" to "703")
        assertTrue(AppRun.runUntil { detail.mDatabind.tvName.text.toString() == "限量徽章" })
        // Kept so the check below can prove the tap opened no new dialog.
        val before = ShadowDialog.getLatestDialog()
        detail.mDatabind.btnSubmit.performClick()
        assertTrue(WalletSteps.toasted("暂无库存"))
        // followStart is given 1000 ms and must find no ConfirmOrderActivity started.
        assertTrue(ShadowDialog.getLatestDialog() === before && AccountSteps.followStart<ConfirmOrderActivity>(1_000) == null)
    }

    @Test
    fun aVirtualOrdersCardKeyIsRedeemedOnce() {
        WalletSteps.loggedIn()
        val confirm = WalletSteps.open(XShopMainActivity::class.java).let {
            WalletSteps.shows(it, "视频会员月卡")
            // The order screen is built straight from an IntegralProductBean for product 702
            // rather than reached through the mall list.
            org.robolectric.Robolectric.buildActivity(ConfirmOrderActivity::class.java,
                android.content.Intent(it, ConfirmOrderActivity::class.java).putExtra("data",
                    com.ixvolix.bean.IntegralProductBean("702", "视频会员月卡", "0", "20", "", "", 10))).setup().visible().get()
        }
        WalletSteps.click(confirm, R.id.btn_submit)
        // The first submit, with no phone number, must be refused before any order is made.
        assertTrue(WalletSteps.toasted("收货手机号码不能为空"))
        confirm.mDatabind.edTel.setText("13800000021")
        WalletSteps.click(confirm, R.id.btn_submit)
        confirmDialog()
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).orders.any { it.get("productId").asString == "702" } })
        confirmDialog()
        // The newest order for 702; its orderId and cardKey drive the rest of the test.
        val order = walletOf(AppRun.backend).orders.last { it.get("productId").asString == "702" }
        val detail = WalletSteps.open(OrderDetailActivity::class.java, "id" to order.get("orderId").asString)
        assertTrue(AppRun.runUntil { detail.mDatabind.tvKey.text.toString() == order.get("cardKey").asString })
        WalletSteps.click(detail, R.id.tv_key_exchange)
        val cdk = AccountSteps.followStart<ExchangeCdkActivity>()!!
        assertEquals(order.get("cardKey").asString, cdk.mDatabind.edKey.text.toString())
        WalletSteps.click(cdk, R.id.btn_submit)
        confirmDialog()
        // Redeeming removes the key from the backend's cards, so it cannot be used a second time.
        assertTrue(AppRun.runUntil { walletOf(AppRun.backend).cards[order.get("cardKey").asString] == null })
        confirmDialog()
        assertTrue(AppRun.runUntil { cdk.isFinishing })
    }

    @Test
    fun anUnknownRedeemCodeIsRefused() {
        WalletSteps.loggedIn()
        // The CDK screen opens with an empty key, so the code is typed into the field instead.
        val cdk = WalletSteps.open(ExchangeCdkActivity::class.java, "type" to "1", "key" to "")
        cdk.mDatabind.edKey.setText("NOSUCHCODE")
        WalletSteps.click(cdk, R.id.btn_submit)
        AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("兑换码不存在或已使用"))
        // A refused code leaves the balance at 50.
        assertEquals("50", WalletSteps.user.get("bambooBeanBalance").asString)
    }

    @Test
    fun welfareRecordsListThePointsGainedAndUsed() {
        WalletSteps.loggedIn()
        val records = WalletSteps.open(WelFareRecordActivity::class.java)
        assertTrue(WalletSteps.shows(records, "观看短剧"))
        assertNotNull(records.mDatabind.viewPager.adapter)
    }

    @Test
    fun signingInOnTheSignScreenEarnsTheDaysPoints() {
        WalletSteps.loggedIn()
        // today's sign-in is still to be made (the main screen may have made it at the start)
        MineSteps.mine.signed.remove("100021")
        val before = WalletSteps.user.get("integralAmount").asInt
        val sign = WalletSteps.open(SignActivity::class.java)
        // Opening the sign screen alone must add 10 points to the member's integralAmount.
        assertTrue(AppRun.runUntil { WalletSteps.user.get("integralAmount").asInt == before + 10 })
        assertTrue(WalletSteps.shows(sign, "已签到"))
    }
}
