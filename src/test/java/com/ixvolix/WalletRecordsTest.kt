/*
 * Opens the withdrawal records on a phone-sized screen and switches the pager to its third page.
 * It waits for that page's fragment to get a view, then for it to show a balance withdrawal of
 * 20.00 with its state.
 */
package com.ixvolix

import com.ixvolix.ui.user.WithdrawRecordActivity
import com.ixvolix.ui.user.WithdrawRecordChild3Fragment
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// a phone's screen: the record pages sit under the header in a pager
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class WalletRecordsTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun withdrawalRecordsShowEachWithdrawalAndItsState() {
        WalletSteps.loggedIn()
        val records = WalletSteps.open(WithdrawRecordActivity::class.java)
        records.mDatabind.viewPager.currentItem = 2
        // The fragment gets its view only after the pager lays out the page, so the test waits for
        // it before reading.
        assertTrue(AppRun.runUntil { records.supportFragmentManager.fragments.any { it is WithdrawRecordChild3Fragment && it.view != null } })
        val page = records.supportFragmentManager.fragments.first { it is WithdrawRecordChild3Fragment }
        // Allows 20 seconds, far more than the other waits here, for the page's records to load
        // and bind.
        assertTrue(AppRun.runUntil(20_000) { AppRun.texts(page.requireView()).containsAll(listOf("余额提现", "20.00", "提现成功")) })
    }
}
