/*
 * Signs in a user who holds coupons and checks the coupon bar on the drama home feed: its summed
 * amount, its countdown, its height beside the feed, and the VIP buying screen a tap on it starts.
 */
package com.ixvolix

import android.view.View
import com.ixvolix.HomeFeedTest.Companion.openMain
import com.ixvolix.HomeFeedTest.Companion.page
import com.ixvolix.HomeFeedTest.Companion.waitFor
import com.ixvolix.ui.fragment.HomeChildV4Fragment
import com.ixvolix.ui.user.VipBuyActivity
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
class HomeCouponTest {

    /**
     * Resets the login flag after each test so others start as a guest.
     */
    @After
    fun backToGuest() {
        CacheUtil.setIsLogin(false)
    }

    @Test
    fun couponBarSumsTheUsersCouponsCountsDownToTheFirstAndOpensVipBuying() {
        // a user holding coupons of 5 (ending in five hours) and 3.5
        AppRun.backend.tokens["token-of-100021"] = "100021"
        CacheUtil.setToken("token-of-100021")
        // Token and login flag are set before the main screen opens, so the home page starts
        // signed in.
        CacheUtil.setIsLogin(true)
        val db = openMain().page<HomeChildV4Fragment>().mDatabind
        assertTrue(AppRun.runUntil { db.clCoupon.visibility == View.VISIBLE })
        // 5 + 3.5 = 8.50, shown with two decimals.
        assertEquals("限时特惠：8.50元全额代金券可使用", db.tvCouponTips.text.toString())
        // The first coupon ends five hours out and some time has passed, so the hours field reads
        // 04.
        assertEquals("04", db.tvHours.text.toString())
        // the bar is one line high and the feed shows under it
        assertTrue(waitFor(db.rvList, "星河旧梦"))
        assertTrue(db.tvCouponTips.height > 0 && db.clCoupon.height < db.rvList.height)
        db.clCoupon.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VipBuyActivity::class.java.name, next.component!!.className)
        assertEquals("VIP", next.getStringExtra("type"))
    }
}
