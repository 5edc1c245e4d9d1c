package com.ixvolix

import backend.walletOf
import com.ixvolix.ui.fragment.MineFragment
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.EwmImgPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineAlternateTest {
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    /** The earlier mine tab, which no screen holds now, opened in the main screen as its tabs are. */
    @Test
    fun earlierMineTabShowsTheMemberCardAndItsQqEntryShowsTheGroupQr() {
        MineSteps.freshUser("100031")
        AccountSteps.account.users.getValue("100031").apply { addProperty("memberIdentity", 2); addProperty("validTime", "2027-03-01") }
        walletOf(AppRun.backend).configs["customer_qq"] = "800800800"
        val main = MineSteps.startLoggedIn("100031")
        val mine = MineFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        assertTrue(MineSteps.seen(mine.mDatabind.root), AppRun.runUntil { mine.mDatabind.vipTime.text.toString() == "有效期至：2027-03-01" })
        assertEquals("VIP会员", mine.mDatabind.tvVipLevel.text.toString())
        // 客服QQ asks for the number, then for the group's QR, and shows both
        mine.mDatabind.vQq.performClick()
        assertTrue(AppRun.runUntil { MineSteps.shownPopups<EwmImgPopup>().any { it.tv1.text.toString() == "QQ福利群：800800800" } })
    }
}
