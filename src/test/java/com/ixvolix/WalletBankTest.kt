/*
 * Checks on the withdraw screen that the bank name is picked from a dialog list. Once the three
 * banks have loaded, tapping the field opens a dialog, and tapping the row for 建设银行 fills the
 * field and closes the dialog.
 */
package com.ixvolix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.ui.user.WithdrawActivity
import com.ixvolix.utils.CacheUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletBankTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun theBankIsChosenFromTheBankList() {
        WalletSteps.loggedIn()
        val withdraw = WalletSteps.open(WithdrawActivity::class.java)
        assertTrue(AppRun.runUntil { withdraw.bankList.size == 3 })
        WalletSteps.click(withdraw, R.id.ed_bank_name)
        AppRun.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val banks = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_list)
        // Rows are searched among the laid-out children only, so the test waits until the adapter
        // holds all three banks and at least two rows are on screen.
        assertTrue(AppRun.runUntil { banks.adapter?.itemCount == 3 && banks.childCount >= 2 })
        val row = (0 until banks.childCount).map { banks.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_tv).text.toString() == "建设银行" }
        row.performClick()
        assertTrue(AppRun.runUntil { withdraw.mDatabind.edBankName.text.toString() == "建设银行" })
        // The dialog must close by itself after the pick.
        assertTrue(AppRun.runUntil { !ShadowDialog.getLatestDialog().isShowing })
    }
}
