/*
 * Holds WalletSteps, the helpers that the wallet-area tests share, and the tests for balances,
 * commission exchange, points exchange and withdrawal. WalletSteps.loggedIn logs in user 100021
 * with a token it registers in AppRun.backend and starts the app. It then resets the balances to
 * 50 beans, 12.50 commission and 560 points, and drains the activity starts that the launch
 * queued. Tests then open screens with open, act with click and wait with shows, toasted and
 * confirmNextDialog. Balances are read back live through WalletSteps.user, so each check sees the
 * backend's latest change to the account.
 */
package com.ixvolix

import android.app.Activity
import android.content.Intent
import android.view.View
import backend.accountOf
import com.ixvolix.ui.user.WithdrawActivity
import com.ixvolix.ui.user.WithdrawResultActivity
import com.ixvolix.ui.wallet.CommissionMainActivity
import com.ixvolix.ui.wallet.ExchangeSuccessActivity
import com.ixvolix.ui.wallet.IntegralExChangeMainActivity
import com.ixvolix.ui.wallet.WalletMainActivity
import com.ixvolix.ui.wallet.YjRecordActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Steps shared by the wallet area's tests. */
object WalletSteps {
    /**
     * Because this is a getter, every read fetches the user's current JsonObject from the backend;
     * getValue throws if user 100021 is missing.
     */
    val user get() = accountOf(AppRun.backend).users.getValue("100021")

    /** The wallet user, with the seed's balances, is logged in and the app has started from its launcher. */
    fun loggedIn(): Activity {
        // The token is mapped straight to the user id in the backend, so requests that carry it
        // resolve to user 100021 without a login call.
        AppRun.backend.tokens["token-of-100021"] = "100021"
        CacheUtil.setToken("token-of-100021")
        CacheUtil.setIsLogin(true)
        // The launch comes after the token and flag are stored, and !! fails if the start produced
        // no activity.
        val main = AppRun.startFromLauncher().second!!
        // the seed's balances (the home screen's daily sign-in at the start may have added points)
        user.addProperty("bambooBeanBalance", "50")
        user.addProperty("commissionBalance", "12.50")
        user.addProperty("integralAmount", "560")
        // what the start itself opened is not a step of the test
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return main
    }

    /** Taps OK on the next dialog the app shows (not the one [before] it). */
    fun confirmNextDialog(before: android.app.Dialog?) {
        // The dialog is compared by identity, so one still showing from an earlier step is passed
        // over until a different dialog is showing.
        AppRun.runUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
    }

    /** Starts [cls] the way the screens that open it do (an Intent with [extras]) and shows it. */
    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // An Int goes in as an Int extra and anything else as its string, so "id" to "601" and
        // "type" to "1" both arrive as strings.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(cls, intent).setup().visible().get()
    }

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Passes as soon as any text in the window contains [text] as a substring, waiting at most
     * 20_000.
     */
    fun shows(activity: Activity, text: String) = AppRun.runUntil(20_000) { AppRun.texts(activity.window.decorView).any { text in it } }

    /** True once the app has shown [text] in a toast. */
    fun toasted(text: String) = AppRun.runUntil(3_000) {
        // Covers both a plain text toast and a toast with a custom view, whose texts are then
        // searched.
        ShadowToast.getTextOfLatestToast() == text || ShadowToast.getLatestToast()?.view?.let { text in AppRun.texts(it) } == true
    }
}

@RunWith(RobolectricTestRunner::class)
class WalletMoneyTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun walletShowsBalancesAndCommissionRecords() {
        WalletSteps.loggedIn()
        val wallet = WalletSteps.open(WalletMainActivity::class.java)
        // Only the first balance is waited for; once it shows 560, the other two are expected to
        // be set already.
        assertTrue(AppRun.runUntil { wallet.mDatabind.tvJfCount.text.toString() == "560" })
        assertEquals("50", wallet.mDatabind.tvZdCount.text.toString())
        assertEquals("12.50", wallet.mDatabind.tvYjCount.text.toString())
        WalletSteps.click(wallet, R.id.v2)
        val commission = AccountSteps.followStart<CommissionMainActivity>()!!
        // The commission screen shows a frozen amount of 3.00 alongside the balance.
        assertTrue(WalletSteps.shows(commission, "冻结金额 3.00 元"))
        WalletSteps.click(commission, R.id.tv_record)
        val records = AccountSteps.followStart<YjRecordActivity>()!!
        assertTrue(WalletSteps.shows(records, "邀请好友开通VIP"))
    }

    @Test
    fun commissionExchangesForBeansAtOneHundredAYuan() {
        WalletSteps.loggedIn()
        val commission = WalletSteps.open(CommissionMainActivity::class.java)
        // The 12.50 commission is offered as 12 whole yuan.
        assertTrue(WalletSteps.shows(commission, "可兑换余额：12 元"))
        // According to the checks below, one tap on tv_add sets the exchange to 2 yuan.
        WalletSteps.click(commission, R.id.tv_add)
        WalletSteps.click(commission, R.id.btn_submit)
        // This waits for any dialog, not for one newer than an earlier dialog.
        AppRun.runUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        val success = AccountSteps.followStart<ExchangeSuccessActivity>()!!
        // At 100 beans per yuan, 2 yuan gives 200 beans.
        assertTrue(WalletSteps.shows(success, "成功兑换200 竹豆"))
        assertEquals("10.50", WalletSteps.user.get("commissionBalance").asString)
        // 50 beans plus the 200 exchanged gives 250.
        assertTrue(WalletSteps.shows(success, "当前250"))
    }

    @Test
    fun pointsExchangeRefusesMoreThanTheBalance() {
        WalletSteps.loggedIn()
        // The amount is set after loggedIn, which would otherwise restore 560; 90 is below the
        // minimum of 100 needed to exchange.
        WalletSteps.user.addProperty("integralAmount", "90")
        val points = WalletSteps.open(IntegralExChangeMainActivity::class.java)
        assertTrue(AppRun.runUntil { points.mDatabind.tvJfCount.text.toString() == "90" })
        WalletSteps.click(points, R.id.btn_submit)
        assertTrue(WalletSteps.toasted("您的剩余积分不足100，暂时不能兑换~"))
    }

    @Test
    fun withdrawalNeedsTheMinimumAndTheSmsCode() {
        WalletSteps.loggedIn()
        val withdraw = WalletSteps.open(WithdrawActivity::class.java)
        assertTrue(WalletSteps.shows(withdraw, "最低10元"))
        withdraw.mDatabind.edAmount.setText("5")
        withdraw.mDatabind.edBankName.setText("招商银行")
        withdraw.mDatabind.edBankNo.setText("6225000011112222")
        withdraw.mDatabind.edName.setText("钱包用户")
        withdraw.mDatabind.edCode.setText("246810")
        WalletSteps.click(withdraw, R.id.btn_submit)
        // An amount of 5 is under the minimum of 10 and is refused with that message.
        assertTrue(WalletSteps.toasted("提现金额不能低于10元"))
        // the code the SMS brought (the captcha service in front of the send button is not here)
        accountOf(AppRun.backend).sentCodes["13800000021"] = "246810"
        // Only the amount changes for the second try; the bank details and the typed code stay as
        // entered.
        withdraw.mDatabind.edAmount.setText("10")
        WalletSteps.click(withdraw, R.id.btn_submit)
        assertNotNull(AccountSteps.followStart<WithdrawResultActivity>())
        // Withdrawing 10 from 12.50 leaves 2.50.
        assertEquals("2.50", WalletSteps.user.get("commissionBalance").asString)
    }
}
